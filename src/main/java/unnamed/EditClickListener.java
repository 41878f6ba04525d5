package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's QQ Zone button: turns sharing to QQ Zone on or off.
 */
public final class EditClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public EditClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onQzoneClick();
    }
}
