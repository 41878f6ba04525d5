package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A photo of the photo editor (V2) is rendered with its edits before another is edited: its thumbnail shows them.
 */
public final class StateBitmapCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragmentV2 fragment;

    public StateBitmapCallback(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.onStateRendered();
    }

    @Override
    public void onError(Throwable e) {
        ErrorReporter.log(EditPhotoFragmentV2.getLogTag(), "render error: " + (e == null ? null : e.getMessage()));
    }
}
