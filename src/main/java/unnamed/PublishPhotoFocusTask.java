/*
 * Asks the input method service to show the soft keyboard for the fragment's caption field, doing
 * nothing if the activity or the field is gone.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quaronia.main.fragments.PublishPhotoFragment;

/**
 * Opens the soft keyboard on the caption field once the publish screen has settled.
 */
public class PublishPhotoFocusTask implements Runnable {
    private final PublishPhotoFragment fragment;

    public PublishPhotoFocusTask(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The activity reference's get() can return null, and that case is handled just below.
        Context context = (Context) PublishPhotoFragment.getActivityRef(fragment).get();
        if (context == null || fragment.contentEdit == null) {
            return;
        }
        // SHOW_IMPLICIT marks the request as implicit, so the system may choose not to show the
        // keyboard.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(fragment.contentEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
