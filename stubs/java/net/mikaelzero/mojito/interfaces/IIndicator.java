// Stand-in for Mojito's page indicator interface (net.mikaelzero.mojito.interfaces, not served): a view added to the
// image viewer that follows its pager.
package net.mikaelzero.mojito.interfaces;

import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;

public interface IIndicator {
    /** Adds the indicator's view to the viewer. */
    void attach(FrameLayout parent);

    void onShow(ViewPager viewPager);

    /** The image is being dragged: the distance moved in x and in y. */
    void move(float moveX, float moveY);

    /** The finger is lifted: the image goes back to full size (isToMax) or the viewer closes (isToMin). */
    void fingerRelease(boolean isToMax, boolean isToMin);
}
