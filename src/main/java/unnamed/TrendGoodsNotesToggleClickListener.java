/*
 * Forwards each click of the notes detail screen's toggle view to the activity's onToggleClick,
 * through a lambda built once in the constructor.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity_;

/**
 * Toggle view of the trend goods notes detail screen.
 */
public final class TrendGoodsNotesToggleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TrendGoodsNotesToggleClickListener(TrendGoodsNotesDetailActivity_ owner) {
        this.action = v -> owner.onToggleClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
