package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TrendGoodsPicShowFragment;
import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * A long press on the trend goods picture brings its tags back; on the cover page (V2) it offers
 * to save the picture.
 */
public class LongPressListener implements View.OnLongClickListener {
    private final View.OnLongClickListener action;

    public LongPressListener(TrendGoodsPicShowFragment fragment) {
        this.action = v -> {
            TrendGoodsPicShowFragment.showTags(fragment);
            return true;
        };
    }

    public LongPressListener(TrendGoodsPicShowFragmentV2 fragment) {
        this.action = v -> {
            if (fragment.getActivity() != null) {
                TrendGoodsPicShowFragmentV2.showPopup(fragment, fragment.getActivity());
            }
            return true;
        };
    }

    @Override
    public boolean onLongClick(View v) {
        return action.onLongClick(v);
    }
}
