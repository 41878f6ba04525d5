package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.main.fragments.TrenderShowFragment;

/**
 * TrenderShowFragment's grid: a leading extra item (extra count above 0) spans the whole row,
 * every show takes one column.
 */
public final class ShowSpanLookup extends GridLayoutManager.SpanSizeLookup {

    private final TrenderShowFragment fragment;
    private final GridLayoutManager layoutManager;

    public ShowSpanLookup(TrenderShowFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0 && TrenderShowFragment.getExtraCount(fragment) > 0) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
