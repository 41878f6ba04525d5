/*
 * Detects whether the soft keyboard is showing, and how tall it is, from global layout passes of
 * the window's visible frame. onGlobalLayout measures the visible height, then checkKeyboardState
 * compares it with the content view's height, or with the tallest height seen so far, to flip a
 * showing flag. After that, notifyHeightChanged computes the gap, reports it and stores it through
 * KeyboardUtils2. Full-screen layouts, and translucent ones that do not fit system windows, are
 * measured against the parent view; other layouts are measured against maxVisibleHeight.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class KeyboardStatusListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "KeyboardStatusListener";
    private final boolean fullScreen;
    private KeyboardListener listener;
    private ViewGroup rootView;
    /**
     * The last state reported; the listener fires only when a new pass computes a different value.
     */
    private boolean keyboardShowing;
    private boolean layoutChanged = false;
    /**
     * Only ever grows. It stays 0 until the first non-full-screen check, and during that check the
     * previous keyboard state is kept.
     */
    private int maxVisibleHeight;// activity最大高度
    /**
     * A value of 0 means no usable measurement yet, so notifyHeightChanged only records the height
     * and reports nothing.
     */
    private int lastHeight = 0;
    private final boolean translucentStatus;
    private final boolean fitsSystemWindows;
    private final int statusBarHeight;

    /**
     * Reads the full-screen, translucency and fits-system-windows flags from the activity via
     * ScreenUtils; the status bar height is read once and never refreshed.
     */
    public KeyboardStatusListener(Activity activity, ViewGroup rootView,
                                  KeyboardListener listener) {
        this.rootView = rootView;
        this.fullScreen = ScreenUtils.isFullScreen(activity);
        this.translucentStatus = ScreenUtils.isTranslucentStatus(activity);
        this.fitsSystemWindows = ScreenUtils.isFitsSystemWindows(activity);
        this.statusBarHeight = ScreenUtils.getStatusBarHeight();
        this.listener = listener;
    }

    /**
     * The caller supplies the three layout flags directly; only the status bar height is queried
     * here.
     */
    public KeyboardStatusListener(boolean fullScreen, boolean translucentStatus,
                                  boolean fitsSystemWindows, ViewGroup rootView,
                                  KeyboardListener listener) {
        this.rootView = rootView;
        this.fullScreen = fullScreen;
        this.translucentStatus = translucentStatus;
        this.fitsSystemWindows = fitsSystemWindows;
        this.statusBarHeight = ScreenUtils.getStatusBarHeight();
        this.listener = listener;
    }

    private void notifyHeightChanged(int height) {
        if (rootView == null) {
            return;
        }
        if (lastHeight == 0) {
            lastHeight = height;
            return;
        }
        int visibleDiff;
        // This local shadows the field of the same name, so the field keeps its initial value.
        boolean layoutChanged = isFullScreenLayout(fullScreen, translucentStatus, fitsSystemWindows);
        // Full-screen layouts measure against the parent height. Otherwise the diff is against the
        // tallest content area seen, the keyboard-hidden baseline.
        if (layoutChanged) {
            visibleDiff = ((View)rootView.getParent()).getHeight() - height;
        } else {
            visibleDiff = maxVisibleHeight - height;
        }
        // E.g. a baseline of 2000 and a visible height of 1200 give 800, which is reported; a
        // visible height at or above the baseline gives 0 or less, and nothing happens.
        if (visibleDiff <= 0) {
            return;
        }
        if (listener != null) {
            listener.onKeyboardHeightChanged(visibleDiff);
        }
        // A gap exactly equal to the status bar height is still reported to the listener but is
        // not saved, so it never becomes the stored keyboard height.
        if (visibleDiff == statusBarHeight) {
            return;
        }
        KeyboardUtils2.saveKeyboardHeight(getContext(), visibleDiff);
    }

    /**
     * E.g. translucent with fits false gives true, translucent with fits true gives false, and
     * full screen gives true whatever the other two flags are.
     */
    public boolean isFullScreenLayout(boolean isFullScreen,
                                      boolean isTranslucentStatus,
                                      boolean isFitsSystemWindows) {
        return isFullScreen || (isTranslucentStatus && !isFitsSystemWindows);
    }

    private void checkKeyboardState(int height) {
        if (rootView == null) {
            return;
        }
        View contentView = (View)(rootView.getParent());
        // The content height minus its top padding is the keyboard-hidden reference for this pass.
        int visibleHeight = contentView.getHeight() - contentView.getPaddingTop();
        boolean currentKeyboardShowing;
        if (isFullScreenLayout(fullScreen, translucentStatus, fitsSystemWindows)) {
            // With an opaque status bar, a gap equal to the status bar height, such as 2000
            // against 1928 with a 72 px bar, leaves the state unchanged rather than counting as a
            // keyboard.
            if (!translucentStatus && visibleHeight - height == statusBarHeight) {
                currentKeyboardShowing = keyboardShowing;
            } else {
                currentKeyboardShowing = visibleHeight > height;
            }
        } else {
            if (maxVisibleHeight == 0) {
                currentKeyboardShowing = keyboardShowing;
            } else {
                currentKeyboardShowing = height < maxVisibleHeight;
            }
            // The baseline is raised after the comparison, so a taller content view only affects
            // later checks and the notifyHeightChanged call that follows.
            maxVisibleHeight = Math.max(maxVisibleHeight, visibleHeight);
        }
        if (keyboardShowing != currentKeyboardShowing) {
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(currentKeyboardShowing);
            }
        }
        keyboardShowing = currentKeyboardShowing;
    }

    private Context getContext() {
        if (rootView != null) {
            return rootView.getContext();
        }
        return null;
    }

    /**
     * Drops the view and listener references; later layout passes return early and fire no
     * callbacks.
     */
    public void release() {
        rootView = null;
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        View childView = rootView.getChildAt(0);
        View parent = (View)rootView.getParent();
        Rect r = new Rect();

        int height;
        // In translucent mode the parent's frame height gets the status bar height added back,
        // e.g. top 72 and bottom 2000 with a 72 px bar give 2000.
        if (translucentStatus) {
            parent.getWindowVisibleDisplayFrame(r);
            height = r.bottom - r.top + statusBarHeight;
        } else {
            childView.getWindowVisibleDisplayFrame(r);
            height = r.bottom - r.top;
        }

        try {
            // Must run before notifyHeightChanged, because it updates maxVisibleHeight, which the
            // height calculation uses as its baseline.
            checkKeyboardState(height);
            notifyHeightChanged(height);
        } catch (Exception e) {
            Log.e(TAG, "exception...");
            e.printStackTrace();
        }
        // Recorded on every layout, so later layouts know a first measurement has been seen.
        lastHeight = height;
    }

    /**
     * Gets visibility flips and every positive height gap, including gaps that are not persisted.
     */
    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean visibility);

        void onKeyboardHeightChanged(int visibleDiff);
    }
}
