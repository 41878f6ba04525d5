/*
 * Declares Retrofit multipart POST endpoints for uploading pictures, avatars, template
 * recommendations and H5 pictures. Each takes a map of named text parts plus one file part. Three
 * return the raw response as an Observable of String, and the avatar call returns a parsed
 * HttpResult. uploadPicCall uses the same upload/pic path as uploadPic but returns a Retrofit Call
 * for PicUploadData.
 */
package com.quaronia.main.data.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AvatarUpdateData;
import com.quaronia.main.data.enumerable.PicUploadData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {

    /**
     * Each key in fields becomes the name of a separate form part, sent alongside the single file
     * part in body.
     */
    @Multipart
    @POST("upload/pic")
    Observable<String> uploadPic(@PartMap Map<String, RequestBody> fields,
                                 @Part MultipartBody.Part body);

    @Multipart
    @POST("user/uploadavatar")
    Observable<HttpResult<AvatarUpdateData>> uploadAvatar(@PartMap Map<String, RequestBody> fields,
                                                          @Part MultipartBody.Part body);

    @Multipart
    @POST("template/templaterecommend")
    Observable<String> uploadTemplateRecommend(@PartMap Map<String, RequestBody> fields,
                                               @Part MultipartBody.Part body);

    @Multipart
    @POST("upload/h5pic")
    Observable<String> uploadH5Pic(@PartMap Map<String, RequestBody> fields,
                                   @Part MultipartBody.Part body);

    /**
     * Returns a Call instead of an Observable, so the caller runs it with execute or enqueue and
     * can cancel it directly.
     */
    @Multipart
    @POST("upload/pic")
    Call<PicUploadData> uploadPicCall(@PartMap Map<String, RequestBody> fields,
                                      @Part MultipartBody.Part body);

}
