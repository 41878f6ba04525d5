/*
 * Shows the bid form for one sneaker size. It reads the chosen SKU, size and optional second-hand
 * SKU from SkuBidManager's shared raw data, fetches a SkuBidInfo from SneakerBidRequests, and lays
 * out a two-row list: row 0 is a header view and row 1 is a fee view that holds the per-type bid
 * forms. The rows report back through the Callback2 instance, which updates the submit button, the
 * price info and the deposit total. A LabelHolder event reloads the info for a new version and
 * only refreshes the existing rows. A BidResultEvent from payment opens any detail page, confirms
 * the payment and closes the activity, and a LogoutEvent also closes it.
 */
package com.quaronia.main.shop.bid;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.views.BidDetailFeeView;
import com.quaronia.main.shop.bid.views.BidDetailHeaderView;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.utils.ScreenUtils;

import app.events.BidResultEvent;
import app.events.LabelHolder;
import app.events.LogoutEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentVerifier;

@EFragment(R.layout.fragment_bid_detail)
public class BidDetailFragment extends BaseFragment {

    @ViewById(R.id.btn_submit)
    protected Button submitButton;

    @ViewById(R.id.tv_total)
    protected NiceEmojiTextView totalText;

    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * layoutManager is created in setupRecyclerView. Until then getFeeView and getHeaderView
     * return null, and scrollToPosition lands in its catch.
     */
    private BidDetailAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Replaced by every load result, including null when the request returns nothing.
     * refreshViews, showAgreementDialog and updateSubmitButton all read it.
     */
    private SkuBidInfo bidInfo;
    /**
     * skuDetail, sizePrice and shSkuDetail are copied from SkuBidManager's raw data in initViews.
     * Of the three, only shSkuDetail may be null when a load starts.
     */
    private SkuDetail skuDetail;
    private SHSkuDetail shSkuDetail;
    private SkuBuySize.SizePrice sizePrice;

    /**
     * Filled from the fragment arguments by the subclass's readArguments. An empty from turns off
     * both purchase log events.
     */
    @FragmentArg
    public String from;
    @FragmentArg
    public String defaultIndexType;

    /**
     * Becomes true on the first submit tap, so the submit_order event is logged at most once per
     * fragment instance.
     */
    private boolean orderLogged;

