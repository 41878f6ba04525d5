package com.quaronia.router.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A route written in the navigate() style: handle(uri) keeps the uri in {@link #uri}, runs
 * {@link #navigate()}, and returns the Intent that navigate() passed to router.startActivity(), so
 * the caller's RouteHandler starts it like any other routed Intent. A subclass may instead override
 * handle(Uri) directly, as a {@link BaseRouter}.
 */
public abstract class BaseRoute extends BaseRouter {

    protected Uri uri;

    protected Navigator router;

    @Override
    public Intent handle(Uri uri) {
        this.uri = uri;
        this.router = new Navigator(listener);
        navigate();
        return router.intent;
    }

    /** Builds the Intent for {@link #uri} and hands it to router.startActivity(). */
    public void navigate() {
    }

    /** The number in the first group the route's regex captured in the uri (e.g. a chat id). */
    protected long parseId(Uri uri) {
        return getMatchResult(uri);
    }

    /** What navigate() sees of the caller: its context, and where the Intent goes. */
    public static class Navigator {
        private final RouterListener listener;
        private Intent intent;

        Navigator(RouterListener listener) {
            this.listener = listener;
        }

        public Context getContext() {
            return listener != null ? listener.getContext() : null;
        }

        public void startActivity(Intent intent) {
            this.intent = intent;
        }
    }
}
