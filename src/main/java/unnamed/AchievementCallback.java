package unnamed;

import com.quaronia.main.views.achievement.AchievementView;

/**
 * Hands a loaded achievement page (null after a failure) to its AchievementView.
 */
public final class AchievementCallback {

    private final AchievementView view;

    public AchievementCallback(AchievementView view) {
        this.view = view;
    }

    public void onLoaded(AchievementData data) {
        view.onPageLoaded(data);
    }
}
