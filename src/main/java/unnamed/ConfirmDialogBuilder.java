/*
 * Keeps every dialog setting in public fields that alias setters fill, and hands them all to
 * AlertDialogHelper in show(). Each setter returns this so calls chain; all confirm-side aliases
 * write onConfirmListener and all cancel-side aliases write onCancelListener, so within one side
 * the last call wins. Nothing is read until show(), so settings may come in any order, and each
 * show() builds a new helper dialog. Each constructor sets only one host, leaving the other null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

/**
 * A two-button (or one-button) confirm dialog, set up by chained calls and shown with show(); it
 * is drawn by AlertDialogHelper. Made with new ConfirmDialogBuilder.Builder(fragmentManager or
 * context), with(context) or create(context).
 */
public class ConfirmDialogBuilder {

    /**
     * show() uses this when it is non-null and otherwise builds on context.
     */
    private final FragmentManager fragmentManager;
    private final Context context;

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * Both start true: back and a touch outside close the dialog unless turned off.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * When true show() passes a null negative text, leaving only the positive button even if
     * negativeText was set.
     */
    public boolean singleButton;
    /** The look asked for by the caller; the dialog has one look, so it is kept only. */
    public int style;
    public View.OnClickListener onConfirmListener;
    public View.OnClickListener onCancelListener;
    /** Gravity of the message text (android.view.Gravity); 0 keeps the dialog's own. */
    public int contentGravity;

    public ConfirmDialogBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.context = null;
    }

    public ConfirmDialogBuilder(Context context) {
        this.fragmentManager = null;
        this.context = context;
    }

    /**
     * The factories return the concrete Builder typed as the base class, so chained setters keep
     * returning ConfirmDialogBuilder; with and create behave the same.
     */
    public static ConfirmDialogBuilder with(Context context) {
        return new Builder(context);
    }

    public static ConfirmDialogBuilder create(Context context) {
        return new Builder(context);
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialogBuilder title(String title) {
        return setTitle(title);
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder message(String message) {
        return setMessage(message);
    }

    /**
     * Like message(), this only fills message; this class has no separate content field.
     */
    public ConfirmDialogBuilder setContent(String message) {
        return setMessage(message);
    }

    public ConfirmDialogBuilder setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public ConfirmDialogBuilder positiveText(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialogBuilder setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public ConfirmDialogBuilder negativeText(String text) {
        return setNegativeText(text);
    }

    /**
     * Only the cancelable flag changes; canceledOnTouchOutside is kept apart and passed on by
     * itself in show().
     */
    public ConfirmDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmDialogBuilder cancelable(boolean cancelable) {
        return setCancelable(cancelable);
    }

    public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public ConfirmDialogBuilder style(int style) {
        this.style = style;
        return this;
    }

    /** true: only the positive button shows. */
    public ConfirmDialogBuilder setSingleButton(boolean single) {
        this.singleButton = single;
        return this;
    }

    // ---- the confirm side

    public ConfirmDialogBuilder setOnPositiveClickListener(View.OnClickListener l) {
        // Every confirm-side setter below ends here, so whichever is called last decides the
        // listener.
        this.onConfirmListener = l;
        return this;
    }

    public ConfirmDialogBuilder setPositiveListener(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder setPositiveClickListener(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder setOnPositiveClick(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder setOnConfirmListener(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder setOnOkClickListener(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder onPositive(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    public ConfirmDialogBuilder onPositiveClick(View.OnClickListener l) {
        return setOnPositiveClickListener(l);
    }

    // ---- the cancel side

    public ConfirmDialogBuilder setOnNegativeClickListener(View.OnClickListener l) {
        // Every cancel-side setter below ends here, including setDialogCallback and setOptions, so
        // the last call replaces any earlier one.
        this.onCancelListener = l;
        return this;
    }

    public ConfirmDialogBuilder setNegativeListener(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    public ConfirmDialogBuilder setOnNegativeClick(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    public ConfirmDialogBuilder setOnCancelClickListener(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    public ConfirmDialogBuilder setDialogCallback(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    /**
     * The options object is stored as the cancel listener itself; no other setting is read from
     * it.
     */
    public ConfirmDialogBuilder setOptions(ConfirmDialogOptions options) {
        return setOnNegativeClickListener(options);
    }

    public ConfirmDialogBuilder onNegative(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    public ConfirmDialogBuilder onNegativeClick(View.OnClickListener l) {
        return setOnNegativeClickListener(l);
    }

    /**
     * Null texts and listeners are passed on as they stand; an instance made from a Context has a
     * null fragmentManager and uses builder(context).
     */
    public void show() {
        AlertDialogHelper.AlertDialogBuilder b = fragmentManager != null
                ? AlertDialogHelper.builderWithManager(fragmentManager)
                : AlertDialogHelper.builder(context);
        b.setTitle(title)
                .setContent(message)
                .setPositiveText(positiveText)
                .setNegativeText(singleButton ? null : negativeText)
                .setPositiveListener(onConfirmListener)
                .setNegativeListener(onCancelListener)
                .setCancelable(cancelable)
                .setCancelOnTouchOutside(canceledOnTouchOutside)
                .setGravity(contentGravity)
                .show();
    }

    /**
     * The concrete type the factories return; it adds nothing to the parent.
     */
    public static class Builder extends ConfirmDialogBuilder {
        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Builder(Context context) {
            super(context);
        }
    }

    /** A button action that does nothing more: the dialog closes itself. */
    public static class DialogCallback implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /** The default cancel side: a cancel button that only closes the dialog. */
    public static class ConfirmDialogOptions implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * FragmentManager versions of with and create; Java picks the overload by the argument's
     * static type.
     */
    public static ConfirmDialogBuilder with(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public static ConfirmDialogBuilder create(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    public ConfirmDialogBuilder setPositiveButtonText(String text) {
        return setPositiveText(text);
    }

    /**
     * Gravity flags may be combined, for example Gravity.START | Gravity.CENTER_VERTICAL.
     */
    public ConfirmDialogBuilder setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /**
     * These button setters only set text; the actions come from the confirm-side and cancel-side
     * setters.
     */
    public ConfirmDialogBuilder setPositiveButton(String text) {
        return setPositiveText(text);
    }

    public ConfirmDialogBuilder setNegativeButton(String text) {
        return setNegativeText(text);
    }
}
