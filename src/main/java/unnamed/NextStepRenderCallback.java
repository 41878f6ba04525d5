package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

import java.util.HashMap;

/**
 * The photo of EditPhotoFragment's "next" is rendered: the tap is logged as done and the host
 * moves on (EditCallback.onEditChanged); on an error it is logged as not done and the page is
 * usable again.
 */
public class NextStepRenderCallback implements EditPhotoFragment.BitmapCallback {

    private final EditPhotoFragment fragment;
    private final HashMap<String, String> params;

    public NextStepRenderCallback(EditPhotoFragment fragment, HashMap<String, String> params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess() {
        MainThreadPoster.runOnUiThread(() -> {
            EditPhotoFragment.finishBusy(fragment);
            fragment.bottomPanelContainer.setVisibility(View.VISIBLE);
            params.put("Status", "Yes");
            AppUtils.logEvent(params);
            if (EditPhotoFragment.getEditCallback(fragment) != null) {
                EditPhotoFragment.getEditCallback(fragment).onEditChanged();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        MainThreadPoster.runOnUiThread(() -> {
            EditPhotoFragment.finishBusy(fragment);
            fragment.bottomPanelContainer.setVisibility(View.VISIBLE);
            params.put("Status", "No");
            AppUtils.logEvent(params);
            ErrorReporter.log(EditPhotoFragment.getLogTag(), "next step render error: " + e.getMessage());
        });
    }
}
