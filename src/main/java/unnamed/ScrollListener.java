/*
 * Hides the fragment's sub-sticker list as soon as the horizontal list starts moving, and ignores
 * per-item scroll positions.
 */
package unnamed;

import com.quaronia.main.fragments.EditPhotoFragment;

import it.sephiroth.android.library.widget.AbsHListView;

/** Scrolling the editor's thumbnail strip folds the sub-sticker list away. */
public class ScrollListener implements AbsHListView.OnScrollListener {
    private final EditPhotoFragment fragment;

    public ScrollListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        // Touch scrolling and flinging both hide the list, while returning to idle does nothing.
        if (scrollState != AbsHListView.SCROLL_STATE_IDLE) {
            EditPhotoFragment.hideSubStickerList(fragment);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
