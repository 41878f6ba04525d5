/*
 * Runs the storage application screen for one SKU, whose id comes from StorageApplyManager's
 * shared apply data. loadApplyInfo fetches the apply info, then the view shows the SKU's image,
 * title and price, fills the size picker and recomputes the total whenever quantities change.
 * submitApply checks that info loaded and the total is above zero, saves the chosen sizes to the
 * shared data, asks for confirmation and calls StorageApplyManager.apply with the submit button
 * disabled. The outcome arrives as a SkuStorageApplyEvent: an empty result closes the screen,
 * success reports it, routes to the success URL and closes, and failure re-enables the button.
 * EventBus registration spans onCreate to onDestroy.
 */
package com.quaronia.main.shop.storage;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyResult;
import com.quaronia.main.shop.events.SkuStorageApplyEvent;
import com.quaronia.main.shop.storage.views.StorageApplySizeView;
import com.quaronia.main.shop.views.SkuAgreementDialog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.QuoteApi;
import unnamed.ResultChecker;
import unnamed.StorageApi;
import unnamed.StorageApplyConfirmDialog;
import unnamed.StorageApplyManager;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;

/**
 * 寄存申请
 */
public class StorageApplyFragment extends BaseFragment {

    protected TextView totalText;
    protected Button submitButton;
    protected SquareDraweeView skuImage;
    protected TextView titleText;
    protected TextView priceText;
    protected TextView subtitleText;
    protected StorageApplySizeView sizeView;
    /**
     * Copied from the shared apply data each time loadApplyInfo runs.
     */
    private String skuId;
    /**
     * Null until the first response arrives, which is why submitApply and openApplyRule check it.
     */
    private SkuStorageApplyInfo applyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * An empty SKU id shows the error dialog without any request; exceptions here are only
     * printed.
     */
    protected void loadApplyInfo() {
        try {
            skuId = StorageApplyManager.getInstance().getApplyData().getSkuId();
            if (TextUtils.isEmpty(skuId)) {
                showLoadError();
            } else {
                requestApplyInfo();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showLoadError() {
        try {
            ConfirmDialogBuilder.with(getContext())
                    .setMessage(getActivity().getResources().getString(R.string.network_error))
                    .setOnConfirmListener(this::onErrorConfirmed)
                    .show();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Confirming the error dialog leaves the screen through the activity's back handling.
     */
    private void onErrorConfirmed(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void requestApplyInfo() {
        showProgress();
        // The response and any error are handled on the main thread, where the views are touched.
        StorageApi.getStorageApplyInfo(skuId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApplyInfoLoaded, this::onRequestError);
    }

    /**
     * The showTotal flag is saved first, before any view work that could fail. Any exception while
     * binding hides the progress and shows the error dialog.
     */
    private void onApplyInfoLoaded(SkuStorageApplyInfo data) throws Exception {
        applyInfo = data;
        try {
            saveApplyFlag();
            showAgreementDialog();
            bindSkuInfo();
            setupSizeView();
            totalText.setVisibility(data.showTotal ? View.VISIBLE : View.GONE);
            updateTotalPrice();
            hideProgress();
        } catch (Exception ex) {
            hideProgress();
            showLoadError();
            ex.printStackTrace();
        }
    }

    /**
     * Every request error takes this path: hide the progress and show the dialog whose confirm
     * leaves the screen.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        hideProgress();
        showLoadError();
    }

    private void hideProgress() {
        // The Throwable catch also covers a host that is not a BaseActivity or a fragment with no
        // activity.
        try {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void showProgress() {
        try {
            ((BaseActivity) getActivity()).showLoading();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void saveApplyFlag() {
        StorageApplyManager.getInstance().getApplyData().setShowTotal(applyInfo.showTotal);
    }

    private void showAgreementDialog() {
        try {
            // Confirming the agreement only closes the dialog; cancelling it finishes the
            // activity.
            if (applyInfo.needShowAgreement()) {
                SkuAgreementDialog.show(getActivity(), applyInfo.agreementDialogInfo,
                        new SkuAgreementDialog.Listener() {
                            @Override
                            public void onConfirm(SkuSellInfo.AgreementDialogInfo info) {

                            }

                            @Override
                            public void onCancel(SkuSellInfo.AgreementDialogInfo info) {
                                if (StorageApplyFragment.this.getActivity() != null) {
                                    StorageApplyFragment.this.getActivity().finish();
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindSkuInfo() {
        // Without skuInfo nothing is bound, including the title and price, which come from
        // applyInfo itself.
        if (applyInfo.skuInfo != null) {
            SkuBuyInfo.StockSkuInfo skuInfo = applyInfo.skuInfo;
            if (!TextUtils.isEmpty(skuInfo.imageUrl)) {
                skuImage.setUri(Uri.parse(skuInfo.imageUrl));
            }

            titleText.setText(applyInfo.title);
            subtitleText.setText(applyInfo.subtitle);
            priceText.setText(buildPriceSpan(applyInfo.price));
        }
    }

    private void onSizeListChanged(List arrayList) {
        updateTotalPrice();
    }

    private void setupSizeView() {
        // The listener is attached before the data, so every quantity change refreshes the total
        // text.
        sizeView.setOnNumChangedListener(this::onSizeListChanged);
        sizeView.setData(applyInfo.sizeList);
    }

    protected void openApplyRule() {
        if (applyInfo != null && !TextUtils.isEmpty(applyInfo.ruleUrl)) {
            Router.handleUrlWithContext(Uri.parse(applyInfo.ruleUrl), getContext());
        }
    }

    protected void submitApply() {
        try {
            if (applyInfo == null) {
                ToastUtils.show(getContext(), "获取购买信息错误");
            } else if (calculateTotal() <= 0) {
                ToastUtils.show(getContext(), "请选择要寄存的尺码");
            } else {
                // The shared apply data holds the chosen sizes before StorageApplyManager.apply is
                // called.
                saveSelectedSizes();
                confirmAndApply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void saveSelectedSizes() {
        StorageApplyManager.getInstance().getApplyData().setSizeItemList(sizeView.getSizeItemList());
    }

    private void confirmAndApply() {
        StorageApplyConfirmDialog.show(getActivity(), new StorageApplyConfirmDialog.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Disabled against a second submit. onError and onCancel re-enable it; onSuccess
                // leaves it disabled, because the SkuStorageApplyEvent handles the result.
                submitButton.setEnabled(false);
                StorageApplyManager.getInstance().apply(new StorageApplyManager.Callback() {
                    @Override
                    public void onError(int loginType, String hashId) {
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(SkuStorageApplyResult result) {

                    }

                    @Override
                    public void onCancel() {
                        submitButton.setEnabled(true);
                    }
                });
            }
        });
    }

    private void updateTotalPrice() {
        double total = calculateTotal();
        totalText.setText(buildTotalSpan(total));
    }

    private double calculateTotal() {
        double sum = 0;
        List<SkuStorageApplyInfo.SizeItem> data = sizeView.getSizeItemList();
        if (data != null && !data.isEmpty()) {
            for (SkuStorageApplyInfo.SizeItem item : data) {
                sum = sum + item.getTotalPrice();
            }
        }
        // Rounds through formatPrice. For example, items costing 120.25 and 80.5 sum to 200.75,
        // which formats half-up as "200.8" and parses back to 200.8.
        return Double.valueOf(formatPrice(sum));
    }

    private SpannableString buildPriceSpan(double price) {
        // String.valueOf prints 99.5 as "99.5" and 199 as "199.0"; values of 10,000,000 or more
        // print in exponent form such as "1.0E7".
        String priceStr = String.valueOf(price);
        SpannableString span = new SpannableString("¥" + priceStr);
        // Index 0 is the yuan sign at 17sp; the digits run from 1 to length + 1 at 28sp, for
        // example 1 to 5 for "¥99.5".
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(17.0F)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(28.0F)), 1, priceStr.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    private SpannableString buildTotalSpan(double total) {
        // The prefix "合计: ¥" is five characters: indices 0 to 4 are the label at 14sp, index 4 is
        // the yuan sign and the digits start at 5.
        String priceStr = String.valueOf(total);
        SpannableString span = new SpannableString("合计: ¥" + priceStr);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14.0F)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(12.0F)) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(textPaint);
            }
        }, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The digits take the accent color at 20sp; for a total of 200.8 the span covers indices 5
        // to 10.
        span.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(20.0F)) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(textPaint);
            }
        }, 5, priceStr.length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    // The result is parsed back with Double.valueOf, so the decimal point must not depend on the device locale.
    private String formatPrice(double price) {
        return String.format(Locale.US, "%.1f", price);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuStorageApplyEvent event) {
        // An empty result closes the screen without reporting.
        if (TextUtils.isEmpty(event.result)) {
            getActivity().finish();
        } else if (ResultChecker.isSuccess(event.result, event.type)) {
            try {
                JSONObject extra = new JSONObject(event.extra);
                QuoteApi.report("apply_storage", event.result, "app", extra.optString("order_id"));
                Router.handleUrlWithContext(Uri.parse(extra.optString("success_url")), getContext());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            getActivity().finish();
        } else {
            // A non-success result lets the user submit again.
            submitButton.setEnabled(true);
        }
    }

}
