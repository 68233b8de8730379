/*
 * Backs a drop-down list of the users who have a biometric record on the device. Each row is built
 * in code as a horizontal LinearLayout holding a name text and a delete text. getView reuses
 * recycled rows by child position and rebinds both click listeners on every call, handing the
 * row's position to the ItemActionListener for a pick or a delete.
 */
package com.dortefen.loginsdk.biometric.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the users with biometric login on this device: each row shows the user's
 * phone (or name) and a delete button.
 */
public class UserListAdapter extends BaseAdapter {

    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onItemDelete(View view, int position);
    }

    private final Context context;
    /**
     * Never null, because setData swaps in an empty list for null, so getCount gives 0 instead of
     * throwing.
     */
    private List<UserBiometricBean> data = new ArrayList<>();
    private ItemActionListener listener;

    public UserListAdapter(Context context) {
        this.context = context;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows this list (the adapter keeps the caller's list, so later changes show on the next
     * notifyDataSetChanged).
     */
    public void setData(List<UserBiometricBean> data) {
        this.data = data != null ? data : new ArrayList<UserBiometricBean>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name;
        TextView delete;
        // Only rows this adapter built reach this branch, so child 0 is the name and child 1 is
        // the delete text.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            name = (TextView) row.getChildAt(0);
            delete = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(32, 24, 32, 24);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            // Width 0 with weight 1 lets the name take the spare room and pushes the delete text
            // to the end of the row.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            delete = new TextView(context);
            delete.setText("删除");
            delete.setTextColor(Color.parseColor("#999999"));
            row.addView(delete);
        }
        UserBiometricBean bean = data.get(position);
        // Shows the phone number, falling back to the user name when the phone is empty.
        name.setText(TextUtils.isEmpty(bean.getMobile()) ? bean.getUserName() : bean.getMobile());
        // Listeners are set on each bind, so a recycled row reports its current position and not
        // the one it was built for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (listener != null) {
                    listener.onItemDelete(v, position);
                }
            }
        });
        return row;
    }
}
