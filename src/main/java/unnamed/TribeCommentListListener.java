package unnamed;

import android.widget.ListView;

import com.quaronia.main.tribe.fragments.TribeDetailFragment;

/**
 * Comment list of the tribe post screen: when the rows first hold the comment the screen was
 * opened for (commentId), the list scrolls to it once.
 */
public class TribeCommentListListener implements com.quaronia.main.views.CommentListView.OnDataChangedListener {

    private final TribeDetailFragment fragment;

    public TribeCommentListListener(TribeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        if (!TribeDetailFragment.isFirstLoad(fragment) || fragment.commentId == 0) {
            return;
        }
        int position = TribeDetailFragment.findPositionById(fragment, fragment.commentId);
        if (position < 0) {
            return;
        }
        TribeDetailFragment.setFirstLoad(fragment, false);
        final ListView listView = fragment.getListView();
        final int row = position + listView.getHeaderViewsCount();
        listView.post(() -> listView.setSelection(row));
    }
}
