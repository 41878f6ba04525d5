package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaronia.main.activities.SearchNiceFriendsActivity;
import com.quaronia.main.fragments.SearchNiceFriendsFragment;
import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * The keyboard's search key in DiscoverSearchActivity hides the keyboard and loads the trimmed
 * keyword into the current page. Other editor actions are left to the system. In
 * SearchNiceFriendsFragment's box it loads the keyword into the fragment's user results, in
 * SearchNiceFriendsActivity's box into its users list.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final DiscoverSearchActivity activity;

    private final SearchNiceFriendsFragment fragment;

    private final SearchNiceFriendsActivity screen;

    public SearchEditorActionListener(DiscoverSearchActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.screen = null;
    }

    public SearchEditorActionListener(SearchNiceFriendsFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        this.screen = null;
    }

    public SearchEditorActionListener(SearchNiceFriendsActivity screen) {
        this.activity = null;
        this.fragment = null;
        this.screen = screen;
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
        if (screen != null) {
            AppInfo.hideKeyboard(screen, SearchNiceFriendsActivity.getSearchInput(screen));
            SearchNiceFriendsActivity.getFriendsFragment(screen).loadData(v.getText().toString().trim());
            return true;
        }
        AppInfo.hideKeyboard(activity, activity.searchEdit);
        DiscoverSearchActivity.loadKeyword(activity, v.getText().toString().trim());
        return true;
    }
}
