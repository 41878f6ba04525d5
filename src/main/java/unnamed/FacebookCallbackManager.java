package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The login landing screen as its "other ways to log in" popup sees it: the popup hands its rows
 * and window back to the screen, and the screen handles the rows' clicks.
 */
public interface FacebookCallbackManager extends View.OnClickListener {

    void bindPopupViews(View mobile, View weibo, View wechat, View cancel, PopupWindow window);
}
