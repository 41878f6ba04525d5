package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's title bar return button: goes back to the editor.
 */
public final class TitleClickListener2 implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public TitleClickListener2(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCancelClick();
    }
}
