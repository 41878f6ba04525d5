package unnamed;

import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;

/**
 * Draws the discover video page's like state: its like button shows liked or not.
 */
public class ZanUpdateTask implements Runnable {

    private final DiscoverVideoFragment fragment;
    private final boolean liked;

    public ZanUpdateTask(DiscoverVideoFragment fragment, boolean liked) {
        this.fragment = fragment;
        this.liked = liked;
    }

    @Override
    public void run() {
        if (fragment.actionButton != null) {
            fragment.actionButton.setSelected(liked);
        }
    }
}
