package unnamed;

import android.view.View;
import com.quaronia.main.chat.view.PaperPlaneBottomView_;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Inbox button of a screen: runs the owner's handler for it.
 */
public final class InboxClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set on the bottom bar, if any. */
    public InboxClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.inboxClickListener != null) {
                owner.inboxClickListener.onClick(v);
            }
        };
    }

    public InboxClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.onInboxClick();
    }

    /** Hands the click on to the listener the host set on the paper plane bottom bar, if any. */
    public InboxClickListener(PaperPlaneBottomView_ owner) {
        this.action = v -> {
            if (owner.inboxListener != null) {
                owner.inboxListener.onClick(v);
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
