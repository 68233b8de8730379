/*
 * Runs a tap-the-points captcha. show() resets the prompt and starts a PairLoadThread, which
 * downloads a background image and then a thumbnail, and posts both bitmaps to the UI thread. The
 * user places numbered tags on the background in a TouchTagImageView. The check button submits the
 * tag centres, mapped to original image pixels, through sendTrack, and the refresh button asks the
 * host dialog for a new captcha. showResult and reset switch the prompt text, icon and button
 * visibility between attempts. Each show() interrupts the previous loader before starting a new
 * one.
 */
package com.dortefen.xxzl.vcode.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ImageLoadListener;
import captcha.ui.CaptchaDialog;
import captcha.R;
import log.Logger2;
import request.CaptchaStrings;

import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ClickVerifyView extends VerifyBaseView implements View.OnClickListener {

    public TextView questionText;
    public Button checkButton;
    public TouchTagImageView tagImage;
    public ImageView thumbImage;
    /**
     * Loader for the current challenge. It is replaced on every show() after the previous one is
     * interrupted.
     */
    public PairLoadThread loadThread;

    public ClickVerifyView(CaptchaDialog host) {
        super(host);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.click_verify_view, this);
        findViewById(R.id.content_layout);
        questionText = (TextView) findViewById(R.id.tip_text);
        tagImage = (TouchTagImageView) findViewById(R.id.tag_image);
        thumbImage = (ImageView) findViewById(R.id.thumb_image);
        checkButton = (Button) findViewById(R.id.check_button);
        checkButton.setOnClickListener(this);
        // The button label is looked up for the host dialog's scene code.
        checkButton.setText(CaptchaStrings.get(CaptchaStrings.checkButtonText, host.getSceneCode()));
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    @Override
    public void show(JSONObject params, String lang) {
        if (params == null) {
            Logger2.log("SlideView", "Error params");
            return;
        }
        // Reset runs before loading, so tags and failure text from the last attempt are cleared
        // while the new images download.
        reset();
        reportEvent("onShow",null);
        if (loadThread != null) {
            // interrupt() only sets a flag. The old loader checks it between its steps, so it
            // stops at its next check rather than at once.
            loadThread.interrupt();
        }
        loadThread = new PairLoadThread(this);
        // Each URL is the imageHost system property (or its default) followed by the relative
        // path. A missing key leaves just the non-empty host prefix, so loadBitmap still tries to
        // fetch it.
        loadThread.setBgUrl(System.getProperty("captcha.imageHost", "https://captcha.example") + params.optString("bgImgUrl", ""));
        loadThread.setThumbUrl(System.getProperty("captcha.imageHost", "https://captcha.example") + params.optString("puzzleImgUrl", ""));
        loadThread.start();
    }

    @Override
    public void showResult(boolean success, String message) {
        // On failure the server message is shown with the failure icon on its left. On success the
        // check button is hidden, so it cannot be tapped again.
        if (!success) {
            questionText.setText(message);
            questionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verify_failed, 0, 0, 0);
        } else {
            checkButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStatus(boolean success, String message) {
    }

    @Override
    public int getLevel() {
        return 320;
    }

    @Override
    public void reset() {
        checkButton.setVisibility(View.VISIBLE);
        tagImage.clearTags();
        // setCompoundDrawables(null...) removes the failure icon that showResult may have added,
        // and the prompt goes back to grey.
        questionText.setText(CaptchaStrings.get(CaptchaStrings.clickTipText, host.getSceneCode()));
        questionText.setTextColor(Color.parseColor("#666666"));
        questionText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        // The click is passed to the tracking agent before it is handled.
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.check_button) {
            // getSelectPX yields "x,y|x,y" in image pixels, or "" with no tags, e.g. payload
            // {"r":"24","p":"120,45|300,80"}.
            sendTrack(String.format("{\"r\":\"24\",\"p\":\"%s\"}", tagImage.getSelectPX()));
            reportEvent("clickcheckbtn",null);
        } else {
            // The refresh button is the only other view with this listener, so every other click
            // means refresh.
            refresh();
            reportEvent("clickrefreshbtn",null);
        }
    }

    /**
     * 加载底图和碎片
     */
    public static class PairLoadThread extends Thread {
        /**
         * Held weakly, so the thread does not keep the view reachable. Each use checks for a
         * cleared reference.
         */
        public WeakReference<ClickVerifyView> viewRef;
        public String bgUrl;
        public String thumbUrl;

        public PairLoadThread(ClickVerifyView host) {
            viewRef = new WeakReference<ClickVerifyView>(host);
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        /**
         * Returns null for an empty URL, an interrupted thread, a non-200 response, an undecodable
         * body or any thrown error. Whenever a response code is read and the view is still
         * reachable, the code, the elapsed milliseconds and the URL are reported through
         * reportImageLoad.
         */
        public final Bitmap loadBitmap(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpURLConnection urlConnection = null;
            try {
                if (isInterrupted()) {
                    return null;
                }
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setDoInput(true);
                // The clock starts before connect(), so the reported time includes connection
                // setup.
                long begin = System.currentTimeMillis(),end;
                urlConnection.connect();
                if (!isInterrupted()) {
                    Bitmap bitmap = null;
                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream is = urlConnection.getInputStream();
                        // end is taken before decoding, so the reported cost leaves out bitmap
                        // decoding. For example, begin 1000 and end 1250 report 250 ms however
                        // long the decode takes.
                        end = System.currentTimeMillis();
                        try {
                            bitmap = BitmapFactory.decodeStream(is);
                        } finally {
                            // Closing in finally releases the stream even if decodeStream throws.
                            is.close();
                        }
                    }else{
                        end = System.currentTimeMillis();
                    }
                    ImageLoadListener host = viewRef.get();
                    if(host!=null){
                        host.reportImageLoad(responseCode,end-begin,url);
                    }
                    return bitmap;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    // Runs on every exit path, including the early returns and the caught error.
                    urlConnection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void run() {
            super.run();
            setName("LoadImageThread");
            // The two downloads run one after the other. If the background fails, the thumbnail is
            // never requested.
            final Bitmap bitmap = loadBitmap(bgUrl);
            if (bitmap == null) {
                Logger2.log("SlideView", "Error getBg");
                return;
            }
            final Bitmap thumb = loadBitmap(thumbUrl);
            if (thumb == null) {
                Logger2.log("SlideView", "Error getThumb");
                return;
            }
            // One last interrupt check after both downloads stops a superseded loader from posting
            // its images.
            if (isInterrupted()) {
                return;
            }
            final ClickVerifyView view = viewRef.get();
            if (view == null) {
                return;
            }
            // post() moves the bitmap assignment onto the view's UI thread.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.tagImage.setImageBitmap(bitmap);
                    view.thumbImage.setImageBitmap(thumb);
                }
            });
        }
    }
}
