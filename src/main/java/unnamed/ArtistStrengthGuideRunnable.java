/*
 * Closes the shared guide popup when run and then tells AppUtils, with the fragment's activity,
 * that it was dismissed.
 */
package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Ends EditPhotoFragment's artist filter strength guide after its time.
 */
public class ArtistStrengthGuideRunnable implements Runnable {

    private final EditPhotoFragment fragment;

    public ArtistStrengthGuideRunnable(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the popup is already closed, nothing happens.
        if (GuidePopup.isShowing()) {
            GuidePopup.dismiss();
            // A fragment with no activity at run time skips the callback.
            if (fragment.getActivity() != null) {
                AppUtils.onPopupDismissed(fragment.getActivity());
            }
        }
    }
}
