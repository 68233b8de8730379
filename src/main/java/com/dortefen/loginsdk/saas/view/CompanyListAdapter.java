/*
 * Feeds a RecyclerView from the adapter's own copy of a CompanyBean list and shows only each
 * company's name. Every holder gets a listener from onCreateViewHolder that forwards to the
 * listener most recently passed to setListener, together with the holder's layout position. The
 * activity turns that position back into a CompanyBean through getCompany. AvatarCallback puts a
 * loaded bitmap into a CircleImageView only while the view's tag still equals the URL it was
 * created for.
 */
package com.dortefen.loginsdk.saas.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.network.AvatarLoader;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.views.CircleImageView;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.AccountViewHolder> {

    private OnItemClickListener listener;
    /**
     * Owned by the adapter; setCompanies copies items into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final ArrayList<CompanyBean> companies = new ArrayList<>();

    /**
     * Null or empty input is ignored and the previous items stay, so this method cannot clear the
     * list; the caller must call notifyDataSetChanged itself.
     */
    public void setCompanies(ArrayList<CompanyBean> list) {
        if (list != null && list.size() > 0) {
            companies.clear();
            companies.addAll(list);
        }
    }

    /**
     * 企业选择时的监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView logoView;
        public TextView nameView;
        public TextView roleView;
        public TextView statusView;
        public RecycleImageView moreView;

        private OnItemClickListener itemListener;

        public AccountViewHolder(@NonNull View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemListener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (itemListener != null) {
                        // getLayoutPosition can return NO_POSITION (-1) while a layout is pending;
                        // getCompany maps that to null.
                        itemListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
            logoView = itemView.findViewById(R.id.enterprise_logo);
            nameView = itemView.findViewById(R.id.enterprise_name);
            roleView = itemView.findViewById(R.id.role);
            statusView = itemView.findViewById(R.id.status);
            moreView = itemView.findViewById(R.id.more);

            // 以下默认不显示
            logoView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            roleView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loginsdk_enterprise_item, parent, false);
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The outer field is read at tap time, so a listener set after holders exist still
                // takes effect, and a null one turns taps into no-ops.
                if(CompanyListAdapter.this.listener != null) {
                    CompanyListAdapter.this.listener.onItemClick(view, position);
                }
            }
        };
        return new AccountViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        if (position >= 0 && position < getItemCount()) {
            CompanyBean bean = companies.get(position);
            holder.nameView.setText(bean.getName());
        }
    }

    public CompanyBean getCompany(int position) {
        // Only NO_POSITION is filtered; any other position must lie within 0 to size minus 1.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        return companies.get(position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * 加载头像，当前未使用
     */
    private void loadAvatar(CircleImageView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setTag(url);
            AvatarLoader.loadImage(url, new AvatarCallback(view, url));
        } else {
            view.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }

    public static class AvatarCallback extends ICallback<Bitmap> {

        public final String tag;
        /**
         * Weak so that a pending load does not stop the view from being garbage collected.
         */
        public final WeakReference<CircleImageView> viewRef;

        public AvatarCallback(CircleImageView view, String tag) {
            this.tag = tag;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void call(Bitmap data) {
            CircleImageView view = viewRef.get();
            if (view != null) {
                Object tag = view.getTag();
                // Drops stale results: a view tagged with URL a and then retagged with URL b
                // ignores a callback made for a.
                if (this.tag.equals(tag)) {
                    // A null or recycled bitmap falls back to the default avatar instead.
                    if (data == null || data.isRecycled()) {
                        view.setImageResource(R.drawable.login_fill_default_avatar);
                        return;
                    }
                    view.setImageBitmap(data);
                }
            }
        }
    }
}
