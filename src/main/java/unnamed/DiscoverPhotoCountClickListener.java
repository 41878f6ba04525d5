package unnamed;

import android.view.View;

import com.quaronia.main.views.DiscoverItemViewFresco_;

/**
 * Runs the owner's @Click method (the multi-photo mark opens the show) on each click of the view it is set on.
 */
public final class DiscoverPhotoCountClickListener implements View.OnClickListener {

    private final DiscoverItemViewFresco_ owner;

    public DiscoverPhotoCountClickListener(DiscoverItemViewFresco_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onMultiPhotoClick();
    }
}
