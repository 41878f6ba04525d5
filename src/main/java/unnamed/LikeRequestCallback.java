package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.FriendFragmentV2;

/** A like sent from the find-friends stack: the liked show is remembered so it is not liked twice. */
public final class LikeRequestCallback implements RequestListener {

    private final FriendFragmentV2 fragment;

    public LikeRequestCallback(FriendFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    public void onLiked(Show show) {
        FriendFragmentV2.getLikedIds(this.fragment).add(show.id);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
