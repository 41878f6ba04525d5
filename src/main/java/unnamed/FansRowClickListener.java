package unnamed;

import android.view.View;
import com.quaronia.main.activities.StorySettingActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class FansRowClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public FansRowClickListener(StorySettingActivity_ owner) {
        this.action = v -> owner.showFans();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
