package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BannerFourFragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * A page of BannerFourFragment's notes ("goods/shows" for one user's shows of a goods item):
 * the shows, the next key and the key the page was asked with go to the fragment. A failure
 * hands it an empty page, which only ends its loading state.
 */
public final class BannerDataCallback {

    private final WeakReference<BannerFourFragment> fragmentRef;

    public BannerDataCallback(BannerFourFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public void onLoaded(List<Show> shows, String nextKey, String requestKey) {
        BannerFourFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onDataLoaded(shows, nextKey, requestKey);
        }
    }

    public void onError(Throwable e) {
        e.printStackTrace();
        BannerFourFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.onDataLoaded(Collections.<Show>emptyList(), BannerFourFragment.getNextCursor(fragment), "");
        }
    }
}
