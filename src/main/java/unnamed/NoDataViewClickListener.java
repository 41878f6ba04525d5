package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.NoDataView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class NoDataViewClickListener implements View.OnClickListener {

    private final NoDataView_ owner;

    public NoDataViewClickListener(NoDataView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onActionClick();
    }
}
