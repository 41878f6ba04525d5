package unnamed;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.main.share.popups.PopupShareWindowHelper;

/**
 * The discover video page's share sheet went away: videos may play again on their own.
 */
public class VideoShareDismissListener implements PopupShareWindowHelper.DismissListener {

    private final DiscoverVideoFragment fragment;

    public VideoShareDismissListener(DiscoverVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(ShareChannelType shareChannel) {
        DiscoverVideoFragment.enableAutoPlay(fragment, true);
    }
}
