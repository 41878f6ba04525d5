package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.photoeditor.views.PhotoEditorAllStickerListView;

import java.util.List;

/**
 * Keeps the category tab of the all-sticker list on the category of the first visible paster row while
 * the user scrolls the content list; a drag ends an automatic scroll started by a tab tap.
 */
public final class ContentScrollListener extends RecyclerView.OnScrollListener {

    private final PhotoEditorAllStickerListView view;

    public ContentScrollListener(PhotoEditorAllStickerListView view) {
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            PhotoEditorAllStickerListView.markAutoScrolling(view, false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PhotoEditorAllStickerListView.isAutoScrolling(view) || view.contentLayoutManager == null) {
            return;
        }
        List<Integer> indexes = PhotoEditorAllStickerListView.getPasterCategoryIndexes(view);
        int first = view.contentLayoutManager.findFirstVisibleItemPosition();
        if (indexes == null || first < 0 || first >= indexes.size()) {
            return;
        }
        PhotoEditorAllStickerListView.getCategoryAdapter(view).updateSelectIndexIndicator(indexes.get(first));
    }
}
