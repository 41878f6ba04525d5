/*
 * Retrofit service for binding a phone number to the account. sendBindMobileCode posts country and
 * mobile to request a code, and bindMobile posts them with that code and a password. Both send
 * form-encoded fields and emit the raw response as a String.
 */
package com.quaronia.main.bindphone.api;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindPhoneApi {
    /**
     * 绑定该用户手机号
     */
    @NotNull
    @FormUrlEncoded
    @POST("account/bindMobile")
    Observable<String> bindMobile(@Field("country") @NotNull String country, @Field("mobile") @NotNull String mobile, @Field("code") @NotNull String code, @Field("password") @NotNull String password);

    /**
     * 发送绑定该用户手机验证码
     */
    @NotNull
    @FormUrlEncoded
    @POST("account/bindMobileSend")
    Observable<String> sendBindMobileCode(@Field("country") @NotNull String country, @Field("mobile") @NotNull String mobile);
}
