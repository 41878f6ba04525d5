package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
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
 * detaching they hear surfaceDestroyed. The holder hands out that surface (a camera draws its preview into it), takes
 * a fixed size for it (its callbacks hear surfaceChanged with that size) and locks it for drawing; the compositor takes
 * each frame drawn (here an ImageReader's, whose frames are taken and let go).
 * Robolectric's holder (ShadowSurfaceView) keeps the callbacks and tells them nothing, and has no surface, so a camera
 * preview drawn on it never starts. The tests and the start run with it (robolectric.properties).
 */
@Implements(SurfaceView.class)
public class SurfaceViewShadow extends ShadowSurfaceView {
    @RealObject
    private SurfaceView view;

    private boolean created;
    private final PhoneHolder holder = new PhoneHolder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = reflector(SurfaceViewReflector.class, view).setFrame(left, top, right, bottom);
        if (!created && right > left && bottom > top) {
            created = true;
            holder.create(right - left, bottom - top);
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
                cb.surfaceCreated(holder);
                cb.surfaceChanged(holder, PixelFormat.RGBA_8888, holder.width(), holder.height());
            }
        }
        return changed;
    }

    @Implementation
    protected void onDetachedFromWindow() {
        if (created) {
            created = false;
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
                cb.surfaceDestroyed(holder);
            }
            holder.destroy();
        }
        reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
    }

    /** The holder of the view's surface, made when the view is laid out and released when it is detached. */
    private static final class PhoneHolder extends FakeSurfaceHolder {
        private Surface surface;
        private ImageReader compositor;
        private int layoutWidth;
        private int layoutHeight;
        /** The size setFixedSize asked for, 0 to take the view's. */
        private int fixedWidth;
        private int fixedHeight;

        void create(int width, int height) {
            layoutWidth = width;
            layoutHeight = height;
            compositor = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
            compositor.setOnImageAvailableListener(reader -> {
                Image frame = reader.acquireLatestImage();
                if (frame != null) frame.close();
            }, new Handler(Looper.getMainLooper()));
            surface = compositor.getSurface();
        }

        void destroy() {
            compositor.close();
            surface = null;
            compositor = null;
        }

        int width() {
            return fixedWidth > 0 ? fixedWidth : layoutWidth;
        }

        int height() {
            return fixedHeight > 0 ? fixedHeight : layoutHeight;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public void setFixedSize(int width, int height) {
            if (width == fixedWidth && height == fixedHeight) return;
            fixedWidth = width;
            fixedHeight = height;
            if (surface != null) emitSurfaceChanged(PixelFormat.RGBA_8888, width(), height());
        }

        @Override
        public void setSizeFromLayout() {
            setFixedSize(0, 0);
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, width(), height());
        }

        @Override
        public Canvas lockCanvas() {
            return lockCanvas(null);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return surface == null ? null : surface.lockCanvas(dirty);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        @Direct
        void onDetachedFromWindow();
    }
}
