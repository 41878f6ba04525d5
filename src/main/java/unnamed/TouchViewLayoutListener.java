package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.quaronia.main.activities.ChatPublishActivity;

/**
 * The chat publish screen's touch area, once laid out, is made as tall as it is wide: it lies
 * over the square photo, and the bubble's place is counted in screen widths.
 */
public class TouchViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final ChatPublishActivity activity;

    public TouchViewLayoutListener(ChatPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.touchView.getWidth();
        if (width <= 0 || activity.touchView.getHeight() == width) {
            return;
        }
        ViewGroup.LayoutParams lp = activity.touchView.getLayoutParams();
        lp.height = width;
        activity.touchView.setLayoutParams(lp);
    }
}
