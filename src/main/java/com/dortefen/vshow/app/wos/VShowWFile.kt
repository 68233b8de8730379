/*
 * Gives the WFilePathInfo base a fixed app id and bucket for VShow file paths. The API host can be
 * overridden through the vshow.wos.host system property.
 */
package com.dortefen.vshow.app.wos

import com.dortefen.wos.WFilePathInfo

class VShowWFile(path: String, token: String, id: String, expire: Long = 0L) :
    WFilePathInfo(path, token, id, expire) {
    override fun getAppId(): String = "YOUR_WOS_APP_ID"
    override fun getApiHost(): String = System.getProperty("vshow.wos.host", "https://wos4.storage.example")
    override fun getBucket(): String {
        return "videoautocreate"
    }
}
