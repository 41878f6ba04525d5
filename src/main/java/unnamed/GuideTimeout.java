package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * Ends the photo editor's (V2) artist filter strength guide after its time.
 */
public final class GuideTimeout implements Runnable {

    private final EditPhotoFragmentV2 fragment;

    public GuideTimeout(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppUtils.onPopupDismissed(fragment.getActivity());
        GuidePopup.dismiss();
    }
}
