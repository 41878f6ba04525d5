package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The guide a SNKRS screen shows on its first visit: how draws are entered, as a one-button dialog. The given
 * listener (may be null) runs when the guide is closed.
 */
public final class SnkrsGuideHelper {

    private SnkrsGuideHelper() {
    }

    public static void show(Activity activity, String guide, View.OnClickListener onClose) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialogBuilder.create(activity)
                .title("snkrs".equals(guide) ? "SNKRS 登记" : guide)
                .message("绑定 SNKRS 账号后，点击商品的登记按钮选择账号和尺码即可参与抽签；每次登记消耗登记权，签到和邀请好友可获得更多登记权。")
                .setSingleButton(true)
                .positiveText("知道了")
                .onPositiveClick(onClose != null ? onClose : new ConfirmDialogBuilder.DialogCallback())
                .show();
    }
}
