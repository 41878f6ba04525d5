package monitor.api;

/**
 * Switch of the monitor module. ENABLED is the build's setting; enabled starts from it and can be
 * turned off at run time (the alarm-driven upload then stops).
 */
public final class MonitorConfig {

    public static final boolean ENABLED = true;

    public static volatile boolean enabled = ENABLED;

    private MonitorConfig() {
    }
}
