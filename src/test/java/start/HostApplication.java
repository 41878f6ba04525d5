package start;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.helpers.utils.ActivityLifecycleTracker;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The host's part of a process start: on a device NiceApplication starts once per process, while Robolectric starts
 * it again for each test in one JVM. Before each start this clears what the previous one left in process-wide
 * library state that may only be set once (EventBus's default instance), and the app's own once-only registration of
 * its activity tracker (else the new application never hears of its activities and has no current activity).
 */
public class HostApplication extends NiceApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field tracker = ActivityLifecycleTracker.class.getDeclaredField("instance");
            tracker.setAccessible(true);
            tracker.set(null, null);
            Field inBackground = ActivityLifecycleTracker.class.getDeclaredField("inBackground");
            inBackground.setAccessible(true);
            inBackground.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** A device never calls onTerminate (only emulated processes get it); Robolectric calls it after each test. */
    @Override
    public void onTerminate() {
    }
}
