package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSearchUserFragment_;

/**
 * Clear button of a search page: the page's handleClick tells the views apart by id.
 */
public final class SearchClearClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SearchClearClickListener(TribeSearchUserFragment_ owner) {
        this.action = owner::handleClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
