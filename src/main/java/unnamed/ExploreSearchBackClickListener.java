package unnamed;

import android.view.View;
import com.quaronia.main.fragments.ExploreSearchFragment_;

/**
 * Back button of the (fragments package) explore search page: the page's handleClick tells the views apart by id.
 */
public final class ExploreSearchBackClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ExploreSearchBackClickListener(ExploreSearchFragment_ owner) {
        this.action = owner::handleClick;
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
