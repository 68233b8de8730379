package com.getui.gtc.extension.distribution.gws.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 处理Gzip，Base64的加解密的工具类
 */
public final class GzipBase64Utils {

    /**
     * Standard alphabet: index 0..63 picks the character. '+' and '/' are not URL-safe.
     */
    public static final String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static final char PAD_CHAR = '=';

    /**
     * 将输入流中的全部数据复制到输出流
     *
     * @param input  输入流
     * @param output 输出流
     * @throws IOException IO错误
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        // Copies in 1 KB chunks until read() returns -1. Neither stream is closed here.
        byte[] buffer = new byte[1024];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * Copies all bytes from an inputstream to an outputstream Base64 encoding data for transmission between the inputstream and outputstream.
     *
     * @param input   InputStream to read from.
     * @param output  OutputStream to write to.
     * @param lineMax Number of base64 characters before a new line is inserted.
     * @throws IOException If an I/O error occurs.
     */
    private static void copyBase64Stream(InputStream input, OutputStream output, int lineMax) throws IOException {
        // The output stream is not closed, so the caller keeps ownership of it.
        Base64OutputStream base64Stream = new Base64OutputStream(output, lineMax);

        copyStream(input, base64Stream);

        // encodeGroup() rather than close() emits the last partial group while leaving output
        // open.
        base64Stream.encodeGroup();
    }

    /**
     * gzip压缩字节流
     *
     * @param data 待压缩字节流数组
     * @return 压缩后字节流数组
     */
    public static byte[] compress(byte[] data) {
        // 创建字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建gzip压缩输出流
        GZIPOutputStream gos = null;
        byte[] output = null;
        try {
            gos = new GZIPOutputStream(baos);
            // 写入待压缩数据
            gos.write(data);
            // finish() writes the gzip trailer. Reading baos before it would give truncated data.
            gos.finish();
            output = baos.toByteArray();
        } catch (Throwable e) {
            // Any failure, including null data, is logged and null is returned.
            GwsLogger.logErrorThrowable(e);
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (Throwable e) {
                    GwsLogger.logErrorThrowable(e);
                }
            }
            try {
                baos.close();
            } catch (Throwable e) {
                GwsLogger.logErrorThrowable(e);
            }
        }
        // 返回压缩后的字节流
        return output;
    }

    /**
     * gzip解压缩字节流
     *
     * @param data 待解压字节流数组
     * @return 解压后字节流数组
     */
    public static byte[] decompress(byte[] data) {
        // 创建字节数组输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        // 创建gzip解压输入流
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        byte[] output = null;
        // A bad or truncated gzip header ends up in the catch, and the method returns null.
        try {
            gis = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();
            int res = 0;
            // 逐字节读出解压数据
            while ((res = gis.read()) != -1) {
                baos.write(res);
            }
            // On failure, partially decompressed bytes are discarded and null is returned.
            output = baos.toByteArray();
        } catch (Throwable e) {
            GwsLogger.logErrorThrowable(e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable e) {
                    GwsLogger.logErrorThrowable(e);
                }
            }
            if (gis != null) {
                try {
                    gis.close();
                } catch (Throwable e) {
                    GwsLogger.logErrorThrowable(e);
                }
            }
            try {
                bais.close();
            } catch (Throwable e) {
                GwsLogger.logErrorThrowable(e);
            }
        }
        // 返回解压后的字节流
        return output;
    }

    /**
     * base64编码字节流
     *
     * @param data 待编码字节流数组
     * @return base64编码后字节流数组
     */
    public static byte[] base64Encode(byte[] data) {
        // Null data throws NullPointerException here, outside the try.
        ByteArrayInputStream src = new ByteArrayInputStream(data);
        ByteArrayOutputStream dest = new ByteArrayOutputStream();
        try {
            // lineMax 0 gives one unbroken line of length 4*ceil(n/3). For example 4 bytes give 8
            // characters ending in "==".
            Base64OutputStream base64Stream = new Base64OutputStream(dest, 0);
            copyStream(src, base64Stream);
            base64Stream.encodeGroup();
        } catch (Throwable e) {
            // Any error becomes an unchecked RuntimeException rather than a null result.
            throw new RuntimeException("Unexpected I/O error", e);
        } finally {
            try {
                src.close();
            } catch (Throwable ignored) {
            }
            try {
                dest.close();
            } catch (Throwable ignored) {
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable here.
        return dest.toByteArray();
    }
}
