package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Ends the first-visit hint of EditPhotoFragmentV3: the two guide icons go and the visit is remembered.
 */
public class HideGuideIconsRunnable implements Runnable {

    private final EditPhotoFragmentV3 fragment;

    public HideGuideIconsRunnable(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (EditPhotoFragmentV3.getGuideIconLeft(fragment) != null) {
            EditPhotoFragmentV3.getGuideIconLeft(fragment).setVisibility(View.GONE);
        }
        if (EditPhotoFragmentV3.getGuideIconRight(fragment) != null) {
            EditPhotoFragmentV3.getGuideIconRight(fragment).setVisibility(View.GONE);
        }
        PreferenceUtils.putString("first_new_edit", "yes");
    }
}
