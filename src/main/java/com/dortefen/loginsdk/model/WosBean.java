package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * Object-storage upload: the token answer (wosToken, fileId, wanted image size) and, after the
 * upload, the file's URLs.
 */
public class WosBean extends BaseCommonBean {

    private String wosToken;
    private String fileId;
    private int imageWidth;
    private int imageHeight;
    private String wosUrl;
    private String wosAccessUrl;

    @Override
    public void decode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.decode(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            data = jsonObject;
        }
        wosToken = data.optString("wosToken", wosToken);
        fileId = data.optString("fileId", fileId);
        imageWidth = data.optInt("imageWidth", imageWidth);
        imageHeight = data.optInt("imageHeight", imageHeight);
    }

    public String getWosToken() {
        return wosToken;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getWosUrl() {
        return wosUrl;
    }

    public void setWosUrl(String wosUrl) {
        this.wosUrl = wosUrl;
    }

    public String getWosAccessUrl() {
        return wosAccessUrl;
    }

    public void setWosAccessUrl(String wosAccessUrl) {
        this.wosAccessUrl = wosAccessUrl;
    }
}
