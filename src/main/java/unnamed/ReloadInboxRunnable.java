package unnamed;

import com.quaronia.main.chat.fragment.PaperPlaneInboxFragment;

/**
 * The inbox has no planes: its list is emptied before it loads again.
 */
public final class ReloadInboxRunnable implements Runnable {

    private final PaperPlaneInboxFragment fragment;

    public ReloadInboxRunnable(PaperPlaneInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.setItems(new java.util.ArrayList<>(), false);
        }
        fragment.showCount();
    }
}
