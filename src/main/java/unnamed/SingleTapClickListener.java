package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class SingleTapClickListener implements View.OnClickListener {

    private final ShowExpandSideSlipViewNew_ owner;

    public SingleTapClickListener(ShowExpandSideSlipViewNew_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onForwardClick();
    }
}
