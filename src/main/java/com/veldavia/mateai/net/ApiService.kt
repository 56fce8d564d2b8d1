/*
 * Declares every server call as a Retrofit suspend POST that returns the BaseJson envelope, typed
 * with the content each endpoint sends back. Most calls send url-encoded form fields. The audio
 * transcription and file analysis uploads send multipart bodies instead. A non-2xx status makes
 * Retrofit throw an HttpException. A 2xx answer whose header status is non-zero comes back as a
 * normal value, so the caller must check it.
 */
package com.veldavia.mateai.net

import com.google.gson.JsonElement
import com.veldavia.mateai.bean.AnalyseContent
import com.veldavia.mateai.bean.ResultList
import com.veldavia.mateai.bean.StsDecryptedToken
import com.veldavia.mateai.bean.ai.AiCommandItem
import com.veldavia.mateai.bean.ai.AudioTranscriptionsBean
import com.veldavia.mateai.bean.ai.DefaultQuestion
import com.veldavia.mateai.bean.ai.ExploreList
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.bean.app.ConfigAnalyseBean
import com.veldavia.mateai.bean.pay.CheckPausedSubsResult
import com.veldavia.mateai.bean.pay.GooglePayBean
import com.veldavia.mateai.bean.pay.VipPackageResult
import com.veldavia.mateai.bean.user.DeviceLoginBean
import com.veldavia.mateai.bean.user.UserVipBean
import com.veldavia.mateai.net.base.BaseJson
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The app server's calls. Form fields are a BodyMap with putSign() applied; the paths are shared
 * with the local stand-in server (stubs/server).
 */
interface ApiService {

    /**
     * Each map entry becomes one form field, so every value, the sign included, is sent as a
     * string.
     */
    @FormUrlEncoded
    @POST("user/deviceLogin")
    suspend fun deviceLogin(@FieldMap map: Map<String, String>): BaseJson<DeviceLoginBean>

    @FormUrlEncoded
    @POST("app/config")
    suspend fun getConfig(@FieldMap map: Map<String, String>): BaseJson<ConfigAnalyseBean>

    @FormUrlEncoded
    @POST("user/vipInfo")
    suspend fun getUserVipInfo(@FieldMap map: Map<String, String>): BaseJson<UserVipBean>

    @FormUrlEncoded
    @POST("pay/vipPackage")
    suspend fun getVipPackage(@FieldMap map: Map<String, String>): BaseJson<VipPackageResult>

    @FormUrlEncoded
    @POST("pay/checkPausedSubs")
    suspend fun checkPausedSubs(@FieldMap map: Map<String, String>): BaseJson<CheckPausedSubsResult>

    /**
     * Sends a purchase for the server to handle and returns its GooglePayBean answer.
     */
    @FormUrlEncoded
    @POST("pay/googlePay")
    suspend fun handlePurchase(@FieldMap map: Map<String, String>): BaseJson<GooglePayBean>

    @FormUrlEncoded
    @POST("explore/content")
    suspend fun getExploreContent(@FieldMap map: Map<String, String>): BaseJson<ExploreList>

    @FormUrlEncoded
    @POST("explore/collectList")
    suspend fun getCollectList(@FieldMap map: Map<String, String>): BaseJson<List<FunctionItem>>

    /**
     * JsonElement accepts whatever content this call and collect, save and click return, with no
     * bean to match.
     */
    @FormUrlEncoded
    @POST("explore/cancelCollect")
    suspend fun cancelCollect(@FieldMap map: Map<String, String>): BaseJson<JsonElement>

    @FormUrlEncoded
    @POST("explore/collect")
    suspend fun collectFunction(@FieldMap map: Map<String, String>): BaseJson<JsonElement>

    @FormUrlEncoded
    @POST("upload/stsToken")
    suspend fun getStsToken(@FieldMap map: Map<String, String>): BaseJson<StsDecryptedToken>

    @Multipart
    @POST("ai/transcribeAudio")
    suspend fun transcribeAudio(
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part audio: MultipartBody.Part,
    ): BaseJson<AudioTranscriptionsBean>

    @FormUrlEncoded
    @POST("ai/commandList")
    suspend fun getAiCommandList(@FieldMap map: Map<String, String>): BaseJson<ResultList<AiCommandItem>>

    @FormUrlEncoded
    @POST("ai/defaultQuestions")
    suspend fun getDefaultQuestions(@FieldMap map: Map<String, String>): BaseJson<List<DefaultQuestion>>

    @FormUrlEncoded
    @POST("ai/textToImage")
    suspend fun textToImage(@FieldMap map: Map<String, String>): BaseJson<Text2Image>

    @FormUrlEncoded
    @POST("command/save")
    suspend fun saveCommand(@FieldMap map: Map<String, String>): BaseJson<JsonElement>

    @FormUrlEncoded
    @POST("command/click")
    suspend fun reportCommandClick(@FieldMap map: Map<String, String>): BaseJson<JsonElement>

    /**
     * Retrofit writes parts in parameter order, so here the file comes before the map, the reverse
     * of transcribeAudio.
     */
    @Multipart
    @POST("ai/analyseFile")
    suspend fun analyseFile(
        @Part file: MultipartBody.Part,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
    ): BaseJson<AnalyseContent>
}
