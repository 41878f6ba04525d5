/*
 * Turns a /sneaker_sell/<digits> link into the start of a selling flow and returns no Intent,
 * starting screens itself. handle reads the captured id and the optional query parameters, then
 * checkSkuSell asks the server for sell permission on the io scheduler and reacts on the main
 * thread. On permission, saveSellDataAndOpen resets the shared SellSubmitHelper singleton and
 * fills its params. It then opens the sell detail page when a size is already known, or fetches
 * the size list and opens the size picker, which gets its data through a sticky EventBus event.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sell.SellDetailActivity_;
import com.quaronia.main.shop.sellsize.SellSizeActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import app.events.SkuSellSizePair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 在售页面
 */

@Route("/sneaker_sell/(\\d+)")
public class RouteSneakerSell extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // The id comes from getMatchResult on the URI, whose route pattern captures digits only;
        // name and cover become null when their parameters are absent.
        SkuDetail skuDetail = new SkuDetail();
        skuDetail.id = getMatchResult(uri);
        try {
            skuDetail.name = uri.getQueryParameter("sneaker_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            skuDetail.cover = uri.getQueryParameter("sneaker_cover");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SkuSellSize.SizePrice sizePrice = new SkuSellSize.SizePrice();
        try {
            String sizeId = uri.getQueryParameter("size_id");
            // A missing or empty size_id becomes -1, which saveSellDataAndOpen reads as no size
            // chosen; a non-numeric one throws and skips the size and special assignments below.
            sizePrice.sizeId = !TextUtils.isEmpty(sizeId) ? Long.parseLong(sizeId) : -1L;
            sizePrice.size = uri.getQueryParameter("size_content");
            // Only a case-insensitive "yes" marks the size as special; absence or any other value
            // gives false.
            sizePrice.special = "yes".equalsIgnoreCase(uri.getQueryParameter("is_special_size"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int tabIndex = 0;
        try {
            // An absent tab_index keeps 0, and a non-numeric one throws inside the try, so it also
            // keeps 0.
            tabIndex = !TextUtils.isEmpty(uri.getQueryParameter("tab_index")) ? Integer.parseInt(uri.getQueryParameter("tab_index")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int sizeTabIndex = 0;
        try {
            sizeTabIndex = !TextUtils.isEmpty(uri.getQueryParameter("size_tab_index")) ? Integer.parseInt(uri.getQueryParameter("size_tab_index")) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The empty default survives only if the read throws; an absent size_tab_type becomes
        // null, and the same holds for sale_source and source_id below.
        String sizeTabType = "";
        try {
            sizeTabType = uri.getQueryParameter("size_tab_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String saleSource = "";
        try {
            saleSource = uri.getQueryParameter("sale_source");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String sourceId = "";
        try {
            sourceId = uri.getQueryParameter("source_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These five are read without try blocks and passed through unchanged into the submit
        // params.
        String stockId = uri.getQueryParameter("stock_id");
        String offlineStock = uri.getQueryParameter("is_offline_stock");
        String resaleId = uri.getQueryParameter("resale_id");
        String batch = uri.getQueryParameter("batch");
        String storageId = uri.getQueryParameter("storage_id");
        checkSkuSell(skuDetail, sizePrice, tabIndex, sizeTabIndex, stockId, offlineStock, resaleId, batch, storageId, sizeTabType, saleSource, sourceId);
        // No Intent is handed back; every screen of this flow is started later from the callbacks
        // of checkSkuSell.
        return null;
    }

    private void checkSkuSell(SkuDetail detail, SkuSellSize.SizePrice sizePrice, int tabIndex, int sizeTabIndex,
                              String stockId, String isOfflineStock, String resaleId, String batch, String storageId,
                              String sizeTabType, String saleSource, String sourceId) {
        // The request runs on io and the result arrives on the main thread, because the handlers
        // show dialogs and toasts and start activities; errors are only printed.
        SneakerApiProvider.checkAuthByNumericId(detail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> handleAuthResult(detail, sizePrice, tabIndex, sizeTabIndex,
                        stockId, isOfflineStock, resaleId, batch, storageId, sizeTabType, saleSource, sourceId, status),
                        RouteSneakerSell::logError);
    }

    private void handleAuthResult(SkuDetail detail, SkuSellSize.SizePrice sizePrice, int tabIndex, int sizeTabIndex,
                                  String stockId, String isOfflineStock, String resaleId, String batch, String storageId,
                                  String sizeTabType, String saleSource, String sourceId, Integer status) throws Exception {
        // Status 0 continues into the sell flow, 206300 opens the verify dialog, and any other
        // code shows the tip_error_sell_auth_deny toast.
        switch (status) {
            case 0:
                saveSellDataAndOpen(detail, sizePrice, tabIndex, sizeTabIndex,
                        stockId, isOfflineStock, resaleId, batch, storageId,
                        sizeTabType, saleSource, sourceId);
                break;
            case 206300:
                showVerifyDialog();
                break;
            default:
                ToastUtils.show(R.string.tip_error_sell_auth_deny);
                break;
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void showVerifyDialog() {
        // With a null context from the listener no dialog is shown and the user gets no feedback.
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

    private void saveSellDataAndOpen(SkuDetail detail, SkuSellSize.SizePrice sizePrice, int tabIndex, int sizeTabIndex,
                                     String stockId, String isOfflineStock, String resaleId, String batch, String batchId,
                                     String sizeTabType, String saleSource, String sourceId) {
        // reset() runs first so values from an earlier sell attempt don't carry into this one;
        // each later setter writes into the params of the same singleton.
        SellSubmitHelper.getInstance().reset().getParams().setSkuDetail(detail);
        SellSubmitHelper.getInstance().getParams().setTabIndex(tabIndex);
        SellSubmitHelper.getInstance().getParams().setStockId(stockId);
        // Query names and setter names differ: is_offline_stock feeds setSaleType, resale_id feeds
        // setProductId, batch feeds setBizType, and the storage_id value, received here as
        // batchId, feeds setStorageId.
        SellSubmitHelper.getInstance().getParams().setSaleType(isOfflineStock);
        SellSubmitHelper.getInstance().getParams().setProductId(resaleId);
        SellSubmitHelper.getInstance().getParams().setBizType(batch);
        SellSubmitHelper.getInstance().getParams().setStorageId(batchId);
        // A size id of 0 or more means the link already chose a size, so the picker is skipped:
        // size_id=42 opens the sell detail page, while a missing size_id (-1) fetches sizes and
        // opens the picker; source_id is stored only on the first path, and only when non-empty.
        if (sizePrice != null && sizePrice.sizeId >= 0) {
            SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
            if (!TextUtils.isEmpty(sourceId)) {
                SellSubmitHelper.getInstance().getParams().setSourceId(sourceId);
            }
            openSellDetail(detail, saleSource);
        } else {
            // Sizes are requested for the sku with the size_tab_type filter; a failure is only
            // printed and no screen opens.
            SneakerApiProvider.getSkuSellSize(detail.id, sizeTabType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sellSize -> this.onSizeLoaded(detail, sizeTabIndex, sellSize),
                            RouteSneakerSell::logException);
        }
    }

    private static void logException(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    private void onSizeLoaded(SkuDetail detail, int sizeTabIndex, SkuSellSize sellSize) throws Exception {
        saveSizePrice(sellSize.goodsDetail, sellSize);
        openSellSizeActivity(detail, sellSize, sizeTabIndex);
    }

    private void saveSizePrice(SkuDetail detail, SkuSellSize sellSize) {
        // A free-size sku has nothing to pick, so a SizePrice with sizeId 0 and the list's price
        // is stored directly.
        if (sellSize.freeSize) {
            SkuSellSize.SizePrice sizePrice = new SkuSellSize.SizePrice();
            sizePrice.sizeId = 0;
            sizePrice.price = sellSize.price;
            SellSubmitHelper.getInstance().getParams().setSizePrice(sizePrice);
        }

        // 打点
        SkuSellLogHelper.logEnter(listener.getContext(),"");
        // The entry is logged with an empty second argument and the exist flag set, the same pair
        // openSellDetail records on the direct path.
        SkuSellLogHelper.setExist(true);
    }

    private void openSellSizeActivity(SkuDetail detail, SkuSellSize sellSize, int sizeTabIndex) {
        Context context = listener.getContext();
        // Without a context neither the picker nor the event goes out, though saveSizePrice has
        // already written to the shared params.
        if (context == null) {
            return;
        }
        // 跳转到商品在售尺码选择页
        SellSizeActivity_.intentBuilder(context)
                .index(sizeTabIndex)
                .start();
        // Only the tab index travels in the Intent; detail and size list go as a sticky event,
        // which EventBus keeps so the picker still receives it after registering later than this
        // post.
        EventBus.getDefault().postSticky(new SkuSellSizePair(detail, sellSize));
    }

    private void openSellDetail(SkuDetail detail, String saleSource) {
        Context context = listener.getContext();
        // With a null context nothing is logged or opened, while the data stored in
        // SellSubmitHelper stays there.
        if (context != null) {
            // 打点
            SkuSellLogHelper.logEnter(context, "");
            SkuSellLogHelper.setExist(true);
            // 跳转到出售详情页
            SellDetailActivity_.intentBuilder(context)
                    .saleSource(saleSource)
                    .start();
        }
    }
}
