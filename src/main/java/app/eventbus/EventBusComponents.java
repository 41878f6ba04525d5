package app.eventbus;

import org.greenrobot.eventbus.f_2;
import org.greenrobot.eventbus.g_2;

public abstract class EventBusComponents {
    public final f_2 eventBus;
    public final g_2 mainThreadSupport;
    /**
     * Set once when the class loads. It is null when there is no Android main looper or the
     * implementation class cannot be created.
     */
    private static final EventBusComponents DEFAULT_COMPONENTS = AndroidComponentsLoader.isMainLooperPresent()
            ? AndroidComponentsLoader.createComponents() : null;

    public EventBusComponents(f_2 eventBus, g_2 mainThreadSupport) {
        this.eventBus = eventBus;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return DEFAULT_COMPONENTS != null;
    }

    /**
     * May return null, so check isAvailable first.
     */
    public static EventBusComponents getInstance() {
        return DEFAULT_COMPONENTS;
    }
}
