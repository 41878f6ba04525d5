package unnamed;

import android.view.View;

import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;

/**
 * The discover video pager came to rest on another page: the old video stops, the new one becomes
 * the active one and the header shows its user and time (sliding up when the page moved down the
 * list); from the next to last page on, the next page of videos loads.
 */
public class DiscoverVideoPageListener implements RecyclerViewPager.OnPageChangedListener {

    private final DiscoverVideoFragment fragment;

    public DiscoverVideoPageListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int oldPosition, int newPosition) {
        if (oldPosition == newPosition || fragment.viewPager == null) {
            return;
        }
        DiscoverVideoView old = DiscoverVideoFragment.getCurrentVideoView(fragment);
        Show oldShow = old == null ? null : old.show;
        if (old != null) {
            old.disableEvents();
            if (old.isPlaying()) {
                old.videoTag.pauseVideo();
            }
        }
        View child = fragment.viewPager.getLayoutManager() == null ? null
                : fragment.viewPager.getLayoutManager().findViewByPosition(newPosition);
        DiscoverVideoFragment.setCurrentPosition(fragment, newPosition);
        if (child instanceof DiscoverVideoView) {
            DiscoverVideoView current = (DiscoverVideoView) child;
            DiscoverVideoFragment.setCurrentVideoView(fragment, current);
            current.activate();
            if (fragment.headerView != null) {
                fragment.headerView.bind(oldShow, current.show, newPosition > oldPosition);
            }
        }
        if (newPosition >= DiscoverVideoFragment.getAdapter(fragment).getItemCount() - 2) {
            DiscoverVideoFragment.loadMore(fragment);
        }
    }
}
