package com.quaronia.router.api;

import android.content.Context;
import android.content.Intent;

/**
 * Hands the routed Intent to a callback instead of starting it (e.g. to start it for a result).
 */
public class BaseRouteHandler implements RouteHandler {
    private final Context context;
    private final IntentCallback callback;

    public BaseRouteHandler(Context context, IntentCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (callback != null && intent != null) {
            callback.onIntent(intent);
        }
    }

    public interface IntentCallback {
        void onIntent(Intent intent);
    }
}
