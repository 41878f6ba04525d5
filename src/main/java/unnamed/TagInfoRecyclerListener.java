package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.tagdetail.fragment.TagInfoFragmentV2;

import java.lang.ref.WeakReference;

/**
 * TagInfoFragmentV2's scroll listener: when the grid is scrolled to its end, the next page is asked
 * for (the fragment ignores the call while a page is loading or when there is none left).
 */
public final class TagInfoRecyclerListener extends RecyclerView.OnScrollListener {
    private final WeakReference<TagInfoFragmentV2> fragmentRef;

    public TagInfoRecyclerListener(TagInfoFragmentV2 fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TagInfoFragmentV2 fragment = fragmentRef.get();
        if (fragment != null && dy > 0 && !recyclerView.canScrollVertically(1)) {
            fragment.loadMoreIfNeeded();
        }
    }
}
