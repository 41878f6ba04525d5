package unnamed;

import android.view.View;
import com.quaronia.main.views.CustomButtonsView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class FourthButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public FourthButtonClickListener(CustomButtonsView_ owner) {
        this.action = v -> owner.onButtonClick(v);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
