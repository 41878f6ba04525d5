/*
 * Route for yingyinji_campaign links. It stores the machine_code query value on the route
 * instance, then shows a dialog with fixed title, message and confirm text, and hands this route
 * to both its confirm and cancel listeners. getMachineCode reads the stored code from outside the
 * instance.
 */
package com.quaronia.main.router.routers;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;
import unnamed.CancelListener;
import unnamed.ConfirmListener;
import unnamed.DialogBuilder;

/**
 * 根据链接中的 machine_code 弹出提示对话框
 */
@Route(path = "/yingyinji_campaign$")
public class RouteYingyinjiCampaign extends BaseRoute {

    /**
     * This field stays null until navigate runs, and also when the link has no machine_code.
     */
    private String machineCode;

    public static String getMachineCode(RouteYingyinjiCampaign campaign) {
        return campaign.machineCode;
    }

    @Override
    final public void navigate() {
        try {
            this.machineCode = this.uri
                    .getQueryParameter("machine_code");

            // The cast requires the router's context to be a FragmentActivity. Any other context
            // throws ClassCastException, which the catch prints, and no dialog appears.
            DialogBuilder builder = new DialogBuilder(
                    ((FragmentActivity) this.router.getContext())
                            .getSupportFragmentManager());
            builder.title = this.router.getContext().getString(
                    R.string.yingyinji_coupon);

            builder.message = this.router.getContext().getString(
                    R.string.generate_new_yingyinji);
            builder.confirmText = this.router.getContext().getString(
                    R.string.i_known);

            // machineCode is assigned before the listeners are built, so it is already set
            // whenever they read it through getMachineCode.
            builder.confirmListener = new ConfirmListener(this);
            builder.cancelListener = new CancelListener(this);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
