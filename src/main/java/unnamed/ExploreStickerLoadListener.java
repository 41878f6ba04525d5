package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.fragments.ExploreStickerListFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ExploreStickerListFragment's page loader callback: shows the page (replacing the list for the
 * first page), then keeps the next page key; an empty key or an empty page ends loading more.
 * An error only stops the refresh indicators.
 */
public class ExploreStickerLoadListener implements StickerDataPrvdr.Listener {

    private final WeakReference<ExploreStickerListFragment> fragmentRef;

    public ExploreStickerLoadListener(ExploreStickerListFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onStickers(List<Sticker> stickers, String nextKey) {
        ExploreStickerListFragment fragment = fragmentRef.get();
        if (fragment == null) {
            return;
        }
        ExploreStickerListFragment.showStickers(fragment, stickers);
        ExploreStickerListFragment.setPage(fragment, nextKey);
        if (nextKey == null || nextKey.isEmpty() || stickers.isEmpty()) {
            ExploreStickerListFragment.setNoMoreData(fragment, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ExploreStickerListFragment fragment = fragmentRef.get();
        if (fragment != null) {
            ExploreStickerListFragment.finishRefresh(fragment);
        }
    }
}
