/*
 * Turns each request body into a JSON object and replaces it with the string from
 * UrlGenerator.signUrl, sent as a POST with the ApiConfig.JSON media type. Form bodies become a
 * name-to-value object and other bodies are parsed as JSON text. A missing body is signed as an
 * empty object.
 */
package app.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaronia.common.http.interceptor.BaseInterceptor;
import com.quaronia.common.http.utils.ApiConfig;
import com.quaronia.common.utils.JsonUtils;
import com.quaronia.main.data.network.UrlGenerator;
import com.quaronia.utils.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

/**
 * request body json化＋sign签名
 */

public class JsonBodyInterceptor extends BaseInterceptor {

    private final static String TAG = "b";

    @NonNull
    private final Context context;

    public JsonBodyInterceptor(@NonNull Context context) {
        this.context = context;
    }

    private String buildJsonBody(Request request) {
        Map<String, String> bodyParams = new HashMap<>();
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            JSONObject jsonObject = null;
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                if (formBody.size() > 0) {
                    for (int i = 0; i < formBody.size(); i++) {
                        // The map is keyed by name, so a repeated form name keeps only its last
                        // value.
                        bodyParams.put(formBody.name(i), formBody.value(i));
                    }
                    jsonObject = JsonUtils.map2Json(bodyParams);
                }
            } else {
                // A non-form body whose length is zero or unknown (-1) is skipped, and one that
                // fails to parse only has its exception printed. Both end up signed as an empty
                // object at the null check below.
                try {
                    if (requestBody.contentLength() > 0) {
                        Buffer buff = new Buffer();
                        requestBody.writeTo(buff);

                        String jsonBody = buff.readString(getCharset(request));
                        Log.i(TAG,"bodyJsonStr : "+jsonBody);
                        jsonObject = new JSONObject(jsonBody);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject == null) {
                jsonObject = JsonUtils.map2Json(new HashMap<>());
            }
            Log.i(TAG, "jsonObject : " + jsonObject);

            return UrlGenerator.signUrl(context, request.url().toString(), jsonObject);
        } else {
            JSONObject jsonObject = JsonUtils.map2Json(bodyParams);
            return UrlGenerator.signUrl(context, request.url().toString(), jsonObject);
        }
    }

    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String jsonBody = buildJsonBody(request);
        // When signUrl returns empty, the request keeps its method and body. Otherwise it becomes
        // a POST whatever its method, so a GET with a non-empty signed result is sent as a POST.
        if (!TextUtils.isEmpty(jsonBody)) {
            Log.i(TAG,jsonBody);
            RequestBody requestBody = RequestBody.create(ApiConfig.JSON, jsonBody);
            requestBuilder.post(requestBody);
        }
        request = requestBuilder.build();
        return chain.proceed(request);
    }

}
