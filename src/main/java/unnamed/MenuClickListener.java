package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeFeedActivity_;

/**
 * A button of the tribe feed's input bar: the click goes to the screen's own click handling.
 */
public final class MenuClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public MenuClickListener(TribeFeedActivity_ owner) {
        this.action = owner::onClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
