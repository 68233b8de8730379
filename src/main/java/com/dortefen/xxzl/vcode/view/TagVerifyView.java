/*
 * Runs a tap-to-tag captcha whose question text comes from the show() params. show() stores the
 * question, resets the prompt and starts a BgLoadThread, which downloads the background and posts
 * it to the tag image on the UI thread. Each click on the image adds or removes a tag and at once
 * submits every current tag centre through sendTrack. The refresh button requests a new captcha
 * from the host. A failed result turns the prompt red with the server message, and reset puts the
 * question back in black.
 */
package com.dortefen.xxzl.vcode.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import callback.ImageLoadListener;
import captcha.ui.CaptchaDialog;
import captcha.R;
import log.Logger2;

import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TagVerifyView extends VerifyBaseView implements View.OnClickListener {
    public TextView questionText;
    public TouchTagImageView tagImage;
    public BgLoadThread loadThread;

    /**
     * Empty until the first show(). reset() displays this value, so a reset before any show()
     * leaves the prompt blank.
     */
    public String question = "";

    public TagVerifyView(CaptchaDialog host) {
        super(host);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.tag_verify_view, this);
        findViewById(R.id.content_layout);
        questionText = (TextView) findViewById(R.id.tip_text);
        tagImage = (TouchTagImageView) findViewById(R.id.tag_image);
        findViewById(R.id.refresh_button).setOnClickListener(this);
        // The image's performClick adds or removes a tag before super.performClick calls onClick.
        // The submitted list therefore already reflects the tap.
        tagImage.setOnClickListener(this);
    }

    @Override
    public void show(JSONObject params, String lang) {
        if (params == null) {
            Logger2.log("SlideView", "Error params");
            return;
        }
        // Read before reset(), because reset() is what puts it on screen.
        question = params.optString("question", "");
        reset();
        reportEvent("onShow",null);
        if (loadThread != null) {
            // Only flags the old loader, which stops at its next isInterrupted check.
            loadThread.interrupt();
        }
        loadThread = new BgLoadThread(this);
        // The relative path is prefixed with the imageHost property. A missing key still yields a
        // non-empty URL.
        loadThread.setBgUrl(System.getProperty("captcha.imageHost", "https://captcha.example") + params.optString("bgImgUrl", ""));
        loadThread.start();
    }

    @Override
    public void showResult(boolean success, String message) {
        // Success leaves the prompt unchanged.
        if (!success) {
            questionText.setText(message);
            // ARGB hex with full alpha, giving the red failure colour.
            questionText.setTextColor(Color.parseColor("#FFFC002D"));
        }
    }

    @Override
    public void onStatus(boolean success, String message) {
    }

    @Override
    public int getLevel() {
        return 340;
    }

    @Override
    public void reset() {
        tagImage.clearTags();
        questionText.setText(question);
        questionText.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tag_image) {
            // Every click on the image submits the whole current list, including a click that only
            // removed tags or one ignored after a drag.
            sendTrack(String.format("{\"r\":\"24\",\"p\":\"%s\"}", tagImage.getSelectPX()));
        } else {
            refresh();
            reportEvent("clickrefreshbtn",null);
        }
    }

    /**
     * 加载底图
     */
    public static class BgLoadThread extends Thread {
        public WeakReference<TagVerifyView> viewRef;
        public String bgUrl;

        public BgLoadThread(TagVerifyView host) {
            viewRef = new WeakReference<TagVerifyView>(host);
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        /**
         * Same contract as the click view's loader. The stream is closed right after decoding and
         * again in finally, so an error during decoding still releases it, and an IOException from
         * that close is ignored.
         */
        public final Bitmap loadBitmap(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpURLConnection urlConnection = null;
            InputStream is = null;
            try {
                if (isInterrupted()) {
                    return null;
                }
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setDoInput(true);
                // Timing starts before connect(), and end is taken before decoding, so the cost
                // covers connection and response headers only.
                long begin = System.currentTimeMillis(),end;
                urlConnection.connect();
                if (!isInterrupted()) {
                    Bitmap bitmap = null;
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = urlConnection.getInputStream();
                        end = System.currentTimeMillis();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }else{
                        end = System.currentTimeMillis();
                    }
                    ImageLoadListener host = viewRef.get();
                    if(host!=null){
                        // Reported only while the view is still reachable. For non-200 codes the
                        // bitmap stays null and null is returned.
                        host.reportImageLoad(responseCode,end-begin,url);
                    }
                    return bitmap;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void run() {
            super.run();
            setName("LoadImageThread");
            final Bitmap bitmap = loadBitmap(bgUrl);
            if (bitmap == null) {
                Logger2.log("SlideView", "Error getBg");
                return;
            }
            // Checked after the download so a superseded loader does not post its bitmap.
            if (isInterrupted()) {
                return;
            }
            final TagVerifyView view = viewRef.get();
            if (view == null) {
                return;
            }
            // The bitmap is set on the UI thread through post().
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.tagImage.setImageBitmap(bitmap);
                }
            });
        }
    }
}
