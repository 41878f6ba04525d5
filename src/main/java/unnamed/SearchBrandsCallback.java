package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.SearchBrandActivity;

import java.util.List;

/**
 * A page of the brands found for SearchBrandActivity's keyword: the first page replaces
 * the list, a further one is added below it; the offset is kept for the next page. A reply that
 * comes after the screen left search mode is dropped.
 */
public class SearchBrandsCallback implements HotBrandsResponseHandler.Callback {

    private final SearchBrandActivity activity;

    public SearchBrandsCallback(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrands(List<Brand> brands, String offset) {
        SearchBrandActivity.clearSearchRequesting(activity, false);
        if (SearchBrandActivity.getMode(activity) != activity.modeSearch) {
            return;
        }
        if (SearchBrandActivity.getSearchOffset(activity).isEmpty()) {
            SearchBrandActivity.getAdapter(activity).setData(brands);
        } else {
            SearchBrandActivity.getAdapter(activity).append(brands);
        }
        SearchBrandActivity.setSearchOffset(activity, offset);
    }

    @Override
    public void onError(Throwable error) {
        SearchBrandActivity.clearSearchRequesting(activity, false);
    }
}
