package unnamed;

import android.view.View;
import com.quaronia.main.search.activities.DiscoverSearchActivity_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class CancelBtnClickListener implements View.OnClickListener {

    private final DiscoverSearchActivity_ owner;

    public CancelBtnClickListener(DiscoverSearchActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.cancelBtnClick();
    }
}
