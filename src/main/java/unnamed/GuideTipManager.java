/*
 * Builds a Dialog from a GuideTipConfig and keeps it in the static current field, so show always
 * dismisses the previous tip first and dismiss closes whichever tip is current. Fields from both
 * naming sets of the config are merged: layoutResId or layoutId, anchorViewId or targetViewId, and
 * offsetX plus offset. The dialog's own dismiss listener clears current, which keeps it in step
 * when the tip closes by a tap, a back press or an outside touch.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows one guide tip at a time as a dialog built from a GuideTipConfig; a new tip replaces the
 * one showing.
 */
public class GuideTipManager {

    /**
     * This is the tip showing, or null. It is set just before show and cleared by dismiss or by
     * the dialog's dismiss listener.
     */
    private static Dialog current;

    public static void show(Context context, GuideTipConfig config) {
        dismiss();
        // A finishing activity cannot host a dialog window, so no tip is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A non-zero anchorViewId wins; for example, anchorViewId 0 with targetViewId set uses
        // targetViewId.
        int anchorViewId = config.anchorViewId != 0 ? config.anchorViewId : config.targetViewId;
        // A named anchor missing from the activity's current layout skips the tip; a context that
        // is not an Activity skips this check.
        if (anchorViewId != 0 && context instanceof Activity
                && ((Activity) context).findViewById(anchorViewId) == null) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layoutResId of 0 falls back to layoutId.
        View view = LayoutInflater.from(context).inflate(config.layoutResId != 0 ? config.layoutResId : config.layoutId, null);
        // All three binders run, in this order, on the same inflated view before it becomes the
        // dialog's content.
        if (config.viewListener != null) {
            config.viewListener.onViewCreated(view);
        }
        if (config.viewCallback != null) {
            config.viewCallback.onViewCreated(view);
        }
        if (config.dialogCallback != null) {
            config.dialogCallback.onViewCreated(view);
        }
        if (config.buttonListener != null) {
            final View.OnClickListener listener = config.buttonListener;
            // The whole tip view acts as the button: a tap closes the dialog before the config's
            // listener runs.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
        }
        dialog.setContentView(view);
        if (config.onShowListener != null) {
            dialog.setOnShowListener(config.onShowListener);
        }
        final DialogInterface.OnDismissListener dismissListener = config.onDismissListener;
        // The dismiss callback can arrive after a newer tip has become current, so current is
        // cleared only if it is still this dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (current == dialog) {
                    current = null;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss(d);
                }
            }
        });
        dialog.setCancelable(config.cancelable);
        // Outside touches close the tip when it is cancelable or dismissOnTouch is set; the back
        // press closes it only when it is cancelable.
        dialog.setCanceledOnTouchOutside(config.cancelable || config.dismissOnTouch);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = config.width;
            params.height = config.height;
            params.gravity = config.gravity;
            // The two offset fields add up; for example, offsetX 10 and offset 5 give x 15.
            params.x = config.offsetX + config.offset;
            params.y = config.offsetY;
            window.setAttributes(params);
            if (config.backgroundRes != 0) {
                window.setBackgroundDrawableResource(config.backgroundRes);
            }
            // Dialog windows dim what lies behind them by default, so the flag is cleared unless
            // dimBackground asks for dimming.
            if (!config.dimBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        // current is set before show, so a dismiss that comes from the show listener reaches this
        // dialog.
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        if (current != null) {
            try {
                // A failing dismiss, for example when the window is already gone, is printed, and
                // current is still cleared.
                current.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            current = null;
        }
    }
}
