/*
 * Supplies the fallback behaviour for a CircleProgressButton.ProgressListener as static methods
 * that each take the listener and the button: shouldStart returns true so a start is never vetoed,
 * and the start, pause, resume, progress, finish and cancel hooks do nothing.
 */
package com.quaronia.main.videoeditor.views;

public final class ProgressButtonDefaults {
    public static boolean shouldStart(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
        return true;
    }

    public static void onStart(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
    }

    public static void onPause(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
    }

    public static void onResume(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
    }

    public static void onProgress(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton, float progress) {
    }

    public static void onFinish(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
    }

    public static void onCancel(CircleProgressButton.ProgressListener progressListener, CircleProgressButton progressButton) {
    }
}
