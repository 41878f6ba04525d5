package unnamed;

import android.view.View;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.data.managers.SearchHistoryManager;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.search.fragments.SearchResultFragment;
import com.quaronia.main.views.StickerView;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirm button of a delete dialog.
 */
public final class DeleteConfirmListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /**
     * A search history row of a SearchResultFragment: the entry is deleted from the stored history
     * and its row removed; scrolling is enabled again.
     */
    public DeleteConfirmListener(SearchResultFragment fragment, SearchResultItemData data, int position) {
        this.action = v -> {
            if (data != null) {
                SearchHistoryManager.deleteSearchHistory(data.id);
            }
            SearchResultFragment.removeItem(fragment, position, data);
            SearchResultFragment.enableScroll(fragment, true);
        };
    }

    /**
     * The sticker of a StickerView: the editor (EditPhotoFragment) is told to drop the sticker and
     * remove its view.
     */
    public DeleteConfirmListener(StickerView stickerView) {
        this.action = v -> {
            NotificationCenter event = NotificationCenter.obtain();
            event.type = "TYPE_DELETE_STICKER";
            EventBus.getDefault().post(event);
        };
    }

    /** A photo of EditPhotoFragmentV2: it leaves the session (with none left the host is told). */
    public DeleteConfirmListener(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2 fragment, int index) {
        this.action = v -> fragment.deleteImage(index);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
