/*
 * Retrofit declarations for the login, settings, policy, banner and identity verification
 * endpoints. Paths without a leading slash resolve against the base URL's path, while paths
 * starting with "/" replace it. Form-encoded calls take fields through @FieldMap or @Field. login
 * and onlyRegister take a prebuilt JSON body and return a raw String, while the rest wrap their
 * data in HttpResult.
 */
package app.account;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.IdentityVerify;
import com.quaronia.main.data.enumerable.IdentityVerifyData;
import com.quaronia.main.data.enumerable.LoginBannerData;
import com.quaronia.main.data.enumerable.PolicyCollectList;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.main.data.enumerable.UserGetSettingsData;
import com.quaronia.main.data.enumerable.UserVerifyData;
import com.quaronia.main.live.data.AlipayCertificationEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each method returns an Observable that sends its request only when subscribed, and again on each
 * new subscription.
 */
public interface UserApi {

    /**
     * 测边登录
     */
    @POST("account/login")
    Observable<String> login(@Body RequestBody params);

    /**
     * 测边注册
     */
    @POST("account/onlyregister")
    Observable<String> onlyRegister(@Body RequestBody params);

    /**
     * 支付宝证件号验证
     */
    @FormUrlEncoded
    @POST("live/initialVerify")
    Observable<HttpResult<AlipayCertificationEntity>> initialVerify(@FieldMap HashMap<String, String> params);

    /**
     * 支付宝人脸验证结果
     */
    @FormUrlEncoded
    @POST("live/verifyResult")
    Observable<HttpResult<EmptyData>> verifyResult(@Field("biz_no") String bizNo);


    /**
     * 获取用户登陆信息设置
     */
    @POST("user/getSettings")
    Observable<HttpResult<UserGetSettingsData>> getSettings();

    /**
     * 修改用户基本设置信息
     */
    @FormUrlEncoded
    @POST("user/modifySettings")
    Observable<HttpResult<EmptyData>> modifySettings(@FieldMap Map<String, String> params);

    /**
     * 获取登录规范信息
     */
    @FormUrlEncoded
    @POST("/policy/collectList")
    Observable<HttpResult<PolicyCollectList>> getPolicyCollectList(@FieldMap Map<String, String> params);

    /**
     * 用户标记阅读协议
     */
    @FormUrlEncoded
    @POST("/policy/markread")
    Observable<HttpResult<EmptyData>> markRead(@FieldMap Map<String, String> params);

    /**
     * 获取登录页顶部配置数据
     */
    @POST("common/foreLoginConfig")
    Observable<HttpResult<LoginBannerData>> getForeLoginConfig();

    /**
     * 验证邮箱申请
     */
    @FormUrlEncoded
    @POST("/policy/applyDownload")
    Observable<HttpResult<EmptyData>> applyDownload(@FieldMap Map<String, String> params);

    /**
     * 检查 at 是否屏蔽
     *
     * @param uid 被检查的用户ID
     */
    @FormUrlEncoded
    @POST("user/checkBlockOnAt")
    Observable<HttpResult<EmptyData>> checkBlockOnAt(@Field("check_uid") long uid);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/policy/sendMCode")
    Observable<HttpResult<EmptyData>> sendMCode(@FieldMap Map<String, String> params);

    /**
     * Takes no parameters; the response carries an IdentityVerify object inside HttpResult.
     */
    @POST("user/identityVerifyEnable")
    Observable<HttpResult<IdentityVerify>> getIdentityVerifyEnable();

    /**
     * Takes no parameters; the response carries the stored real-name information as
     * IdentityVerifyData.
     */
    @POST("user/realNameInfo")
    Observable<HttpResult<IdentityVerifyData>> getRealNameInfo();

    /**
     * 修改隐私设置
     */
    @POST("/user/retractprivacy")
    Observable<HttpResult<EmptyData>> retractPrivacy();

    /**
     * 是否完成人脸验证
     */
    @POST("user/isVerified")
    Observable<HttpResult<UserVerifyData>> isVerified();

    /**
     * Takes no parameters; the response is a single SkuSetting.SettingCard wrapped in HttpResult.
     */
    @POST("user/getPrivateSettings")
    Observable<HttpResult<SkuSetting.SettingCard>> getPrivateSettings();

}
