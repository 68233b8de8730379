/*
 * Keeps a volatile state code that the chunk loop and the HTTP body writer both poll, so either
 * can stop early once the state becomes cancelled. upload() walks the task's file from its start
 * chunk, reads each chunk through RandomAccessFile, hashes it with ChunkHasher and records the
 * result in the task's FileSha1Info, marking the info complete after the last chunk; it sends no
 * network data itself. postWithTimeouts opens an HttpURLConnection through HttpUtils, writes a
 * multipart body with writeMultipartBody (text params, then an optional slice of a file), and maps
 * the response to an HttpResult. postRange and postWhole pass 30000 for both timeouts and choose a
 * slice or the whole file.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wos.WError;
import com.dortefen.wos.api.WUploader;
import com.dortefen.wos.upload.HttpUtils;
import com.dortefen.wos.upload.HttpUtils.HttpResult;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;

import task.ChunkInfo;
import task.FileSha1Info;
import task.UploadTask;
import util.FileUtils2;
import util.StreamUtils;
import util.UploadLogger;

public class ChunkedUploader {
    /**
     * Starts at 0, a value none of the isX checks match. It is volatile so the cancel checks
     * inside the read and write loops see a value set by a setState call on another thread.
     */
    public volatile int state;
    /**
     * Assigns and logs only when the value changes. The codes are 1 running, 2 cancelled, 3 finished
     * and 4 failed.
     */
    public synchronized void  setState(int state,String taskId) {
        // Calls that repeat the current value change nothing and log nothing.
        if(this.state!=state){
            UploadLogger.info("[WUpload]","任务状态发生变化，当前状态:"+this.state+";新状态:"+state+",taskId:"+taskId);
            this.state = state;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Holds one chunk; bytesRead is the raw result of RandomAccessFile.read, so it can be smaller
     * than the buffer or -1 at end of file.
     */
    public static class ChunkBuffer {
        public int bytesRead = 0;
        public byte[] buffer;

        public ChunkBuffer(int size) {
            buffer = new byte[size];
        }
    }

    /**
     * Opens the file read-only and rethrows FileNotFoundException unchecked, so callers see it
     * without declaring it; the caller must call close().
     */
    public static class UploadFile {
        public RandomAccessFile file;

        public UploadFile(String filePath) {
            try {
                this.file = new RandomAccessFile(filePath, "r");
            } catch (FileNotFoundException e) {
                throw sneakyThrow(e);
            }
        }

        public void close() {
            try {
                this.file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Seeks to an absolute offset and performs a single read, which may fill only part of the
         * buffer.
         */
        public void readChunk(long start, ChunkBuffer chunk) {
            try {
                this.file.seek(start);
                chunk.bytesRead = this.file.read(chunk.buffer);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Returns 0 when the length query fails, which upload() handles the same way as an empty
         * file.
         */
        public long length() {
            long result = 0;
            try {
                result = this.file.length();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the erased cast lets the
        // original checked exception propagate; the return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

    public boolean isCancelled() {
        return state==2;
    }

    public boolean isFinished(){
        return state==3;
    }

    public boolean isFailed(){
        return state==4;
    }

    public boolean isRunning(){
        return state==1;
    }


    /**
     * True for states 2, 3 and 4; false for 0 and 1.
     */
    public boolean isInactive(){
        return isFailed()||isCancelled()||isFinished();
    }

    public final ChunkInfo createChunk( long start, int length, String hash) {
        return new ChunkInfo(start,length,hash);
    }

    /**
     * Returns -2000 for a missing file, -2001 for a zero length, the cancel error, -2005 when a
     * read hits end of file, and Success otherwise. I/O errors from reading propagate as
     * exceptions.
     */
    public WError upload(UploadTask uploadTask) throws IOException {
        try {
            String filePath = uploadTask.getFileItem().getFilePath();
            if(!FileUtils2.exists(filePath)){
                UploadLogger.info("[WUpload]","文件不存在！filePath："+filePath+",taskId:"+uploadTask.getTaskId());
                return new WError(-2000,"文件不存在！filepath:"+filePath);
            }
            FileSha1Info fileSha1Info = uploadTask.getSha1Info();
            int chunkSize = uploadTask.getChunkSize();
            File file = new File(filePath);
            int startChunk = fileSha1Info.getStartChunk();

            long start = 0;
            UploadFile uploadFile = new UploadFile(file.getAbsolutePath());
            try {
                long fileLength = uploadFile.length();
                if (fileLength == 0) {
                    UploadLogger.error("[WUpload]","未能获取文件长度!filepath:："+filePath+",taskId:"+uploadTask.getTaskId());
                    return new WError(-2001,"未能获取文件长度!filepath:"+filePath);
                }
                // The size is stored before the completeness check, so an already complete task
                // still gets it.
                uploadTask.setFileSize(fileLength);
                if (fileSha1Info.isComplete()) {
                    return WError.Success();
                }
                // Resumes at a byte offset, e.g. chunkSize 1000 and startChunk 3 give 3000.
                start = (long) chunkSize * startChunk;

                // This is the index of the last chunk, not a count: length 2500 with chunkSize
                // 1000 gives 2499/1000 = 2 (chunks 0, 1, 2), and length 2000 gives 1 (chunks 0,
                // 1).
                int totalChunks = (int) ((fileLength - 1) / chunkSize);
                for (; true; ) {
                    if(isCancelled()){
                        UploadLogger.info("[WUpload]","上传任务被取消，分片计算结束,taskId:"+uploadTask.getTaskId());
                        return WUploader.buildCancelError();
                    }
                    // Only the final chunk is shorter, e.g. 2500 - 2000 = 500.
                    int eachLength = (int) Math.min(fileLength - start, chunkSize);
                    ChunkBuffer chunk = new ChunkBuffer(eachLength);
                    uploadFile.readChunk(start, chunk);
                    if(chunk.bytesRead==-1){
                        UploadLogger.error("[WUpload]","分片读取出错! start:"+start+",size:"+eachLength+",filepath:"+filePath+",taskId:"+uploadTask.getTaskId());
                        return new WError(-2005,"分片读取出错! start:"+start+",size:"+eachLength+",filepath:"+filePath);
                    }
                    String sha1 = ChunkHasher.hash(chunk.buffer);
                    ChunkInfo chunkInfo = createChunk(start, chunk.bytesRead, sha1);
                    // Duplicates are skipped through ChunkInfo's equals, so a rerun over the same
                    // range does not add entries twice.
                    if(!fileSha1Info.getChunkList().contains(chunkInfo)){
                        fileSha1Info.getChunkList().add(chunkInfo);
                    }
                    fileSha1Info.markChunkUploaded(startChunk);
                    start += chunk.bytesRead;
                    // For the 2500-byte example this happens at index 2.
                    if (startChunk == totalChunks) {
                        fileSha1Info.setComplete(true);
                    }
                    startChunk++;
                    // The loop exits once the index just processed reaches totalChunks.
                    if (startChunk - 1 >= totalChunks) {
                        break;
                    }
                }

            } finally {
                // Runs on every return path, including the cancel and read-error returns.
                uploadFile.close();
            }

            return WError.Success();

        } catch (Throwable t) {
            // Java's precise rethrow lets a Throwable be rethrown here, because the try body can
            // only throw IOException or unchecked exceptions.
            throw t;
        }

    }


    /**
     * Posts request using POST method
     *
     * @param context      Context of the Android application
     * @param urlString    Destination address
     * @param connectionTimeout Connection timeout
     * @param readTimeout  Read timeout
     * @param params       Multipart params for POST requests
     * @return Http result
     */
    public HttpResult postWithTimeouts(Context context, String urlString,
                                                Map<String, String> params, int connectionTimeout, int readTimeout, Map<String,String> extraHeaders,
                                                String filePath,long filePosition,int dataLen,ProgressListener progressListener,String taskId) {
        // A URL and at least one param are required; otherwise FAILURE is returned without opening
        // a connection.
        if (TextUtils.isEmpty(urlString) || params == null || params.size() < 1) {
            UploadLogger.error("[WUpload]","Illegal arguments urlString:" + urlString + "param:" + params+",taskId:"+taskId);
            return new HttpResult(HttpResult.Status.FAILURE, "Illegal arguments");
        }
        UploadLogger.info("[WUpload]","upload: [" + urlString + "] with timeouts: " + connectionTimeout
                + ", readTimeout:" + readTimeout + ",param:" + params+",taskId:"+taskId);
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) HttpUtils.openConnection(context,urlString, connectionTimeout,
                    readTimeout, extraHeaders);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            DataOutputStream postOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            writeMultipartBody(postOutputStream, params,filePath,filePosition,dataLen,progressListener,taskId);

            // The body is fully written before this check, and the finally block still disconnects
            // after this return.
            if (isCancelled()) {
                UploadLogger.info("[WUpload]","上传请求被取消,taskId:"+taskId);
                return new HttpResult(HttpResult.Status.FAILURE, "上传请求被取消");
            }
            // If getResponseCode throws, the code stays 0, so the success branch runs and
            // getInputStream decides the outcome.
            int responseCode = 0;
            try {
                responseCode = urlConnection.getResponseCode();
            } catch (Throwable e) {
                UploadLogger.info("[WUpload]","post() failed:" + e.getMessage()+",taskId:"+taskId);
            }
            UploadLogger.info("[WUpload]","Response code: " + responseCode + ", message: " + urlConnection.getResponseMessage()+",taskId:"+taskId);
            // error happened ?
            if (responseCode >= 400) {
                inputStream = urlConnection.getErrorStream();
                String errorStream = FileUtils2.readErrorString(inputStream);
                UploadLogger.warn("[WUpload]","Error stream: " + errorStream+",taskId:"+taskId);
                return new HttpResult(HttpResult.Status.FAILURE, errorStream);
            } else {
                inputStream = urlConnection.getInputStream();
                String responseContent = FileUtils2.readString(inputStream);
                return new HttpResult(HttpResult.Status.SUCCESS, responseContent, responseCode);
            }
        } catch (Exception e) {
            // The response message and code calls can themselves throw, for instance when
            // openConnection failed and urlConnection is null, so the inner catch falls back to
            // the exception message alone.
            try {
                UploadLogger.warn("[WUpload]","post() failed:" + e.getMessage() + "; message: " + urlConnection.getResponseMessage()+"responseCode:"+urlConnection.getResponseCode()+",taskId:"+taskId);
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage() + "; message: " + urlConnection.getResponseMessage(), urlConnection.getResponseCode());
            } catch (Exception responseException) {
                // No connection or no response details available
                return new HttpResult(HttpResult.Status.FAILURE, e.getMessage());
            }
        }
        finally {
            // Closes whichever stream was read and disconnects on every path.
            if (inputStream != null) {
                StreamUtils.close(inputStream);
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Sends dataLen bytes of the file starting at filePosition.
     */
    public HttpResult postRange(Context context, String urlString,
                                                 Map<String, String> params, Map<String,String> extraHeaders,
                                                 String filePath,long filePosition,int dataLen,ProgressListener progressListener,String taskId) {
        return postWithTimeouts(context,urlString,params, 30000, 30000,extraHeaders,filePath,filePosition,dataLen,progressListener,taskId);
    }

    public HttpResult postWhole(Context context, String urlString,
                                                 Map<String, String> params, Map<String,String> extraHeaders,
                                                 String filePath,ProgressListener progressListener,String taskId) {

        int connectionTimeout = 30000;
        int readTimeout = 30000;
        // Position 0 and dataLen -1 make writeMultipartBody send the whole file.
        return postWithTimeouts(context,urlString,params, connectionTimeout,  readTimeout,extraHeaders,filePath,0,-1,progressListener,taskId);
    }

    /**
     * Writes each param as a text/plain part, then an optional "filecontent" octet-stream part,
     * then the closing boundary line.
     */
    public final void writeMultipartBody(DataOutputStream dataOutputStream,
                                    Map<String, String> params,String filePath,long filePosition,int dataLen,ProgressListener progressListener,String taskId) throws IOException {
        // write params to multipart
        if (params== null || params.isEmpty()) {
            UploadLogger.error("[WUpload]","writeMulitePartDataParams param empty:" + params+",taskId:"+taskId);
            return;
        }
        boolean hasDataFile = !TextUtils.isEmpty(filePath);
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String param = entry.getKey();
            String value = entry.getValue();
            // write fixed bound
            dataOutputStream.writeBytes("-------------------------------GMACSv5v5v5v5\r\n");
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + param + "\"\r\n");
            dataOutputStream.writeBytes("Content-Type: text/plain\r\n");
            dataOutputStream.writeBytes("\r\n");
            // write data
            dataOutputStream.writeBytes(value + "\r\n");
        }
        // file part
        if (hasDataFile) {
            // dataLength is the target byte count for the loop: dataLen, or the file length when
            // dataLen is -1.
            long dataLength = dataLen;
            FileInputStream fileInputStream = null;
            try {
                File dataFile = new File(filePath);
                fileInputStream = new FileInputStream(dataFile);
                long readLength;
                if(dataLen==-1){//默认读取文件剩余所有字节
                    readLength = dataFile.length();
                    dataLength = readLength;
                } else {
                    // Caps the first read at the file length, e.g. a 5000-byte file with dataLen
                    // 8000 gives 5000; dataLength stays 8000, so the loop then ends when a read
                    // returns -1.
                    readLength = (int) Math.min(dataFile.length(), dataLength);
                }
                long maxBufferLimit = 262144;
                // The buffer holds at most 262144 bytes, e.g. dataLen 100000 gives a 100000-byte
                // buffer that is reused for every read.
                int maxBufferSize = (int) Math.min(readLength, maxBufferLimit);
                byte[] buffer = new byte[maxBufferSize];
                // skip to start position
                fileInputStream.skip(filePosition);
                // read data
                int readBytes = fileInputStream.read(buffer, 0, maxBufferSize);

                dataOutputStream.writeBytes("-------------------------------GMACSv5v5v5v5\r\n");
                dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"filecontent\"\r\n");
                dataOutputStream.writeBytes("Content-Type: application/octet-stream\r\n");
                dataOutputStream.writeBytes("\r\n");
                long totalByteSend = 0;
                // Stops on cancel, once the sent count equals dataLength, or when a read returns 0
                // or -1; progress is reported with -1 as the total.
                while (readBytes > 0) {
                    if (isCancelled()) {
                        UploadLogger.info("[WUpload]","上传中发现任务被取消，停止上传,taskId:"+taskId);
                        break;
                    }
                    dataOutputStream.write(buffer, 0, readBytes);
                    totalByteSend += readBytes;
                    if(null!=progressListener){
                        progressListener.onProgress(totalByteSend,-1);
                    }
                    UploadLogger.debug("[WUpload]","progress:" + totalByteSend + ",taskId:" + taskId);
                    if (totalByteSend == dataLength) {
                        UploadLogger.info("[WUpload]","上传指定长度数据成功.offset:"+filePosition+",dataLen:"+dataLen+",taskId:"+taskId);
                        break;
                    }
                    // The next read size is min(file length, 262144), trimmed to what remains. For
                    // dataLen 600000 on a large file, reads are 262144, 262144 and then 600000 -
                    // 524288 = 75712.
                    maxBufferSize = (int) Math.min(dataFile.length(), maxBufferLimit);
                    if(totalByteSend+maxBufferSize>dataLength){
                        maxBufferSize = ((int) dataLength-(int)totalByteSend);
                    }
                    readBytes = fileInputStream.read(buffer, 0, maxBufferSize);
                }
                // This CRLF ends the file part before the closing boundary.
                dataOutputStream.writeBytes("\r\n");
            } finally {
                StreamUtils.close(fileInputStream);
            }
        }
        // end multipart
        dataOutputStream.writeBytes("-------------------------------GMACSv5v5v5v5--\r\n");
    }

}
