package unnamed;

import android.view.View;

import com.quaronia.main.views.FriendTagContainerView;
import com.quaronia.main.views.TagView;

import java.lang.ref.WeakReference;

/**
 * Tag taps on a photo: hands the tapped tag to the owner's listener.
 */
public final class TagClickHandler implements TagView.TagClickListener {

    private final FriendTagContainerView friendView;

    /** Tags of a friend card's photo; the tap goes to the card's FriendTagListener. */
    public TagClickHandler(FriendTagContainerView friendView) {
        this.friendView = friendView;
    }

    @Override
    public void onClick(View view) {
        if (!(view instanceof TagView)) {
            return;
        }
        WeakReference ref = FriendTagContainerView.getListenerRef(friendView);
        Object listener = ref != null ? ref.get() : null;
        if (listener instanceof FriendTagListener) {
            ((FriendTagListener) listener).onTagClick(((TagView) view).getData());
        }
    }

    @Override
    public void onLongPress(View view) {
    }
}
