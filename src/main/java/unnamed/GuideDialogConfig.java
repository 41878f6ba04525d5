package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * What GuidePopup shows and where: the content (a view, or a layout to inflate), its size, the
 * anchor and offsets, the animation style and how it is dismissed.
 */
public class GuideDialogConfig {
    public View contentView;
    /** A layout inflated when contentView is null. */
    public int layoutRes;
    public View anchorView;
    public int x;
    public int y;
    public int gravity;
    public int animationStyle;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean outsideTouchable;
    public boolean touchable = true;
    public boolean focusable;
    public GuideDialogStyle style = GuideDialogStyle.CUSTOM;
}
