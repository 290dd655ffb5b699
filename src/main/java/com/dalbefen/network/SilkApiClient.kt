/*
 * Forwards every SilkApi call to the api instance that BaseApiClient builds for the SilkApi
 * interface, so callers hold one object that is both the client and the interface. Most methods
 * return a Retrofit Call without running it, and the caller must execute or enqueue it. The one
 * download that returns a Single is moved onto the RxJava IO scheduler here. The base URL is built
 * from the mutable companion serverUrl plus a language segment chosen from the device locale of
 * the Context kept at construction.
 */
package com.dalbefen.network

import android.content.Context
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
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call

class SilkApiClient(ctx: Context) : BaseApiClient<SilkApi>(ctx, SilkApi::class.java), SilkApi {

    /**
     * Kept so languageCode can read the current locale whenever getBaseUrl runs; the ctx passed to
     * getBaseUrl is not used.
     */
    private val context: Context

    init {
        context = ctx
    }

    override fun getListCategory(): Call<JsonObject> {
        return api.getListCategory()
    }

    override fun downloadContentFromServer(category: Int, page: Int, size: Int): Call<JsonObject> {
        return api.downloadContentFromServer(category, page, size)
    }

    override fun getContentTrack(id: Long): Call<JsonObject> {
        return api.getContentTrack(id)
    }

    override fun sendInfoAboutPurchased(body: ProductInfo): Call<String> {
        return api.sendInfoAboutPurchased(body)
    }

    override fun activatePromoCode(body: CodeRequest): Call<String> {
        return api.activatePromoCode(body)
    }

    override fun getBalanceFromServer(body: PushRegistration): Call<JsonObject> {
        return api.getBalanceFromServer(body)
    }

    /**
     * No-argument overload of the balance request; the variant above sends a PushRegistration body
     * instead.
     */
    override fun getBalanceFromServer(): Call<JsonObject> {
        return api.getBalanceFromServer()
    }

    override fun deleteMyTrack(body: NidRequest): Call<JsonArray> {
        return api.deleteMyTrack(body)
    }

    override fun deleteOtherTrack(body: NidRequest): Call<JsonArray> {
        return api.deleteOtherTrack(body)
    }

    override fun depositAccount(body: EventMessage): Call<JsonObject> {
        return api.depositAccount(body)
    }

    override fun sendLike(body: JsonPayload): Call<JsonObject> {
        return api.sendLike(body)
    }

    override fun getConfigWithActionsAboutCrystals(): Call<JsonArray> {
        return api.getConfigWithActionsAboutCrystals()
    }

    override fun downloadOneTrackZip(body: NidResponse): Call<ResponseBody> {
        return api.downloadOneTrackZip(body)
    }

    /**
     * subscribeOn moves the subscription, and with it the work started on subscribe, onto an IO
     * thread; downstream emissions stay on that thread unless the subscriber adds observeOn.
     */
    override fun downloadOneTrackZipSingle(body: NidResponse): Single<ResponseBody> {
        return api.downloadOneTrackZipSingle(body)
                .subscribeOn(Schedulers.io())
    }

    override fun register(body: ProfileRequest): Call<JsonObject> {
        return api.register(body)
    }

    override fun login(body: LoginRequest): Call<JsonObject> {
        return api.login(body)
    }

    /**
     * The multipart pieces are passed through unchanged and in the same order; building each
     * RequestBody and Part is the caller's job.
     */
    override fun uploadTrackWithBg(
        title: RequestBody,
        public: RequestBody,
        language: RequestBody,
        bgType: RequestBody,
        bgId: RequestBody,
        image: MultipartBody.Part,
        track: MultipartBody.Part
    ): Call<JsonObject> {
        return api.uploadTrackWithBg(
            title,
            public,
            language,
            bgType,
            bgId,
            image,
            track
        )
    }

    override fun uploadTrack(
        title: RequestBody,
        public: RequestBody,
        language: RequestBody,
        image: MultipartBody.Part,
        track: MultipartBody.Part
    ): Call<JsonObject> {
        return api.uploadTrack(
            title,
            public,
            language,
            image,
            track
        )
    }

    override fun updateTrack(
        nid: RequestBody,
        title: RequestBody,
        public: RequestBody,
        status: RequestBody,
        image: MultipartBody.Part,
        track: MultipartBody.Part
    ): Call<JsonObject> {
        return api.updateTrack(
            nid,
            title,
            public,
            status,
            image,
            track
        )
    }

    override fun updateTrackWithBg(
        nid: RequestBody,
        title: RequestBody,
        public: RequestBody,
        bgType: RequestBody,
        bgId: RequestBody,
        status: RequestBody,
        image: MultipartBody.Part,
        track: MultipartBody.Part
    ): Call<JsonObject> {
        return api.updateTrackWithBg(
            nid,
            title,
            public,
            bgType,
            bgId,
            status,
            image,
            track
        )
    }

    override fun getBaseUrl(ctx: Context): String {
        return serverUrl + languageCode + "/"
    }

    companion object {
        /** The server's root address; NetworkManipulator.setServerUrl changes it for every later request. */
        @JvmStatic
        var serverUrl = "https://app-server.example/"
    }

    /**
     * Picks the path segment from the locale's country, not its language, so a Russian-language
     * locale with country UA yields en. The country check ignores case, and a NullPointerException
     * while reading resources falls back to en.
     */
    private val languageCode: String
        private get() {
            var code = "en"
            try {
                val locale: Locale = context.resources.configuration.locale
                if (locale.country.equals("RU", ignoreCase = true)) {
                    code = "ru"
                }
            } catch (ignored: NullPointerException) {
            }
            return code
        }
}
