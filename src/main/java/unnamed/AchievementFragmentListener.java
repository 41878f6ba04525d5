/*
 * Opens the trend goods detail page for a tapped cell, using the object held by the fragment's
 * activity reference as the Context.
 */
package unnamed;

import android.content.Context;

import com.quaronia.main.activities.TrendGoodsDetailActivity_;
import com.quaronia.main.fragments.AchievementFragment;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsDetailV2;

import java.lang.ref.WeakReference;

/**
 * Taps on the cells of an AchievementFragment's lists: opens the goods' detail page.
 */
public final class AchievementFragmentListener implements AchievementListener {

    private final AchievementFragment fragment;

    public AchievementFragmentListener(AchievementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AchievementItem item) {
        WeakReference ref = AchievementFragment.getActivityRef(fragment);
        // Does nothing when the reference is missing, cleared or not a Context, or when the item
        // or its goods is null.
        if (ref == null || !(ref.get() instanceof Context) || item == null || item.getGoods() == null) {
            return;
        }
        Context context = (Context) ref.get();
        TrendGoodsDetailV2.Cover cover = item.getCover();
        // The cover is optional; without one, the detail page starts with a null cover URL.
        context.startActivity(TrendGoodsDetailActivity_.intentBuilder(context)
                .withGid(item.getGoods().id)
                .withCoverUrl(cover == null ? null : cover.picUrl)
                .get());
    }
}
