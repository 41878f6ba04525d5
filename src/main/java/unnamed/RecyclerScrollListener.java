package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.fragments.AdapterNiceRecyclerFragment;

/**
 * The scroll listener of a snapping list fragment: every scrolled step rescales its items
 * (AdapterNiceRecyclerFragment.applyScaleEffect).
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final AdapterNiceRecyclerFragment fragment;

    public RecyclerScrollListener(AdapterNiceRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.applyScaleEffect();
    }
}
