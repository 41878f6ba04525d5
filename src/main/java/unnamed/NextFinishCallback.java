package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import java.util.HashMap;

/**
 * The photo editor's (V2) next step: once the photo is rendered the publish page follows; the tap is logged with its status.
 */
public final class NextFinishCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragmentV2 fragment;
    private final HashMap<String, String> params;

    public NextFinishCallback(EditPhotoFragmentV2 fragment, HashMap<String, String> params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        params.put("Status", "Yes");
        AppUtils.logEvent(params);
        fragment.onNextRendered();
    }

    @Override
    public void onError(Throwable e) {
        params.put("Status", "No");
        AppUtils.logEvent(params);
        ErrorReporter.log(EditPhotoFragmentV2.getLogTag(), "next render error: " + (e == null ? null : e.getMessage()));
        fragment.endLoading();
    }
}
