/*
 * Retrofit suspend endpoints for one paged clue list and three lookup lists (status, age type,
 * gender type). Each reply is parsed into a BusinessResponseWithDataArray of the matching item
 * type.
 */
package com.dortefen.vshow.app.net.api

import retrofit2.http.GET
import retrofit2.http.Query
import com.dortefen.vshow.app.data.business.Clue
import com.dortefen.vshow.app.data.business.ClueAge
import com.dortefen.vshow.app.data.business.ClueGender
import com.dortefen.vshow.app.data.business.ClueStatus
import com.dortefen.vshow.app.net.BusinessResponseWithDataArray

interface BusinessApiService {

    /**
     * Only status has to be given. Pages start at 1 with 20 rows each. Retrofit still sends the
     * defaulted values as query parameters: empty strings go out as "key=" and age and gender go
     * out as 0.
     */
    @GET("business2/clue/list")
    suspend fun fetchClue(
        @Query("status") status:Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("clueSource") clueSource: String = "",
        @Query("userPhone") userPhone: String = "",
        @Query("userWx") userWx: String = "",
        @Query("createStartTime") createStartTime: String = "",
        @Query("createEndTime") createEndTime: String = "",
        @Query("age") age: Int = 0,
        @Query("gender") gender: Int = 0
    ): BusinessResponseWithDataArray<Clue>

    @GET("business2/merchant/getClueStatus")
    suspend fun fetchClueStatus(): BusinessResponseWithDataArray<ClueStatus>
    @GET("business2/merchant/getClueAgeType")
    suspend fun fetchClueAge(): BusinessResponseWithDataArray<ClueAge>
    @GET("business2/merchant/getClueGenderType")
    suspend fun fetchClueGender(): BusinessResponseWithDataArray<ClueGender>

}
