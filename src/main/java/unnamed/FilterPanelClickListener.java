package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's Facebook icon: turns sharing to Facebook on or off.
 */
public final class FilterPanelClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public FilterPanelClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFacebookClick();
    }
}
