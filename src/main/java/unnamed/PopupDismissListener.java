package unnamed;

import android.widget.PopupWindow;

import com.quaronia.main.fragments.EditPhotoFragment;

/** Marks the photo editor's sticker popup as no longer showing once it is dismissed. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final EditPhotoFragment fragment;

    public PopupDismissListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        EditPhotoFragment.setPopupShowing(fragment, false);
    }
}
