package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaronia.main.search.activities.DiscoverSearchActivity;

/**
 * The keyboard's search key in DiscoverSearchActivity hides the keyboard and loads the trimmed
 * keyword into the current page. Other editor actions are left to the system.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final DiscoverSearchActivity activity;

    public SearchEditorActionListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        AppInfo.hideKeyboard(activity, activity.searchEdit);
        DiscoverSearchActivity.loadKeyword(activity, v.getText().toString().trim());
        return true;
    }
}
