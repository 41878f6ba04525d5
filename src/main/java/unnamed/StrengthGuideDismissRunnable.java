/*
 * A delayed Runnable that closes the shared GuidePopup only if it is still showing. It then tells
 * AppUtils the popup was dismissed, but only while the fragment is attached to an activity.
 */
package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Closes the artist-filter strength guide of EditPhotoFragmentV3 after its time.
 */
public class StrengthGuideDismissRunnable implements Runnable {

    private final EditPhotoFragmentV3 fragment;

    public StrengthGuideDismissRunnable(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (GuidePopup.isShowing()) {
            GuidePopup.dismiss();
            if (fragment.getActivity() != null) {
                AppUtils.onPopupDismissed(fragment.getActivity());
            }
        }
    }
}
