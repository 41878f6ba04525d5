package unnamed;

import android.view.View;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class HeaderClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** The paper plane inbox's header: a tap loads the inbox again. */
    public HeaderClickListener(com.quaronia.main.chat.fragment.PaperPlaneInboxFragment owner) {
        this.action = v -> org.greenrobot.eventbus.EventBus.getDefault()
                .post(new com.quaronia.main.helpers.events.RefreshPaperPlaneDataEvent());
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
