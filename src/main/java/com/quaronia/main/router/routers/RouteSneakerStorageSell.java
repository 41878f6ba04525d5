/*
 * Handles a route URI by reading its id and size_id query parameters and asking the shop API
 * whether the item may be sold. The answer is handled on the main thread: code 0 fills the shared
 * SellDataManager sell and size data and opens the storage sell screen, 206300 shows a
 * verification dialog, and any other code shows a refusal toast. Navigation therefore happens
 * later inside the subscription, and handle itself returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.shop.storagesell.StorageSellActivity_;
import com.quaronia.router.api.Route;

import com.quaronia.router.api.BaseRoute;
import unnamed.DialogBuilder;
import unnamed.ErrorLogger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import unnamed.SellDataManager;
import com.quaronia.main.shop.helper.CertifyHelper;

@Route(path = "/sneaker_storage_sell$")
public class RouteSneakerStorageSell extends BaseRoute {

    @Override
    public Intent handle(Uri uri) {
        // Each parameter has its own try block, so a failure reading id still lets size_id be
        // read; a failed read is logged and the value stays empty.
        String id = "";
        try {
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        String sizeId = "";
        try {
            sizeId = uri.getQueryParameter("size_id");
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        // These copies are needed because id and sizeId are reassigned above and so cannot be
        // captured by the lambdas.
        final String otherSkuId = id;
        final String otherSelectedSizeId = sizeId;
        // The check runs on the io scheduler, while both callbacks run on the main thread, where
        // the dialog, toast and activity start happen.
        SneakerApiProvider.checkAuthById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                integer -> {
                    switch (integer) {
                        case 0:
                            goToStorageSell(otherSkuId, otherSelectedSizeId);
                            break;
                        case 206300:
                            //需要验证
                            showAuthDialog();
                            break;
                        // 206301 has no break and falls into default, so it shows the same refusal
                        // toast as any other nonzero code.
                        case 206301:
                            //拒绝出售
                        default:
                            showToast(R.string.tip_error_sell_auth_deny);
                            break;
                    }
                }, e -> {
                    ErrorLogger.log(e);
                    // Errors of type AlertMsgException are only logged; any other error also shows
                    // the generic failure toast.
                    if (!(e instanceof com.quaronia.common.exceptions.AlertMsgException)) {
                        showToast(R.string.operate_failed);
                    }
                });
        return null;
    }

    /**
     * 显示实名认证对话框
     */
    private void showAuthDialog() {
        Context context = listener.getContext();
        // With no context from the listener, the dialog is skipped silently.
        if (context != null) {
            DialogBuilder.with(context).setMessage(context.getString(R.string.dialog_sell_auth_content))
                    .setPositiveText(context.getString(R.string.go_verify)).setNegativeText(context.getString(R.string.cancel))
                    .setOnPositiveClickListener(v -> {
                        //去认证
                        CertifyHelper.startCertifyVerify(context, "sneaker");
                    }).show();
        }
    }

    /**
     * 去寄售流程
     */
    private void goToStorageSell(String id, String sizeId) {

        // The ids go into the shared SellDataManager rather than into the intent, which carries no
        // extras.
        SellDataManager.getInstance().getSellData().getSkuData().setSkuId(id);
        SellDataManager.getInstance().getSizeData().setSizeId(sizeId);

        StorageSellActivity_.intent(listener.getContext()).start();
    }

    private void showToast(int resid) {
        Toast.makeText(listener.getContext(), resid, Toast.LENGTH_SHORT).show();
    }
}
