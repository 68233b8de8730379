/*
 * Formatting and parsing helpers for the day keys and timestamps used in log records, plus a
 * free-space query. Each thread gets its own SimpleDateFormat because one instance must not be
 * shared across threads.
 */
package logging.core;

import android.os.StatFs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogTimeUtils {
    
    public static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> timestampFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        }
    };

    public static String currentTimestamp() {
        SimpleDateFormat format = timestampFormat.get();
        if (format != null) return format.format(new Date());
        return "";
    }

    /**
     * Returns null when the text cannot be parsed; callers such as deleteOutdated turn that into 0
     * and keep the file.
     */
    public static Date parseDay(String day) {
        try {
            SimpleDateFormat format = dayFormat.get();
            if (format != null) return format.parse(day);
        } catch (Exception e) {
            //do nothing
        }
        return null;
    }

    public static String formatDay(long timestamp) {
        SimpleDateFormat format = dayFormat.get();
        if (format != null) return format.format(new Date(timestamp));
        return "";
    }

    /**
     * 返回路径所在存储的可用字节数，失败时返回 -1
     */
    public static long getAvailableSpace(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Available blocks times block size gives bytes; both are held as long before
            // multiplying, so large volumes do not overflow int.
            return availableBlocks * blockSize;

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
