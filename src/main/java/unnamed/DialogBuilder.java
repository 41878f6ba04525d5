/*
 * Collects a confirm dialog's texts, listeners and cancel flags, and in show() hands them to one
 * of two dialog helpers. Several fields hold the same setting under different names, and show()
 * takes the first non-null of each group in field order, so message beats content and
 * positiveListener beats listener. The image dialog is used only when an image is set and a
 * FragmentManager is held; otherwise AlertDialogHelper draws it. The chained setters write only
 * the primary fields, so the alias fields are reached only by assigning them directly.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.ImageAlertHelper;

/**
 * A confirm dialog set up through its public fields or the chained setters, then shown with
 * show(). It is drawn by AlertDialogHelper (ImageAlertHelper when an image is set). The confirm
 * side takes positiveListener (or one of its other names: confirmListener, onConfirmListener,
 * listener ...), the cancel side negativeListener (cancelListener, onCancelListener ...).
 */
public class DialogBuilder {

    /**
     * Null when built from a context that is not a FragmentActivity; show() then falls back to the
     * context.
     */
    private final FragmentManager fragmentManager;
    /**
     * Null when built from a FragmentManager; show() uses the context only when no manager is
     * held.
     */
    private final Context context;

    public String title;
    public String message;
    public String content;
    public String description;
    public String positiveText;
    public String confirmText;
    public String negativeText;
    public String cancelText;
    public Uri image;
    public boolean cancelable = true;
    /**
     * cancelable applies to both kinds of dialog, but the three touch-outside flags are used only
     * by the plain dialog, which closes on an outside touch only if all three are true.
     */
    public boolean canceledOnTouchOutside = true;
    public boolean cancelableOnTouchOutside = true;
    public boolean cancelOnTouchOutside = true;
    /**
     * When false, the plain dialog gets no negative text and the image dialog is told to hide its
     * cancel button; the negative listener is still passed in both cases.
     */
    public boolean showNegativeButton = true;

    /**
     * Confirm listeners, checked by show() in this order.
     */
    public View.OnClickListener positiveListener;
    public View.OnClickListener confirmListener;
    public View.OnClickListener onConfirmListener;
    public View.OnClickListener onPositiveClickListener;
    public View.OnClickListener withConfirmListener;
    public View.OnClickListener onConfirm;
    public View.OnClickListener listener;
    /**
     * Cancel listeners, checked in this order.
     */
    public View.OnClickListener negativeListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener onCancelListener;
    public View.OnClickListener withCancelListener;
    public View.OnClickListener onCancel;
    /**
     * Dismiss listeners; the first non-null one wins.
     */
    public View.OnClickListener dismissListener;
    public View.OnClickListener onDismiss;
    public View.OnClickListener onDismissListener;

    public DialogBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = null;
    }

    /**
     * A FragmentActivity also supplies its support FragmentManager, so show() takes the manager
     * paths; any other context leaves the manager null.
     */
    public DialogBuilder(Context context) {
        this.fragmentManager = context instanceof FragmentActivity
                ? ((FragmentActivity) context).getSupportFragmentManager() : null;
        this.context = context;
    }

    public static DialogBuilder with(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(FragmentManager fragmentManager) {
        return new DialogBuilder(fragmentManager);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * A non-null l wins over any alias field, since positiveListener is checked first.
     */
    public DialogBuilder setPositiveClick(View.OnClickListener l) {
        this.positiveListener = l;
        return this;
    }

    public DialogBuilder setOnPositiveClick(View.OnClickListener l) {
        return setPositiveClick(l);
    }

    public DialogBuilder setOnPositiveClickListener(View.OnClickListener l) {
        return setPositiveClick(l);
    }

    public DialogBuilder setConfirmListener(View.OnClickListener l) {
        return setPositiveClick(l);
    }

    public DialogBuilder setNegativeClick(View.OnClickListener l) {
        this.negativeListener = l;
        return this;
    }

    public DialogBuilder setOnNegativeClick(View.OnClickListener l) {
        return setNegativeClick(l);
    }

    public DialogBuilder setOnNegativeClickListener(View.OnClickListener l) {
        return setNegativeClick(l);
    }

    /**
     * Returns the first non-null argument, or null when all are null or none are given.
     */
    @SafeVarargs
    private static <T> T first(T... values) {
        for (T v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public void show() {
        String body = first(message, content, description);
        String yes = first(positiveText, confirmText);
        String no = first(negativeText, cancelText);
        View.OnClickListener onYes = first(positiveListener, confirmListener, onConfirmListener,
                onPositiveClickListener, withConfirmListener, onConfirm, listener);
        View.OnClickListener onNo = first(negativeListener, cancelListener, onCancelListener,
                withCancelListener, onCancel);
        View.OnClickListener onGone = first(dismissListener, onDismiss, onDismissListener);
        // Outside touches cancel only while all three flags are true, so clearing any one of them,
        // for example with setCanceledOnTouchOutside(false), turns it off.
        boolean outside = canceledOnTouchOutside && cancelableOnTouchOutside && cancelOnTouchOutside;
        // With an image but no manager, the plain dialog is shown and the image is ignored.
        if (image != null && fragmentManager != null) {
            ImageAlertHelper.ImageAlertBuilder b = ImageAlertHelper.builder(fragmentManager)
                    .setCancelable(cancelable)
                    .setImageUri(image)
                    .setShowCancelButton(showNegativeButton)
                    .setPositiveListener(onYes)
                    .setNegativeListener(onNo)
                    .setDismissListener(onGone);
            // Only non-null texts are set on the image builder.
            if (title != null) {
                b.setTitle(title);
            }
            if (body != null) {
                b.setMessage(body);
            }
            if (yes != null) {
                b.setPositiveText(yes);
            }
            if (no != null) {
                b.setNegativeText(no);
            }
            b.show();
            return;
        }
        // The manager is preferred; the context path is reached only when no manager is held.
        AlertDialogHelper.AlertDialogBuilder b = fragmentManager != null
                ? AlertDialogHelper.builderWithManager(fragmentManager)
                : AlertDialogHelper.builder(context);
        // Unlike the image path, null texts and listeners are passed straight through here.
        b.setTitle(title)
                .setContent(body)
                .setPositiveText(yes)
                .setNegativeText(showNegativeButton ? no : null)
                .setPositiveListener(onYes)
                .setNegativeListener(onNo)
                .setDismissListener(onGone)
                .setCancelable(cancelable)
                .setCancelOnTouchOutside(outside)
                .show();
    }

    /** A button action that does nothing more: the dialog closes itself. */
    public static class DialogDismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /** A button action that does nothing more: the dialog closes itself. */
    public static class DismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
