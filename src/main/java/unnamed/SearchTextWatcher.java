package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * Watches the search box of DiscoverSearchActivity: the clear button shows only while there is
 * text, and each change loads the trimmed keyword into the current page.
 */
public final class SearchTextWatcher implements TextWatcher {

    private final DiscoverSearchActivity activity;

    public SearchTextWatcher(DiscoverSearchActivity activity) {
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
        activity.clearWordBtn.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        DiscoverSearchActivity.loadKeyword(activity, keyword);
    }
}
