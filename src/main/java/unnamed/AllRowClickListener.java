package unnamed;

import android.view.View;
import com.quaronia.main.activities.StorySettingActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class AllRowClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public AllRowClickListener(StorySettingActivity_ owner) {
        this.action = v -> owner.showAll();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
