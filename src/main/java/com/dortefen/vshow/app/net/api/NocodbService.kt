/*
 * Single Retrofit suspend call that reads records from one table. It sends the token in the
 * xc-token header and pages with offset and limit strings, by default 100 rows from offset 0
 * sorted by orderId.
 */
package com.dortefen.vshow.app.net.api

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import com.dortefen.vshow.app.net.AppItem
import com.dortefen.vshow.app.net.NocoCommonData

interface NocodbService {

    @GET("tables/mh53ujxzn2hqy9l/records")
    suspend fun getWorkflows(
        @Header("xc-token") authToken: String = "YOUR_XC_TOKEN",
        @Header("accept") accept: String = "application/json",
        @Query("offset") offset: String = "0",
        @Query("limit") limit: String = "100",
        @Query("where") where: String = "",
        @Query("viewId") viewId: String = "",
        @Query("sort") sort: String = "orderId"
    ): NocoCommonData<AppItem>
}
