/*
 * Shows an order selection dialog instead of opening a screen. It reads type and sub_type from the
 * link. If the listener's context is a FragmentActivity, it posts a task that calls
 * SelectOrderDialogFragment.showOrder; any other context is only logged. handle returns null in
 * every case.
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

@Route(value = "/serviceHelp_change_address$")
public class RouteCustomerServiceChangeAddress  extends BaseRouter {

        public static final String TAG = "RouteCustomerServiceChangeAddress";
        @Override
        public Intent handle(Uri uri) {
            String type = "";
            try {
                type = uri.getQueryParameter("type");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String sub_type = "";
            try {
                sub_type = uri.getQueryParameter("sub_type");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (this.listener.getContext() instanceof FragmentActivity){
                    // The lambda can capture only effectively final locals, and type and sub_type
                    // are reassigned above, so final copies are taken.
                    final String finalType = type;
                    final String finalSub_type = sub_type;
                    // The dialog is shown from the posted task rather than inside handle.
                    Worker.postMain(() -> {
                        showSelectOrderDialog(finalType,finalSub_type);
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

        private void showSelectOrderDialog(String type, String sub_type){
            // The context is read from listener again when the task runs. The cast depends on it
            // still being the FragmentActivity that was checked earlier.
            SelectOrderDialogFragment.showOrder((FragmentActivity)this.listener.getContext(),type,sub_type);
        }

}
