/*
 * Keeps a weak reference to the last popup shown. show first dismisses that popup, then builds a
 * PopupWindow from the config and shows it over the anchor. isShowing and dismiss read the same
 * reference, and a popup that has been garbage-collected counts as not showing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * The photo editor's one guide popup at a time (e.g. the artist filter's strength hint): show
 * replaces the one showing, dismiss and isShowing act on it.
 */
public final class GuidePopup {

    /**
     * This is the popup showing, or null once it is dismissed or when none has been shown; being
     * weak, it does not keep the popup's views alive.
     */
    private static WeakReference<PopupWindow> current;

    private GuidePopup() {
    }

    public static PopupWindow show(Activity activity, GuideDialogConfig config) {
        // This runs before the checks, so even a call that ends up returning null closes the
        // previous guide.
        dismiss();
        if (activity == null || activity.isFinishing() || config == null) {
            return null;
        }
        View content = config.contentView;
        // A view set on the config wins; the layout is inflated only when there is no view, and
        // with neither nothing is shown.
        if (content == null && config.layoutRes != 0) {
            content = LayoutInflater.from(activity).inflate(config.layoutRes, null);
        }
        if (content == null) {
            return null;
        }
        PopupWindow popup = new PopupWindow(content, config.width, config.height, config.focusable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(config.outsideTouchable);
        popup.setTouchable(config.touchable);
        if (config.animationStyle != 0) {
            popup.setAnimationStyle(config.animationStyle);
        }
        // Without an anchor view, the activity's decor view stands in.
        View anchor = config.anchorView != null ? config.anchorView : activity.getWindow().getDecorView();
        // A view not yet attached to a window has no token and cannot host the popup, so nothing
        // is shown and current stays null.
        if (anchor.getWindowToken() == null) {
            return null;
        }
        // ANCHORED without its own anchor view falls back to showAtLocation on the decor view.
        if (config.style == GuideDialogStyle.ANCHORED && config.anchorView != null) {
            popup.showAsDropDown(anchor, config.x, config.y);
        } else {
            popup.showAtLocation(anchor, config.gravity, config.x, config.y);
        }
        // This is set only after a successful show, so each early return leaves current null.
        current = new WeakReference<>(popup);
        return popup;
    }

    public static boolean isShowing() {
        PopupWindow popup = current == null ? null : current.get();
        return popup != null && popup.isShowing();
    }

    public static void dismiss() {
        PopupWindow popup = current == null ? null : current.get();
        if (popup != null && popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (RuntimeException ignored) {
                // its window is already gone
            }
        }
        current = null;
    }
}
