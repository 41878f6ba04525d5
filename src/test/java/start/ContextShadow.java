package start;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of binding and unbinding a service. Binding: as a phone does, the app's own service is created the
 * first time it is bound and its binder goes to the connection (Robolectric's context creates none and connects a
 * null binder). Unbinding: Android throws at once when the connection is null (the caller catches it), while
 * Robolectric's context takes it and fails later on the main looper. Registered in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl")
public class ContextShadow extends ShadowContextImpl {
    /** The app's services created for the application the host runs now (the host starts one per test). */
    private static final Map<ComponentName, IBinder> services = new HashMap<>();
    private static Application servicesOf;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // a phone creates and connects a service on the app's main thread, whichever thread binds it
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        Application app = RuntimeEnvironment.getApplication();
        if (servicesOf != app) {
            services.clear();
            servicesOf = app;
        }
        ComponentName c = intent.getComponent();
        if (c != null && app.getPackageName().equals(c.getPackageName()) && !services.containsKey(c)) {
            try {
                Class<? extends Service> cls = Class.forName(c.getClassName()).asSubclass(Service.class);
                IBinder binder = Robolectric.buildService(cls, intent).create().get().onBind(intent);
                services.put(c, binder);
                Shadows.shadowOf(app).setComponentNameAndServiceForBindService(c, binder);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (connection == null) throw new IllegalArgumentException("connection is null");
        super.unbindService(connection);
    }
}
