package start;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okio.ByteString;

/**
 * Links the served Qiniu SDK (7.3.15, built on OkHttp 3) to the served OkHttp 4: its form upload's body
 * (com.qiniu.android.http.MultipartBody) copies its parts with OkHttp 3's internal Util.immutableList, which OkHttp 4
 * no longer has, so every upload would end in a NoSuchMethodError. This builds the body as that constructor does, with
 * the copy made by the JDK. The tests and the start run with it (robolectric.properties).
 */
@Implements(className = "com.qiniu.android.http.MultipartBody", isInAndroidSdk = false)
public class QiniuBodyShadow {
    @RealObject
    private Object body;

    @Implementation
    protected void __constructor__(ByteString boundary, MediaType type, List<?> parts) {
        ReflectionHelpers.setField(body, "contentLength", -1L);
        ReflectionHelpers.setField(body, "boundary", boundary);
        ReflectionHelpers.setField(body, "originalType", type);
        ReflectionHelpers.setField(body, "contentType", MediaType.get(type + "; boundary=" + boundary.utf8()));
        ReflectionHelpers.setField(body, "parts", Collections.unmodifiableList(new ArrayList<>(parts)));
    }
}
