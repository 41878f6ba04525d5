/*
 * Newer sell button for the goods detail page whose label and icon come from the SKU's first
 * button entry instead of a price. Clicks follow the same chain as the older button: log, disable,
 * auth check, size load on a zero code, then shared SellSubmitHelper params and a sticky EventBus
 * handoff to the size screen. Requests run on the io scheduler, report on the main thread, and are
 * tracked in one CompositeDisposable.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sellsize.SellSizeActivity_;

import app.events.SkuSellSizePair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情-售卖 (新)
 */
@EViewGroup(R.layout.detail_sell_button_v2)
public class DetailSellButtonV2 extends LinearLayout {

    /**
     * The icon is replaced only when the button entry has a non-empty icon string.
     */
    @ViewById(R.id.iv_sell)
    RemoteDraweeView iconView;
    @ViewById(R.id.tv_sell)
    TextView titleView;

    private CompositeDisposable disposables = new CompositeDisposable();
    private SkuDetail skuDetail;

    public DetailSellButtonV2(Context context) {
        super(context);
    }

    public DetailSellButtonV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing stops the callbacks from touching a detached view. The composite itself stays
        // usable, so new requests work if the view is attached again.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        // Re-enables the button in case detaching cut off an auth check that had disabled it,
        // since that callback will no longer run.
        setEnabled(true);
    }

    /**
     * 验证售卖权限
     */
    private void checkSellPermission() {
        try {
            // Blocks further taps until onAuthResult or onAuthError, which both re-enable it.
            setEnabled(false);
            Disposable disposable = SneakerApiProvider.checkAuthByNumericId(skuDetail.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onAuthResult,
                            this::onAuthError
                    );
            // Added only after subscribe returns; if building the chain throws, for example with
            // no SKU set, the catch shows operate_failed and restores the button.
            disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
            setEnabled(true);
        }
    }

    /**
     * 弹出售卖功能认证dialog
     */
    private void showAuthDialog() {
        Context context = getContext();
        if (context != null) {

            AlertDialogHelper.builder(context)
                    .setContent(context.getString(R.string.dialog_sell_auth_content))
                    .setPositiveText(getContext().getString(R.string.go_verify))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(view -> openSneakerGuide(context, view))
                    .show();
        }
    }

    private static void openSneakerGuide(Context context, View view) {
        CertifyHelper.startCertifyVerify(context, "sneaker");
    }

    /**
     * 加载尺码
     */
    private void loadSellSizes() {
        // Follows a zero auth code only; size data goes to onSizeSelected and any error to a
        // toast.
        Disposable disposable = SneakerApiProvider.getSkuSellSizeById(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSizeSelected,
                        this::onSizeError
                );
        disposables.add(disposable);
    }

    /**
     * 打开选择尺码
     *
     * @param skuSellSize 默认尺码
     */
    private void openSellSize(SkuSellSize skuSellSize) {
        Context context = getContext();
        if (context != null) {
            context.startActivity(
                    SellSizeActivity_.intentBuilder(context).get()
            );
            // Sticky, so the pair waits in EventBus for the size screen, which registers after
            // this call returns.
            EventBus.getDefault().postSticky(
                    new SkuSellSizePair(skuDetail, skuSellSize)
            );
        }
    }

    /**
     * 售卖功能认证结果
     *
     * @param result 认证结果
     * @throws Exception Exception
     */
    private void onAuthResult(Integer result) throws Exception {
        // Only 0 and 206300 lead anywhere; 206301 and any other code end in the deny toast.
        switch (result) {
            case 0:
                loadSellSizes();
                break;
            case 206300:
                showAuthDialog();
                break;
            case 206301:
                showToast(R.string.tip_error_sell_auth_deny);
                break;
            default:
                showToast(R.string.tip_error_sell_auth_deny);
                break;
        }
        // Reached after each branch, including the dialog one, so the button is not left disabled
        // while the dialog is open.
        setEnabled(true);
    }

    /**
     * 售卖功能认证错误
     *
     * @param throwable Exception
     * @throws Exception Exception
     */
    private void onAuthError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // Only prints the stack trace; the user gets no message for a failed auth request.
        setEnabled(true);
    }

    /**
     * 加载尺码成功
     *
     * @param skuSellSize 尺码信息
     * @throws Exception Exception
     */
    private void onSizeSelected(SkuSellSize skuSellSize) throws Exception {
        // Writes the shared sell params first, then logs, marks SkuSellLogHelper as entered from
        // the detail page, and finally opens the size screen.
        recordSellSize(skuSellSize);
        logSellEvent();
        SkuSellLogHelper.logEnter(getContext(), "goods_detail");
        SkuSellLogHelper.setExist(true);
        openSellSize(skuSellSize);
    }

    /**
     * 加载尺码失败
     *
     * @param throwable Exception
     * @throws Exception Exception
     */
    private void onSizeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        showToast(R.string.operate_failed);
    }

    /**
     * 售卖按钮点击
     *
     * @param v View
     */
    private void onSellClick(View v) {
        logSellClick();
        checkSellPermission();
    }

    /**
     * 埋点-售卖点击
     */
    private void logSellClick() {
        Context context = getContext();
        // Skipped when no SKU is set, while the tap still goes on to the permission check.
        if (context != null && skuDetail != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", skuDetail.isSneaker() ? "sneaker" : "not_sneaker");
            params.put("goods_id", String.valueOf(skuDetail.id));
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_click_sale_tapped", params);
        }
    }

    /**
     * 埋点-售卖详细操作 select_size
     */
    private void logSellEvent() {
        // Fixed value, because this button logs only the size-selection step.
        String functionTapped = "select_size";
        Context context = getContext();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_sell_tapped", params);
        }
    }

    private void showToast(int resId) {
        Toaster.show(resId);
    }

    private void bindButtonInfo() {
        // A null SKU, a null list or an empty list leaves the title and icon as they already are.
        if (this.skuDetail != null &&
                this.skuDetail.buttons != null &&
                !this.skuDetail.buttons.isEmpty()) {
            // Only the first entry is read, and only when its type is sale; with buttons [sale,
            // other], the second entry is ignored.
            SkuDetail.BtnInfo btnInfo = this.skuDetail.buttons.get(0);
            if (btnInfo != null && "sale".equals(btnInfo.type)) {
                titleView.setText(btnInfo.text);
                // An empty icon keeps whatever image the view already shows.
                if (!TextUtils.isEmpty(btnInfo.icon)) {
                    iconView.setUri(Uri.parse(btnInfo.icon));
                }
            }
        }
    }

    /**
     * 记录尺码信息
     *
     * @param sellSize 尺码信息
     */
    private void recordSellSize(SkuSellSize sellSize) {
        SellSubmitHelper.getInstance().reset().getParams()
                .setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setTabIndex(0);
        // A free-size SKU gets a placeholder entry with sizeId 0 that carries the response price.
        if (sellSize.freeSize) {
            SkuSellSize.SizePrice size = new SkuSellSize.SizePrice();
            size.sizeId = 0L;
            size.price = sellSize.price;
            SellSubmitHelper.getInstance().getParams().setSizePrice(size);
        }
    }


    @AfterViews
    protected void initViews() {
        // Runs after binding; the handler reads skuDetail at tap time, so the SKU may be set
        // later.
        setOnClickListener(this::onSellClick);
    }

    public void setSkuDetail(SkuDetail skuDetail) {
        // Needs titleView and iconView bound, so call this only after inflation.
        this.skuDetail = skuDetail;
        bindButtonInfo();
    }
}
