package unnamed;

import android.widget.GridView;

import com.quaronia.main.fragments.AdapterGridFragment;

/**
 * Posted on a refresh: brings the grid of the fragment back to its first item.
 */
public class GridRefreshTask implements Runnable {
    private final AdapterGridFragment fragment;

    public GridRefreshTask(AdapterGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            GridView grid = fragment.getGridView();
            if (grid != null) {
                grid.setSelection(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
