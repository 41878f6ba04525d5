/*
 * Adds a global layout listener to the input view when constructed and keeps it until release. On
 * each layout pass the helper compares the root view's height with the window's visible frame to
 * decide whether the keyboard is up. Only a change in that state reaches the listener.
 * showKeyboard focuses the first EditText found under the input view, or the view itself when it
 * has none. release removes the layout listener and clears the callback; until then every layout
 * pass runs the check.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard of a comment input bar: opens it on the bar's text field, closes it, and
 * tells the listener when the keyboard appears or goes (the window's visible height shrinks by
 * more than a quarter of the screen while it is up).
 */
public class CommentInputHelper {

    private final View inputView;
    private final InputMethodManager imm;
    private CommentInputListener listener;
    /**
     * Starts false, so a first layout with the keyboard already up reports onKeyboardShown.
     */
    private boolean keyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = inputView.getRootView();
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            // Example: with a root 2000 px tall and a visible frame 1200 px tall, hidden is 800,
            // which is more than 500, so the keyboard counts as shown. With a 100 px system bar
            // hidden instead, it stays hidden.
            int hidden = root.getHeight() - frame.height();
            boolean shown = hidden > root.getHeight() / 4;
            // The state is tracked even with no listener set, so a listener set later hears only
            // the next change.
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (listener != null) {
                    if (shown) {
                        listener.onKeyboardShown();
                    } else {
                        listener.onKeyboardHidden();
                    }
                }
            }
        }
    };

    public CommentInputHelper(View inputView, InputMethodManager imm) {
        this.inputView = inputView;
        this.imm = imm;
        inputView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void showKeyboard() {
        View field = findInput(inputView);
        View target = field != null ? field : inputView;
        target.requestFocus();
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        // Uses the input view's window token; flag 0 puts no restriction on hiding.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    public void release() {
        inputView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    /**
     * Searches depth first in child order and returns the first EditText, the view itself if it is
     * one, or null.
     */
    private static View findInput(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findInput(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
