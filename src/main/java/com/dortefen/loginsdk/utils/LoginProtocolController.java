package com.dortefen.loginsdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.config.ConfigStore;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.external.Request;

/**
 * The agreement line under the login, register and phone-bind forms. Its text comes from the
 * passport config (HTML with links to the agreements); links open in the SDK's web page.
 */
public class LoginProtocolController {

    public static final int LOGIN_TIPS = 1;
    public static final int REGISTER_TIPS = 2;
    public static final int PHONE_BIND_TIPS = 3;

    /**
     * @param extras page options (not used for the text; kept for the callers' form)
     */
    public void parseCompact(Bundle extras, TextView textView, int tipsType) {
        if (textView == null) {
            return;
        }
        textView.setText(buildText(textView.getContext(), tipsType));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The configured text for the kind of form, or the built-in one.
     */
    public static CharSequence buildText(Context context, int tipsType) {
        String key;
        switch (tipsType) {
            case REGISTER_TIPS:
                key = "regProtocol";
                break;
            case PHONE_BIND_TIPS:
                key = "thirdBindProtocol";
                break;
            case LOGIN_TIPS:
            default:
                key = "loginProtocol";
                break;
        }
        String html = ConfigStore.getString(key);
        if (TextUtils.isEmpty(html)) {
            html = context.getString(R.string.loginsdk_protocol_default);
        }
        return linkify(html);
    }

    /**
     * HTML to text whose links open in the SDK web page instead of a browser.
     */
    public static CharSequence linkify(String html) {
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    LoginClient.launch(widget.getContext(), new Request.Builder()
                            .setOperate(22)
                            .setJumpLoginUrl(url)
                            .create());
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
