/*
 * Flattens the category's sub-categories into one list of StickerItems in sub-category order,
 * numbering each by its position. It then stores that same list on the fragment, and also on the
 * presenter when the presenter is a StickerCategoryPresenter.
 */
package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.StickerCategory;
import com.quaronia.main.data.enumerable.SubCategory;
import com.quaronia.main.fragments.StickerCategoryDetailFragment;
import com.quaronia.main.photoeditor.data.model.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a StickerCategoryDetailFragment once its presenter is ready: the stickers of all the
 * category's sub-categories become the fragment's items and the presenter's grid.
 */
public class LoadCategoryRunnable implements Runnable {

    private final StickerCategoryDetailFragment fragment;

    public LoadCategoryRunnable(StickerCategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        StickerCategory category = StickerCategoryDetailFragment.getCategory(fragment);
        List<StickerItem> items = new ArrayList<>();
        // A missing category or sub-category list leaves the list empty, and the empty list is
        // still set below.
        if (category != null && category.getSubCategories() != null) {
            for (SubCategory sub : category.getSubCategories()) {
                // Null sub-categories and ones without stickers are skipped without using up an
                // index.
                if (sub == null || sub.getPasters() == null) {
                    continue;
                }
                for (Sticker sticker : sub.getPasters()) {
                    StickerItem item = new StickerItem();
                    item.sticker = sticker;
                    // The index is the item's place in the flattened list: with two sub-categories
                    // of 3 and 2 stickers, the indexes run 0 to 4 across both.
                    item.index = items.size();
                    items.add(item);
                }
            }
        }
        // The fragment and the presenter receive the same list instance.
        StickerCategoryDetailFragment.setItems(fragment, items);
        BasePresenter presenter = StickerCategoryDetailFragment.getPresenter(fragment);
        // Any other presenter, or none, leaves the grid untouched.
        if (presenter instanceof StickerCategoryPresenter) {
            ((StickerCategoryPresenter) presenter).setItems(items);
        }
    }
}
