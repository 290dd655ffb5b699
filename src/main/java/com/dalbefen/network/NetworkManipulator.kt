/*
 * Wraps the Retrofit api in one lazily created shared instance and turns each request into plain
 * callbacks, or into RxJava Singles for uploads. Every callback-style request goes through
 * respond. respond hands the parsed body to the success lambda only when body finds a 2xx response
 * with a non-null body. Otherwise the error lambda gets a ServerException with the HTTP code, or
 * the transport failure. The api field is the only state shared by all requests; the csrf and
 * session fields are public and are not read anywhere in this class.
 */
package com.dalbefen.network

import com.branerio.model.TrackInfo
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.dalbefen.actions.PurchaseManager
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils
import com.dalbefen.network.factory.ApiFactory
import com.dalbefen.network.model.UploadTrackResult
import com.dalbefen.network.request.JsonPayload
import com.dalbefen.network.request.NidRequest
import com.dalbefen.network.request.ProductInfo
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Locale

/**
 * The app's callback-style access to its server. The server address is a setting: setServerUrl
 * stores it, applyServerUrl rebuilds the api against it.
 */
class NetworkManipulator private constructor() {

    /**
     * value is the type string sent to the server in ProductInfo.
     */
    enum class PurchasedType(val value: String) { BRUSH("brush"), ADS("ads") }

    interface CategoriesListener {
        fun onCategoriesLoaded(collection: Collection<CategoryItem>)
    }

    interface TracksCallback {
        fun onTracksLoaded(tracks: List<TrackEntity>)
        fun onError(err: Throwable)
    }

    interface TrackInfoCallback {
        fun onSuccess(info: TrackInfo)
        fun onError(error: Throwable)
    }

    interface LikeCallback {
        fun onSuccess(responseCode: Int, isLiked: Int, ratingValue: Int)
        fun onError(error: Throwable)
    }

    /** Set once the debug server selector has been opened. */
    var serverOverridden = false
    var csrfToken: String? = null
    var sessionName: String? = null
    var sessionId: String? = null

    /**
     * Calls already enqueued keep the instance that made them; only calls made after a swap use
     * the new api.
     */
    private var api: SilkApi = createApi()

    private fun createApi(): SilkApi = ApiFactory().createApi(SilkApplication.getInstance())

    /** Later requests go to the address last given to setServerUrl. */
    fun applyServerUrl() {
        api = createApi()
    }

    fun requestCategories(listener: CategoriesListener) {
        // Each entry must carry name, id and count, and each becomes a CATEGORY item; failures are
        // only logged and the listener is not called.
        api.getListCategory().enqueue(respond({ body ->
            listener.onCategoriesLoaded(body.getAsJsonArray("categories").map {
                val item = it.asJsonObject
                CategoryItem(item.get("name").asString, item.get("id").asInt, item.get("count").asInt,
                        CategoryItem.TypeOfItem.CATEGORY)
            })
        }, ErrorLogger::log))
    }

    /**
     * listType is sent as the category query with a fixed page size, e.g. loadTracks(3, 2, cb)
     * asks for category=3, page=2, size=20.
     */
    fun loadTracks(listType: Int, page: Int, callback: TracksCallback) {
        api.downloadContentFromServer(listType, page, PAGE_SIZE).enqueue(respond({ body ->
            callback.onTracksLoaded(body.getAsJsonArray("tracks").map { trackInfo(it.asJsonObject).toTrackEntity() })
        }, callback::onError))
    }

    /**
     * The id is widened to Long for the path; trackInfo also copies the brushes array.
     */
    fun loadTrackInfo(id: Int, callback: TrackInfoCallback) {
        api.getContentTrack(id.toLong()).enqueue(respond({ body -> callback.onSuccess(trackInfo(body)) }, callback::onError))
    }

    /**
     * The reply's code, user_vote and rating go to the callback in that order, as responseCode,
     * isLiked and ratingValue.
     */
    fun likeTrack(id: Int, callback: LikeCallback) {
        api.sendLike(JsonPayload(id.toLong())).enqueue(respond({ body ->
            callback.onSuccess(body.get("code").asInt, body.get("user_vote").asInt, body.get("rating").asInt)
        }, callback::onError))
    }

    /** The callback gets whether the server accepted the deletion. */
    fun deleteTrack(isMine: Boolean, id: Int, callback: (Boolean) -> Unit) {
        // isMine picks the endpoint; the JsonArray reply is ignored, and an HTTP error, an empty
        // body or a network failure all become false.
        val request = NidRequest(id.toLong())
        (if (isMine) api.deleteMyTrack(request) else api.deleteOtherTrack(request))
                .enqueue(respond({ callback(true) }, { callback(false) }))
    }

    fun sendPurchase(sku: String, type: PurchasedType) {
        // The reply is discarded and errors are only logged, so the caller never learns whether
        // the report arrived.
        api.sendInfoAboutPurchased(ProductInfo(type.value, sku)).enqueue(respond({}, ErrorLogger::log))
    }

    /** Reports the ads removal bought in the store and keeps it on the device. */
    fun removeAds() {
        // The unlock happens on the device first, so it stands even when the report to the server
        // fails.
        PurchaseManager.unlockByName(REMOVE_ADS)
        sendPurchase(REMOVE_ADS, PurchasedType.ADS)
    }

