/*
 * Handles buy_picker_new/<digits> links. It reads scene, name, cover, button type, index and
 * default size id, then resets the shared bid, buy and navigator singletons with a SKU built from
 * the path id. Next it requests size prices on an IO thread. When the response arrives on the main
 * thread, openBuySize starts the buy size screen and posts a sticky BuyRequest carrying the prices
 * and the SKU. handle itself returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.DebugUtils;

import app.events.BuyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route("/buy_picker_new/(\\d+)")
public class RouteSneakerBuySize extends BaseRouter {

    /**
     * A negative index, such as the -1 default, leaves the prices' own index unchanged. The
     * BuyRequest is posted as sticky, so a subscriber that registers after the post still receives
     * it.
     */
    private void openBuySize(int index, String buttonType, String defaultSkuId, String scene, SkuDetail skuDetail, SkuBuySize buySize) throws Exception {
        if (index >= 0) {
            buySize.index = index;
        }

        BuySizeActivity_.createBuilder(listener.getContext()).setButtonType(buttonType).setDefaultSizeId(defaultSkuId).scene(scene).start();
        EventBus.getDefault().postSticky(new BuyRequest(buySize, skuDetail));
    }

    @Override
    public Intent handle(Uri uri) {
        SkuDetail skuDetail = new SkuDetail();
        skuDetail.id = getMatchResult(uri);
        String scene = "";
        try {
            scene = uri.getQueryParameter("scene");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String name = uri.getQueryParameter("sneaker_name");
            skuDetail.name = name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String cover = uri.getQueryParameter("sneaker_cover");
            skuDetail.cover = cover;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String buttonType = "";
        try {
            buttonType = uri.getQueryParameter("button_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String indexStr = "";
        int index = -1;
        try {
            indexStr = uri.getQueryParameter("index");
            // isDigitsOnly rejects signs and other text: 3 gives 3, while -1 or x keep -1. A digit
            // string too long for an int makes parseInt throw, which also keeps -1.
            if (!TextUtils.isEmpty(indexStr) && TextUtils.isDigitsOnly(indexStr)) {
                index = Integer.parseInt(indexStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sizeId = "";
        try {
            sizeId = uri.getQueryParameter("default_size_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // All three singletons are reset and given the same SKU before the request, so none
            // keeps an earlier item.
            SkuBidManager.getInstance().reset().getRawData().setSkuDetail(skuDetail);
            SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(skuDetail);
            SkuBuyNavigator.getInstance().reset().getParams().setSkuDetail(skuDetail);

            // These are effectively final copies for the lambda, because the originals were
            // reassigned inside their try blocks.
            int finalIndex = index;
            RouteSneakerBuySize self = RouteSneakerBuySize.this;
            String finalButtonType = buttonType;
            String finalSizeId = sizeId;
            String finalScene = scene;
            SneakerBidRequests.getBuySizePriceInfos(buttonType, skuDetail.id, sizeId, scene)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(skuBuySize -> {
                        self.openBuySize(finalIndex, finalButtonType, finalSizeId, finalScene, skuDetail, skuBuySize);
                    });
        } catch (Exception e) {
            // Errors thrown while resetting the singletons or subscribing are logged with the
            // route name.
            DebugUtils.log(new Throwable("route buy_picker_new error:", e));
        }
        return null;
    }
}
