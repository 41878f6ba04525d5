package unnamed;

import com.quaronia.imageprocessor.scissors.CropView;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * A tap on the photo editors' crop view frames the photo, as the edit panel's crop button does
 * (the owner's onCrop: a pending crop is rebuilt, else the photo is scaled into the box).
 */
public final class CropControlListener implements CropView.OnControlListener {

    private final Runnable action;

    public CropControlListener(EditPhotoFragment owner) {
        this.action = () -> {
            if (EditPhotoFragment.isCropEnabled(owner)) {
                owner.onCrop();
            }
        };
    }

    public CropControlListener(EditPhotoFragmentV2 owner) {
        this.action = owner::onCrop;
    }

    public CropControlListener(EditPhotoFragmentV3 owner) {
        this.action = owner::onCrop;
    }

    @Override
    public void onSingleTapConfirmed() {
        action.run();
    }
}
