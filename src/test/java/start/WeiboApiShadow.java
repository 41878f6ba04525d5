package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The phone's network as the app's calls to Weibo's open API see it: api.weibo.com is this machine, where the API
 * server's stand-in answers Weibo's API (stubserver.WeiboApi) over plain http (app.api.local, set by the host); so is
 * QQ Connect's graph.qq.com (stubserver.QqApi).
 * Without that property a call goes to Weibo as it does on a phone. The tests and the start run with it
 * (robolectric.properties).
 */
@Implements(value = OkHttpClient.class, isInAndroidSdk = false)
public class WeiboApiShadow {
    @RealObject
    private OkHttpClient client;

    @Implementation
    protected Call newCall(Request request) {
        String local = System.getProperty("app.api.local", "");
        if (!local.isEmpty() && ("api.weibo.com".equals(request.url().host()) || "graph.qq.com".equals(request.url().host()))) {
            HttpUrl url = HttpUrl.get("http://" + local);
            request = request.newBuilder()
                    .url(request.url().newBuilder().scheme("http").host(url.host()).port(url.port()).build())
                    .build();
        }
        return reflector(Real.class, client).newCall(request);
    }

    @ForType(OkHttpClient.class)
    interface Real {
        @Direct
        Call newCall(Request request);
    }
}
