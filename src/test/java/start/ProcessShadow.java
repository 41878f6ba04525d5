package start;

import android.app.Application;

import com.quaronia.main.utils.AppInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of /proc/[pid]/cmdline: on a device the app's main process is named after its package, while under
 * Robolectric the process is the JVM, whose pid reads as 0 and has no such file. The tests and the start run with it
 * (robolectric.properties).
 */
@Implements(AppInitializer.class)
public class ProcessShadow {
    @Implementation
    protected static String getProcessName(int pid) {
        return Application.getProcessName();
    }
}
