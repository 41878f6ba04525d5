package unnamed;

import android.view.View;
import com.quaronia.main.views.FeedFloatButtonMenu_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class FeedMenuFanUpClickListener implements View.OnClickListener {

    private final FeedFloatButtonMenu_ owner;

    public FeedMenuFanUpClickListener(FeedFloatButtonMenu_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFanUpClick();
    }
}
