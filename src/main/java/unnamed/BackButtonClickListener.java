package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrenderShowActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class BackButtonClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public BackButtonClickListener(TrenderShowActivity_ owner) {
        this.action = v -> owner.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
