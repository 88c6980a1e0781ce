/*
 * Declares the rewards server's endpoints for Retrofit: each is a suspend function taking a Params
 * map that Gson serializes as the JSON body and returning BaseResponse with the matching bean.
 * Most callers pass an empty HashMap, since the token header identifies the user. startTask and
 * receiveTask take their path at call time, so one pair of methods serves every task type.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.BaseResponse
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GasListBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.bean.ProgressBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.ReceivePointBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.bean.WithdrawMethodBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Strings only, so every body value is sent as text, e.g. "secret" to "".
 */
typealias Params = HashMap<String, String>

/** The rewards server's API: each call posts a JSON object (the user token goes in the "token" header). */
@JvmSuppressWildcards
interface RewardsApi {
    @POST("app/config") suspend fun appConfig(@Body p: Params): BaseResponse<AppConfig>
    @POST("user/deviceLogin") suspend fun deviceLogin(@Body p: Params): BaseResponse<UserBean>
    @POST("user/sendCode") suspend fun sendCode(@Body p: Params): BaseResponse<Any>
    @POST("user/mobileLogin") suspend fun mobileLogin(@Body p: Params): BaseResponse<UserBean>
    // signOut and deleteAccount answer with a UserBean, which LoginPresenter saves as the new
    // current user.
    @POST("user/logout") suspend fun signOut(@Body p: Params): BaseResponse<UserBean>
    @POST("user/delete") suspend fun deleteAccount(@Body p: Params): BaseResponse<UserBean>
    @POST("user/info") suspend fun userInfo(@Body p: Params): BaseResponse<UserBean>
    // Each RandomDataBean is one top bubble; a claim through randomReceive returns that slot's
    // next bubble in item.
    @POST("random/list") suspend fun randomList(@Body p: Params): BaseResponse<List<RandomDataBean>>
    @POST("random/receive") suspend fun randomReceive(@Body p: Params): BaseResponse<ReceivePointBean>
    @POST("storm/progress") suspend fun stormProgress(@Body p: Params): BaseResponse<ProgressBean>
    @POST("storm/receive") suspend fun stormReceive(@Body p: Params): BaseResponse<ReceivePointBean>
    // Answers with a ProgressBean whose startDoublePoint above 0 marks double-coin mode as
    // running.
    @POST("double/start") suspend fun doubleStart(@Body p: Params): BaseResponse<ProgressBean>
    @POST("step/receive") suspend fun stepReceive(@Body p: Params): BaseResponse<ReceivePointBean>
    @POST("earn/page") suspend fun earnPage(@Body p: Params): BaseResponse<EarnGoldBean>
    @POST("sign/start") suspend fun sign(@Body p: Params): BaseResponse<ReceivePointBean>
    // Expects the secret from EarnGoldBean.doubleSignedSecret in the body, as
    // EarnFragmentPresenter.doubleSign sends it.
    @POST("sign/double") suspend fun signDouble(@Body p: Params): BaseResponse<ReceivePointBean>
    /** The /point/... task calls; the caller names the path. */
    @POST suspend fun startTask(@Url path: String, @Body p: Params): BaseResponse<Any>
    @POST suspend fun receiveTask(@Url path: String, @Body p: Params): BaseResponse<ReceivePointBean>
    @POST("turntable/info") suspend fun luckInfo(@Body p: Params): BaseResponse<LuckBean>
    // The server picks the prize; receiveMobileFragment above 0 marks a fragment prize.
    @POST("turntable/draw") suspend fun luckDraw(@Body p: Params): BaseResponse<GetLuckBean>
    @POST("guagua/info") suspend fun guaInfo(@Body p: Params): BaseResponse<GuaGuaBean>
    @POST("guagua/start") suspend fun guaStart(@Body p: Params): BaseResponse<GetGuaGuaBean>
    // Adds cards after a reward video and answers with the refreshed GuaGuaBean.
    @POST("guagua/add") suspend fun guaAdd(@Body p: Params): BaseResponse<GuaGuaBean>
    @POST("clockin/detail") suspend fun clockInDetail(@Body p: Params): BaseResponse<ClockInInfoBean>
    @POST("clockin/receive") suspend fun clockInReceive(@Body p: Params): BaseResponse<ReceivePointBean>
    @POST("race/record") suspend fun raceRecord(@Body p: Params): BaseResponse<RaceBean>
    @POST("race/join") suspend fun raceJoin(@Body p: Params): BaseResponse<ReceivePointBean>
    // Claims yesterday's race reward, for a record whose yesterdayStatus is 1.
    @POST("race/reward") suspend fun raceReward(@Body p: Params): BaseResponse<ReceivePointBean>
    @POST("withdraw/method") suspend fun getWithdrawMethod(@Body params: Params): BaseResponse<WithdrawMethodBean>
    @POST("oil/today") suspend fun todayOilPrice(@Body params: Params): BaseResponse<GasListBean>
}
