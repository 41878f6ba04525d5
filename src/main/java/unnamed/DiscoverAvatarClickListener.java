package unnamed;

import android.view.View;

import com.quaronia.main.views.DiscoverItemViewFresco_;

/**
 * Runs the owner's @Click method (the avatar opens the user) on each click of the view it is set on.
 */
public final class DiscoverAvatarClickListener implements View.OnClickListener {

    private final DiscoverItemViewFresco_ owner;

    public DiscoverAvatarClickListener(DiscoverItemViewFresco_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onUserClick();
    }
}
