/*
 * Retrofit service whose methods each return an RxJava Observable: a form-encoded version lookup
 * and two POSTs to the same delete-step path, differing only in how the response body is
 * converted.
 */
package app.api;

import com.quaronia.common.http.model.HttpResult;
import com.quaronia.main.data.enumerable.AppUpdateData;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AccountApi {

    @FormUrlEncoded
    @POST("common/getlatestversion")
    Observable<HttpResult<AppUpdateData>> getLatestVersion(@FieldMap HashMap<String, String> params);


    @POST("account/delStep1")
    Observable<String> deleteAccountStep1();

    @POST("account/delStep1")
    Observable<HttpResult<CancellationAlertInfo>> getCancellationAlertInfo();
}
