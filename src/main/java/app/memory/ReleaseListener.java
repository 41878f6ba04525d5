package app.memory;

import com.facebook.common.references.SharedReference;

/**
 * Told when a shared (Fresco) reference is released, for leak tracking.
 */
public interface ReleaseListener {

    void onDebugInfo(ReleaseInfo releaseInfo);

    void onReleased(SharedReference<Object> reference, Throwable e);

    boolean isLeakTracking();

    /**
     * What was released, and where from.
     */
    class ReleaseInfo {
        public final String className;
        public final Throwable stackTrace;

        public ReleaseInfo(String className, Throwable stackTrace) {
            this.className = className;
            this.stackTrace = stackTrace;
        }
    }
}
