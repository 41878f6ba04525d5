package unnamed;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

import java.util.List;

/**
 * Where the discover video page's pages go: the first page replaces the list and its first video
 * becomes the active one, later pages are appended; the last page (no next key) ends loading for
 * good. The refresh spinner stops either way.
 */
public class DiscoverVideoCallback implements VideoCallback {

    private final DiscoverVideoFragment fragment;

    public DiscoverVideoCallback(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideosLoaded(List<Show> shows, String requestKey, String nextKey) {
        DiscoverVideoFragment.finishLoading(fragment);
        DiscoverVideoFragment.setNextKey(fragment, nextKey);
        if (TextUtils.isEmpty(requestKey)) {
            DiscoverVideoFragment.getAdapter(fragment).update(shows);
            if (fragment.viewPager != null) {
                fragment.viewPager.post(() -> DiscoverVideoFragment.activateFirstVideo(fragment));
            }
        } else {
            DiscoverVideoFragment.getAdapter(fragment).append(shows);
        }
        if (TextUtils.isEmpty(nextKey)) {
            DiscoverVideoFragment.markDataLoaded(fragment, true);
        }
    }

    @Override
    public void onError(Throwable error) {
        DiscoverVideoFragment.finishLoading(fragment);
        error.printStackTrace();
    }
}
