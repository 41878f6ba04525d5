/*
 * Sell button on the goods detail page that shows the highest bid and starts the sell flow. A tap
 * logs the click, disables the button and runs the auth check for the SKU id. A zero result loads
 * the SKU's sell sizes. A loaded size is stored in the shared SellSubmitHelper params, logged, and
 * handed to the size screen through a sticky EventBus post. Both requests run on the io scheduler,
 * report on the main thread, and live in one CompositeDisposable cleared on detach.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sellsize.SellSizeActivity_;
import com.quaronia.utils.ScreenUtils;

import app.events.SkuSellSizePair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情-售卖
 */
@EViewGroup(R.layout.detail_sell_button)
public class DetailSellButton extends LinearLayout {

    @ViewById(R.id.tv_highest_bid_price)
    protected TextView highestBidPrice;

    /**
     * Set through setSkuDetail; the click path reads its id without a null check, while the price
     * text and click logging fall back when it is null.
     */
    private SkuDetail skuDetail;

    /**
     * Holds both request subscriptions; it is only cleared, never disposed, so it still accepts
     * new requests after the view is detached and attached again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DetailSellButton(Context context) {
        super(context);
    }

    public DetailSellButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailSellButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailSellButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 验证售卖权限
     */
    private void checkSellPermission() {
        try {
            // A disabled view ignores taps, so repeat clicks cannot start parallel auth checks
            // until a result, an error or the catch below re-enables it.
            setEnabled(false);
            disposables.add(SneakerApiProvider.checkAuthByNumericId(skuDetail.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onAuthResult,
                            this::onAuthError
                    ));
        } catch (Exception e) {
            // Reached when the request cannot be built, for example when a null skuDetail makes
            // skuDetail.id throw; the user sees operate_failed and the button is re-enabled.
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
        // Called only from onAuthResult on a zero code; sizes go to onSizeSelected and failures to
        // the toast in onSizeError.
        disposables.add(SneakerApiProvider.getSkuSellSizeById(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onSizeSelected,
                        this::onSizeError
                ));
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
            // EventBus keeps a sticky post and delivers it to subscribers that register later, so
            // the size screen still receives the pair although it starts listening after this
            // call.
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
        // Code 0 continues to the size load and 206300 shows the verification dialog; every other
        // code, 206301 included, shows the deny toast.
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
        // Runs after every branch, so the button is usable again whether the flow continued,
        // prompted or was refused.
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
        // Errors are only printed; unlike a failed size load, no toast is shown.
        setEnabled(true);
    }

    /**
     * 加载尺码成功
     *
     * @param skuSellSize 尺码信息
     * @throws Exception Exception
     */
    private void onSizeSelected(SkuSellSize skuSellSize) throws Exception {
        // The shared submit params are filled before the size screen opens, with the enter log and
        // exist flag set in between.
        recordSellSize(skuSellSize);
        logSellEvent("select_size");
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
        // With no SKU yet the click is not logged, though the permission check still runs.
        if (context != null && skuDetail != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", skuDetail.isSneaker() ? "sneaker" : "not_sneaker");
            params.put("goods_id", String.valueOf(skuDetail.id));
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_click_sale_tapped", params);
        }
    }

    /**
     * 埋点-售卖详细操作
     *
     * @param functionTapped 功能点
     */
    private void logSellEvent(String functionTapped) {
        Context context = getContext();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            NiceLogAgent.onActionDelayEventByWorker(context, "goods_sell_tapped", params);
        }
    }


    private boolean hasSkuDetail() {
        return skuDetail != null;
    }

    private void showToast(int resId) {
        Toaster.show(resId);
    }

    private void updatePriceText() {
        // Shown when no SKU is set or its highestPrice is null or empty.
        String price = "--";
        if (hasSkuDetail() && !TextUtils.isEmpty(skuDetail.highestPrice)) {
            price = skuDetail.highestPrice;
        }
        // The four-character label plus a newline take indices 0 to 4, so ¥ sits at index 5 and
        // the price starts at 6; with price 1299 the text is ten characters and the price span
        // covers 6 to 10.
        String text = "最高出价\n¥" + price;
        SpannableString styledText = new SpannableString(text);
        // StyleSpan alone only sets bold, so this subclass also sets the size in updateDrawState:
        // 16sp converted to pixels, for the ¥ character alone.
        styledText.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(16));
                super.updateDrawState(ds);
            }
        }, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Price is bold at 20sp; the end 6 + price.length() equals the text length because the
        // price is the last part of the text.
        styledText.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(20));
                super.updateDrawState(ds);
            }
        }, 6, 6 + price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        highestBidPrice.setText(styledText);
    }

    /**
     * 记录尺码信息
     *
     * @param sellSize 尺码信息
     */
    private void recordSellSize(SkuSellSize sellSize) {
        // reset() is called on the singleton first, then the SKU and tab index 0 are written.
        SellSubmitHelper.getInstance().reset().getParams()
                .setSkuDetail(skuDetail);
        SellSubmitHelper.getInstance().getParams().setTabIndex(0);
        // A free-size SKU gets a size entry with sizeId 0 and the price from the response;
        // otherwise no size price is set here.
        if (sellSize.freeSize) {
            SkuSellSize.SizePrice size = new SkuSellSize.SizePrice();
            size.sizeId = 0L;
            size.price = sellSize.price;
            SellSubmitHelper.getInstance().getParams().setSizePrice(size);
        }
    }

    /**
     * Runs once the TextView is bound, so the first price text, "--" until a SKU arrives, can be
     * drawn.
     */
    @AfterViews
    protected void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.background_sell_button));
        updatePriceText();
        setOnClickListener(this::onSellClick);
    }

    /**
     * Redraws the price at once, so highestBidPrice must already be bound; call this only after
     * inflation.
     */
    public void setSkuDetail(SkuDetail skuDetail) {
        this.skuDetail = skuDetail;
        updatePriceText();
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() drops pending callbacks so none reaches the detached view, and re-enabling
        // covers an auth check that was still in flight.
        disposables.clear();
        setEnabled(true);
        super.onDetachedFromWindow();
    }
}
