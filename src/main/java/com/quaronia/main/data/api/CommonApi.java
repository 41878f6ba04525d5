/*
 * Declares Retrofit endpoints for shared features: feedback, device settings, brand tag
 * suggestions, session start and stop, the long-connection address, launch reports, ad resources
 * and upload tokens. Each method returns an RxJava Observable, so no request is sent until it is
 * subscribed. Some responses arrive wrapped in HttpResult while others are plain String bodies
 * that callers must parse. Form-encoded methods send their arguments as named fields.
 */
package com.quaronia.main.data.api;

import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.QiniuUploadToken;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.socket.data.SocketHostAdr;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 公用功能接口
 */

public interface CommonApi {

    /**
     * 提交反馈
     */
    @POST("/common/userfeedback")
    Observable<HttpResult<EmptyData>> submitFeedback(@Body RequestBody body);

    /**
     * 更新设备设置
     */
    @POST("common/setDeviceSetting")
    Observable<String> setDeviceSetting(@Body RequestBody body);

    /**
     * 品牌标签搜索
     */
    @POST("search/getSuggestTagOfPic")
    Observable<HttpResult<BrandSearchResult.Pojo>> suggestBrandTags(@Body RequestBody body);

    /**
     * 停用session
     */
    @FormUrlEncoded
    @POST("common/sessionStop")
    Observable<String> stopSession(@Field("session_id") String sessionId);

    /**
     * Posts no body and returns the host address for the socket connection.
     */
    @POST("common/longaddr")
    Observable<HttpResult<SocketHostAdr>> getLongAddress();

    /**
     * 向服务器上传启动数据包
     *
     * @param body 数据包内容
     */
    @POST("common/launch")
    Observable<String> reportLaunch(@Body RequestBody body);

    /**
     * 启动session
     */
    @FormUrlEncoded
    @POST("common/sessionStart")
    Observable<String> startSession(@Field("session_id") String sessionId);

    /**
     * 栏目广告资源
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("common/adResource")
    Observable<String> getAdResource(@FieldMap HashMap<String, String> params);


    /**
     * 获取七牛上传token
     */
    @FormUrlEncoded
    @POST("upload/getUploadTokenNew")
    Observable<HttpResult<QiniuUploadToken>> getQiniuUploadToken(@Field("service_type") String params, @Field("name_title") String name_title);


    /**
     * Requests an upload token for shows, sending only service_type, unlike getQiniuUploadToken,
     * which also sends name_title.
     */
    @FormUrlEncoded
    @POST("show/getUploadToken")
    Observable<HttpResult<QiniuUploadToken>> getShowUploadToken(@Field("service_type") String service_type);

}
