/*
 * Holds the context weakly, so the navigator does not keep it alive; start does nothing once the
 * context is collected or the intent is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Starts a page's intent from the given context.
 */
public class PageNavigator {

    /**
     * Once the referent is collected, getContext returns null.
     */
    private final WeakReference<Context> contextRef;

    public PageNavigator(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextRef.get();
    }

    public void start(Intent intent) {
        Context context = contextRef.get();
        if (context != null && intent != null) {
            context.startActivity(intent);
        }
    }
}
