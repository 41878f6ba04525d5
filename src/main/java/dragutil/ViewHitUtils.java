package dragutil;

import android.graphics.Rect;
import android.view.View;

/**
 * Whether a point lies on a view: in its parent's coordinates (with the view's translation,
 * scale and rotation applied), or in screen coordinates when raw is true.
 */
public final class ViewHitUtils {

    private ViewHitUtils() {
    }

    public static boolean isPointInView(View view, int x, int y, boolean raw) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        if (raw) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        } else {
            view.getHitRect(rect);
        }
        return rect.contains(x, y);
    }
}
