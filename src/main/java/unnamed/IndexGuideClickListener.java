package unnamed;

import android.view.View;
import com.quaronia.main.activities.IndexGuideActivity;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class IndexGuideClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public IndexGuideClickListener(IndexGuideActivity owner) {
        this.action = v -> owner.finish();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
