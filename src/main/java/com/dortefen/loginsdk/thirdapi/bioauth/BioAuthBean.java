package com.dortefen.loginsdk.thirdapi.bioauth;

/**
 * Outcome of a biometric open or verify: the module's code and, when it reached the passport, the
 * passport's answer as JSON.
 */
public class BioAuthBean {

    private int code;
    private String dataJson;

    public BioAuthBean(int code, String dataJson) {
        this.code = code;
        this.dataJson = dataJson;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDataJson() {
        return dataJson;
    }
}
