package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaronia.main.fragments.AdapterNiceRecyclerFragment;

/**
 * The scroll state listener of a snapping list fragment: image loading pauses while the list
 * flings and resumes when it settles; a list that comes to rest on its last item loads its next
 * page (AdapterNiceRecyclerFragment.refreshIfNeeded).
 */
public class RecyclerScrollStateListener extends RecyclerView.OnScrollListener {

    private final AdapterNiceRecyclerFragment fragment;

    public RecyclerScrollStateListener(AdapterNiceRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        try {
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                ImageLoader.getInstance().pause();
                return;
            }
            ImageLoader.getInstance().resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (newState != RecyclerView.SCROLL_STATE_IDLE || recyclerView.getAdapter() == null
                || recyclerView.getChildCount() == 0) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        int last = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (count > 0 && last >= count - 1) {
            AdapterNiceRecyclerFragment.refreshIfNeeded(fragment);
        }
    }
}
