package unnamed;

import android.view.View;
import com.quaronia.main.views.RecommendContactTextItemView_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class ContactItemClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ContactItemClickListener(RecommendContactTextItemView_ owner) {
        this.action = v -> owner.toggleCheck();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
