/*
 * Shows a puzzle background with a movable piece drawn on top. setUrls starts a LoadImageThread
 * that downloads the background and then the piece over HttpURLConnection, reports each request's
 * HTTP code and time to an ImageLoadListener, and posts both bitmaps to the UI thread. onMeasure
 * forces a 16:9 height and scales the piece width to it. setPosition moves the piece's left edge
 * in view pixels, and getScrollPX and getScale convert view pixels to bitmap pixels.
 */
package com.dortefen.xxzl.vcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import log.Logger2;

import callback.ImageLoadListener;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class SlideImageView extends ImageView {

    /**
     * Null until both images are loaded; onDraw skips it until then.
     */
    public BitmapDrawable thumbDrawable;
    public int scrollPosition = 0;
    public int thumbWidth = 0;
    public LoadImageThread t;
    public ImageLoadListener imgLoadCallback;

    public SlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context) {
        super(context);
    }

    public static void setThumbBitmap(SlideImageView v, Bitmap bm) {
        v.setThumb(bm);
    }

    private void setThumb(Bitmap thumb) {
        this.thumbDrawable = new BitmapDrawable(thumb);
    }

    /**
     * Bitmap pixels per view pixel of height; e.g. a 360 px tall piece in a 180 px view gives 2.0.
     */
    public float getScale() {
        return (float) thumbDrawable.getBitmap().getHeight() / getHeight();
    }

    public int getScrollPX() {
        // Multiplies before dividing to keep integer precision: position 50, bitmap height 360 and
        // view height 180 give 100.
        return (scrollPosition * thumbDrawable.getBitmap().getHeight() / getHeight());
    }

    public int getThumbSize() {
        return thumbWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (thumbDrawable != null) {
            thumbDrawable.setBounds(scrollPosition, 0, scrollPosition + thumbWidth,
                    getHeight());
            thumbDrawable.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces 16:9; e.g. a measured width of 320 gives a height of 180.
        int expect = getMeasuredWidth() * 9 / 16;
        setMeasuredDimension(getMeasuredWidth(), expect);
        if (thumbDrawable != null) {
            // Keeps the piece's aspect ratio at the measured height. For example, a 60x360 bitmap
            // at height 180 gives a width of 30. It is only recomputed during measure.
            thumbWidth = thumbDrawable.getBitmap().getWidth() * expect / thumbDrawable.getBitmap().getHeight();
        }
    }

    public void setImgLoadCallBack(ImageLoadListener callBack) {
        this.imgLoadCallback = callBack;
    }

    public void setPosition(int position) {
        scrollPosition = position;
        invalidate();
    }

    public void setUrls(String... url) {
        // Needs the background URL first and the piece URL second; any further URLs are ignored.
        if (url == null || url.length < 2) {
            Logger2.log("SlideView","Error params");
            return;
        }
        Logger2.log("SlideView","Show img");
        if (t != null) {
            // interrupt only sets a flag that the old thread checks between steps, so it may
            // finish a download but stops before posting images.
            t.interrupt();
        }
        // The callback is captured now; a later setImgLoadCallBack does not reach a thread already
        // started.
        t = new LoadImageThread(this,imgLoadCallback);
        t.setBgUrl(url[0]);
        t.setThumbUrl(url[1]);
        t.start();
    }

    public static class LoadImageThread extends Thread {
        public String bgUrl, thumbUrl;
        /**
         * Weak references keep the thread from holding the view or listener alive while
         * downloading.
         */
        public WeakReference<SlideImageView> viewRef;
        public WeakReference<ImageLoadListener> callbackRef;

        public LoadImageThread(SlideImageView view, ImageLoadListener callback) {
            super();
            viewRef = new WeakReference<>(view);
            callbackRef = new WeakReference<>(callback);
        }

        public void setBgUrl(String url) {
            this.bgUrl = url;
        }

        public void setThumbUrl(String url) {
            this.thumbUrl = url;
        }

        public final Bitmap loadBitmap(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            HttpURLConnection connection = null;
            try {
                if (isInterrupted()) {
                    return null;
                }
                URL imageUrl = new URL(url);
                connection = (HttpURLConnection) imageUrl.openConnection();
                connection.setDoInput(true);
                // Timed from before connect until the response code and stream are in, so decoding
                // is not counted.
                long startTime = System.currentTimeMillis();
                connection.connect();
                if (isInterrupted()) {
                    return null;
                }
                Bitmap result = null;
                int code = connection.getResponseCode();
                long endTime;
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream is = connection.getInputStream();
                    endTime = System.currentTimeMillis();
                    try {
                        result = BitmapFactory.decodeStream(is);
                    } finally {
                        is.close();
                    }
                } else {
                    endTime = System.currentTimeMillis();
                }
                ImageLoadListener cb = callbackRef.get();
                if (cb != null) {
                    // Reported for any response code; for a non-200 code result is null and run
                    // stops.
                    cb.reportImageLoad(code, endTime - startTime, url);
                }
                return result;
            }catch (Throwable tr){
                tr.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void run() {
            // Does nothing, as no Runnable was given to the constructor.
            super.run();
            setName("LoadImageThread");
            Logger2.log("SlideView","Start loadImg");
            final Bitmap background = loadBitmap(bgUrl);
            if (background == null) {
                Logger2.log("SlideView","Error getBg");
                return;
            }
            final Bitmap thumb = loadBitmap(thumbUrl);
            if (thumb == null) {
                Logger2.log("SlideView","Error getThumb");
                return;
            }
            // Checked after both downloads so a thread replaced by a newer setUrls does not
            // overwrite the newer images.
            if (isInterrupted()) {
                return;
            }
            final SlideImageView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Posted so both bitmaps are applied on the UI thread, background first.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(background);
                    setThumbBitmap(view, thumb);
                }
            });
        }
    }
}
