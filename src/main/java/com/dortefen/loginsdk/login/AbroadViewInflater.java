package com.dortefen.loginsdk.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.loginsdk.abroad.WeiXinRegisterGuideActivity;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * Header of the register page for users abroad: the business logo and a link to register with
 * WeChat (WeiXinRegisterGuideActivity).
 */
public class AbroadViewInflater {

    private final int logoRes;

    /**
     * @param logoRes the business logo; 0 or -1 shows none
     */
    public AbroadViewInflater(int logoRes) {
        this.logoRes = logoRes;
    }

    /**
     * Fills the ViewGroup with id holderId inside root. A null listener opens the WeChat register
     * guide on tap.
     */
    public void inflate(View root, int holderId, final View.OnClickListener listener) {
        if (root == null) {
            return;
        }
        View holder = root.findViewById(holderId);
        if (!(holder instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) holder;
        LinearLayout content = new LinearLayout(group.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        if (logoRes > 0) {
            ImageView logo = new ImageView(group.getContext());
            logo.setImageResource(logoRes);
            content.addView(logo);
        }
        TextView link = new TextView(group.getContext());
        link.setText("海外手机号？使用微信注册");
        link.setTextColor(Color.parseColor("#FF552E"));
        link.setGravity(Gravity.CENTER);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if (listener != null) {
                    listener.onClick(v);
                    return;
                }
                Intent intent = new Intent(v.getContext(), WeiXinRegisterGuideActivity.class);
                intent.putExtra("com.dortefen:loginsdk:logo_res", logoRes > 0 ? logoRes : -1);
                v.getContext().startActivity(intent);
            }
        });
        content.addView(link);
        group.addView(content);
        group.setVisibility(View.VISIBLE);
    }
}
