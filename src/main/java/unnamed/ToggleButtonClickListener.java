package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeFeedActivity;
import com.quaronia.main.tribe.activities.TribeFeedActivity_;

/**
 * The tribe feed's icon button: the input bar comes up in its place, with the keyboard.
 */
public final class ToggleButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ToggleButtonClickListener(TribeFeedActivity_ owner) {
        this.action = v -> {
            TribeFeedActivity.showFeedContent(owner);
            if (owner.inputPanelListener != null) {
                owner.inputPanelListener.showKeyboard();
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
