package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.SearchBrandActivity;

import java.util.List;

/**
 * A page of the brand names suggested for SearchBrandActivity's keyword: the first page replaces
 * the list, a further one is added below it; the offset is kept for the next page. A reply that
 * comes after the screen left suggest mode is dropped.
 */
public class SuggestBrandsCallback implements HotBrandsResponseHandler.Callback {

    private final SearchBrandActivity activity;

    public SuggestBrandsCallback(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrands(List<Brand> brands, String offset) {
        SearchBrandActivity.clearSuggestRequesting(activity, false);
        if (SearchBrandActivity.getMode(activity) != activity.modeSuggest) {
            return;
        }
        if (SearchBrandActivity.getSuggestOffset(activity).isEmpty()) {
            SearchBrandActivity.getAdapter(activity).setData(brands);
        } else {
            SearchBrandActivity.getAdapter(activity).append(brands);
        }
        SearchBrandActivity.setSuggestOffset(activity, offset);
    }

    @Override
    public void onError(Throwable error) {
        SearchBrandActivity.clearSuggestRequesting(activity, false);
    }
}
