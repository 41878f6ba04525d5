package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TrendGoodsPicShowFragment;

/**
 * A long press on the trend goods picture brings its tags back.
 */
public class LongPressListener implements View.OnLongClickListener {
    private final TrendGoodsPicShowFragment fragment;

    public LongPressListener(TrendGoodsPicShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        TrendGoodsPicShowFragment.showTags(fragment);
        return true;
    }
}
