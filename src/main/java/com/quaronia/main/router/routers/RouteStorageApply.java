/*
 * Starts a storage application for a sku, or the search screen to pick one when no id is given.
 * With an id, handle asks the server for the apply permission and the result comes back on the
 * main thread. It then either opens the application screen after storing the sku id and message id
 * in the shared StorageApplyHelper singleton, or shows a verify dialog. handle returns null in
 * both cases and starts screens itself.
 */
package com.quaronia.main.router.routers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.StorageApplyHelper;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.storage.activity.StorageApplyActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 入库申请
 */


@Route("/sneaker_storage_apply$")
public class RouteStorageApply extends BaseRouter {
    /**
     * Kept on the instance because handle sets it before the async permission check and
     * openStorageApply reads it afterwards; it becomes null when messageid is absent.
     */
    String messageId = "";

    @Override
    public Intent handle(Uri uri) {
        String id = "";
        try {
            id = uri.getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            messageId = uri.getQueryParameter("messageid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or missing id opens the product search in STORAGE_APPLY mode at once, without
        // any permission check.
        if (TextUtils.isEmpty(id)) {
            PublishSkuSearchActivity_.intentBuilder(listener.getContext())
                    .searchType(PublishSkuSearchActivity.SearchType.STORAGE_APPLY).start();
        } else {
            queryApplyStatus(id);
        }
        return null;
    }

    @SuppressLint("CheckResult")
    private void queryApplyStatus(String id) {
        // The check uses the "apply" type with the string id; a failed request is only printed.
        SneakerApiProvider.checkAuth(id, "apply")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> handleApplyResult(id, status), Throwable::printStackTrace);
    }

    private void handleApplyResult(String id, Integer status) throws Exception {
        // Only 0 and 206300 are handled; any other status leaves the user on the current screen
        // with no message.
        switch (status) {
            case 0:
                openStorageApply(id);
                break;
            case 206300:
                showVerifyDialog();
                break;
        }
    }

    private void openStorageApply(String id) {
        if (listener.getContext() != null) {

            // The ids go into the shared helper rather than into the Intent, so they are set
            // before the activity starts.
            StorageApplyHelper.getInstance().getApplyInfo().setSkuId(id);
            StorageApplyHelper.getInstance().getApplyInfo().setMessageId(messageId);

            StorageApplyActivity_.intentBuilderForContext(listener.getContext()).start();
        }
    }

    /**
     * With a null context no dialog appears; the positive button starts certification with the
     * "sneaker" type.
     */
    private void showVerifyDialog() {
        Context context = listener.getContext();
        if (context != null) {
            AlertDialogHelper.builder(context)
                    .setContent(context.getString(R.string.dialog_sell_auth_content))
                    .setPositiveText(context.getString(R.string.go_verify))
                    .setNegativeText(context.getString(R.string.cancel))
                    .setPositiveListener(view -> navigateToVerify(context, view))
                    .show();
        }
    }

    private static void navigateToVerify(Context context, View view) {
        CertifyHelper.startCertifyVerify(context, "sneaker");
    }

}
