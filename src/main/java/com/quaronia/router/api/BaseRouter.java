package com.quaronia.router.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A route: matches a uri against the path regex of its {@link com.quaronia.router.core.Route}
 * (or {@link Route#path()}) annotation and builds the Intent for it in {@link #handle(Uri)}.
 * <p>
 * The regex is searched (find, so "$" anchors the end) in the uri's path; for an app scheme such as
 * nice://chat/12 the host is the first path segment ("/chat/12"). The listener gives the context
 * of the caller while handle() runs.
 */
public abstract class BaseRouter {

    public interface RouterListener {
        Context getContext();
    }

    protected RouterListener listener;

    protected boolean needLogin;

    private Pattern pattern;
    private boolean patternRead;

    public void setRouterListener(RouterListener listener) {
        this.listener = listener;
    }

    public RouterListener getRouterListener() {
        return listener;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    /** Builds the Intent for a matched uri; null when there is nothing to start. */
    public abstract Intent handle(Uri uri);

    public boolean isMatched(Uri uri) {
        Pattern p = getPattern();
        if (p == null || uri == null) {
            return false;
        }
        return p.matcher(getMatchTarget(uri)).find();
    }

    /** The route's order (core.Route order(), 0 by default). */
    public int getOrder() {
        com.quaronia.router.core.Route core = getClass().getAnnotation(com.quaronia.router.core.Route.class);
        return core != null ? core.order() : 0;
    }

    /** The first group the route's regex captured in this uri, as a number (e.g. the 12 of /chat/12). */
    protected long getMatchResult(Uri uri) {
        Pattern p = getPattern();
        if (p == null) {
            throw new IllegalStateException(getClass().getName() + " has no route pattern");
        }
        Matcher m = p.matcher(getMatchTarget(uri));
        // A route whose pattern captures no id (/bindphone reads one all the same) gets 0.
        if (m.groupCount() < 1) {
            return 0;
        }
        if (!m.find()) {
            throw new IllegalArgumentException("no id in " + uri);
        }
        return Long.parseLong(m.group(1));
    }

    /** A query parameter of the uri, or "" when it is absent. */
    public static String getQueryParameterValue(Uri uri, String name) {
        return getQueryParameterValue(uri, name, "");
    }

    /** A query parameter of the uri, or defValue when it is absent or empty. */
    public static String getQueryParameterValue(Uri uri, String name, String defValue) {
        if (uri == null || TextUtils.isEmpty(name)) {
            return defValue;
        }
        String value = uri.getQueryParameter(name);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    protected static String getMatchTarget(Uri uri) {
        String scheme = uri.getScheme();
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return path;
        }
        String host = uri.getHost();
        return TextUtils.isEmpty(host) ? path : "/" + host + path;
    }

    /** The compiled regex of the route's annotation; null when it has none. */
    protected synchronized Pattern getPattern() {
        if (!patternRead) {
            patternRead = true;
            String regex = null;
            com.quaronia.router.core.Route core = getClass().getAnnotation(com.quaronia.router.core.Route.class);
            if (core != null) {
                regex = core.value();
            } else {
                Route api = getClass().getAnnotation(Route.class);
                if (api != null) {
                    regex = api.path();
                }
            }
            if (!TextUtils.isEmpty(regex)) {
                pattern = Pattern.compile(regex);
            }
        }
        return pattern;
    }
}
