/*
 * Adds alias fields to ConfirmDialogBuilder and a show() that, for each part of the dialog, takes
 * the first non-null value among the inherited field and its aliases, so callers may fill
 * whichever name they know. secondaryMessage is joined to the message on its own line, and the
 * dialog is built on the fragment manager when there is one, else on the context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

/**
 * A confirm dialog set up through its public fields (or the chained calls of ConfirmDialogBuilder)
 * and shown with show(); drawn by AlertDialogHelper. The confirm side takes positiveListener (or
 * confirmListener, onConfirmListener, onPositive ...), the cancel button negativeListener (or
 * cancelListener, onCancelListener, onNegative ...); onCancel runs when the dialog goes away.
 */
public class ConfirmDialog extends ConfirmDialogBuilder {

    /**
     * Kept here because the parent's host fields are private.
     */
    private final FragmentManager manager;
    private final Context hostContext;

    public String content;
    public String secondaryMessage;
    public String confirmText;
    public String cancelText;
    public boolean dismissOnTouchOutside = true;
    public boolean cancelOnTouchOutside = true;

    public View.OnClickListener positiveListener;
    public View.OnClickListener confirmListener;
    public View.OnClickListener onPositiveClickListener;
    public View.OnClickListener confirmCallback;
    public View.OnClickListener onConfirm;
    public View.OnClickListener onPositive;
    public View.OnClickListener negativeListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener onNegativeClickListener;
    public View.OnClickListener cancelCallback;
    public View.OnClickListener onNegative;
    public View.OnClickListener onCancel;

    public ConfirmDialog(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.manager = fragmentManager;
        this.hostContext = null;
    }

    public ConfirmDialog(Context context) {
        super(context);
        // A context that is not a FragmentActivity leaves manager null, so show() falls back to
        // builder(hostContext).
        this.manager = context instanceof FragmentActivity
                ? ((FragmentActivity) context).getSupportFragmentManager() : null;
        this.hostContext = context;
    }

    /**
     * Returns the first non-null argument, or null when all are null; the argument order is the
     * precedence among aliases.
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

    @Override
    public void show() {
        String body = first(message, content);
        // The second line is added only when there is a main body: "Delete?" and "Cannot undo"
        // give "Delete?\nCannot undo".
        if (body != null && secondaryMessage != null) {
            body = body + "\n" + secondaryMessage;
        }
        // positiveListener wins over the inherited onConfirmListener filled by the chained
        // setters, which in turn wins over the remaining aliases.
        View.OnClickListener onYes = first(positiveListener, onConfirmListener, confirmListener,
                onPositiveClickListener, confirmCallback, onConfirm, onPositive);
        View.OnClickListener onNo = first(negativeListener, onCancelListener, cancelListener,
                onNegativeClickListener, cancelCallback, onNegative);
        AlertDialogHelper.AlertDialogBuilder b = manager != null
                ? AlertDialogHelper.builderWithManager(manager)
                : AlertDialogHelper.builder(hostContext);
        // A touch outside cancels only while all three touch-outside flags stay true; onCancel is
        // passed as the dismiss listener, not as a button action.
        b.setTitle(title)
                .setContent(body)
                .setPositiveText(first(positiveText, confirmText))
                .setNegativeText(singleButton ? null : first(negativeText, cancelText))
                .setPositiveListener(onYes)
                .setNegativeListener(onNo)
                .setDismissListener(onCancel)
                .setCancelable(cancelable)
                .setCancelOnTouchOutside(canceledOnTouchOutside && dismissOnTouchOutside && cancelOnTouchOutside)
                .setGravity(contentGravity)
                .show();
    }

    /**
     * Its constructors build a ConfirmDialogBuilder.Builder, not a ConfirmDialog, so the alias
     * fields and the merged show() are not part of what it makes.
     */
    public static class Builder extends ConfirmDialogBuilder.Builder {
        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Builder(Context context) {
            super(context);
        }
    }

    /** A button action that does nothing more: the dialog closes itself. */
    public static class DefaultClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
