package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import java.util.HashMap;

/**
 * The photo of EditPhotoFragmentV3's "next" is rendered: the tap is logged as done, the host is told the photos changed (EditCallback.onEditChanged) and moves on to its publish page; on an error it is logged as not done and the screen comes back.
 */
public class NextStepBitmapCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragmentV3 fragment;
    private final HashMap<String, String> data;

    public NextStepBitmapCallback(EditPhotoFragmentV3 fragment, HashMap<String, String> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onSuccess() {
        MainThreadPoster.runOnUiThread(() -> {
            EditPhotoFragmentV3.hideLoadingState(fragment);
            fragment.rootLayout.setVisibility(View.VISIBLE);
            data.put("Status", "Yes");
            AppUtils.logEvent(data);
            if (fragment.editCallback != null) {
                fragment.editCallback.onEditChanged();
            }
            if (fragment.getActivity() instanceof NicePhotoEditorActivity) {
                ((NicePhotoEditorActivity) fragment.getActivity()).showPublishFragment();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        MainThreadPoster.runOnUiThread(() -> {
            EditPhotoFragmentV3.hideLoadingState(fragment);
            fragment.rootLayout.setVisibility(View.VISIBLE);
            data.put("Status", "No");
            AppUtils.logEvent(data);
            ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "next step render error: " + e.getMessage());
        });
    }
}
