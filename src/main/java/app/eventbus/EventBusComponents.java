/*
 * Holds a logger and a main-thread support object, plus a process-wide default that is built once
 * when the class loads.
 */
package app.eventbus;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class EventBusComponents {
    public final Logger eventBus;
    public final MainThreadSupport mainThreadSupport;
    /**
     * This is computed during class initialization. It is null unless a main looper exists and the
     * reflective load succeeds, so isAvailable cannot change afterward.
     */
    private static final EventBusComponents DEFAULT_COMPONENTS = AndroidComponentsLoader.isMainLooperPresent()
            ? AndroidComponentsLoader.createComponents() : null;

    public EventBusComponents(Logger eventBus, MainThreadSupport mainThreadSupport) {
        this.eventBus = eventBus;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return DEFAULT_COMPONENTS != null;
    }

    public static EventBusComponents getInstance() {
        return DEFAULT_COMPONENTS;
    }
}
