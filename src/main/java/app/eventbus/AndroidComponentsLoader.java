/*
 * Probes for Android support by reflection at runtime, so this code loads even when the Android
 * classes are absent. One method instantiates a components class by name, another checks that a
 * main looper exists, and a third only checks that the class can be found.
 */
package app.eventbus;

import java.lang.reflect.InvocationTargetException;

public class AndroidComponentsLoader {
    private static final String ANDROID_COMPONENTS_CLASS_NAME = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    public static EventBusComponents createComponents() {
        try {
            return (EventBusComponents) Class.forName(ANDROID_COMPONENTS_CLASS_NAME)
                    .getConstructor()
                    .newInstance();
        } catch (Throwable ignore) {
            // Any failure is swallowed here and reported as null, including a missing class, a
            // missing constructor or a cast mismatch.
            return null;
        }
    }

    public static boolean isMainLooperPresent() {
        try {
            Object mainLooper = Class.forName("android.os.Looper")
                    .getDeclaredMethod("getMainLooper")
                    .invoke(null);
            return (mainLooper != null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException ignore) {
            return false;
        }
    }

    public static boolean isComponentsClassPresent() {
        try {
            Class.forName(ANDROID_COMPONENTS_CLASS_NAME);
            return true;
        } catch (ClassNotFoundException ignore) {
            return false;
        }
    }
}
