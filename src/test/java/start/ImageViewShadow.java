package start;

import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.robolectric.annotation.Filter;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * An image view's animation as the framework sets it: {@code View.setAnimation} only stores it, and the view runs it
 * as it draws, on any thread. Robolectric's View shadow also runs it on the calling thread's Choreographer, which a
 * thread with no looper hasn't (the photo editor's saver builds a tagged picture's tag views, whose dots pulse, on its
 * io thread); there the framework's method alone runs. Robolectric's own View shadow stays for the other views (its
 * ViewGroup and TextView shadows extend it). The tests and the start run with it (robolectric.properties).
 */
@Implements(ImageView.class)
public class ImageViewShadow extends ShadowView {
    @Override
    @Filter(order = Filter.Order.AFTER)
    protected void setAnimation(Animation animation) {
        if (Looper.myLooper() != null) super.setAnimation(animation);
    }
}
