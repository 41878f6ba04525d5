/*
 * Holds the fragment weakly and resolves its activity as the Context on each tap. It then passes a
 * Router URI for the sticker, or for its shows at an index, to handleUrlWithContext; a tap is
 * dropped if the fragment is gone.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.fragments.ExploreStickerListFragment;
import com.quaronia.main.router.Router;

import java.lang.ref.WeakReference;

/**
 * ExploreStickerListFragment's row taps: a sticker opens its detail page (/sticker/id), a preview
 * image opens the sticker's shows at that index, both through the Router.
 */
public class ExploreStickerAdapterListener implements StickerAdapterListener {

    /**
     * Weak, so the adapter callback does not keep a closed fragment alive.
     */
    private final WeakReference<ExploreStickerListFragment> fragmentRef;

    public ExploreStickerAdapterListener(ExploreStickerListFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    private Context getContext() {
        ExploreStickerListFragment fragment = fragmentRef.get();
        // Null when the fragment was collected or has no activity.
        return fragment != null ? fragment.getActivity() : null;
    }

    @Override
    public void onStickerClick(Sticker sticker) {
        Context context = getContext();
        if (context != null) {
            Router.handleUrlWithContext(Router.stickerUri(sticker), context);
        }
    }

    @Override
    public void onShowClick(Sticker sticker, int index) {
        Context context = getContext();
        if (context != null) {
            // sticker.shows, the index and the STICKER type go into the URI, and the three
            // trailing arguments are passed as null.
            Router.handleUrlWithContext(
                    Router.showListUri(sticker.shows, index, ShowListFragmentType.STICKER, null, null, null), context);
        }
    }
}
