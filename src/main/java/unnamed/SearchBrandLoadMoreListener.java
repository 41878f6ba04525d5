package unnamed;

import android.text.TextUtils;

import com.quaronia.main.activities.SearchBrandActivity;

/**
 * Near the end of SearchBrandActivity's list, asks for the next page of the suggestions or the
 * searched brands, while their last answer named one (the hot brands come in one page).
 */
public class SearchBrandLoadMoreListener extends LoadMoreListener {

    private final SearchBrandActivity activity;

    public SearchBrandLoadMoreListener(SearchBrandActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    protected void onLoadMore() {
        int mode = SearchBrandActivity.getMode(activity);
        String keyword = SearchBrandActivity.getKeyword(activity);
        if (mode == activity.modeSuggest && !TextUtils.isEmpty(SearchBrandActivity.getSuggestOffset(activity))) {
            SearchBrandActivity.loadSuggestBrands(activity, keyword);
        } else if (mode == activity.modeSearch && !TextUtils.isEmpty(SearchBrandActivity.getSearchOffset(activity))) {
            SearchBrandActivity.searchBrands(activity, keyword);
        }
    }
}
