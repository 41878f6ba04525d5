/*
 * Keeps one application Context in a private static holder so any code can read it through static
 * calls; getContext returns null until setContext has been called.
 */
package com.quaronia.monitor.helper;

import android.content.Context;

public class AppContext {
    public static Context getContext() {
        return ContextHolder.instance.getContext();
    }

    public static void setContext(Context context) {
        ContextHolder.instance.setContext(context);
    }

    private static class ContextHolder {
        private static ContextHolder instance = new ContextHolder();
        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        private Context context = null;
    }
}
