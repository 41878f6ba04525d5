/*
 * Starts a routed Intent from the stored context; a null context or Intent is ignored, and a
 * failed start is logged instead of thrown.
 */
package com.quaronia.router.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaronia.utils.Log;

/**
 * Starts the routed Intent from the given context; outside an Activity the Intent gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class ContextRouteHandler implements RouteHandler {
    private static final String TAG = "ContextRouteHandler";

    private final Context context;

    public ContextRouteHandler(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, as
            // there is no task to start it in.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "start " + intent + " failed: " + e);
        }
    }
}
