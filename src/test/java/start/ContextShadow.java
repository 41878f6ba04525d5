package start;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of binding, starting and unbinding a service. Binding: as a phone does, the app's own service is
 * created the first time it is bound and its binder goes to the connection (Robolectric's context creates none and
 * connects a null binder). Starting: the app's own service is created the first time it is started, each start goes
 * to its onStartCommand, and the phone lists it as running until it is stopped (onDestroy). Unbinding: Android throws
 * at once when the connection is null (the caller catches it), while Robolectric's context takes it and fails later on
 * the main looper. Registered in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl")
public class ContextShadow extends ShadowContextImpl {
    /** The app's services created for the application the host runs now (the host starts one per test). */
    private static final Map<ComponentName, IBinder> services = new HashMap<>();
    private static Application servicesOf;
    /** The app's started services, as the phone lists them (ActivityManager.getRunningServices). */
    private static final Map<ComponentName, Service> started = new HashMap<>();
    private static int startId;

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // a phone creates and connects a service on the app's main thread, whichever thread binds it
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        Application app = application();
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
    protected ComponentName startService(Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // as binding: a phone creates and starts a service on the app's main thread
            new Handler(Looper.getMainLooper()).post(() -> startService(intent));
            return intent.getComponent();
        }
        Application app = application();
        ComponentName c = intent.getComponent();
        if (c != null && app.getPackageName().equals(c.getPackageName())) {
            Service service = started.get(c);
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                started.put(c, service);
                listRunning(app);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
        return super.startService(intent);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        Service service = started.remove(intent.getComponent());
        if (service != null) {
            listRunning(application());
            service.onDestroy();
        }
        return super.stopService(intent);
    }

    /** The application the host runs now; the services of an earlier one are forgotten. */
    private static Application application() {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesOf != app) {
            services.clear();
            started.clear();
            servicesOf = app;
        }
        return app;
    }

    private static void listRunning(Application app) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ComponentName c : started.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = c;
            running.add(info);
        }
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        if (connection == null) throw new IllegalArgumentException("connection is null");
        super.unbindService(connection);
    }
}