    /**
     * Handed to the adapter in setupRecyclerView so the rows can drive this fragment's button,
     * total and scrolling. scrollToPosition and updateSubmitButton swallow their exceptions;
     * updateTotal and setSubmitEnabled do not.
     */
    private Callback2 callback = new Callback2() {
        @Override
        public void scrollToPosition(int position, int offset) {
            try {
                layoutManager.scrollToPositionWithOffset(position, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateSubmitButton(BidType type, String text) {
            try {
                submitButton.setText(text);
                // The per-type info feeds the header its priceInfos, and its needDeposit decides
                // whether the total line shows. The total itself is read from the fee view's
                // currently selected form, not from the info.
                SkuBidInfo.Info info = bidInfo.getInfoByType(type);

                BidDetailHeaderView view = getHeaderView();
                if (view != null) {
                    view.setPriceInfo(info.priceInfos);
                }
                BidDetailFeeView feeView = getFeeView();
                if (feeView != null) {
                    BidItemFragment fragment = feeView.getCurrentItem();
                    totalText.setText(buildPriceText(fragment.getDepositValue()));
                }
                totalText.setVisibility(info.needDeposit ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateTotal(double total) {
            totalText.setText(buildPriceText(total));
        }

        @Override
        public void setSubmitEnabled(boolean enabled) {
            submitButton.setEnabled(enabled);
        }
    };

    /**
     * Writes nothing into outState and does not call the superclass.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /** What one bid form (BidItemBaseFragment) tells its parent: the deposit its price needs, and whether it may be submitted. */
    public interface ItemCallback {
        void onDepositChanged(double deposit);

        void setSubmitEnabled(boolean enabled);
    }

    /**
     * Implemented by the callback field and passed to BidDetailAdapter.
     */
    public interface Callback2 {
        void updateSubmitButton(BidType type, String title);

        void scrollToPosition(int position, int offset);

        void updateTotal(double total);

        void setSubmitEnabled(boolean enabled);
    }

    /**
     * Used after a version reload. It updates the existing rows in place from resaleInfo instead
     * of rebuilding the list, and does nothing when resaleInfo is null or the rows are not
     * attached.
     */
    private void refreshViews() {
        if (bidInfo.resaleInfo != null) {
            if (getHeaderView() != null) {
                getHeaderView().setPriceInfo(bidInfo.resaleInfo.priceInfos);
            }
            if (getFeeView() != null) {
                getFeeView().updateCurrentItem(bidInfo.resaleInfo);
            }
        }
    }

    /**
     * First load only: the agreement dialog is requested before the list is built.
     */
    private void bindViews() {
        this.showAgreementDialog();
        this.setupRecyclerView();
    }

    /**
     * Dismissing the dialog calls onErrorRetry, which backs out of the screen, so a load failure
     * ends by leaving it.
     */
    private void showNetworkError() {
        try {
            BidDetailFragment parent = this;
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(dialog -> {
                        parent.onErrorRetry(dialog);
                    })
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown only when isAgreementSigned() returns true. Agreeing or disagreeing
     * pushes the choice to every form in the fee view, but only when the dialog info sets
     * syncAgreeButton.
     */
    private void showAgreementDialog() {
        try {
            if (this.bidInfo.isAgreementSigned()) {
                SkuAgreementDialog.show(getActivity(),
                        this.bidInfo.commonInfo.agreementDialog,
                        new SkuAgreementDialog.AgreementCallback() {
                            @Override
                            public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                                if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                                    BidDetailFeeView feeView = getFeeView();
                                    if (feeView != null) {
                                        feeView.updateAllFragments(false);
                                    }
                                }
                            }

                            @Override
                            public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                                if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                                    BidDetailFeeView feeView = getFeeView();
                                    if (feeView != null) {
                                        feeView.updateAllFragments(true);
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        this.adapter = new BidDetailAdapter();
        this.adapter.setFrom(this.from);
        this.adapter.setDefaultIndexType(this.defaultIndexType);
        this.adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);

        // Both rows carry the same SkuBidInfo. Their indexes 0 and 1 are the positions that
        // getHeaderView and getFeeView look up.
        List<IndexedItem> items = new ArrayList<>();
        items.add(new IndexedItem(0, this.bidInfo));
        items.add(new IndexedItem(1, this.bidInfo));
        adapter.update(items);
    }

    /**
     * Returns null when row 1 is not laid out, such as before the first layout pass or when it is
     * scrolled off screen, because findViewByPosition only sees attached views.
     */
    private BidDetailFeeView getFeeView() {
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(1);
            if (view instanceof BidDetailFeeView) {
                return (BidDetailFeeView) view;
            }
        }
        return null;
    }

    /**
     * Same lookup for row 0, the header.
     */
    private BidDetailHeaderView getHeaderView() {
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(0);
            if (view instanceof BidDetailHeaderView) {
                return (BidDetailHeaderView) view;
            }
        }
        return null;
    }

    /**
     * The label spans characters 0 to 6, up to and including the space. The currency sign is 6 to
     * 7, and the amount starts at 7. For example, a total of 12.5 formats to "12.5", so the large
     * red span covers 7 to 11.
     */
    private SpannableString buildPriceText(double total) {
        String price = formatAmount(total);
        final String text = "支付定金: ¥" + price;
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)),
                0,
                6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 6, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 7, price.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Keeps one decimal place using the default locale, so 12.34 becomes "12.3".
     */
    private String formatAmount(double yourBidPrice) {
        return String.format("%.1f", yourBidPrice);
    }

    /**
     * Casts the host to BaseActivity. A different host or a detached fragment throws, which is
     * caught and ignored.
     */
    private void hideProgress() {
        try {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The unique token is stored in SkuBidManager before any view work, so later submissions read
     * the new token; it becomes null when commonInfo is missing. dataOnly picks refreshViews for a
     * version reload and bindViews for the first load. Any exception hides the progress and shows
     * the network error.
     */
    private void onBidInfoLoaded(boolean dataOnly, SkuBidInfo info) throws Exception {
        try {
            this.bidInfo = info;
            if (info == null) {
                hideProgress();
                showNetworkError();
            } else {
                SkuBidInfo.CommonInfo commonInfo = info.commonInfo;
                String token = commonInfo == null ? null : commonInfo.uniqueToken;
                SkuBidManager.getInstance().getRawData().setUniqueToken(token);
                if (dataOnly) {
                    refreshViews();
                } else {
                    bindViews();
                }
                hideProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
            showNetworkError();
        }
    }

    /**
     * Error path of the request, with the same outcome as a null result.
     */
    private void onLoadError(Throwable t) throws Exception {
        t.printStackTrace();
        hideProgress();
        showNetworkError();
    }

    private void onErrorRetry(View view) {
        try {
            getActivity().onBackPressed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens, not even the loading indicator, if the activity is gone or finishing.
     * version is "0" on the first load and the LabelHolder text afterwards, and a missing
     * second-hand SKU is sent as an empty id. The request runs on the io scheduler, its result is
     * handled on the main thread, and the subscription is passed to addDisposable.
     */
    private void loadBidInfo(final String version, final boolean dataOnly) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).showLoading();

            final BidDetailFragment me = this;
            long skuId = this.skuDetail.id;
            long sizeId = this.sizePrice.sizeId;
            String shSkuId = this.shSkuDetail == null ? "" : this.shSkuDetail.skuId;

            addDisposable(SneakerBidRequests.getSkuBidInfo(skuId, sizeId, shSkuId, version)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(info -> {
                        me.onBidInfoLoaded(dataOnly, info);
                    }, t -> {
                        me.onLoadError(t);
                    }));
        }
    }

    /**
     * Sends goods_purchase_process with is_success set to yes or no, while both coupon fields are
     * always "no". Nothing is sent when from is empty.
     */
    private void logPurchaseResult(boolean isSuccess) {
        if (TextUtils.isEmpty(this.from)) {
            return;
        }
        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "submit_payed");
                params.put("pur_type", "bid");
                params.put("from", this.from);
                params.put("is_success", isSuccess ? "yes" : "no");
                params.put("is_used_coupon", "no");
                params.put("have_usable_coupon", "no");
                NiceLogAgent.onActionEventByWorker(context,
                        "goods_purchase_process", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logSubmitOrder() {
        if (TextUtils.isEmpty(this.from) || this.orderLogged) {
            return;
        }
        // Set before the try, so a log attempt that throws still counts as logged.
        this.orderLogged = true;
        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "submit_order");
                params.put("pur_type", "bid");
                params.put("from", this.from);
                NiceLogAgent.onActionEventByWorker(context,
                        "goods_purchase_process", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The total shows 0.0 until data arrives. A missing SKU or size shows the network error
     * without making a request, while the second-hand SKU is optional.
     */
    @AfterViews
    protected void initViews() {
        try {
            this.totalText.setText(buildPriceText(0));
            this.skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
            this.sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
            this.shSkuDetail = SkuBidManager.getInstance().getRawData().getShSkuDetail();
            if (this.skuDetail == null || this.sizePrice == null) {
                showNetworkError();
                return;
            }

            this.loadBidInfo("0", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().finish();
        }
    }

    /**
     * fillRawData runs before the form's own submit so its entered values reach the shared raw
     * data first. The submit_order log fires even when the fee view is not found.
     */
    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        try {
            BidDetailFeeView feeView = getFeeView();
            if (feeView != null) {
                BidItemFragment fragment = feeView.getCurrentItem();
                fragment.fillRawData();
                fragment.onSubmitClick();
            }
            this.logSubmitOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * extra is JSON carrying detail_h5 and order_id. The detail page opens whenever detail_h5 is
     * present. The bid_deposit payment is reported only when there is an order id and
     * PaymentVerifier passes; otherwise a failed purchase is logged. The activity finishes whether
     * or not extra is empty, but not when the JSON fails to parse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidResultEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                if (!TextUtils.isEmpty(event.extra)) {
                    JSONObject json = new JSONObject(event.extra);
                    String redirect = json.optString("detail_h5");
                    String orderId = json.optString("order_id");
                    if (!TextUtils.isEmpty(redirect)) {
                        Router.handleUrlWithContext(Uri.parse(redirect), getContext());
                    }
                    if (!TextUtils.isEmpty(orderId) && PaymentVerifier.verify(event.payType, event.payResult)) {
                        ShopSkuApi.notifyPay("bid_deposit", event.payType, "app", orderId);
                        this.logPurchaseResult(true);
                    } else {
                        this.logPurchaseResult(false);
                    }
                }
                getActivity().finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The event text becomes the new version. An empty text is ignored, and a non-empty one
     * reloads with dataOnly set, so the rows are refreshed, not rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LabelHolder event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final String text = event.getText();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            loadBidInfo(text, true);
        }
    }
}
