package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;

/**
 * Follows the soft keyboard on a paper plane detail page: when the visible part of the window
 * shrinks by more than a quarter the keyboard is up, and the bottom bar changes to the text input;
 * the input's scroll height is the visible height.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PaperPlaneDetailActivity activity;

    public LayoutListener(PaperPlaneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int full = root.getHeight();
        if (full <= 0) {
            return;
        }
        boolean keyboard = full - visible.bottom > full / 4;
        activity.setScrollHeight(visible.height());
        if (keyboard != activity.keyboardVisible) {
            activity.keyboardVisible = keyboard;
            PaperPlaneDetailActivity.updateBottomViews(activity);
        }
    }
}
