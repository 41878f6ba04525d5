package unnamed;

import android.view.View;
import com.quaronia.main.fragments.ExploreSearchFragment_;

/**
 * Clear button of the (fragments package) explore search page: the page's handleClick tells the views apart by id.
 */
public final class ExploreSearchClearClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ExploreSearchClearClickListener(ExploreSearchFragment_ owner) {
        this.action = owner::handleClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
