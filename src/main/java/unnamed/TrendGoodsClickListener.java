/*
 * Passes a delete tap on a note picture to its fragment, which shows the menu for that show.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.BannerFourFragment;
import com.quaronia.main.views.trendgoodsview.TrendGoodsNotesPicView;

import java.lang.ref.WeakReference;

/**
 * Delete tap on a note picture of BannerFourFragment's grid: asks whether to delete its show.
 */
public final class TrendGoodsClickListener implements TrendGoodsNotesPicView.OnDeleteListener {

    /**
     * Held weakly so the listener does not keep the fragment alive; once the fragment is
     * collected, taps are ignored.
     */
    private final WeakReference<BannerFourFragment> fragmentRef;

    public TrendGoodsClickListener(BannerFourFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onDelete(Show show) {
        BannerFourFragment fragment = fragmentRef.get();
        if (fragment != null) {
            BannerFourFragment.showMenuFor(fragment, show);
        }
    }
}
