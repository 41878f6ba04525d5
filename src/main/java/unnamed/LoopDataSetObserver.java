package unnamed;

import android.database.DataSetObserver;

import com.quaronia.main.live.adapter.CycleViewPager;

/**
 * Passes changes of the wrapped adapter on to the looping adapter of a CycleViewPager, so the
 * padding pages follow the real ones.
 */
public final class LoopDataSetObserver extends DataSetObserver {
    private final CycleViewPager.LoopPagerAdapter adapter;
    private final CycleViewPager pager;

    public LoopDataSetObserver(CycleViewPager.LoopPagerAdapter adapter, CycleViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.notifyDataSetChanged();
    }
}
