/*
 * Retrofit endpoints for the app server. Paths have no leading slash, so they resolve under the
 * path of the base URL. Each method returns a Call for the caller to enqueue or execute, except
 * downloadOneTrackZipSingle, which returns a Single and needs an RxJava call adapter on the
 * Retrofit instance. JSON replies come back as raw Gson trees that callers pick apart themselves.
 */
package com.dalbefen.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalbefen.network.request.CodeRequest
import com.dalbefen.network.request.EventMessage
import com.dalbefen.network.request.JsonPayload
import com.dalbefen.network.request.LoginRequest
import com.dalbefen.network.request.NidRequest
import com.dalbefen.network.request.NidResponse
import com.dalbefen.network.request.ProductInfo
import com.dalbefen.network.request.ProfileRequest
import com.dalbefen.network.request.PushRegistration
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app server's endpoints, relative to the base URL SilkApiClient gives.
 */
interface SilkApi {
    @GET("categories")
    fun getListCategory(): Call<JsonObject>

    /**
     * The parameters become the query string, e.g. tracks?category=3&page=2&size=20.
     */
    @GET("tracks")
    fun downloadContentFromServer(@Query("category") category: Int, @Query("page") page: Int, @Query("size") size: Int): Call<JsonObject>

    @GET("tracks/{id}")
    fun getContentTrack(@Path("id") id: Long): Call<JsonObject>

    @POST("purchases")
    fun sendInfoAboutPurchased(@Body body: ProductInfo): Call<String>

    @POST("promocodes")
    fun activatePromoCode(@Body body: CodeRequest): Call<String>

    /**
     * This method shares its name with the GET below; here a PushRegistration is posted as the
     * body, while the GET sends none.
     */
    @POST("balance")
    fun getBalanceFromServer(@Body body: PushRegistration): Call<JsonObject>

    @GET("balance")
    fun getBalanceFromServer(): Call<JsonObject>

    /**
     * The "my" and "other" variants differ only in path and take the same nid body.
     */
    @POST("tracks/delete/my")
    fun deleteMyTrack(@Body body: NidRequest): Call<JsonArray>

    @POST("tracks/delete/other")
    fun deleteOtherTrack(@Body body: NidRequest): Call<JsonArray>

    @POST("balance/deposit")
    fun depositAccount(@Body body: EventMessage): Call<JsonObject>

    @POST("likes")
    fun sendLike(@Body body: JsonPayload): Call<JsonObject>

    @GET("crystals/actions")
    fun getConfigWithActionsAboutCrystals(): Call<JsonArray>

    /**
     * These methods share an endpoint and differ only in return type; a ResponseBody is an unread
     * stream that must be closed after use.
     */
    @POST("tracks/file")
    fun downloadOneTrackZip(@Body body: NidResponse): Call<ResponseBody>

    @POST("tracks/file")
    fun downloadOneTrackZipSingle(@Body body: NidResponse): Single<ResponseBody>

    @POST("user/register")
    fun register(@Body body: ProfileRequest): Call<JsonObject>

    @POST("user/login")
    fun login(@Body body: LoginRequest): Call<JsonObject>

    /**
     * Named RequestBody parts become form fields, while each MultipartBody.Part carries its own
     * field name and filename. Parts are sent in parameter order.
     */
    @Multipart
    @POST("tracks/upload")
    fun uploadTrackWithBg(
        @Part("title") title: RequestBody,
        @Part("public") public: RequestBody,
        @Part("language") language: RequestBody,
        @Part("bg_type") bgType: RequestBody,
        @Part("bg_id") bgId: RequestBody,
        @Part image: MultipartBody.Part,
        @Part track: MultipartBody.Part
    ): Call<JsonObject>

    @Multipart
    @POST("tracks/upload")
    fun uploadTrack(
        @Part("title") title: RequestBody,
        @Part("public") public: RequestBody,
        @Part("language") language: RequestBody,
        @Part image: MultipartBody.Part,
        @Part track: MultipartBody.Part
    ): Call<JsonObject>

    /**
     * The track to replace is named by nid, sent as a text part.
     */
    @Multipart
    @POST("tracks/update")
    fun updateTrack(
        @Part("nid") nid: RequestBody,
        @Part("title") title: RequestBody,
        @Part("public") public: RequestBody,
        @Part("status") status: RequestBody,
        @Part image: MultipartBody.Part,
        @Part track: MultipartBody.Part
    ): Call<JsonObject>

    @Multipart
    @POST("tracks/update")
    fun updateTrackWithBg(
        @Part("nid") nid: RequestBody,
        @Part("title") title: RequestBody,
        @Part("public") public: RequestBody,
        @Part("bg_type") bgType: RequestBody,
        @Part("bg_id") bgId: RequestBody,
        @Part("status") status: RequestBody,
        @Part image: MultipartBody.Part,
        @Part track: MultipartBody.Part
    ): Call<JsonObject>
}
