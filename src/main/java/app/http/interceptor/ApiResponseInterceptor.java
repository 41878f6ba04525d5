/*
 * Runs after the request returns. On a successful status it removes the request's encoded URL path
 * from PassTokenStore. It then reads the response body and, when that body is a JSON object
 * holding a "data" object, adds the path to it under "api". The body is then rebuilt with its own
 * media type, so later readers can still consume it.
 */
package app.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.http.interceptor.BaseInterceptor;
import com.quaronia.main.data.network.PassTokenStore;
import com.quaronia.utils.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 把接口路径写入响应的 data 中
 */

public class ApiResponseInterceptor extends BaseInterceptor {
    private static final String TAG = "a";

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        response = chain.proceed(request);

        String apiPath = request.url().encodedPath();
        if (response.isSuccessful()) {
            Log.i(TAG, "api : " + apiPath);
            PassTokenStore.getInstance().remove(apiPath);
        }

        ResponseBody body = response.body();
        // body.string() consumes the stream, so each branch below must put a new body on the
        // response. A content length of -1 (unknown) still enters this block.
        if (body != null && body.contentLength() != 0) {
            MediaType mediaType = body.contentType();
            String bodyStr = body.string();
            try {
                JSONObject result = null;
                if (!TextUtils.isEmpty(bodyStr)) {
                    result = new JSONObject(bodyStr);
                    JSONObject data = result.optJSONObject("data");
                    if (data != null) {
                        data.put("api", apiPath);
                    }
                }

                bodyStr = result != null ? result.toString() : "";
                response = response.newBuilder().body(ResponseBody.create(mediaType, bodyStr)).build();
            } catch (JSONException e) {
                // Text that doesn't parse as a JSON object is put back unchanged.
                response = response.newBuilder().body(ResponseBody.create(mediaType, bodyStr)).build();
                e.printStackTrace();
            }
        }

        return response;
    }
}
