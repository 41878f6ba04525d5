package start;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.helpers.utils.ActivityLifecycleTracker;
import com.quaronia.main.socket.helper.SocketHelper;

import com.facebook.soloader.nativeloader.NativeLoader;
import com.facebook.soloader.nativeloader.SystemDelegate;

import org.greenrobot.eventbus.EventBus;
import razerdp.basepopup.BasePopupInitializer;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of a process start: on a device NiceApplication starts once per process, while Robolectric starts
 * it again for each test in one JVM. Before each start this clears what the previous one left in process-wide
 * library state that may only be set once (EventBus's default instance), and the app's own once-only registration of
 * its activity tracker (else the new application never hears of its activities and has no current activity), and the
 * message socket's mark that its hosts are loaded (else the new application's socket service connects to the
 * previous start's server).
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
            SocketHelper.resetInited();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A phone's GL device reports OpenGL ES 2 in the device configuration; Robolectric's reports none.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        loadOwnCopy("salt");
        // Fresco loads its native libraries through NativeLoader: it gets the sandbox's own copies too.
        NativeLoader.initIfUninitialized(new SystemDelegate() {
            @Override
            public boolean loadLibrary(String library, int flags) {
                return loadOwnCopy(library) || super.loadLibrary(library, flags);
            }
        });
        // A device creates the manifest's content providers before the application's onCreate, BasePopup's initializer
        // among them (it hands the library the application); Robolectric creates a provider only once it is resolved.
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp." + getPackageName() + ".BasePopupInitializer");
        super.onCreate();
        Phone.start();
    }

    private static final Set<String> ownCopies = new HashSet<>();

    /**
     * On a device each app process loads its native libraries for itself. Robolectric runs a sandbox per graphics
     * mode in this one JVM, and the JVM binds a library file to the first sandbox that loads it (the next one gets
     * "already loaded in another classloader" and its native methods stay unbound). So each sandbox loads its own
     * copy of a library (once), whose functions its classes' native methods then bind to.
     */
    private static synchronized boolean loadOwnCopy(String library) {
        if (ownCopies.contains(library)) return true;
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File lib = new File(dir, System.mapLibraryName(library));
            if (!lib.isFile()) continue;
            try {
                Path copy = Files.createTempFile(library, lib.getName());
                copy.toFile().deleteOnExit();
                Files.copy(lib.toPath(), copy, StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.toString());
                ownCopies.add(library);
                return true;
            } catch (IOException | UnsatisfiedLinkError e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /** A device never calls onTerminate (only emulated processes get it); Robolectric calls it after each test. */
    @Override
    public void onTerminate() {
    }
}
