package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.SearchBrandActivity;

/**
 * A row tapped while SearchBrandActivity lists suggestions: the suggested name goes into the box
 * and the brands of that name are searched. Rows of the hot or searched brands are not taken.
 */
public class SearchBrandItemSelectListener {

    private final SearchBrandActivity activity;

    public SearchBrandItemSelectListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    public boolean onItemSelected(Brand brand) {
        if (SearchBrandActivity.getMode(activity) != activity.modeSuggest) {
            return false;
        }
        // The box's watcher asks for suggestions of the new text first; searching then leaves
        // suggest mode, so their reply is dropped.
        activity.searchEditText.setText(brand.name);
        activity.searchEditText.setSelection(activity.searchEditText.length());
        SearchBrandActivity.resetPaging(activity);
        SearchBrandActivity.setKeyword(activity, brand.name);
        SearchBrandActivity.searchBrands(activity, brand.name);
        return true;
    }
}
