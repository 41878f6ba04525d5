package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quaronia.main.activities.SearchNiceFriendsActivity;
import com.quaronia.main.fragments.SearchNiceFriendsFragment;
import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * Watches the search box of DiscoverSearchActivity: the clear button shows only while there is
 * text, and each change loads the trimmed keyword into the current page. The same for
 * SearchNiceFriendsFragment's box, whose user results page gets the keyword while the page is
 * enabled; and for SearchNiceFriendsActivity's box the same with its users list.
 */
public final class SearchTextWatcher implements TextWatcher {

    private final DiscoverSearchActivity activity;

    private final SearchNiceFriendsFragment fragment;

    private final SearchNiceFriendsActivity screen;

    public SearchTextWatcher(DiscoverSearchActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.screen = null;
    }

    public SearchTextWatcher(SearchNiceFriendsFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        this.screen = null;
    }

    public SearchTextWatcher(SearchNiceFriendsActivity screen) {
        this.activity = null;
        this.fragment = null;
        this.screen = screen;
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
        if (fragment != null) {
            SearchNiceFriendsFragment.getClearButton(fragment).setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            if (fragment.isEnabled()) {
                SearchNiceFriendsFragment.getUserFragment(fragment).loadData(keyword);
            }
            return;
        }
        if (screen != null) {
            SearchNiceFriendsActivity.getClearButton(screen).setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            if (screen.isEnabled()) {
                SearchNiceFriendsActivity.getFriendsFragment(screen).loadData(keyword);
            }
            return;
        }
        activity.clearWordBtn.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        DiscoverSearchActivity.loadKeyword(activity, keyword);
    }
}
