/*
 * Abstracts a view that supplies a rendering Surface and reports its creation, size changes and
 * destruction to a listener set through setSurfaceListener.
 */
package com.quaronia.main.videoeditor.views.aliyunplayer;

import android.view.Surface;
import android.view.View;

public interface SurfaceViewProvider {

    interface SurfaceListener {

        void onSurfaceCreated(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();

    }

    View getView();

    void setSurfaceListener(SurfaceListener listener);

}
