package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.Zone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The phone's network as Qiniu's cloud sees it: the region Qiniu's SDK asks for (its default zone, AutoZone, which
 * asks Qiniu's servers where a bucket takes uploads) is this machine, where the API server's stand-in takes Qiniu's
 * form upload (app.api.local, set by the host). Without that property the SDK asks Qiniu as it does on a phone. The
 * tests and the start run with it (robolectric.properties).
 */
@Implements(value = AutoZone.class, isInAndroidSdk = false)
public class CloudZoneShadow {
    @RealObject
    private AutoZone zone;

    private static String local() {
        return System.getProperty("app.api.local", "");
    }

    @Implementation
    protected String upHost(String token, boolean useHttps, String frozenDomain) {
        return local().isEmpty() ? reflector(Real.class, zone).upHost(token, useHttps, frozenDomain) : "http://" + local();
    }

    @Implementation
    protected void preQuery(String token, Zone.QueryHandler complete) {
        if (local().isEmpty()) reflector(Real.class, zone).preQuery(token, complete);
        else complete.onSuccess();
    }

    @Implementation
    protected boolean preQuery(String token) {
        return local().isEmpty() ? reflector(Real.class, zone).preQuery(token) : true;
    }

    @ForType(AutoZone.class)
    interface Real {
        @Direct
        String upHost(String token, boolean useHttps, String frozenDomain);

        @Direct
        void preQuery(String token, Zone.QueryHandler complete);

        @Direct
        boolean preQuery(String token);
    }
}
