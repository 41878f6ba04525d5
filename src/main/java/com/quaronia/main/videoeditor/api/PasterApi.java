/*
 * Retrofit declarations for sticker ("paster"), music, signature and show-publishing endpoints.
 * Each method POSTs to a path relative to the client's base URL and returns an RxJava Observable
 * of an HttpResult wrapper. Nine methods are form-encoded with one or two @Field values.
 * publishShow sends a prebuilt RequestBody, and fetchFavoritePasters sends no fields. As usual
 * with Retrofit's Rx adapter, no request is made until the Observable is subscribed.
 */
package com.quaronia.main.videoeditor.api;

import com.quaronia.common.http.model.BaseListResult;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;
import com.quaronia.main.videoeditor.bean.FavoriteStickerData;
import com.quaronia.main.videoeditor.bean.MusicItemInfo;
import com.quaronia.main.videoeditor.bean.PasterLibraryData;
import com.quaronia.main.videoeditor.bean.PasterListData;
import com.quaronia.main.videoeditor.bean.SignatureData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasterApi {
    @FormUrlEncoded
    @POST("paster/pasterList")
    @NotNull
    Observable<HttpResult<PasterListData>> fetchPasterList(@Field("version") @NotNull String version);

    /**
     * The nextKey string is sent as a form field, and the items come wrapped in BaseListResult.
     */
    @FormUrlEncoded
    @POST("paster/musicList")
    @NotNull
    Observable<HttpResult<BaseListResult<MusicItemInfo>>> fetchMusicList(@Field("nextKey") @NotNull String nextKey);

    @FormUrlEncoded
    @POST("paster/delPasterFavorites")
    @NotNull
    Observable<HttpResult<EmptyData>> deleteFavoritePaster(@Field("pid") @NotNull String pid);

    @FormUrlEncoded
    @POST("paster/addPasterFavorites")
    @NotNull
    Observable<HttpResult<EmptyData>> addFavoritePaster(@Field("pid") @NotNull String pid);

    /**
     * name and type are sent as two separate form fields, and SignatureData is returned.
     */
    @FormUrlEncoded
    @POST("paster/genSignature")
    @NotNull
    Observable<HttpResult<SignatureData>> genSignature(@Field("name") @NotNull String name, @Field("type") @NotNull String type);

    @FormUrlEncoded
    @POST("paster/signature")
    @NotNull
    Observable<HttpResult<SignatureData>> fetchSignature(@Field("version") @NotNull String version);


    /**
     * Not form-encoded: the caller's RequestBody is sent as the whole body with its own content
     * type.
     */
    @POST("show/pub")
    @NotNull
    Observable<HttpResult<ShowPublishPojo>> publishShow(@Body @NotNull RequestBody body);

    @FormUrlEncoded
    @POST("paster/pasterLibrary")
    @NotNull
    Observable<HttpResult<PasterLibraryData>> fetchPasterLibrary(@Field("version") @NotNull String version);

    @FormUrlEncoded
    @POST("paster/delPasterHistory")
    @NotNull
    Observable<HttpResult<EmptyData>> deletePasterHistory(@Field("pid") @NotNull String pid);

    @FormUrlEncoded
    @POST("paster/clickPaster")
    @NotNull
    Observable<HttpResult<EmptyData>> clickPaster(@Field("pid") @NotNull String pid);

    /**
     * No parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("paster/getPasterFavorites")
    @NotNull
    Observable<HttpResult<FavoriteStickerData>> fetchFavoritePasters();
}
