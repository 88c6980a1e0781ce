package com.jallenia.walke.net

import com.jallenia.base.data.bean.BaseResponse
import com.jallenia.base.data.bean.GasListBean
import com.jallenia.base.data.net.createService
import retrofit2.http.Body
import retrofit2.http.POST

/** Festival/utility calls of the rewards server. */
interface FestivalApi {
    @POST("oil/today") suspend fun todayOilPrice(@Body params: HashMap<String, String>): BaseResponse<GasListBean>
}

val apiFestival: FestivalApi get() = createService(FestivalApi::class.java)
