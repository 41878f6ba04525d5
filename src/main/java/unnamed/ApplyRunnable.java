/*
 * Fills an AchievementView's count header when run. The view's type picks the "have" or "want"
 * label string, and the count from AchievementView.getCount becomes that string's format argument.
 */
package unnamed;

import com.quaronia.main.R;
import com.quaronia.main.views.achievement.AchievementView;

/**
 * Shows an AchievementView's loaded count in its header ("have" or "want" label).
 */
public final class ApplyRunnable implements Runnable {

    private final AchievementView view;

    public ApplyRunnable(AchievementView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int label;
        if ("have".equals(view.type)) {
            label = R.string.label_achievement_have;
        } else if ("want".equals(view.type)) {
            label = R.string.label_achievement_want;
        } else {
            // Any other type, null included, leaves the header text as it is.
            return;
        }
        view.countText.setText(String.format(view.getContext().getString(label),
                String.valueOf(AchievementView.getCount(view))));
    }
}
