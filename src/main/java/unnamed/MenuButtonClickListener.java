package unnamed;

import android.view.View;
import com.quaronia.main.views.FloatButtonMenu_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class MenuButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public MenuButtonClickListener(FloatButtonMenu_ owner) {
        this.action = v -> owner.onMenuButtonClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
