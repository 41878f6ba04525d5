package unnamed;

import android.view.View;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;
import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * Inbox button of the paper plane page.
 */
public final class PaperPlaneInboxClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Opens the planes received (the screen's view-bottle step, which shows the inbox). */
    public PaperPlaneInboxClickListener(PaperPlaneFragment owner) {
        this.action = v -> {
            if (owner.getActivity() instanceof PaperPlaneActivity) {
                ((PaperPlaneActivity) owner.getActivity()).viewBottle();
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
