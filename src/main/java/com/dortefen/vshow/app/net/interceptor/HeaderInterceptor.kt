/*
 * OkHttp interceptor that stamps every request with fixed app, version, platform, source and
 * channel headers. Once DataStore.agreement is set, it also adds the app unique id, both as a
 * header and as an extra cookie. When the user is logged in or that cookie exists, it adds the PPU
 * ticket for the fixed domain, plus a Cookie header that CookieUtils merges from that domain's
 * cookies and the extra ones.
 */
package com.dortefen.vshow.app.net.interceptor

import com.dortefen.loginsdk.external.LoginClient
import com.dortefen.vshow.app.database.DataStore
import com.dortefen.vshow.app.extension.channel
import com.dortefen.vshow.app.util.CookieUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val request = originRequest.newBuilder()
            .addHeader("biz-live-req-source", "APP_BUSINESS")
            .addHeader("app-version", "4.1.0")
            .addHeader("app-version-code", "37")
            .addHeader("platform", "android")
            .addHeader("channel", channel)
            .addHeader("source", "58vshowapp")
        // 添加自定义cookie字段
        // 添加unique-id
        if(DataStore.agreement){
            request.addHeader(
                "unique-id",
                DataStore.appUniqueId
            )
        }
        // Collects cookies added on top of the stored ones; it holds only unique-id, and only
        // after agreement.
        val tempCookie = mutableMapOf<String, String>()
        if(DataStore.agreement){
            tempCookie["unique-id"] = DataStore.appUniqueId
        }
        // Because tempCookie is non-empty whenever agreement is set, this branch also runs for
        // logged-out users. A null ticket simply adds no PPU header.
        if (LoginClient.isLogin() || tempCookie.isNotEmpty()) {
            val ppu = LoginClient.getTicketService().getTicket("58.com", "PPU")
            val mergedCookies =
                CookieUtils.getMergedCookiesWithAdditional("58.com", tempCookie)
            ppu?.let {
                request.addHeader("PPU", ppu)
            }
            // An empty merged string adds no Cookie header at all rather than an empty one.
            if (mergedCookies.isNotEmpty()) {
                request.addHeader(
                    "Cookie",
                    mergedCookies
                )
            }
        }
        return chain.proceed(request.build())
    }
}
