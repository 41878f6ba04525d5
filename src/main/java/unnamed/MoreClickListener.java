package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeFeedItemView_;

/**
 * "More comments" line of a tribe feed row: the row's onClick tells the views apart by id.
 */
public final class MoreClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public MoreClickListener(TribeFeedItemView_ owner) {
        this.action = owner::onClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
