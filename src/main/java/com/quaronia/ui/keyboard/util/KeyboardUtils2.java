package com.quaronia.ui.keyboard.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.quaronia.ui.keyboard.panel.PanelHeightTarget;
import com.quaronia.ui.keyboard.panel.PanelView;

/**
 * Soft keyboard helpers: show / hide it for a view, remember its height (so a panel shown in its
 * place has the same height), and watch an activity's window for it opening and closing.
 */
public class KeyboardUtils2 {
    private static final String PREFS = "keyboard.common";
    private static final String KEY_HEIGHT = "sp.key.keyboard.height";
    private static final int MIN_PANEL_DP = 220;
    private static final int MAX_PANEL_DP = 380;

    private static int lastSavedHeight = 0;

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Saves the keyboard's height when it changed; true when it was saved. */
    public static boolean saveKeyboardHeight(Context context, int keyboardHeight) {
        if (keyboardHeight <= 0 || lastSavedHeight == keyboardHeight) {
            return false;
        }
        lastSavedHeight = keyboardHeight;
        prefs(context).edit().putInt(KEY_HEIGHT, keyboardHeight).apply();
        return true;
    }

    /** The last keyboard height seen, or a default (the smallest panel height) before any. */
    public static int getKeyboardHeight(Context context) {
        if (lastSavedHeight == 0) {
            lastSavedHeight = prefs(context).getInt(KEY_HEIGHT, dp(context, MIN_PANEL_DP));
        }
        return lastSavedHeight;
    }

    /** The keyboard height kept within the sizes a panel may have. */
    public static int getValidPanelHeight(Context context) {
        int h = getKeyboardHeight(context);
        return Math.max(dp(context, MIN_PANEL_DP), Math.min(dp(context, MAX_PANEL_DP), h));
    }

    public static int getPanelHeight(Context context) {
        return getValidPanelHeight(context);
    }

    /** Sets the view's height to the given panel height. */
    public static void applyPanelHeight(View view, int panelHeight) {
        if (view == null || panelHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
        } else if (lp.height != panelHeight) {
            lp.height = panelHeight;
            view.requestLayout();
        }
    }

    /**
     * Watches the activity's window for the keyboard: its height is saved and given to the panel,
     * and the listener hears each change. Returns the layout listener to hand to detach().
     */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final PanelView panel,
                                                                 final KeyboardVisibilityListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();
            private boolean showing;
            private int maxVisible;

            @Override
            public void onGlobalLayout() {
                content.getWindowVisibleDisplayFrame(frame);
                int visible = frame.height();
                if (visible > maxVisible) {
                    maxVisible = visible;
                }
                int keyboardHeight = maxVisible - visible;
                boolean nowShowing = keyboardHeight > content.getRootView().getHeight() / 5;
                if (nowShowing) {
                    saveKeyboardHeight(activity, keyboardHeight);
                    if (panel instanceof PanelHeightTarget) {
                        ((PanelHeightTarget) panel).setPanelHeight(getValidPanelHeight(activity));
                    }
                }
                if (nowShowing != showing) {
                    showing = nowShowing;
                    if (listener != null) {
                        listener.onKeyboardVisibilityChanged(nowShowing);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
