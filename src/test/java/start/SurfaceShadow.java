package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the phone's GL device: its hardware renderer. On a phone the renderer gives a TextureView its
 * SurfaceTexture on the first frame drawn after the view is attached and laid out with a size, and tells the view's
 * listener (onSurfaceTextureAvailable); on detaching, TextureView itself releases it (onSurfaceTextureDestroyed).
 * Robolectric gives a TextureView no texture layer (ShadowTextureView), so this hands the surface over when the shown
 * view has a size. The tests and the start run with it (robolectric.properties).
 */
@Implements(TextureView.class)
public class SurfaceShadow extends ShadowTextureView {
    @RealObject
    private TextureView view;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        giveSurface();
    }

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        reflector(TextureViewReflector.class, view).onSizeChanged(width, height, oldWidth, oldHeight);
        giveSurface();
    }

    @Implementation
    protected void onVisibilityChanged(View changedView, int visibility) {
        reflector(TextureViewReflector.class, view).onVisibilityChanged(changedView, visibility);
        giveSurface();
    }

    private void giveSurface() {
        TextureViewReflector texture = reflector(TextureViewReflector.class, view);
        if (texture.getSurface() != null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        SurfaceTexture surface = new SurfaceTexture(false);
        surface.setDefaultBufferSize(view.getWidth(), view.getHeight());
        texture.setSurface(surface);
        if (texture.getListener() != null) {
            texture.getListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        }
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

        @Direct
        void onVisibilityChanged(View changedView, int visibility);

        @Accessor("mSurface")
        SurfaceTexture getSurface();

        @Accessor("mSurface")
        void setSurface(SurfaceTexture surface);

        @Accessor("mListener")
        TextureView.SurfaceTextureListener getListener();
    }
}
