package unnamed;

import android.view.View;

/**
 * How GuideTipManager shows a tip: the layout, its size and place on the screen, and the listeners
 * that bind its view and answer a tap on it.
 */
public class GuideTipConfig {

    /** Binds the tip's view once it is inflated. */
    public interface ViewListener {
        void onViewCreated(View view);
    }

    public int layoutResId;
    public int width;
    public int height;
    public ViewListener viewListener;
    public View.OnClickListener buttonListener;
    /** A view of the shown activity the tip belongs to; 0 for none. */
    public int anchorViewId;
    public boolean cancelable;
    public int gravity;
    public int offsetX;
    public int offsetY;
    public int style;
    public boolean dimBackground;

    /*
     * The names DiscoverTrendGoodsActivity sets: layoutId, viewCallback, targetViewId and offset
     * stand for layoutResId, viewListener, anchorViewId and offsetX; dialogCallback binds the
     * tip's view too. The arrow, position, direction and anchor fields are kept as set.
     */
    public int layoutId;
    public ViewListener viewCallback;
    public ViewListener dialogCallback;
    public int targetViewId;
    public int arrowResId;
    public int position;
    public boolean dismissOnTouch;
    public int type;
    public int direction;
    public int anchor;
    public int offset;
    public boolean autoShow;

    /** Told when the tip shows and when it goes; backgroundRes is the tip window's background (0 for none). */
    public android.content.DialogInterface.OnShowListener onShowListener;
    public android.content.DialogInterface.OnDismissListener onDismissListener;
    public int backgroundRes;
    public int arrowOffset;
}
