/*
 * Wraps a Retrofit-created PasterApi service in a lazily built singleton and exposes its endpoints
 * as RxJava Observables of HttpResult. Callers get the shared object through instance. Each method
 * then forwards its arguments to one service call, turning a JSONObject into a JSON request body
 * or passing a fixed "default" argument where the call needs one. No state besides the service is
 * kept, and no call order is required.
 */
package com.quaronia.main.videoeditor.api

import com.quaronia.common.http.RetrofitFactory
import com.quaronia.common.http.model.BaseListResult
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.model.HttpResult
import com.quaronia.common.http.utils.ApiConfig
import com.quaronia.main.data.jsonmodels.ShowPublishPojo
import com.quaronia.main.videoeditor.bean.FavoriteStickerData
import com.quaronia.main.videoeditor.bean.MusicItemInfo
import com.quaronia.main.videoeditor.bean.PasterLibraryData
import com.quaronia.main.videoeditor.bean.PasterListData
import com.quaronia.main.videoeditor.bean.SignatureData

import io.reactivex.Observable

import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class VideoEditApi private constructor() {

    /**
     * Built once per VideoEditApi, and since only one instance exists, every request goes through
     * this one service from RetrofitFactory.
     */
    private var service: PasterApi = RetrofitFactory.getInstance().create(PasterApi::class.java)

    companion object {
        // SYNCHRONIZED lazy: the first access from any thread constructs the single instance, and
        // every later read returns that same object.
        @JvmStatic
        val instance: VideoEditApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoEditApi()
        }
    }

    /**
     * Serializes the JSONObject to text and wraps it as a request body tagged with the
     * ApiConfig.JSON media type.
     */
    fun publishShow(json: JSONObject): Observable<HttpResult<ShowPublishPojo>> {
        return service.publishShow(json.toString().toRequestBody(ApiConfig.JSON))
    }

    fun deletePaster(pid: String): Observable<HttpResult<EmptyData>> {
        return service.addFavoritePaster(pid)
    }

    fun favoritePaster(pid: String): Observable<HttpResult<EmptyData>> {
        return service.clickPaster(pid)
    }

    fun cancelFavoritePaster(pid: String): Observable<HttpResult<EmptyData>> {
        return service.deleteFavoritePaster(pid)
    }

    fun reportPaster(pid: String): Observable<HttpResult<EmptyData>> {
        return service.deletePasterHistory(pid)
    }

    fun fetchSignature(name: String, type: String): Observable<HttpResult<SignatureData>> {
        return service.genSignature(name, type)
    }

    fun fetchFavoriteStickers(): Observable<HttpResult<FavoriteStickerData>> {
        return service.fetchFavoritePasters()
    }

    /**
     * A null id is turned into the empty string, so fetchMusicList(null) and fetchMusicList() send
     * the same value.
     */
    fun fetchMusicList(id: String? = ""): Observable<HttpResult<BaseListResult<MusicItemInfo>>> {
        return service.fetchMusicList(if (id.isNullOrEmpty()) "" else id)
    }

    /**
     * The library, list and default signature calls each pass the fixed argument "default" and
     * take no caller input.
     */
    fun fetchPasterLibrary(): Observable<HttpResult<PasterLibraryData>> {
        return service.fetchPasterLibrary("default")
    }

    fun fetchPasterList(): Observable<HttpResult<PasterListData>> {
        return service.fetchPasterList("default")
    }

    fun fetchDefaultSignature(): Observable<HttpResult<SignatureData>> {
        return service.fetchSignature("default")
    }
}
