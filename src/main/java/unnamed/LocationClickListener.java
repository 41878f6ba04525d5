package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's bottom row of the tagged users: ticks or unticks following them.
 */
public final class LocationClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public LocationClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFollowCheckClick();
    }
}
