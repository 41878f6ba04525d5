// Stand-in for Mojito's page indicator interface (net.mikaelzero.mojito, not served) under the name its implementers
// import: a view added to the image viewer that follows its pager.
package pageindicator;

import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    /** Adds the indicator's view to the viewer. */
    void attachTo(FrameLayout parent);

    void bindViewPager(ViewPager viewPager);

    /** The image is being dragged: offset as a fraction and in pixels. */
    void onOffsetChanged(float offset, float pixelsOffset);

    void updateVisibility(boolean isActive, boolean isFooter);
}
