package unnamed;

import android.widget.ListView;

import com.quaronia.main.tribe.activities.TribeFeedActivity;

/**
 * Posted when the tribe feed comes back: its list scrolls down to the last row.
 */
public final class ScrollDownTask implements Runnable {

    private final TribeFeedActivity activity;

    public ScrollDownTask(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ListView listView = activity.getListView();
            if (listView != null && listView.getCount() > 0) {
                listView.smoothScrollToPosition(listView.getCount() - 1);
            }
        } catch (Exception e) {
            // the list's view is not there (yet, or any more)
            e.printStackTrace();
        }
    }
}
