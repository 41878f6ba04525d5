package com.quaronia.router.api;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the outcome of routing a uri: the context the routes build their Intent with, and the
 * Intent itself (delivered on the main thread) to start.
 */
public interface RouteHandler {
    Context getContext();

    void handleIntent(Intent intent);
}
