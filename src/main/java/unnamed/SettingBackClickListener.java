package unnamed;

import android.view.View;
import com.quaronia.main.activities.StorySettingActivity_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SettingBackClickListener implements View.OnClickListener {

    private final StorySettingActivity_ owner;

    public SettingBackClickListener(StorySettingActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBack();
    }
}
