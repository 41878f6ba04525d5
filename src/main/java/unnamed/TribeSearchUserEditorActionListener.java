package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quaronia.main.search.fragments.SearchResultFragment;
import com.quaronia.main.tribe.fragments.TribeSearchUserFragment;

/**
 * The keyboard's search key in TribeSearchUserFragment hides the keyboard and loads the trimmed
 * keyword into the child result page. Other editor actions are left to the system.
 */
public final class TribeSearchUserEditorActionListener implements TextView.OnEditorActionListener {

    private final TribeSearchUserFragment fragment;

    public TribeSearchUserEditorActionListener(TribeSearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.searchInput);
        SearchResultFragment child = (SearchResultFragment) TribeSearchUserFragment.getChildFragment(fragment);
        if (child != null) {
            child.loadData(v.getText().toString().trim());
        }
        return true;
    }
}
