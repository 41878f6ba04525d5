package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.views.LiveShareView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class LiveShareHostClick implements View.OnClickListener {

    private final LiveShareView_ owner;

    public LiveShareHostClick(LiveShareView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onHostClick();
    }
}
