/*
 * Shrinks and rotates camera images, and decodes bitmaps within a pixel budget. compressImage
 * first reads only the image bounds. It then either keeps the size and applies just the EXIF
 * rotation, or decodes at a power-of-two sample plus density scaling to fit the box. The result
 * goes to the app's image directory and its path is returned, or the source path when nothing was
 * produced. decodeFile and decodeFileDescriptor follow the same bounds-then-decode pattern but
 * size the sample with computeSampleSize.
 */
package com.dortefen.loginsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具
 */

public class BitmapUtils {

    private static String TAG = "BitmapUtils";

    /**
     * 图片的最大尺寸的标准
     */
    public final static float MAX_PICTURE_WIDTH = 1280;
    /**
     * Together with MAX_PICTURE_WIDTH this forms a 1280 by 960 (4:3) box. compressImage takes its
     * limits as parameters, so these apply only when a caller passes them.
     */
    public final static float MAX_PICTURE_HEIGHT = 960;

    /**
     * 宽高都不超过maxWidth、maxHeight或是长图时只按方向信息旋转，否则按比例压缩；
     * 无需处理或处理失败时返回原路径
     *
     * @param srcPath 原图路径
     * @param camearPicDir 保存的文件名
     * @param maxWidth 最大宽度
     * @param maxHeight 最大高度
     * @return 处理后的图片路径
     */
    public static String compressImage(String srcPath, String camearPicDir, float maxWidth, float maxHeight) {
        // One options object serves both passes. After the bounds-only pass, outWidth and
        // outHeight keep the original size, which the scaling branch later compares against.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
        int originalHeight = newOpts.outHeight;
        int originalWidth = newOpts.outWidth;
        // Zero or negative sizes mean the file could not be read as an image, so the original path
        // is returned and no file is written.
        if (originalWidth <= 0 || originalHeight <= 0) {
            return srcPath;
        }

        // 图片原始比例
        float ratioSrc = (float) originalWidth / (float) originalHeight;
        // 图片压缩后的比例
        float realWidth = maxWidth;
        float realHeight = maxHeight;
        float ratioRealSrc = realWidth / realHeight;

        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int scaleInt = 1;
        float scale = 1;
        // 宽高都未超出或是长图时不缩放，只按方向信息旋转
        if (!(originalHeight > maxHeight || originalWidth > maxWidth)
                || originalHeight > realHeight * 2 && originalWidth < realWidth
                || (originalHeight < realHeight && originalWidth > 2 * realWidth)) {
            bitmap = null;
            // 图片读取
            Matrix matrix = readExifRotation(srcPath);
            // Without a 90, 180 or 270 rotation there is nothing to change, so bitmap stays null
            // and the source path is returned without decoding pixels.
            if (matrix != null) {
                newOpts.inJustDecodeBounds = false;
                try {
                    bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
                    if (null == bitmap) {
                        return srcPath;
                    } else {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                } catch (OutOfMemoryError oom) {
                    oom.printStackTrace();
                }
            } else {
                bitmap = null;
            }
        } else {
            // Fits the box to the image's aspect ratio; equal ratios leave it as given. Example:
            // 3000 by 4000 into 1280 by 960 has ratio 0.75 < 1.33, so scale = 960/4000 = 0.24 and
            // maxWidth becomes 720.
            if (ratioSrc < ratioRealSrc) {
                scale = (maxHeight / originalHeight);
                maxWidth = (int) (scale * originalWidth);
            } else if (ratioSrc > ratioRealSrc) {
                scale = (maxWidth / originalWidth);
                maxHeight = (int) (scale * originalHeight);
            }
            scaleInt = calculateInSampleSize(originalWidth, originalHeight, (int) maxWidth, (int) maxHeight);
            newOpts.inSampleSize = scaleInt;
            // Sampling only halves, so density scaling finishes the job. In the example, sample 4
            // gives 750 by 1000, and 2880/3000 = 0.96 brings it to 720 by 960.
            if (maxWidth < newOpts.outWidth) {
                newOpts.inScaled = true;
                newOpts.inDensity = newOpts.outWidth;
                newOpts.inTargetDensity = (int) maxWidth * scaleInt;
            }
            // 设回false
            newOpts.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            if (null == bitmap) {
                return srcPath;
            }
            // 获取图片的方向信息
            Matrix matrix = readExifRotation(srcPath);
            if (null != matrix) {        // 若方向信息不为0，则执行放射变换矩阵
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        if (bitmap == null) {
            LOGGER.d(TAG,"不需要压缩，同时方向信息准确直接返回源路径");
            return srcPath;
        }

        String afterCompressPath = srcPath;
        // Any existing file named camearPicDir is overwritten. If the directory cannot be made,
        // the source path is returned even though a bitmap was decoded.
        File dir = FileUtils.getDirectory(LoginConfig.appContext, "image");
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(dir, camearPicDir);
            // 以上都是读取方向信息，并执行放射变换矩阵
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
                Bitmap.CompressFormat format;
                if (bitmap.hasAlpha()) {
                    format = Bitmap.CompressFormat.PNG; // 有透明度积极采用PNG来保存图像，避免透明度丢失
                } else {
                    format = Bitmap.CompressFormat.JPEG;
                }
                bitmap.compress(format, 80, out);
                // The returned path switches to the new file only after compress returns; a
                // FileNotFoundException leaves it at srcPath.
                afterCompressPath = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                CursorUtils.closeQuietly(out);
            }
        }
        return afterCompressPath;
    }

    /**
     * Picks the largest power of two not above the smaller size ratio, so the sampled image still
     * covers the requested size. Example: 4000 by 3000 to 1280 by 960 gives 3.125, so index goes 1
     * to 2 and stops. Ratios below 2 return 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        double scale = Math.min((double) width / (double) reqWidth, (double) height / (double) reqHeight);
        float index = 1.0f;
        while (index * 2 <= scale) {
            index *= 2;
        }
        return (int) index;
    }

    /**
     * 读取照片exif信息中的旋转角度
     *
     * @param path 照片路径
     * @return 旋转矩阵，无需旋转时为null
     */
    private static Matrix readExifRotation(String path) {
        Matrix matrix = null;
        // 读取图片
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (ori == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix = new Matrix();
                matrix.postRotate(90);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix = new Matrix();
                matrix.postRotate(180);
            } else if (ori == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix = new Matrix();
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return matrix;
    }

    /**
     * Decodes the file at a sample size that keeps the image within maxNumOfPixels pixels (and,
     * when minSideLength is positive, its shorter side at least that long). Null when the file
     * cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int minSideLength, int maxNumOfPixels, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError oom) {
            LOGGER.d(TAG, "decodeFile", oom);
            return null;
        }
    }

    /**
     * Same as decodeFile for an open descriptor; mutable asks for a bitmap that can be drawn on.
     */
    public static Bitmap decodeFileDescriptor(java.io.FileDescriptor fd, int minSideLength, int maxNumOfPixels,
                                              Bitmap.Config config, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, minSideLength, maxNumOfPixels);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        options.inMutable = mutable;
        try {
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (OutOfMemoryError oom) {
            LOGGER.d(TAG, "decodeFileDescriptor", oom);
            return null;
        }
    }

    /**
     * Bytes the bitmap's pixels take.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // Null counts as zero bytes. The allocation count can exceed what the current dimensions
        // need when a bitmap's buffer was reused.
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getAllocationByteCount();
    }

    /**
     * Smallest power of two that brings width*height within maxNumOfPixels, but not so far that
     * the shorter side drops below minSideLength (when given).
     */
    private static int computeSampleSize(int width, int height, int minSideLength, int maxNumOfPixels) {
        int sample = 1;
        // A non-positive maxNumOfPixels means no limit, so sample 1 decodes at full size.
        if (maxNumOfPixels > 0) {
            // The long cast keeps large products from overflowing int. Example: 4000 by 3000 with
            // a 1,000,000 limit goes 12,000,000, 3,000,000, 750,000, giving 4. With minSideLength
            // 1000 it stops at 2, because 3000/4 = 750 < 1000.
            while ((long) (width / sample) * (height / sample) > maxNumOfPixels) {
                if (minSideLength > 0 && Math.min(width, height) / (sample * 2) < minSideLength) {
                    break;
                }
                sample *= 2;
            }
        }
        return sample;
    }
}
