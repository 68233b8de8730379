/*
 * Holds one file's upload parameters: the local path, auth token, file id, expiry hours, an
 * insert-only flag, and an action with its mvcc values. checkValid gates uploads on the three
 * identifying strings being non-empty. App id, bucket and API host are not stored per instance but
 * read from the global UploadConstants on each call. Equality and hashing use only path and file
 * id, so two infos differing only in token, expiry or action compare equal.
 */
package com.dortefen.wos;

import android.text.TextUtils;

import app.upload.UploadConstants;

/**
 * 文件上传信息
 */
public class WFilePathInfo {

    private String filePath;

    private String wosToken;

    private String fileId;

    /**
     * Kept in hours; getWosFileExpireOfHour reports zero or negative values as 0.
     */
    private long wosFileExpire; // 单位小时
    /**
     * Not set by the constructor, so it stays 0 until setWosTokenExpire is called.
     */
    private long wosTokenExpire;

    private boolean insertOnly = false;

    /**
     * Stays UNCOVER, with mvcc values at 0, until setActionAndMvcc receives a non-null type.
     */
    private WFileActionType wosAction = WFileActionType.UNCOVER;
    private long mvccNum;
    private long mvccExpire;

    public WFilePathInfo(String filePath, String wosToken, String fileId,long wosFileExpire) {
        this.filePath = filePath;
        this.wosToken = wosToken;
        this.fileId = fileId;
        this.wosFileExpire = wosFileExpire;
    }

    public boolean checkValid() {
        // Only the three strings are checked; expiry, action and mvcc values may hold anything.
        if (TextUtils.isEmpty(filePath)
                || TextUtils.isEmpty(wosToken)
                || TextUtils.isEmpty(fileId)) {
            return false;
        }
        return true;
    }

    public String getWosToken() {
        return wosToken;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isInsertOnly() {
        return insertOnly;
    }

    public void setWosFileExpire(long wosFileExpiredate){
        this.wosFileExpire = wosFileExpiredate;
    }

    public long getWosTokenExpire(){
        return wosTokenExpire;
    }

    public void setWosTokenExpire(long wosTokenExpiredate){
        this.wosTokenExpire = wosTokenExpiredate;
    }

    /**
     * 获取文件过期时间，单位小时
     */
    public int getWosFileExpireOfHour() {
        // Negatives clamp to 0 before narrowing to int, e.g. -5 gives 0 and 72 gives 72.
        return (int)(wosFileExpire <= 0 ? 0 : wosFileExpire);
    }


    public void setInsertOnly(boolean insertOnly) {
        this.insertOnly = insertOnly;
    }



    public String getAppId() {
        return UploadConstants.appId;
    }

    /**
     * 获取api地址
     *
     * @return url
     */
    public String getApiHost() {
        return UploadConstants.getApiHost();
    }

    public String getBucket() {
        return UploadConstants.bucket;
    }

    public boolean setActionAndMvcc(WFileActionType type, long mvccNum, long mvccExpire) {
        // A null type changes nothing, so the previous action and mvcc pair stay consistent.
        if(type == null) {
            return false;
        }
        this.wosAction = type;
        this.mvccNum = mvccNum;
        this.mvccExpire = mvccExpire;
        return true;
    }


    public long getMvccNum() {
        return mvccNum;
    }

    public long getMvccExpire() {
        return mvccExpire;
    }

    public WFileActionType getWosAction() {
        return wosAction;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WFilePathInfo)) return false;

        WFilePathInfo that = (WFilePathInfo) obj;

        // Null-safe comparison: two null paths count as equal, and a null against a non-null does
        // not.
        if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null)
            return false;
        return !(getFileId() != null ? !getFileId().equals(that.getFileId()) : that.getFileId() != null);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, keeping hash codes consistent with
        // equality.
        int result = getFilePath() != null ? getFilePath().hashCode() : 0;
        result = 31 * result + (getFileId() != null ? getFileId().hashCode() : 0);
        return result;
    }
}
