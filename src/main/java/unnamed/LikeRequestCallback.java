package unnamed;

import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;

/**
 * Where the pages of a discover detail list's loadData go (the trend goods list's filtered request
 * and the other card types' pages alike): as ItemLoadCallback.
 */
public class LikeRequestCallback extends ItemLoadCallback {

    public LikeRequestCallback(DiscoverDetailFragment fragment) {
        super(fragment);
    }
}
