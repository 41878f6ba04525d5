package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaronia.main.fragments.SearchNiceFriendsFragment;
import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * The keyboard's search key in DiscoverSearchActivity hides the keyboard and loads the trimmed
 * keyword into the current page. Other editor actions are left to the system. In
 * SearchNiceFriendsFragment's box it loads the keyword into the fragment's user results.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final DiscoverSearchActivity activity;

    private final SearchNiceFriendsFragment fragment;

    public SearchEditorActionListener(DiscoverSearchActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public SearchEditorActionListener(SearchNiceFriendsFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        if (fragment != null) {
            AppInfo.hideKeyboard(v.getContext(), SearchNiceFriendsFragment.getSearchEditText(fragment));
            SearchNiceFriendsFragment.getUserFragment(fragment).loadData(v.getText().toString().trim());
            return true;
        }
        AppInfo.hideKeyboard(activity, activity.searchEdit);
        DiscoverSearchActivity.loadKeyword(activity, v.getText().toString().trim());
        return true;
    }
}
