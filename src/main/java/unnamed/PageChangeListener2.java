package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.editor.activity.PhotoSelectActivity;

/**
 * The photo picker's pages (gallery, camera, live): the page shown picks its tab's colour and the
 * picker's mode, and a tab tap that moved the pager is done (busy released).
 */
public final class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    private final PhotoSelectActivity activity;

    public PageChangeListener2(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PhotoSelectActivity.selectTab(activity, position);
        int mode = position == 0 ? PhotoSelectActivity.SelectMode.GALLERY
                : position == 1 ? PhotoSelectActivity.SelectMode.CAMERA
                : PhotoSelectActivity.SelectMode.LIVE;
        PhotoSelectActivity.setCurrentMode(activity, mode);
        PhotoSelectActivity.clearBusy(activity, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
