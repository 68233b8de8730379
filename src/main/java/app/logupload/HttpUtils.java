/*
 * Sends HTTP POST requests and reports the outcome as an HttpResult: postJson sends a JSON body,
 * and uploadFiles sends a multipart body made of one data part from writeDataPart, one part per
 * usable file from writeFilePart, then a closing delimiter. Both senders store the body of a 200
 * response, the status message for any other status, and code 10003 with the exception text when
 * anything throws.
 */
package app.logupload;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import logging.core.WLogger;

public class HttpUtils {
    /**
     * Generated once per class load and shared by every upload, so all parts in one process use
     * the same delimiter.
     */
    public final static String BOUNDARY = UUID.randomUUID().toString();

    public static HttpURLConnection openConnection2(String url, String method, String contentType) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url)
                .openConnection();
        conn.setRequestMethod(method);
        conn.setUseCaches(false);
        // Output must be enabled before the callers can obtain the request stream; both timeouts
        // are 30 seconds.
        conn.setDoOutput(true);
        conn.setRequestProperty("Charset", "utf-8");
        conn.setConnectTimeout(1000 * 30);
        conn.setReadTimeout(1000 * 30);
        conn.setRequestProperty("Content-type", contentType);
        return conn;
    }

    public static HttpResult postJson(String url, String data) {
        HttpResult result = new HttpResult();
        DataOutputStream os = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openConnection2(url, "POST", "application/json");
            os = new DataOutputStream(urlConnection.getOutputStream());
            // getBytes() here uses the platform default charset; a null data throws and ends up as
            // code 10003.
            os.write(data.getBytes());
            os.flush();
            // Reading the status code is what completes the request and reads the response
            // headers.
            int ret = urlConnection.getResponseCode();
            result.setCode(ret);
            if (ret == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024 * 4];
                int len;
                while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
                    bos.write(buf, 0, len);
                }
                // Decodes the collected bytes with the platform default charset.
                String response = bos.toString();
                result.setMessage(response);
                WLogger.debug("HttpManager", "url:" + url + " , success  response " + response);
            } else {
                String response = urlConnection.getResponseMessage();
                result.setMessage(response);
                WLogger.debug("HttpManager", "url:" + url + " , error " + ret + " response " + response);
            }
        } catch (Exception e) {
            // Local code for any failure, including connect errors, timeouts and null arguments;
            // the real HTTP status, if any, is overwritten.
            result.setCode(10003);
            result.setMessage("postJson " + e.getMessage());
            WLogger.debug("HttpManager", "url:" + url + " , error " + e.getMessage());

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // A failure while closing the stream is only printed, so it never changes the returned
            // result.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static HttpResult uploadFiles(String url, String data, File... files) {
        HttpResult result = new HttpResult();

        // Rejects a null or empty file list with local code 10002 before any connection is opened.
        if (files == null || files.length == 0) {
            result.setCode(10002);
            result.setMessage("未获取到WLog日志文件");
            return result;
        }
        HttpURLConnection urlConnection = null;
        DataOutputStream os = null;
        try {
            String end = "\r\n";
            String twoHyphens = "--";
            // The header announces "--" plus the UUID as the boundary, so with UUID U every part
            // opens with "----U" and the body ends with "----U--".
            String boundary = twoHyphens + BOUNDARY;
            urlConnection = openConnection2(url, "POST", "multipart/form-data;boundary=" + boundary);
            // Order of writes is fixed: the data part first, then each file part, then the closing
            // delimiter after the last part.
            urlConnection.connect();
            os = new DataOutputStream(urlConnection.getOutputStream());
            writeDataPart(data, boundary, os);
            for (File file : files) {
                writeFilePart(file, boundary, os);
            }
            os.writeBytes(twoHyphens + boundary + twoHyphens + end);
            os.flush();

            //获取服务器返回状态码
            int code = urlConnection.getResponseCode();
            result.setCode(code);
            WLogger.debug("HttpManager", "url:" + url + " ,response code: " + code);
            //当状态码为200时，将服务器返回值打印出来
            if (urlConnection.getResponseCode() != 200) {
                String response = urlConnection.getResponseMessage();
                WLogger.debug("HttpManager", "上传失败:" + response);
                result.setMessage(response);
            } else {
                StringBuilder response = new StringBuilder();
                // readLine drops line breaks, so a multi-line response is stored as one joined
                // string.
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                WLogger.debug("HttpManager", "上传成功:" + response.toString());
                result.setMessage(response.toString());
            }
        } catch (Exception e) {
            WLogger.debug("HttpManager", "上传失败:" + e.getMessage());
            result.setCode(10003);
            result.setMessage("upload " + e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Appends one multipart file part with the field name "file", streaming the file in 4 KB
     * chunks.
     */
    public static void writeFilePart(File file, String boundary, DataOutputStream outputStream) throws Exception {
        if (file.exists()) {
            long length = file.length();
            // Missing or zero-length files are skipped silently; if every file is skipped, the
            // body carries only the data part.
            if (length > 0) {
                WLogger.debug("HttpManager", "upload File " + file.getName() + " length: " + length);
                String end = "\r\n";
                String fileStr = "--" + boundary + end
                        + "Content-Disposition:form-data;"
                        + "name=\"file\";"
                        + "filename=\"" + file.getName() + "\"" + end
                        + "Content-Type:multipart/form-data" + end//指定文件类型
                        + end;
                outputStream.write(fileStr.getBytes("utf-8"));
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file);
                    int bytesRead;
                    byte[] buffer = new byte[1024 * 4];
                    while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                        //将文件的字节写到输出流
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    //数据表单不要忘记加"\r\n"分开正文与文件描述数据
                    outputStream.writeBytes(end);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrown after printing so that uploadFiles reports code 10003; the stream
                    // is still closed by the finally block.
                    throw e;
                } finally {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
            }
        }
    }

    public static void writeDataPart(String data, String boundary, DataOutputStream outputStream) throws Exception {
        // The data string goes in verbatim under the field name "data" and is encoded as UTF-8
        // with the part headers.
        String content = "--" + boundary + "\r\n"
                + "Content-Disposition:form-data;"
                + "name=\"data\"\r\n"
                + "Content-Type:multipart/form-data\r\n"
                + "\r\n"
                + data + "\r\n";
        outputStream.write(content.getBytes("utf-8"));
    }
}
