/*
 * Watches downward scrolls and asks the view for its next page once the last item comes into view.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.achievement.AchievementView;

/**
 * Asks an AchievementView for its next page once the grid's last row is visible.
 */
public final class AchievementScrollListener extends RecyclerView.OnScrollListener {

    private final AchievementView view;

    public AchievementScrollListener(AchievementView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check.
        if (dy > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 20 items this fires once position 19 shows, and again on every later downward
            // scroll while it stays visible.
            if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                view.requestNextPage();
            }
        }
    }
}
