package com.dortefen.loginsdk.internal.upload;

import com.dortefen.wos.WFilePathInfo;

/**
 * An avatar upload for the object storage: the file, its storage token and id, plus the bucket
 * and host the token was granted for.
 */
public class UploadInfo extends WFilePathInfo {

    private String cacheFileId;
    private String bucket;
    private String host;

    public UploadInfo(String filePath, String wosToken, String fileId, long wosFileExpire) {
        super(filePath, wosToken, fileId, wosFileExpire);
    }

    /**
     * Id of the cached copy the upload was made from (the caller's key for the result).
     */
    public void setCacheFileId(String cacheFileId) {
        this.cacheFileId = cacheFileId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getBucket() {
        return bucket != null ? bucket : super.getBucket();
    }

    @Override
    public String getApiHost() {
        return host != null ? host : super.getApiHost();
    }
}
