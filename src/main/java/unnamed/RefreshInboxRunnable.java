package unnamed;

import com.quaronia.main.chat.fragment.PaperPlaneInboxFragment;

/**
 * Shows the inbox's planes again (they may have been opened meanwhile) and its count of new ones.
 */
public final class RefreshInboxRunnable implements Runnable {

    private final PaperPlaneInboxFragment fragment;

    public RefreshInboxRunnable(PaperPlaneInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.showCount();
    }
}
