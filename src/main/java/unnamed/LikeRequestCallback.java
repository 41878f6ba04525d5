package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.FriendFragmentV2;
import com.quaronia.main.fragments.FriendFragment;

/** A like sent from the find-friends stack: the liked show is remembered so it is not liked twice. */
public final class LikeRequestCallback implements RequestListener {

    private final FriendFragmentV2 fragment;

    public LikeRequestCallback(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /** The older screen keeps no liked list: its like is only sent. */
    public LikeRequestCallback(FriendFragment fragment) {
        this.fragment = null;
        this.friendFragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void onLiked(Show show) {
        if (this.fragment == null) {
            return;
        }
        FriendFragmentV2.getLikedIds(this.fragment).add(show.id);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /** The older find-friends screen this serves instead (FriendFragment). */
    private FriendFragment friendFragment;
}
