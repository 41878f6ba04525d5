package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.PaperPlaneInboxItemView;

/**
 * Click on the view that PaperPlaneInboxItemView_ binds it to: calls PaperPlaneInboxItemView.openDetail().
 */
public class InboxItemClickListener implements View.OnClickListener {

    private final PaperPlaneInboxItemView view;

    public InboxItemClickListener(PaperPlaneInboxItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.openDetail();
    }
}
