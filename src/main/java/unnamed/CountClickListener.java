package unnamed;

import android.view.View;

import com.quaronia.main.chat.fragment.PaperPlaneInboxFragment;

/**
 * The count of new planes on the inbox: a tap brings the list back to its top, where they are.
 */
public final class CountClickListener implements View.OnClickListener {

    private final PaperPlaneInboxFragment fragment;

    public CountClickListener(PaperPlaneInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.recyclerView != null) {
            fragment.recyclerView.scrollToPosition(0);
        }
    }
}
