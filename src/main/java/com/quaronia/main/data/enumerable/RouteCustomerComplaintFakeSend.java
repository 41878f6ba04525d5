/*
 * Handles the route that matches the @Route pattern by showing ComplainFakeSendDialogFragment on
 * the listener's context when that context is a FragmentActivity, and by logging otherwise. It
 * returns null on every path, so no Intent is produced.
 */
package com.quaronia.main.data.enumerable;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.shop.customerservice.fragment.ComplainFakeSendDialogFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Worker;

@Route("/serviceHelp_fake_send$")
public class RouteCustomerComplaintFakeSend extends BaseRouter {
    public static final String TAG = "RouteCustomerComplaintFakeSend";

    @Override
    public Intent handle(Uri uri) {
        try {
            if (listener.getContext() instanceof FragmentActivity) {
                // The show call is passed to Worker.postMain instead of running inline, and the
                // cast relies on the instanceof check above.
                Worker.postMain(() -> ComplainFakeSendDialogFragment.show((FragmentActivity) listener.getContext()));
            } else {
                DebugUtils.log(String.format("%s,%s", TAG, "listener.getContext() != FragmentActivity"));
            }
        } catch (Exception e) {
            // Any exception is printed and logged, and handle still returns null.
            e.printStackTrace();
            DebugUtils.log(String.format("%s,%s:%s", TAG, "Exception", e.toString()));
        }
        return null;
    }
}
