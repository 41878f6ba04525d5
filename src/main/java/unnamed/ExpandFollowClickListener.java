package unnamed;

import android.view.View;
import com.quaronia.main.views.ShowExpandView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ExpandFollowClickListener implements View.OnClickListener {

    private final ShowExpandView_ owner;

    public ExpandFollowClickListener(ShowExpandView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowClick();
    }
}
