/*
 * Defines a named HandlerThread that fetches the shared CameraEngine when it is constructed, using
 * the context held by the weak reference; its run override is empty.
 */
package com.quaronia.stream.camera;

import android.content.Context;
import android.os.HandlerThread;

import java.lang.ref.WeakReference;

public class CameraHandlerThread extends HandlerThread {

    private static final String TAG = CameraHandlerThread.class.getSimpleName();
    private WeakReference<Context> mWeakContext;
    private CameraEngine mCameraEngine;


    public CameraHandlerThread(WeakReference<Context> weakReference) {
        super(TAG);
        mWeakContext = weakReference;
        // Runs on the constructing thread, not on the new thread, because start has not been
        // called yet.
        init(mWeakContext.get());
    }


    private void init(Context context) {
        mCameraEngine = CameraEngine.buildInstance(context, true);
    }

    @Override
    public void run() {

    }
}
