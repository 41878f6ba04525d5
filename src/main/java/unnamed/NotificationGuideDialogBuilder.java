/*
 * Wraps a ConfirmDialogBuilder for the given fragment manager and forwards each setter to it,
 * returning this so calls can be chained before show.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * The dialog that asks to turn notifications on: a confirm dialog with a guide picture. The app's alert dialog has no
 * picture slot, so the picture is kept but not drawn.
 */
public class NotificationGuideDialogBuilder {

    private final ConfirmDialogBuilder dialog;
    private Uri image;

    private NotificationGuideDialogBuilder(FragmentManager fragmentManager) {
        dialog = ConfirmDialogBuilder.with(fragmentManager);
    }

    /**
     * The constructor is private, so this static factory is the only way to create a builder.
     */
    public static NotificationGuideDialogBuilder create(FragmentManager fragmentManager, String tag) {
        return new NotificationGuideDialogBuilder(fragmentManager);
    }

    public NotificationGuideDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public NotificationGuideDialogBuilder setContent(String content) {
        dialog.setContent(content);
        return this;
    }

    public NotificationGuideDialogBuilder setPositiveText(String text) {
        dialog.setPositiveText(text);
        return this;
    }

    public NotificationGuideDialogBuilder setNegativeText(String text) {
        dialog.setNegativeText(text);
        return this;
    }

    public NotificationGuideDialogBuilder setImage(Uri image) {
        this.image = image;
        return this;
    }

    /**
     * Back-key cancelling and outside-touch cancelling are forwarded separately, so one can be
     * allowed without the other.
     */
    public NotificationGuideDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public NotificationGuideDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public NotificationGuideDialogBuilder setPositiveClickListener(View.OnClickListener l) {
        dialog.setPositiveClickListener(l);
        return this;
    }

    public NotificationGuideDialogBuilder setNegativeClickListener(View.OnClickListener l) {
        dialog.setOnNegativeClickListener(l);
        return this;
    }

    public void show() {
        // Only the settings already forwarded take effect; the dialog is shown through the confirm
        // builder made from the fragment manager given to create.
        dialog.show();
    }
}
