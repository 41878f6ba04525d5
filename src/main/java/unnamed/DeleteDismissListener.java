package unnamed;

import android.view.View;

import com.quaronia.main.search.fragments.SearchResultFragment;

/**
 * Dismissal of a delete dialog.
 */
public final class DeleteDismissListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** SearchResultFragment: scrolling is enabled again however the dialog went away. */
    public DeleteDismissListener(SearchResultFragment fragment) {
        this.action = v -> SearchResultFragment.enableScroll(fragment, true);
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
