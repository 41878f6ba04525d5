package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.PaperPlaneInboxItemView_;

/**
 * Action view of a paper plane inbox row: opens the plane's detail.
 */
public final class InboxActionClickListener implements View.OnClickListener {

    private final PaperPlaneInboxItemView_ owner;

    public InboxActionClickListener(PaperPlaneInboxItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openDetail();
    }
}
