package unnamed;

import android.view.View;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.fragments.EditPhotoFragment;

/** Error UI of the photo editor: the loading layout is hidden and "edit photo failed" is shown. */
public class LoadErrorTask implements Runnable {
    private final EditPhotoFragment fragment;

    public LoadErrorTask(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        DialogHelper.dismiss();
        Toaster.show(R.string.edit_photo_fail);
    }
}
