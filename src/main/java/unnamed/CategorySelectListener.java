package unnamed;

import com.quaronia.main.photoeditor.views.PhotoEditorAllStickerListView;
import com.quaronia.main.photoeditor.views.adapter.TemplatePackageCategoryAdapter;

/**
 * A category tab tapped in the all-sticker list: marks the tab and scrolls the content list to the
 * category's first paster row (marked as an automatic scroll, so the scroll does not re-pick the tab).
 */
public final class CategorySelectListener implements TemplatePackageCategoryAdapter.OnSelectCategoryListener {

    private final PhotoEditorAllStickerListView view;

    public CategorySelectListener(PhotoEditorAllStickerListView view) {
        this.view = view;
    }

    @Override
    public void onCategorySelected(int position) {
        int[] starts = PhotoEditorAllStickerListView.getCategoryStartIndexes(view);
        if (starts == null || position < 0 || position >= starts.length) {
            return;
        }
        PhotoEditorAllStickerListView.getCategoryAdapter(view).updateSelectIndexIndicator(position);
        PhotoEditorAllStickerListView.markAutoScrolling(view, true);
        if (view.contentLayoutManager != null) {
            view.contentLayoutManager.scrollToPositionWithOffset(starts[position], 0);
        }
    }
}
