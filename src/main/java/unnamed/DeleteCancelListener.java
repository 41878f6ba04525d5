package unnamed;

import android.view.View;

import com.quaronia.main.search.fragments.SearchResultFragment;

/**
 * Cancel button of a delete dialog.
 */
public final class DeleteCancelListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** SearchResultFragment: nothing is deleted; scrolling is enabled again. */
    public DeleteCancelListener(SearchResultFragment fragment) {
        this.action = v -> SearchResultFragment.enableScroll(fragment, true);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
