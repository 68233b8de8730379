/*
 * A slide-style verification view: it inflates its layout, downloads a background image on a
 * worker thread, shows it in the path image view, and sends the touch track drawn on that image
 * once the gesture ends. show() clears the previous attempt, interrupts any earlier loader and
 * starts a new one. The loader holds the view only weakly, reports the load timing through it, and
 * hands the bitmap to the UI thread with post(). Refresh clicks call refresh() and report an
 * event, and showResult puts the message in the tip text.
 */
package com.dortefen.xxzl.vcode.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dortefen.wmda.autobury.WmdaAgent;

import captcha.ui.CaptchaDialog;
import captcha.R;
import callback.ImageLoadListener;
import log.Logger2;
import request.CaptchaStrings;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SlideView extends VerifyBaseView {
    public TouchPathImageView pathView;
    public TextView tipText;
    /**
     * Replaced on each show(). interrupt() only sets a flag that the loader checks between steps,
     * so an older loader's image is dropped only if it sees that flag in time.
     */
    public BgImageLoader loadThread;

    public SlideView(CaptchaDialog container) {
        super(container);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        inflate(getContext(), R.layout.slide_view, this);
        pathView = findViewById(R.id.path_image);
        pathView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The track is sent only on ACTION_UP, so once per gesture. Returning false lets
                // pathView's own touch handling keep running, so it can keep recording the path.
                // On ACTION_UP pathView handles the event first, so the lift point is recorded.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pathView.onTouchEvent(event);
                    // The track string is put between the quotes as is, with no escaping, to form
                    // a JSON object with the single key "g".
                    sendTrack(String.format("{\"g\":\"%s\"}", pathView.getTrack()));
                    // Returning true consumes the UP event, so pathView does not get the same
                    // event a second time from the normal dispatch.
                    return true;
                }
                return false;
            }
        });

        tipText = findViewById(R.id.tip_text);
        TextView inputPrompt = findViewById(R.id.prompt_text);

        // The prompt wording is looked up by the host's scene code, so each scene can show its own
        // text.
        inputPrompt.setText(CaptchaStrings.get(CaptchaStrings.PROMPT, host.getSceneCode()));
        findViewById(R.id.refresh_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                refresh();
                reportEvent("clickrefreshbtn", null);
            }
        });
    }

    @Override
    public int getLevel() {
        return 310;
    }

    @Override
    public void show(JSONObject params, String lang) {
        // Runs first so the tip and track left from a previous attempt are gone before the new
        // image arrives.
        reset();
        reportEvent("onShow", null);

        if (loadThread != null) {
            loadThread.interrupt();
        }

        loadThread = new BgImageLoader(this);
        // The host comes from the system property, with a built-in default when it is unset, and
        // bgImgUrl is joined to it by plain concatenation. If bgImgUrl is missing, the request
        // goes to the bare host.
        String imgUrl = System.getProperty("captcha.verifycodeHost", "https://verifycode.example") + params.optString("bgImgUrl", "");
        loadThread.setImgUrl(imgUrl);
        loadThread.start();
    }

    @Override
    public void onStatus(boolean status, String msg) {
    }

    @Override
    public void showResult(boolean status, String msg) {
        // The message is shown whether status is true or false.
        tipText.setVisibility(VISIBLE);
        tipText.setText(msg);
    }

    @Override
    public void reset() {
        tipText.setVisibility(GONE);
        // Clears the recorded path so the next gesture starts from an empty track.
        pathView.clearTrack();
    }

    /**
     * A static nested class, so it holds no implicit reference to the view. The WeakReference lets
     * the view be collected while a download is still running.
     */
    public static class BgImageLoader extends Thread {
        public WeakReference<SlideView> viewRef;
        public String imgUrl;

        public BgImageLoader(SlideView v) {
            viewRef = new WeakReference<>(v);
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Returns null for an empty URL, an interrupt seen before or after connecting, a non-200
         * status, an undecodable body, or any Throwable, which is caught and printed. A 404
         * reaches the report with code 404 and the elapsed time, then returns null. An exception
         * skips the report entirely.
         */
        public final Bitmap downloadBitmap(String url) {

            if (TextUtils.isEmpty(url))
                return null;


            try {
                if (isInterrupted())
                    return null;


                HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
                conn.setDoInput(true);

                Bitmap bitmap = null;
                long startTime = System.currentTimeMillis();
                int code = 0;

                conn.connect();

                if (isInterrupted()) {
                    conn.disconnect();
                    return null;
                }


                long endTime;
                code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream is = conn.getInputStream();

                    // endTime - startTime covers connecting and reading the response code, but not decoding
                    // the body.
                    endTime = System.currentTimeMillis();
                    // decodeStream returns null for data it cannot decode, and run() then logs an
                    // error.
                    bitmap = BitmapFactory.decodeStream(is);

                    is.close();
                } else {

                    endTime = System.currentTimeMillis();
                }

                // Assigning the view here relies on it being an ImageLoadListener. No report is
                // made once the view has been collected.
                ImageLoadListener loadListener = viewRef.get();

                if (loadListener != null) {
                    loadListener.reportImageLoad(code, endTime - startTime, url);
                }

                return bitmap;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void run() {
            // Thread.run() with no Runnable target does nothing, so this call has no effect.
            super.run();

            setName("LoadImageThread");

            final Bitmap bitmap = downloadBitmap(imgUrl);
            if (bitmap == null) {
                Logger2.log("SlideView", "Error getBg");
                return;
            }

            // Checked again after the download, so a loader that show() has replaced drops its
            // image instead of posting it.
            if (isInterrupted())
                return;

            final SlideView view = viewRef.get();
            if (view == null)
                return;

            // setImageBitmap must run on the UI thread, so the bitmap is handed over with post().
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.pathView.setImageBitmap(bitmap);
                }
            });
        }
    }
}
