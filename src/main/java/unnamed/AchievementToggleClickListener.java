package unnamed;

import android.view.View;
import com.quaronia.main.views.achievement.AchievementView_;

/**
 * Toggle view of an achievement card: shows or hides its content.
 */
public final class AchievementToggleClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public AchievementToggleClickListener(AchievementView_ owner) {
        this.action = v -> owner.toggleVisibility();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
