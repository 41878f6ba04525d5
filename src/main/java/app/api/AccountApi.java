package app.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AppUpdateData;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;

import io.reactivex.b0_2;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * The entries in params are sent as form fields.
     */
    @FormUrlEncoded
    @POST("common/getlatestversion")
    b0_2<HttpResult<AppUpdateData>> getLatestVersion(@FieldMap HashMap<String, String> params);


    /**
     * This method and getCancellationAlertInfo post to the same path and differ only in response
     * type.
     */
    @POST("account/delStep1")
    b0_2<String> deleteAccountStep1();

    @POST("account/delStep1")
    b0_2<HttpResult<CancellationAlertInfo>> getCancellationAlertInfo();
}
