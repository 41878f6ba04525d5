package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import com.quaronia.main.views.trendgoodsview.TrendGoodsPicShowFragmentV2;

/**
 * The trend goods cover page's popup closed: the screen behind it is no longer dimmed.
 */
public class DismissListener implements PopupWindow.OnDismissListener, android.view.View.OnClickListener {
    private final Activity activity;

    public DismissListener(TrendGoodsPicShowFragmentV2 fragment, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AppUtils.onPopupDismissed(activity);
    }

    /** The member removal dialog of TribeMembersManageActivity closed: nothing is left dimmed. */
    public DismissListener(com.quaronia.main.tribe.activities.TribeMembersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
    }
}
