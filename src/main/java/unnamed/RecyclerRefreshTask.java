package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.fragments.AdapterNiceRecyclerFragment;

/**
 * Posted by a snapping list fragment's refresh: brings the list back to its first item.
 */
public class RecyclerRefreshTask implements Runnable {

    private final AdapterNiceRecyclerFragment fragment;

    public RecyclerRefreshTask(AdapterNiceRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView list = fragment.getRecyclerView();
        if (list != null) {
            list.scrollToPosition(0);
        }
    }
}
