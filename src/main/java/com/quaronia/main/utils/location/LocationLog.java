/*
 * Sends location diagnostics to the app log at info level under LocationHelper's tag.
 */
package com.quaronia.main.utils.location;

import com.quaronia.utils.Log;

public final class LocationLog {

    public static void log(LocationHelper.LocationCallback callback, String text) {
        Log.i(LocationHelper.TAG, text);
    }
}
