package com.dortefen.loginsdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.task.callback.ICallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads avatars and logos by URL on a worker thread, keeps the last few in memory, and hands the
 * bitmap (null on failure) to the callback on the main thread.
 */
public final class AvatarLoader {

    private static final String TAG = "AvatarLoader";

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private AvatarLoader() {
    }

    public static void loadImage(final String url, final ICallback<Bitmap> callback) {
        if (TextUtils.isEmpty(url)) {
            deliver(callback, null);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null && !cached.isRecycled()) {
            deliver(callback, cached);
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        CACHE.put(url, bitmap);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "loadImage failed", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(callback, bitmap);
            }
        });
    }

    private static void deliver(final ICallback<Bitmap> callback, final Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.call(bitmap);
            }
        });
    }
}
