package unnamed;

import android.view.View;
import com.quaronia.main.views.RecommendContactTextView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ContactMoreClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ContactMoreClickListener(RecommendContactTextView_ owner) {
        this.action = v -> owner.expand();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
