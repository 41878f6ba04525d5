package unnamed;

import android.view.View;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SimpleItemClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
