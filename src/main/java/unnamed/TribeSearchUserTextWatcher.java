package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quaronia.main.search.fragments.SearchResultFragment;
import com.quaronia.main.tribe.fragments.TribeSearchUserFragment;

/**
 * Watches the search box of TribeSearchUserFragment: the clear button shows only while there is
 * text, and each change loads the trimmed keyword into the child result page.
 */
public final class TribeSearchUserTextWatcher implements TextWatcher {

    private final TribeSearchUserFragment fragment;

    public TribeSearchUserTextWatcher(TribeSearchUserFragment fragment) {
        this.fragment = fragment;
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
        fragment.clearButton.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        SearchResultFragment child = (SearchResultFragment) TribeSearchUserFragment.getChildFragment(fragment);
        if (child != null) {
            child.loadData(keyword);
        }
    }
}
