package unnamed;

/**
 * Receives the taps on the cells of an AchievementView.
 */
public interface AchievementListener {

    void onItemClick(AchievementItem item);
}
