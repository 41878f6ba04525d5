package unnamed;

import android.view.View;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class HeaderClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