    /**
     * Brings the server up to date: with [purchases] the sets owned on this device are reported
     * again (restored purchases), with [balance] the balance is requested; [callback] runs when the
     * requests are sent. Without [force] nothing is sent while offline.
     */
    fun refresh(force: Boolean, callback: Runnable?, purchases: Boolean, balance: Boolean) {
        // force skips only the connectivity check; nothing else changes.
        if (!force && !Utils.isNetworkAvailable()) return
        if (purchases) {
            // One request per unlocked set, DEFAULT excluded, with the set's googleIDBrushSet as
            // the sku.
            EffectSet.values().filter { it != EffectSet.DEFAULT && PurchaseManager.isSetUnlocked(it) }
                    .forEach { sendPurchase(it.googleIDBrushSet, PurchasedType.BRUSH) }
        }
        if (balance) {
            api.getBalanceFromServer().enqueue(respond({}, ErrorLogger::log))
        }
        // Runs right after the requests are enqueued, before any reply, and not at all when the
        // offline check returns early.
        callback?.run()
    }

    // TrackUploader's overwrite is the share screen's public switch turned over: the "public" part is its negation.
    fun uploadTrack(displayName: String, overwrite: Boolean, track: File, image: File, bgTextureName: String?): Single<UploadTrackResult> =
            upload {
                // Without a texture the background parts are left out. With one, bg_type is
                // "texture" and bg_id is the name without a leading "bg", e.g. "bg12" sends "12".
                if (bgTextureName == null)
                    api.uploadTrack(text(displayName), flag(!overwrite), text(getLanguage()), part("image", image), part("track", track))
                else
                    api.uploadTrackWithBg(text(displayName), flag(!overwrite), text(getLanguage()), text(BG_TYPE_TEXTURE),
                            text(bgTextureName.removePrefix("bg")), part("image", image), part("track", track))
            }

    fun updateTrack(nid: Int, displayName: String, overwrite: Boolean, track: File, image: File, bgTextureName: String?): Single<UploadTrackResult> =
            upload {
                if (bgTextureName == null)
                    // status is always sent as "1"; update sends no language part.
                    api.updateTrack(text(nid.toString()), text(displayName), flag(!overwrite), flag(true), part("image", image), part("track", track))
                else
                    api.updateTrackWithBg(text(nid.toString()), text(displayName), flag(!overwrite), text(BG_TYPE_TEXTURE),
                            text(bgTextureName.removePrefix("bg")), flag(true), part("image", image), part("track", track))
            }

    /**
     * The call is built and executed on the io thread only when subscribed. Each subscription
     * sends the upload again, and a non-2xx or empty reply reaches the subscriber as
     * ServerException.
     */
    private fun upload(call: () -> Call<JsonObject>): Single<UploadTrackResult> = Single.fromCallable {
        Utils.GSON.fromJson(body(call().execute()), UploadTrackResult::class.java)
    }.subscribeOn(Schedulers.io())

    /**
     * Gson fills the fields; brushes is replaced from the "brushes" array only when that array is
     * present.
     */
    private fun trackInfo(json: JsonObject): TrackInfo = Utils.GSON.fromJson(json, TrackInfo::class.java).apply {
        json.getAsJsonArray("brushes")?.let { brushes = it.map { brush -> brush.asString } }
    }

    private fun text(value: String) = RequestBody.create(MediaType.parse("text/plain"), value)

    /**
     * Booleans travel as the text parts "1" and "0".
     */
    private fun flag(value: Boolean) = text(if (value) "1" else "0")

    /**
     * The part keeps the file's own name as its filename and is sent as generic binary.
     */
    private fun part(name: String, file: File) =
            MultipartBody.Part.createFormData(name, file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))

    /**
     * onSuccess runs outside the try, so exceptions it throws are not passed to onError.
     */
    private fun <T> respond(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = try {
                body(response)
            } catch (e: ServerException) {
                onError(e)
                return
            }
            onSuccess(body)
        }

        override fun onFailure(call: Call<T>, t: Throwable) = onError(t)
    }

    /**
     * A 2xx reply with no body also throws, e.g. a 204 gives "Server answered 204".
     */
    private fun <T> body(response: Response<T>): T =
            response.body()?.takeIf { response.isSuccessful } ?: throw ServerException(response.code())

    class ServerException(code: Int) : RuntimeException("Server answered $code")

    companion object {
        private const val PAGE_SIZE = 20
        private const val REMOVE_ADS = "removeads"
        private const val BG_TYPE_TEXTURE = "texture"

        private var instance: NetworkManipulator? = null

        // Synchronized so that concurrent first calls still create only one instance.
        @JvmStatic
        @Synchronized
        fun getInstance(): NetworkManipulator = instance ?: NetworkManipulator().also { instance = it }

        /** The server's root address (SilkApiClient adds the language path); every client's later requests go there. */
        @JvmStatic
        fun setServerUrl(url: String) {
            SilkApiClient.serverUrl = url
        }

        // The bare language code of the default locale, e.g. "en", with no region.
        @JvmStatic
        fun getLanguage(): String = Locale.getDefault().language
    }
}
