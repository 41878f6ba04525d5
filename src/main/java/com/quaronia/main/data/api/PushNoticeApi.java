/*
 * Declares Retrofit POST endpoints for push notices. Two mark a push as read or received, taking a
 * raw RequestBody and returning the response body as a String. The third posts form fields and
 * returns a NoticeNum wrapped in HttpResult.
 */
package com.quaronia.main.data.api;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.http.model.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushNoticeApi {

    @NotNull
    @POST("push/markread")
    Observable<String> markPushRead(@NotNull @Body RequestBody cmd);

    @NotNull
    @POST("push/markreceivce")
    Observable<String> markPushReceived(@NotNull @Body RequestBody cmd);

    @NotNull
    @FormUrlEncoded
    @POST("notice/newmessage")
    Observable<HttpResult<NoticeNum>> getNewMessageCount(@NotNull @FieldMap() HashMap<String, String> params);

}
