package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;

/**
 * Stands in for the phone's compositor under a SurfaceView. On a phone a SurfaceView's surface is made once the view
 * is laid out with a size, and its holder's callbacks hear surfaceCreated and then surfaceChanged (format and size); on
 * detaching they hear surfaceDestroyed. Robolectric's holder (ShadowSurfaceView) keeps the callbacks and tells them
 * nothing, so a camera preview drawn on it never starts. The tests and the start run with it (robolectric.properties).
 */
@Implements(SurfaceView.class)
public class SurfaceViewShadow extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;

    private boolean created;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = reflector(SurfaceViewReflector.class, view).setFrame(left, top, right, bottom);
        if (!created && right > left && bottom > top) {
            created = true;
            SurfaceHolder holder = getFakeSurfaceHolder();
            for (SurfaceHolder.Callback cb : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                cb.surfaceCreated(holder);
                cb.surfaceChanged(holder, PixelFormat.RGBA_8888, right - left, bottom - top);
            }
        }
        return changed;
    }

    @Implementation
    protected void onDetachedFromWindow() {
        if (created) {
            created = false;
            for (SurfaceHolder.Callback cb : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
                cb.surfaceDestroyed(getFakeSurfaceHolder());
            }
        }
        reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        @Direct
        void onDetachedFromWindow();
    }
}
