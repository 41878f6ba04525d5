/*
 * Declares a form-encoded POST that marks a chat read, sending each map entry as a form field; the
 * leading slash resolves the path against the host root.
 */
package com.quaronia.main.chat.prvdr;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatReadApi {
    @POST("/chat/markread")
    @FormUrlEncoded
    Observable<HttpResult<EmptyData>> markRead(@FieldMap HashMap<String, String> params);
}
