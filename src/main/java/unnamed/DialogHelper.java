/*
 * Shows Crouton message bars inside a screen and, through the same class, confirm dialogs. An
 * instance is either a custom-view bar built by make(...), holding an activity, a view and a
 * container id, or a confirm dialog built with a FragmentManager, and show() tells the two apart
 * by whether fragmentManager is set. Every static show, showText, showMessage and showDialog
 * overload ends in one of two private showBar methods: one for a container id and one for a
 * ViewGroup. The clear, dismiss and cancel methods map onto just two Crouton calls, one for a
 * single activity and one for all of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * A message bar shown inside the screen, in a given container (a Crouton), plus the confirm
 * dialogs of the same screens (create / Builder). make(...) wraps a custom view, to be shown with
 * show() under the options set on it; new DialogHelper(fragmentManager) is a confirm dialog.
 */
public class DialogHelper {

    /**
     * Set only on the make(...) path. The confirm-dialog constructor leaves activity and view null
     * and containerId 0, which is safe only because show() never reaches the Crouton branch in
     * that form.
     */
    private final Activity activity;
    private final View view;
    private final int containerId;
    /**
     * Read only in show(). Left null, the bar gets Crouton's default configuration; otherwise it
     * gets options.configuration.
     */
    public DialogOptions options;

    /** For the confirm dialog form: new DialogHelper(fragmentManager), its fields, then show(). */
    private final FragmentManager fragmentManager;
    /**
     * These three are copied into a new DialogBuilder each time show() runs, so they must be set
     * before show(). Changes made afterwards do not reach a dialog already shown.
     */
    public String message;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    private DialogHelper(Activity activity, View view, int containerId) {
        this.activity = activity;
        this.view = view;
        this.containerId = containerId;
        // A null fragmentManager is what marks this instance as a bar for show().
        this.fragmentManager = null;
    }

    public DialogHelper(FragmentManager fragmentManager) {
        this.activity = null;
        this.view = null;
        this.containerId = 0;
        this.fragmentManager = fragmentManager;
    }

    public static DialogHelper make(Activity activity, View view, int containerId) {
        return new DialogHelper(activity, view, containerId);
    }

    public void show() {
        // With a FragmentManager, the call builds the dialog and returns before any Crouton code,
        // so the null activity and view of that form are never used.
        if (fragmentManager != null) {
            DialogBuilder dialog = new DialogBuilder(fragmentManager);
            dialog.message = message;
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.show();
            return;
        }
        Crouton crouton = options == null
                ? Crouton.make(activity, view, containerId)
                : Crouton.make(activity, view, containerId, options.configuration);
        crouton.show();
    }

    // ---- text bars

    private static void showBar(Activity activity, CharSequence text, Style style, int containerId, DialogOptions options) {
        // The text bar is made with Crouton's defaults first. When options are given, they replace
        // its configuration before it is shown.
        Crouton crouton = Crouton.makeText(activity, text, style, containerId);
        if (options != null) {
            crouton.setConfiguration(options.configuration);
        }
        crouton.show();
    }

    /**
     * The ViewGroup form has no options parameter, so a bar placed in a ViewGroup always uses the
     * default configuration.
     */
    private static void showBar(Activity activity, CharSequence text, Style style, ViewGroup container) {
        Crouton.makeText(activity, text, style, container).show();
    }

    /**
     * The resource forms resolve the text with activity.getString and pass it on unchanged.
     */
    public static void show(Activity activity, int resId, Style style, ViewGroup container) {
        showBar(activity, activity.getString(resId), style, container);
    }

    public static void show(Activity activity, CharSequence text, Style style, ViewGroup container) {
        showBar(activity, text, style, container);
    }

    public static void show(Activity activity, int resId, Style style, int containerId) {
        showBar(activity, activity.getString(resId), style, containerId, null);
    }

    public static void show(Activity activity, CharSequence text, Style style, int containerId) {
        showBar(activity, text, style, containerId, null);
    }

    public static void show(Activity activity, CharSequence text, Style style, int containerId, DialogOptions options) {
        showBar(activity, text, style, containerId, options);
    }

    /**
     * showText and showMessage are plain aliases of show with the same arguments.
     */
    public static void showText(Activity activity, int resId, Style style, ViewGroup container) {
        show(activity, resId, style, container);
    }

    public static void showText(Activity activity, int resId, Style style, int containerId) {
        show(activity, resId, style, containerId);
    }

    public static void showMessage(Activity activity, int resId, Style style, ViewGroup container) {
        show(activity, resId, style, container);
    }

    public static void showMessage(Activity activity, int resId, Style style, int containerId) {
        show(activity, resId, style, containerId);
    }

    public static void showMessage(Activity activity, CharSequence text, Style style, int containerId) {
        show(activity, text, style, containerId);
    }

    /**
     * The Context must be an Activity: the cast throws ClassCastException for any other Context,
     * such as an application context.
     */
    public static void showDialog(Context context, int resId, Style style, ViewGroup container) {
        show((Activity) context, resId, style, container);
    }

    public static void showDialog(Context context, int resId, Style style, int containerId) {
        show((Activity) context, resId, style, containerId);
    }

    public static void showDialog(Context context, CharSequence text, Style style, int containerId) {
        show((Activity) context, text, style, containerId);
    }

    public static void showDialog(Context context, CharSequence text, Style style, ViewGroup container) {
        show((Activity) context, text, style, container);
    }

    /** Removes the bars of the activity (shown and queued). */
    public static void clearForActivity(Activity activity) {
        // clearForActivity, clearFor and dismiss(Activity) all make this same call.
        Crouton.clearCroutonsForActivity(activity);
    }

    public static void clearFor(Activity activity) {
        Crouton.clearCroutonsForActivity(activity);
    }

    public static void dismiss(Activity activity) {
        Crouton.clearCroutonsForActivity(activity);
    }

    /** Removes every bar, of every activity. */
    public static void cancelAll() {
        // cancelAll, dismissAll and dismiss() all make this same call.
        Crouton.cancelAllCroutons();
    }

    public static void dismissAll() {
        Crouton.cancelAllCroutons();
    }

    public static void dismiss() {
        Crouton.cancelAllCroutons();
    }

    // ---- dialogs

    /** Tells that the image could not be loaded; its one button runs the listener. */
    public static void showErrorDialog(Activity activity, View.OnClickListener listener) {
        AlertDialogHelper.builder(activity)
                .setTitle(activity.getString(R.string.image_load_error))
                .setPositiveText(activity.getString(R.string.ok))
                .setPositiveListener(listener)
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .show();
    }

    /**
     * Returns a builder bound to the given FragmentManager, typed as ConfirmDialogBuilder for the
     * caller.
     */
    public static ConfirmDialogBuilder create(FragmentManager fragmentManager) {
        return new ConfirmDialogBuilder.Builder(fragmentManager);
    }

    /**
     * Adds nothing of its own: both constructors pass straight to ConfirmDialogBuilder.Builder, so
     * callers can name the builder through this class.
     */
    public static class Builder extends ConfirmDialogBuilder.Builder {
        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Builder(Context context) {
            super(context);
        }
    }
}
