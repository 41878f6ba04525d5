package unnamed;

import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.photoeditor.activities.NicePhotoEditorActivity;

/**
 * The photo editor's Weibo sign-in for sharing a post: a failed sign-in shows the editor's
 * "sharing to Weibo failed" toast.
 */
public final class SnsLoginCallback extends SNSInfoListener {

    private final NicePhotoEditorActivity activity;

    public SnsLoginCallback(NicePhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginError(String method, Throwable throwable) {
        NicePhotoEditorActivity.toastError(activity);
    }
}
