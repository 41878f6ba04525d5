/*
 * Shows SellGoatAdjustDialog from a link that has no path parameter. handle builds a JSON object
 * from goods_id and all query parameters. It posts the dialog through Worker.postMain only when
 * the router's context is an AppCompatActivity. The success callback either posts a
 * GOAT_ADJUST_PRICE request on EventBus or closes dialogs and follows a redirect URL, and handle
 * returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.main.router.Router;
import com.quaronia.main.shop.views.SellGoatAdjustDialog;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.Worker;

import app.events.CloseDialogEvent;
import app.events.PriceAdjustRequest;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@Route("/goat_sell_adjust_dialog$")
public class RouteSellGoatAdjustDialog extends BaseRouter {

    /**
     * The cast relies on handle having checked that the context is an AppCompatActivity before
     * posting this call.
     */
    private void showGoatAdjustDialog(final Context context, JSONObject jsonObject) {
        SellGoatAdjustDialog.showAdjustDialog(
                ((AppCompatActivity) context).getSupportFragmentManager(),
                jsonObject, new SellGoatAdjustDialog.AdjustCallback() {
                    @Override
                    public void onSuccess(@Nullable String goodsId, @Nullable String sizeId, @Nullable String redirectUrl, boolean isPass) {
                        // When isPass is true, a PriceAdjustRequest with GOAT_ADJUST_PRICE is
                        // posted. Otherwise a CloseDialogEvent is posted and a non-empty
                        // redirectUrl is routed with the same context.
                        if(isPass) {
                            EventBus.getDefault().post(new PriceAdjustRequest(
                                    goodsId,
                                    sizeId,
                                    PriceAdjustRequest.Action.GOAT_ADJUST_PRICE
                            ));
                        } else {
                            EventBus.getDefault().post(new CloseDialogEvent());
                            if (!TextUtils.isEmpty(redirectUrl)) {
                                Router.handleUrlWithContext(Uri.parse(redirectUrl), context);
                            }
                        }
                    }

                    // Cancel takes no action.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public Intent handle(Uri uri) {
        final Context context = listener.getContext();
        String goodsId = "";
        try {
            // A missing goods_id leaves goodsId null, and putOpt then adds neither goods_id nor
            // sneaker_id.
            goodsId = uri.getQueryParameter("goods_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("goods_id", goodsId);
            jsonObject.putOpt("sneaker_id", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Set<String> queryKeys = uri.getQueryParameterNames();
        if (queryKeys != null && !queryKeys.isEmpty()) {
            for (String key : queryKeys) {
                try {
                    // Each query parameter is copied as a string, using the first value of a
                    // repeated key, so a present goods_id is written again with the same value.
                    jsonObject.putOpt(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any other context type, including null, shows nothing.
        if (context instanceof AppCompatActivity) {
            Worker.postMain(() -> showGoatAdjustDialog(context, jsonObject));
        }
        return null;
    }
}
