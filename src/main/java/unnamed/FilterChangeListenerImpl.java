/*
 * Flattens the loaded sticker categories into one list on the calling thread, then hands that list
 * to the sticker adapter on the UI thread. Categories without subcategories are skipped, as are
 * null subcategories and null sticker lists. A load error is only printed.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.StickerCategory;
import com.quaronia.main.data.enumerable.SubCategory;
import com.quaronia.main.fragments.EditPhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the sticker library for the photo editor: every sticker of every category fills the
 * sticker strip, then the sticker the editor was opened with is applied.
 */
public class FilterChangeListenerImpl implements TouchController.Callback {
    private final EditPhotoFragment fragment;

    public FilterChangeListenerImpl(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<StickerCategory> categories) {
        final List<Sticker> stickers = new ArrayList<>();
        for (StickerCategory category : categories) {
            if (category.getSubCategories() == null) {
                continue;
            }
            for (SubCategory sub : category.getSubCategories()) {
                if (sub != null && sub.getPasters() != null) {
                    stickers.addAll(sub.getPasters());
                }
            }
        }
        // The adapter is looked up on the UI thread, and when it is null the stickers are dropped.
        // The list is swapped and redrawn before restoreList and the initial sticker run, so both
        // see the full strip.
        HandlerUtils.runOnUiThread(() -> {
            EditPhotoFragment.StickerAdapter adapter = EditPhotoFragment.getStickerAdapter(fragment);
            if (adapter == null) {
                return;
            }
            adapter.stickers = stickers;
            adapter.notifyDataSetChanged();
            EditPhotoFragment.restoreList(fragment);
            EditPhotoFragment.applyInitialSticker(fragment);
        });
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
