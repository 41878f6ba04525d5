/*
 * Shows the alternate order selection dialog for the link's type when the listener's context is a
 * FragmentActivity, posting the call through Worker.postMain. Any other context is only logged,
 * and handle returns null in every case.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.shop.customerservice.fragment.SelectOrderDialogFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

@Route(value = "/serviceHelp_change_express_num$")
public class RouteCustomerServiceChangeExpressNum extends BaseRouter {
    public static final String TAG = "RouteCustomerServiceChangeExpressNum";
    @Override
    public Intent handle(Uri uri) {
        String type = "";
        try {
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.listener.getContext() instanceof FragmentActivity){
                // A final copy is needed because type is reassigned above and the lambda can
                // capture only effectively final locals.
                final String finalType = type;
                Worker.postMain(() -> {
                    showSelectOrderDialog(finalType);
                });
            }else {
                DebugUtils.log(TAG+",listener.getContext() != FragmentActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(TAG+",Exception:"+e.toString());
        }
        return null;
    }

    private void showSelectOrderDialog(String type){
        // The context is re-read when the posted task runs, so the cast relies on it still
        // matching the earlier instanceof check.
        SelectOrderDialogFragment.showAltOrder((FragmentActivity)this.listener.getContext(),type);
    }
}
