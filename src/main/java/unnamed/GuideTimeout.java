package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Ends the photo editor's (V2) artist filter strength guide after its time.
 */
public final class GuideTimeout implements Runnable {

    public GuideTimeout(EditPhotoFragmentV2 fragment) {
    }

    @Override
    public void run() {
        AppUtils.onGuideDismissed();
        GuidePopup.dismiss();
    }
}
