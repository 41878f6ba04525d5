package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quaronia.main.activities.SearchBrandActivity;

/**
 * SearchBrandActivity's box: the clear button shows only while there is text; each change starts
 * the paging afresh and asks for the brand names suggested for the trimmed keyword, or for the hot
 * brands again when the box is empty.
 */
public class SearchBrandTextWatcher implements TextWatcher {

    private final SearchBrandActivity activity;

    public SearchBrandTextWatcher(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (activity.clearButton != null) {
            activity.clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        }
        SearchBrandActivity.resetPaging(activity);
        SearchBrandActivity.setKeyword(activity, keyword);
        if (TextUtils.isEmpty(keyword)) {
            SearchBrandActivity.requestHotBrands(activity);
        } else {
            SearchBrandActivity.loadSuggestBrands(activity, keyword);
        }
    }
}
