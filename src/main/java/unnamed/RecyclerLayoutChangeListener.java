package unnamed;

import android.view.View;

import com.quaronia.main.fragments.AdapterNiceRecyclerFragment;

/**
 * A snapping list fragment's layout listener: a new layout of the list rescales its items, as a
 * scroll does.
 */
public class RecyclerLayoutChangeListener implements View.OnLayoutChangeListener {

    private final AdapterNiceRecyclerFragment fragment;

    public RecyclerLayoutChangeListener(AdapterNiceRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.applyScaleEffect();
    }
}
