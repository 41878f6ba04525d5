package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page turn of the story viewer: the pages turn like the faces of a cube around their shared edge.
 */
public class StoryPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 90f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setRotationY(0f);
            page.setPivotX(page.getWidth() * 0.5f);
            return;
        }
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(MAX_ROTATION * position);
    }
}
