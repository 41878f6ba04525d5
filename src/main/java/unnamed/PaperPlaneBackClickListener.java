package unnamed;

import android.app.Activity;
import android.view.View;

import com.quaronia.main.chat.fragment.PaperPlaneDetailFragment_;

/**
 * Back button of the paper plane detail page: the host activity's back handling.
 */
public final class PaperPlaneBackClickListener implements View.OnClickListener {

    private final PaperPlaneDetailFragment_ owner;

    public PaperPlaneBackClickListener(PaperPlaneDetailFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
