/*
 * Shows a bid form for one goods size and submits it. onViewsReady reads the goods detail and size
 * price from SkuBidManager's shared raw data, then fetches a bid detail config on an io thread. On
 * the main thread handleDetailConfig fills the goods header, price summary, default price, bid
 * types, time limit, tips, agreement and submit bar, then requests the coupon tips. Typed prices
 * pass through a DecimalInputWatcher into priceText, which drives the deposit text. On submit,
 * fillRawData must write the form into the raw data before SkuBidManager.bidV3 runs; payment
 * results and close requests arrive through EventBus subscriptions.
 */
package com.quaronia.main.shop.bid.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean;
import com.quaronia.main.data.enumerable.BidRulerConfigV3Bean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.v3.views.BidCouponDialog;
import com.quaronia.main.shop.bid.v3.views.BidTypeSelectDialog;
import com.quaronia.main.shop.enumerable.BidV3CouponConfig;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import com.quaronia.main.helpers.events.CloseEvent;
import app.events.BidResultEvent;
import app.events.LogoutEvent;

import app.widget.DecimalInputWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import payment.PaymentVerifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bid_detail_v3)
public class BidDetailV3Fragment extends TitledFragment {


    /**
     * Tag for every Log.e call in this class.
     */
    public static final String TAG = "BidDetailV3Fragment";

    @ViewById(R.id.tv_bid_type_title)
    TextView bidTypeTitleView;

    @ViewById(R.id.tv_bid_type)
    TextView bidTypeView;

    @ViewById(R.id.rl_bid_type)
    RelativeLayout bidTypeLayout;

    @ViewById(R.id.view_split_2)
    View split2View;

    @ViewById(R.id.tv_time_limit_title)
    TextView timeLimitTitleView;

    @ViewById(R.id.tv_time_limit)
    TextView timeLimitView;

    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;

    @ViewById(R.id.view_split_3)
    View split3View;

    @ViewById(R.id.tv_bottom_tips)
    NiceEmojiTextView bottomTipsView;

    @ViewById(R.id.checkbox_agree)
    CheckBox agreeCheckBox;

    @ViewById(R.id.tv_agree)
    TextView agreeView;

    @ViewById(R.id.tv_agree_info)
    TextView agreeInfoView;

    @ViewById(R.id.iv_agree_arrow)
    NiceTintImageView agreeArrowView;

    @ViewById(R.id.ll_agree)
    LinearLayout agreeLayout;

    /**
     * Touching this layout hides the soft keyboard through onContentTouch.
     */
    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    @ViewById(R.id.scroll_content)
    NestedScrollView scrollContent;

    /**
     * Overlay shown by showProgress and hidden by hideProgress around the first config request.
     */
    @ViewById(R.id.progress_bg)
    View progressBg;

    @ViewById(R.id.main)
    RelativeLayout mainLayout;
    /**
     * Taken from SkuBidManager raw data in onViewsReady. Its id is the goods id for both requests,
     * and its cover is the fallback image. loadCoupons reads skuDetail.id without a null check; it
     * is only reached through handleDetailConfig, which needs loadDetailConfig to have passed its
     * null guard first.
     */
    private SkuDetail skuDetail;

    /**
     * Supplies the size id for the config request, the fallback size label, and the sole stock id
     * used when no bid type is known yet.
     */
    private SkuBuySize.SizePrice sizePrice;

    /**
     * Null until the first non-null config response arrives, then replaced by each reload. Most
     * update, tracking and submit methods return early while it is null.
     */
    private BidDetailConfigV3Bean bidDetailConfig;

    /**
     * Injected from the fragment arguments by the generated code and passed as is to the config
     * request.
     */
    @FragmentArg
    public String sourceId;

    /**
     * Set only by updateTimeLimit. Its id is sent on config reloads through getBidTimeId, which
     * gives an empty string when it is null.
     */
    private SkuBidInfo.TimeItem selectedTimeItem;

    /**
     * Null means no selection yet. getStockIdList then fills it from the config's checked list.
     * updateBidTypeSelection and handleDetailConfig overwrite it.
     */
    private List<BidDetailConfigV3Bean.BidTypeBean> selectedBidTypes;

    /**
     * formatList from the latest coupon response. showCouponDialog does nothing while it is null
     * or empty.
     */
    private List<CouponItem> coupons;

    /**
     * May be null. Its skuId is sent as the extra goods info on both requests, and an empty string
     * is sent when it is null.
     */
    private SHSkuDetail shSkuDetail;

    /**
     * Shows the deposit line built by setDepositText. It is hidden when no deposit is needed.
     */
    @ViewById(R.id.tv_total)
    NiceEmojiTextView totalView;

    @ViewById(R.id.btn_submit)
    Button submitButton;

    /**
     * Bottom bar holding the total and submit button. updateSubmitButton hides it until a config
     * exists.
     */
    @ViewById(R.id.ll_bottom_container)
    LinearLayout bottomContainer;

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_size)
    TextView sizeView;

    /**
     * Row of equal-width price summary cells rebuilt by updatePriceInfoList.
     */
    @ViewById(R.id.ll_top_price_info)
    LinearLayout topPriceInfoLayout;

    @ViewById(R.id.et_price)
    EditText priceEdit;

    /**
     * Holds the coloured coupon tip chips. couponsContainer is the clickable row around it.
     */
    @ViewById(R.id.ll_coupons)
    LinearLayout couponsLayout;

    @ViewById(R.id.tv_coupons_title)
    TextView couponsTitleView;

    @ViewById(R.id.ll_coupons_container)
    LinearLayout couponsContainer;

    /**
     * Current price as text. It is "0" after empty input and is parsed by getPriceValue, where
     * unparsable text counts as 0. handleDetailConfig also assigns ruleConfig.defaultPrice to it
     * directly.
     */
    private String priceText = "0";

    /**
     * Sent with each config request. It turns false once the first non-null config is handled, so
     * later reloads send false.
     */
    private boolean isFirstLoad = true;

    // region 统计
    private void trackCouponDetailClick() {
        // Each tracking helper is skipped while the config is null. The try block catches failures
        // such as a null goodsInfo or sizeInfo, so a failed lookup only prints a stack trace and
        // the bid flow goes on.
        if (bidDetailConfig == null) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put("goods_id", bidDetailConfig.goodsInfo.id + "");
            data.put("category_id", bidDetailConfig.goodsInfo.categoryId + "");
            data.put("size_id", bidDetailConfig.sizeInfo.sizeId + "");
            NiceLogAgent.onXLogEvent("clickCouponDetail", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackSubmitBidOrder() {
        if (bidDetailConfig == null) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put("goods_id", bidDetailConfig.goodsInfo.id + "");
            data.put("category_id", bidDetailConfig.goodsInfo.categoryId + "");
            data.put("size_id", bidDetailConfig.sizeInfo.sizeId + "");
            // Comma-joined ids from getStockIdsString. This call can also fill selectedBidTypes as
            // a side effect of getStockIdList.
            data.put("stock_id", getStockIdsString());
            data.put("need_deposit", bidDetailConfig.needDeposit ? "yes" : "no");
            NiceLogAgent.onXLogEvent("clickSubmitBidOrder", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the BidResultEvent handler with the order id and the payment success flag.
     */
    private void trackBidConfirmPayment(String bidId, boolean status) {
        if (bidDetailConfig == null) {
            return;
        }
        try {
            Map<String, String> data = new HashMap<>();
            data.put("goods_id", bidDetailConfig.goodsInfo.id + "");
            data.put("category_id", bidDetailConfig.goodsInfo.categoryId + "");
            data.put("size_id", bidDetailConfig.sizeInfo.sizeId + "");
            data.put("stock_id", getStockIdsString());
            // An empty string when the event carried no order_id, because optString returns "" for
            // an absent key.
            data.put("bid_id", bidId);
            data.put("status", status ? "success" : "fail");
            NiceLogAgent.onXLogEvent("clickBidConfirmPayment", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion 统计

    @AfterViews
    void onViewsReady() {
        // All three values must already be in SkuBidManager's raw data. shSkuDetail may be null;
        // if skuDetail or sizePrice is null, the form stays unfilled and no request is made.
        skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
        sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
        shSkuDetail = SkuBidManager.getInstance().getRawData().getShSkuDetail();
        if (skuDetail == null || sizePrice == null) {
            return;
        }
        // The plain title set here is later replaced by updateBidTypeTitle with the bid type names
        // once the config loads.
        initTitleBar();
        setPriceHint();
        setCenterTitle("求购");
        // Listeners are attached before the config request starts. Later programmatic setText
        // calls on priceEdit therefore pass through the price watcher as well.
        bindListeners();
        initViewsAfterLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    // region 支付接口
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Logout closes the page indirectly: the posted CloseEvent reaches onEvent(CloseEvent),
        // which finishes the activity.
        this.postCloseEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidResultEvent event) {
        // Results that arrive after the activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // extra is a JSON string. detail_h5 opens a page through Router, and order_id triggers
            // the server notification only when PaymentVerifier reports success.
            if (!TextUtils.isEmpty(event.extra)) {
                JSONObject json = new JSONObject(event.extra);
                String detailH5 = json.optString("detail_h5");
                String orderId = json.optString("order_id");
                if (!TextUtils.isEmpty(detailH5)) {
                    //跳转求购单页
                    Router.handleUrlWithContext(Uri.parse(detailH5), getContext());
                }
                if (!TextUtils.isEmpty(orderId)) {
                    if (PaymentVerifier.isPaySuccess(event.payType, event.payResult)) {
                        // Reports a paid deposit order with the fixed type "bid_deposit" and the
                        // source "app".
                        ShopSkuApi.notifyPay("bid_deposit", event.payType, "app", orderId);
                    }
                }

                // Tracking runs even when order_id is empty, which sends an empty bid id.
                trackBidConfirmPayment(orderId, PaymentVerifier.isPaySuccess(event.payType, event.payResult));
            }
            // The close is posted whether extra is empty or not. A malformed extra throws
            // JSONException before this line, so the page then stays open.
            this.postCloseEvent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        // Every registered instance finishes its own activity when a CloseEvent is posted.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    // endregion 支付接口

    private void postCloseEvent() {
        EventBus.getDefault().post(new CloseEvent());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        // onContentTouch returns false, so the touch still reaches children and scrolling after
        // the keyboard is hidden.
        contentLayout.setOnTouchListener(this::onContentTouch);

        couponsContainer.setOnClickListener(this::onCouponsClick);

        timeLimitLayout.setOnClickListener(this::onTimeLimitClick);

        bidTypeLayout.setOnClickListener(this::onBidTypeClick);

        // onValueChanged gets the parsed value and decides whether the field may keep a decimal
        // part before the result is stored as priceText.
        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(1, priceEdit) {
            @Override
            public void onValueChanged(double value) {
                try {
                    String text = (priceEdit.getText() != null) ? priceEdit.getText().toString() : "";
                    String valueStr;
                    // Counts as decimal when the value has a fraction or the text has a dot. For
                    // example, "12." parses to 12 but still counts because of the dot.
                    boolean isDecimals = value - (int) value != 0 || (text.contains("."));

                    if (bidDetailConfig != null) {
                        // && binds tighter than ||. Decimals are cut when the value exceeds a
                        // positive maxDecimalPrice, or always when supportPriceJiao is false. For
                        // example, with a limit of 1000, 1200.5 becomes "1200", while 999.5 is
                        // kept.
                        if (isDecimals && (value > bidDetailConfig.maxDecimalPrice
                                && bidDetailConfig.maxDecimalPrice > 0
                                || !bidDetailConfig.supportPriceJiao)) {
                            valueStr = String.valueOf((int) value);
                            // Rewriting the text fires the watcher again with a whole number. The
                            // cursor is then moved to the end.
                            priceEdit.setText(valueStr);
                            priceEdit.setSelection(valueStr.length());
                        } else {
                            // String.valueOf(double) always adds a fraction, so typing 12 stores
                            // priceText "12.0".
                            valueStr = String.valueOf(value);
                        }
                    } else {
                        // Before the config arrives, no decimal rule applies.
                        valueStr = String.valueOf(value);
                    }
                    // Goes through setPriceText, so the deposit and submit bar refresh on every
                    // change.
                    setPriceText(valueStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        priceEdit.addTextChangedListener(decimalInputWatcher);

        submitButton.setOnClickListener(this::onSubmitButtonClick);
    }

    private void scrollToBottom() {
        // Called through scrollContent.post so the scroll runs after any pending layout. It is
        // used when the agreement box is unchecked at submit.
        scrollContent.fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void setDepositText(String amount) {
        String text = "支付定金: ¥" + amount;
        SpannableString ss = new SpannableString(text);
        // The prefix's first six characters get 14sp. Index 6 is the currency sign at 12sp and the
        // amount starts at index 7 at 20sp. Both later spans recolour text to the same fixed
        // colour by overriding updateDrawState.
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 6, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20)) {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(ds);
            }
        }, 7, 7 + amount.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Showing the view here undoes the GONE set by updateSubmitButton or updateDepositView on
        // an earlier pass.
        totalView.setVisibility(View.VISIBLE);
        totalView.setText(ss);
    }

    private void setPriceHint() {
        SpannableString ss = new SpannableString("输入你的求购价");
        // The true flag makes 12 a dip size. Only the hint text is shrunk; typed text keeps the
        // field's own size.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceEdit.setHint(new SpannedString(ss));
    }

    private void setPriceText(String price) {
        // Empty input is stored as "0" so getPriceValue parses to 0 rather than logging an error.
        // updateSubmitButton then recomputes the deposit at the new price.
        priceText = price;
        if (TextUtils.isEmpty(priceText)) {
            priceText = "0";
        }
        updateSubmitButton();
    }

    private void submitBid() {
        // The button is disabled first so repeated taps cannot start a second request. Every
        // outcome callback except onStart and onFinish enables it again through Worker.postMain,
        // and onFinish only hides the progress.
        postSubmitEnabled(false);
        // bidV3 works from SkuBidManager's raw data, which onSubmitClick fills through fillRawData
        // before reaching here.
        SkuBidManager.getInstance().bidV3(getContext(), new SkuBidManager.SkuBidCallback() {
            @Override
            public void onSuccess(SkuBuyResult data) {
                postSubmitEnabled(true);
            }

            @Override
            public void onRetry() {
                postSubmitEnabled(true);
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onCancel() {
                postSubmitEnabled(true);
            }

            @Override
            public void onError(int code, String message) {
                postSubmitEnabled(true);
            }
        });
    }

    private void postSubmitEnabled(boolean enabled) {
        Worker.postMain(() -> setSubmitEnabled(enabled));
    }

    private void setSubmitEnabled(boolean enabled) {
        // The runnable may run when the button view is null, so the null check keeps it from
        // throwing.
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }
    }

    private void handleCouponConfig(BidV3CouponConfig couponConfig) {
        // A missing config hides the coupon row.
        if (couponConfig == null) {
            couponsContainer.setVisibility(View.GONE);
            return;
        }

        // formatList is stored before the tips check, so it is kept even when the row is then
        // hidden.
        coupons = couponConfig.formatList;

        BidV3CouponConfig.CouponTipsConfig couponTipsConfig = couponConfig.descItem;
        if (couponTipsConfig == null || couponTipsConfig.list == null || couponTipsConfig.list.isEmpty()) {
            couponsContainer.setVisibility(View.GONE);
            return;
        }
        couponsContainer.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(couponTipsConfig.name)) {
            couponsTitleView.setText(couponTipsConfig.name);
        } else {
            couponsTitleView.setText("求购成功可用优惠: ");
        }

        // Old chips are cleared first so repeated responses do not stack chips.
        couponsLayout.removeAllViews();
        // 优惠券一行放不下时停止添加
        int totalWidth = couponsLayout.getMeasuredWidth();
        // Each chip is estimated as max(46dp, text width at 9sp) + 2 × 3dp padding + 8dp margin.
        // At density 2, a 60px text gives max(92, 60) + 12 + 16 = 120px. When the layout has not
        // been measured, totalWidth is 0 and the first chip already stops the loop.
        int totalUsage = 0;
        for (BidV3CouponConfig.CouponTipsBean coupon : couponTipsConfig.list) {
            if (coupon == null || TextUtils.isEmpty(coupon.text)) {
                continue;
            }
            View couponView = createCouponTipView(coupon);
            if (couponView == null) {
                continue;
            }
            couponView.setMinimumWidth(ScreenUtils.dp2px(46));
            totalUsage += (Math.max(ScreenUtils.dp2px(46), (int) ScreenUtils.getTextDisplayWidth(coupon.text, ScreenUtils.sp2px(9))) + ScreenUtils.dp2px(3) * 2) + ScreenUtils.dp2px(8);
            // Uses >=, so a chip that would exactly fill the measured width is also dropped, along
            // with every chip after it.
            if (totalUsage >= totalWidth) {
                break;
            }

            // 优惠券之间的间距
            int rightMargin = ScreenUtils.dp2px(8);
            // Fixed 14dp height with an 8dp right margin, matching the 8dp counted in the width
            // estimate.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(14));
            param.rightMargin = rightMargin;
            couponsLayout.addView(couponView, param);
        }
    }

    private View createCouponTipView(BidV3CouponConfig.CouponTipsBean couponTipsBean) {
        // Returns null without a context, and the caller then skips that coupon.
        Context context = getContext();
        if (context == null) {
            return null;
        }
        TextView tipsView = new TextView(context);
        tipsView.setTextSize(9);
        tipsView.setGravity(Gravity.CENTER);
        int bgColor;
        try {
            // Colours arrive as hex without "#". parseColor throws on bad or null text ("#null"),
            // so the background falls back to secondary_color_03 and the text falls back to white.
            bgColor = Color.parseColor("#" + couponTipsBean.bgColor);
        } catch (Exception e) {
            bgColor = ContextCompat.getColor(context, R.color.secondary_color_03);
        }
        int textColor;
        try {
            textColor = Color.parseColor("#" + couponTipsBean.textColor);
        } catch (Exception e) {
            textColor = Color.WHITE;
        }
        tipsView.setTextColor(textColor);
        int padding = ScreenUtils.dp2px(3);
        tipsView.setPadding(padding, 0, padding, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        // The chip background is a solid fill with 2dp rounded corners.
        drawable.setCornerRadius(ScreenUtils.dp2px(2));
        tipsView.setBackground(drawable);
        tipsView.setText(couponTipsBean.text);
        return tipsView;
    }

    // region 对外接口

    public void fillRawData() {
        // Copies the current form state into SkuBidManager's shared raw data, which bidV3 reads.
        // It does nothing while the config is null. onSubmitClick calls it before validation, so
        // the raw data is refreshed even when the submit is then rejected.
        if (bidDetailConfig == null) {
            return;
        }
        float price = getPriceValue();

        SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().getRawData();
        rawData.setUniqueToken(bidDetailConfig.commonInfo.uniqueToken);
        rawData.setPrice(price);
        // The deposit is the largest per-type deposit at the current price (see calcDeposit).
        rawData.setDeposit(calcDeposit(selectedBidTypes));
        rawData.setTimeItem(selectedTimeItem);
        rawData.setNeedPayDeposit(bidDetailConfig.needDeposit);
        // getStockIdList may fill selectedBidTypes from the config's checked list here.
        rawData.setSelectedTags(getStockIdList());
    }

    // endregion 对外接口

    // region 获取数据
    private String getBidTimeId() {
        // An empty string stands for no chosen time limit in the config request.
        return selectedTimeItem == null ? "" : selectedTimeItem.id;
    }

    private float getPriceValue() {
        float price = 0;
        try {
            // For example, "12.0" parses to 12.0f. Null or non-numeric text is logged and gives 0.
            price = Float.parseFloat(priceText);
        } catch (Exception e) {
            Log.e(TAG, "求购转换异常1:" + e);
        }
        return price;
    }

    private List<String> getStockIdList() {
        List<String> list = new ArrayList<>();
        // Three fallbacks, in order: the chosen types, then the config's checked list, then
        // sizePrice.stockId alone. The first config request comes before any selection or config
        // exists, so it sends just [stockId].
        if (selectedBidTypes != null) {
            // 已有选中的求购类型
            list.addAll(getStockIds(selectedBidTypes));
        } else if (bidDetailConfig != null && bidDetailConfig.bidTypeConfig != null) {
            // 没有选中求购类型，获取默认的求购类型
            List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeanList = bidDetailConfig.bidTypeConfig.getCheckList();
            // Must be assigned before getStockIds runs, because that helper iterates the field
            // selectedBidTypes rather than its argument.
            selectedBidTypes = bidTypeBeanList;
            list.addAll(getStockIds(bidTypeBeanList));
        } else if (sizePrice != null) {
            // 没有请求配置接口，但是有stockId
            list.add(String.valueOf(sizePrice.stockId));
        }
        return list;
    }

    /**
     * Joins the non-empty ids with commas; for example, ["11", "12"] gives "11,12". An empty list
     * gives "".
     */
    private String getStockIdsString() {
        List<String> stockIds = getStockIdList();
        StringBuilder stockIdBuilder = new StringBuilder();
        int size = stockIds.size();
        for (int i = 0; i < size; i++) {
            String stockId = stockIds.get(i);
            if (!TextUtils.isEmpty(stockId)) {
                stockIdBuilder.append(stockId);
                if (i < size - 1) {
                    stockIdBuilder.append(",");
                }
            }
        }
        return stockIdBuilder.toString();
    }

    /**
     * Returns an empty list for a null argument. Otherwise it reads ids from the selectedBidTypes
     * field, skipping null beans but adding their stockId values as they are.
     */
    private List<String> getStockIds(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeans) {
        List<String> stockIds = new ArrayList<>();
        if (bidTypeBeans == null) {
            return stockIds;
        }
        for (BidDetailConfigV3Bean.BidTypeBean item : selectedBidTypes) {
            if (item == null) {
                continue;
            }
            stockIds.add(item.stockId);
        }
        return stockIds;
    }
    // endregion 获取数据

    // region UI
    private void setDrawableArrow(TextView textView, boolean arrowEnabled) {
        // Puts the arrow at the end of the text when enabled, and clears any end drawable
        // otherwise.
        if (textView == null || getContext() == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.live_arrow_icon_black);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowEnabled ? drawable : null, null);
    }

    /**
     * Shows the overlay and loading indicator, then starts the config request that
     * handleDetailConfig answers.
     */
    private void initViewsAfterLoad() {
        showProgress();
        loadDetailConfig();
    }

    private void showProgress() {
        // Paired with hideProgress, which undoes both the overlay and the loading indicator.
        if (progressBg != null) {
            progressBg.setVisibility(View.VISIBLE);
        }
        showLoading();
    }

    private void hideProgress() {
        if (progressBg != null) {
            progressBg.setVisibility(View.GONE);
        }
        dismissProgress();
    }

    /**
     * Builds a vertical cell with the bean's text over its value, both at 12sp with a 1dp gap. It
     * returns null without a context.
     */
    private View createPriceInfoView(BidDetailConfigV3Bean.BidBean bidBean) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        TextView topTextView = new TextView(context);
        topTextView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        topTextView.setTextSize(12);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topTextView.setText(bidBean.text);

        TextView bottomTextView = new TextView(context);
        bottomTextView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        bottomTextView.setTextSize(12);
        LinearLayout.LayoutParams bottomParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParam.topMargin = ScreenUtils.dp2px(1);
        bottomTextView.setText(bidBean.value);

        layout.addView(topTextView, param);
        layout.addView(bottomTextView, bottomParam);

        return layout;
    }
    // endregion UI

    // region 数据处理
    private void handleDetailConfig(BidDetailConfigV3Bean bidDetailConfigBean) {
        // A null response is ignored outright, so the progress stays up and isFirstLoad stays
        // true.
        if (bidDetailConfigBean == null) {
            return;
        }
        hideProgress();
        // Later reloads, such as after a bid type change, now send false for the first-load flag.
        isFirstLoad = false;
        bidDetailConfig = bidDetailConfigBean;
        if (bidDetailConfig.ruleConfig != null) {
            // Set before loadCoupons so the coupon request uses the default price, and after
            // bidDetailConfig is assigned, which loadCoupons also reads.
            priceText = bidDetailConfig.ruleConfig.defaultPrice;
        }
        loadCoupons();
        showAgreementDialog();

        if (bidDetailConfig.bidTypeConfig != null) {
            // Each reload resets the selection to the server's checked list, replacing any
            // selection made earlier on this page.
            selectedBidTypes = bidDetailConfig.bidTypeConfig.getCheckList();
        }
        updateBidTypeTitle(selectedBidTypes);
        updateGoodsInfo();
        updatePriceInfoList();
        updatePriceDefault();
        updateBidTypeView();
        // The config's default time item replaces selectedTimeItem on every load.
        updateTimeLimit(bidDetailConfigBean.getDefaultTimeItem());
        updateBidTips();
        updateAgreement();
        updateSubmitButton();
    }

    private void updateGoodsInfo() {
        if (bidDetailConfig == null || bidDetailConfig.goodsInfo == null) {
            return;
        }
        // Prefers the config's cover and size label, and falls back to skuDetail.cover and
        // sizePrice.size.
        if (!TextUtils.isEmpty(bidDetailConfig.goodsInfo.cover)) {
            goodsImage.setUri(Uri.parse(bidDetailConfig.goodsInfo.cover));
        } else if (skuDetail != null && !TextUtils.isEmpty(skuDetail.cover)) {
            goodsImage.setUri(Uri.parse(skuDetail.cover));
        }
        if (bidDetailConfig.sizeInfo != null && !TextUtils.isEmpty(bidDetailConfig.sizeInfo.size)) {
            sizeView.setText(bidDetailConfig.sizeInfo.size);
        } else if (sizePrice != null) {
            sizeView.setText(sizePrice.size);
        }
    }

    private void updatePriceInfoList() {
        // An absent or empty list hides the whole row.
        if (bidDetailConfig == null || bidDetailConfig.priceInfoList == null || bidDetailConfig.priceInfoList.isEmpty()) {
            topPriceInfoLayout.setVisibility(View.GONE);
            return;
        }
        topPriceInfoLayout.setVisibility(View.VISIBLE);
        List<BidDetailConfigV3Bean.BidBean> bidBeanList = bidDetailConfig.priceInfoList;
        // 清除数据
        topPriceInfoLayout.removeAllViews();

        int size = bidBeanList.size();
        for (int i = 0; i < size; i++) {
            BidDetailConfigV3Bean.BidBean bidBean = bidBeanList.get(i);
            // This first createPriceInfoView call only tests for a missing context. A fresh view
            // is built on the next line for display.
            if (bidBean == null || createPriceInfoView(bidBean) == null) {
                continue;
            }
            View priceView = createPriceInfoView(bidBean);
            // Zero width with weight 1 splits the row evenly between cells.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            topPriceInfoLayout.addView(priceView, param);

            Context context = getContext();
            // A 0.5dp by 24dp separator follows every index except the last.
            if (i < size - 1 && context != null) {
                // 最后一个不需要分割线
                View splitView = new View(context);
                splitView.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));
                LinearLayout.LayoutParams splitParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(0.5f), ScreenUtils.dp2px(24));
                topPriceInfoLayout.addView(splitView, splitParam);
            }
        }
    }

    private void updatePriceDefault() {
        if (bidDetailConfig == null || bidDetailConfig.ruleConfig == null) {
            return;
        }
        String defaultPrice = bidDetailConfig.ruleConfig.defaultPrice;
        if (!TextUtils.isEmpty(defaultPrice)) {
            // setText passes through the price watcher, which may rewrite the text, for example
            // cutting "12.5" to "12" when supportPriceJiao is false.
            priceEdit.setText(defaultPrice);
            try {
                // After such a rewrite the text is shorter than the default, and setSelection(4)
                // on "12" would throw. The length check skips it in that case.
                if (priceEdit.getText().length() >= defaultPrice.length()) {
                    priceEdit.setSelection(defaultPrice.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stores the raw default as priceText, which can differ from the text the watcher left
            // in the field.
            setPriceText(defaultPrice);
        }
    }

    private void updateBidTypeView() {
        // A missing type list hides the whole bid type row.
        if (bidDetailConfig == null
                || bidDetailConfig.bidTypeConfig == null
                || bidDetailConfig.bidTypeConfig.bidTypeBeanList == null) {
            bidTypeLayout.setVisibility(View.GONE);
            return;
        }
        bidTypeLayout.setVisibility(View.VISIBLE);
        BidDetailConfigV3Bean.BidTypeConfig bidTypeConfig = bidDetailConfig.bidTypeConfig;
        // 求购类型标题
        bidTypeTitleView.setText(bidTypeConfig.title);
        // 标签是否可以选择
        setDrawableArrow(bidTypeView, bidTypeConfig.canClick);
        // Also overwrites selectedBidTypes with the checked list.
        updateBidTypeSelection(bidTypeConfig.getCheckList());
    }

    private void updateBidTypeTitle(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeanList) {
        // 求购类型
        StringBuilder titleBuilder = new StringBuilder();
        // The title is the prefix followed by the names joined with "、"; for example, names A and
        // B give prefix + "A、B". Null beans are skipped, but the separator is still decided by
        // index.
        titleBuilder.append("求购");
        if (bidTypeBeanList == null || bidTypeBeanList.isEmpty()) {
            setCenterTitle(titleBuilder.toString());
            return;
        }

        int size = bidTypeBeanList.size();
        for (int i = 0; i < size; i++) {
            BidDetailConfigV3Bean.BidTypeBean bidTypeBean = bidTypeBeanList.get(i);
            if (bidTypeBean == null) {
                continue;
            }
            String name = bidTypeBean.name;
            titleBuilder.append(name);
            if (i < size - 1)
                titleBuilder.append("、");
        }
        setCenterTitle(titleBuilder.toString());
    }

    private void updateBidTypeSelection(List<BidDetailConfigV3Bean.BidTypeBean> selectedBidTypes) {
        // An empty list is stored as given, so getStockIdList then returns an empty list instead
        // of falling back to the config or sizePrice.
        this.selectedBidTypes = selectedBidTypes;
        if (selectedBidTypes == null || selectedBidTypes.isEmpty()) {
            bidTypeView.setText("");
            return;
        }

        StringBuilder builder = new StringBuilder();
        int size = selectedBidTypes.size();
        for (int i = 0; i < size; i++) {
            BidDetailConfigV3Bean.BidTypeBean bidTypeBean = selectedBidTypes.get(i);
            builder.append(bidTypeBean.name);
            if (i < size - 1) {
                builder.append("、");
            }
        }
        bidTypeView.setText(builder);
    }

    private void updateTimeLimit(SkuBidInfo.TimeItem timeItem) {
        // The label and arrow come from the config when it exists. The chosen item is stored even
        // when null, which clears the shown text.
        if (bidDetailConfig != null && bidDetailConfig.timeLimitConfig != null) {
            setDrawableArrow(timeLimitView, bidDetailConfig.timeLimitConfig.canClick);
            timeLimitTitleView.setText(bidDetailConfig.timeLimitConfig.name);
        }
        timeLimitView.setText(timeItem == null ? "" : timeItem.desc);
        selectedTimeItem = timeItem;
    }

    private void updateBidTips() {
        // Hidden when there is no config or no tips text.
        if (bidDetailConfig == null || TextUtils.isEmpty(bidDetailConfig.bidTips)) {
            bottomTipsView.setVisibility(View.GONE);
        } else {
            bottomTipsView.setVisibility(View.VISIBLE);
            bottomTipsView.setText(bidDetailConfig.bidTips);
        }
    }

    private void updateAgreement() {
        // Restores the last saved agree state, false by default. setChecked fires onAgreeChanged,
        // which writes the same value back.
        boolean checkEnabled = LocalDataPrvdr.getBoolean("sku_buy_agree", false);
        agreeCheckBox.setChecked(checkEnabled);
        if (bidDetailConfig == null
                || bidDetailConfig.commonInfo == null
                || bidDetailConfig.commonInfo.ruleTextUiList == null) {
            return;
        }

        StringWithStyle ruleText = bidDetailConfig.commonInfo.ruleTextUiList;
        // StringWithStyle renders the styled rule text into the info view.
        ruleText.applyToView(agreeInfoView);
    }

    private void updateSubmitButton() {
        // Without a config or context the whole bottom bar is hidden.
        if (bidDetailConfig == null || getContext() == null) {
            bottomContainer.setVisibility(View.GONE);
            return;
        }
        bottomContainer.setVisibility(View.VISIBLE);
        submitButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brand_color));
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        submitButton.setText("发起求购");
        // The deposit uses the config's checked list rather than selectedBidTypes. With
        // needDeposit set and no checked types, totalView keeps whatever state it had before.
        if (bidDetailConfig.needDeposit) {
            // 求购定金
            if (bidDetailConfig.bidTypeConfig == null || bidDetailConfig.bidTypeConfig.getCheckList() == null || bidDetailConfig.bidTypeConfig.getCheckList().isEmpty()) {
                return;
            }
            updateDepositView(bidDetailConfig.bidTypeConfig.getCheckList());
        } else {
            totalView.setVisibility(View.GONE);
        }

    }

    private void updateDepositView(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeans) {
        if (bidTypeBeans == null || bidTypeBeans.isEmpty()) {
            totalView.setVisibility(View.GONE);
            return;
        }
        // 求购定金
        double deposit = calcDeposit(bidTypeBeans);
        // String.valueOf(double) gives one decimal at least, so a deposit of 50 shows as "50.0".
        setDepositText(String.valueOf(deposit));
    }

    private double calcDeposit(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeans) {
        // 求购定金
        double deposit = 0;
        if (bidTypeBeans == null) {
            return deposit;
        }
        float price = getPriceValue();
        for (BidDetailConfigV3Bean.BidTypeBean bidTypeBean : bidTypeBeans) {
            if (bidTypeBean == null || bidTypeBean.deposit == null) {
                continue;
            }
            deposit = Math.max(deposit, bidTypeBean.deposit.computeDeposit(price));
        }
        return deposit;
    }

    private void loadDetailConfig() {
        // Same guard as onViewsReady. Without these values no request is sent, which also means
        // loadCoupons is never reached.
        if (skuDetail == null || sizePrice == null) {
            return;
        }
        String goodsId = String.valueOf(skuDetail.id);
        String goodsExtraInfo = shSkuDetail == null ? "" : shSkuDetail.skuId;
        String sizeId = String.valueOf(sizePrice.sizeId);
        // Sends the current price, time id, stock ids and first-load flag. Work runs on io, and
        // results are handled on the main thread by handleDetailConfig or handleDetailError. The
        // subscription is handed to addDisposable.
        addDisposable(SneakerBidRequests.getBidDetailConfig(goodsId, goodsExtraInfo,
                sizeId, priceText, getBidTimeId(), getStockIdList(), isFirstLoad, sourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDetailConfig, this::handleDetailError));
    }

    private void loadCoupons() {
        // Falls back to "0" as the max price when there is no rule config. The price is sent as
        // String.valueOf(float), for example "0.0" for an empty input.
        String ruleMaxPrice = bidDetailConfig != null && bidDetailConfig.ruleConfig != null
                ? bidDetailConfig.ruleConfig.ruleMaxPrice : "0";
        float price = getPriceValue();
        String goodsId = String.valueOf(skuDetail.id);
        String goodsExtraInfo = shSkuDetail == null ? "" : shSkuDetail.skuId;
        addDisposable(SneakerBidRequests.getBidCouldUseCouponList(goodsId, goodsExtraInfo,
                ruleMaxPrice, String.valueOf(price), getStockIdList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCouponConfig, this::handleCouponError));
    }

    private void showAgreementDialog() {
        try {
            // Shown only when isAgreementRequired holds. Any exception from showing it is printed
            // and swallowed.
            if (isAgreementRequired()) {
                SkuAgreementDialog.show(getActivity(), bidDetailConfig.commonInfo.agreementDialog, new SkuAgreementDialog.AgreementCallback() {

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        // The dialog's choice is mirrored onto the checkbox only when
                        // syncAgreeButton is set. That in turn persists it through onAgreeChanged.
                        if (dialogInfo != null) {
                            if (dialogInfo.syncAgreeButton) {
                                // 更新同意框状态
                                agreeCheckBox.setChecked(false);
                            }
                        }
                    }

                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        if (dialogInfo != null) {
                            if (dialogInfo.syncAgreeButton) {
                                // 更新同意框状态
                                agreeCheckBox.setChecked(true);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion 数据处理

    // region 事件
    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists the agree state so updateAgreement restores it on the next load.
        LocalDataPrvdr.set("sku_buy_agree", isChecked);
    }

    @Click(R.id.ll_agree)
    protected void onAgreeRowClick() {
        // Toggling from the row goes through the same onAgreeChanged persistence as tapping the
        // box.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    private boolean onContentTouch(View v, MotionEvent event) {
        //收起键盘
        KeyboardUtils.hideSoftInput(priceEdit);
        // Returning false leaves the touch unconsumed.
        return false;
    }

    private void onCouponsClick(View v) {
        showCouponDialog();
    }

    private void onTimeLimitClick(View v) {
        showTimeLimitDialog();
    }

    private void onBidTypeClick(View v) {
        showBidTypeDialog();
    }

    private void onSubmitButtonClick(View v) {
        // onSubmitRequested and onSubmitClick form a plain call chain with no checks of their own.
        onSubmitRequested();
    }

    private void onSubmitRequested() {
        onSubmitClick();
    }

    private void onSubmitClick() {
        // Order matters: tracking runs first, even for rejected submits. fillRawData runs before
        // validation. Then come the price check, the agreement check, and finally either a confirm
        // dialog (no deposit) or a direct submit (deposit).
        try {
            trackSubmitBidOrder();
            if (bidDetailConfig == null) {
                ToastUtils.show(getContext(), "获取求购信息错误");
                return;
            }

            fillRawData();

            // An empty field is stored as "0", so it fails here with the price toast.
            float price = getPriceValue();
            // 价格
            if (price <= 0) {
                // 请输入出售价格
                ToastUtils.showRes(R.string.sell_detail_input_price);
                return;
            }
            if (!agreeCheckBox.isChecked()) {
                ToastUtils.show(getContext(), "需同意《买家须知》才能提交订单");
                // Scrolls after the toast so the unchecked agreement box is brought into view.
                scrollContent.post(this::scrollToBottom);
                return;
            }
            if (!bidDetailConfig.needDeposit) {
                // The confirm text shows String.valueOf(float), so a price of 12 reads as 12.0.
                // Only the positive button leads to submitBid.
                AlertDialogHelper.builder(getContext())
                        .setContent(String.format("是否确认以¥%s的价格求购？", String.valueOf(getPriceValue())))
                        .setPositiveText(getString(R.string.ok))
                        .setNegativeText(getString(R.string.cancel))
                        .setPositiveListener(this::onSubmitConfirmClick)
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                submitBid();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBidTypeDialog() {
        if (getActivity() == null) {
            return;
        }
        // No dialog opens unless the config allows choosing a type.
        if (bidDetailConfig == null || bidDetailConfig.bidTypeConfig == null || !bidDetailConfig.bidTypeConfig.canClick) {
            return;
        }

        StringBuilder title = new StringBuilder();
        title.append("选择求购类型");
        // The dialog title gets a dot separator and the size label when a size is known.
        if (bidDetailConfig.sizeInfo != null && !TextUtils.isEmpty(bidDetailConfig.sizeInfo.size)) {
            title.append("·");
            title.append(bidDetailConfig.sizeInfo.size);
        }
        List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeanList = bidDetailConfig.bidTypeConfig.bidTypeBeanList;
        // The dialog edits clones, so the config's list is untouched unless the user confirms.
        bidTypeBeanList = cloneBidTypes(bidTypeBeanList);
        BidTypeSelectDialog.show(getActivity(), title.toString(), bidTypeBeanList, new BidTypeSelectDialog.BidTypeSelectListener() {

            @Override
            public void onDismissed(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeenList) {
            }

            @Override
            public void onConfirm(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeanList, List<BidDetailConfigV3Bean.BidTypeBean> selectedList) {
                // 要替换原来的列表。
                bidDetailConfig.bidTypeConfig.bidTypeBeanList = selectedList;

                updateBidTypeSelection(bidTypeBeanList);
                updateBidTypeTitle(bidTypeBeanList);

                loadDetailConfig();
            }
        });
    }

    private List<BidDetailConfigV3Bean.BidTypeBean> cloneBidTypes(List<BidDetailConfigV3Bean.BidTypeBean> list) {
        // Returns an empty list for null input and skips null items. A clone failure ends the
        // loop, and the items cloned so far are returned.
        List<BidDetailConfigV3Bean.BidTypeBean> dstList = new ArrayList<>();
        if (list == null) {
            return dstList;
        }
        try {
            for (BidDetailConfigV3Bean.BidTypeBean item : list) {
                if (item == null) {
                    continue;
                }
                BidDetailConfigV3Bean.BidTypeBean dst = (BidDetailConfigV3Bean.BidTypeBean) item.clone();
                dstList.add(dst);
            }
        } catch (Exception e) {
            Log.e(TAG, "cloneList() clone error:" + e);
        }
        return dstList;
    }

    private void showTimeLimitDialog() {
        try {
            // Nothing opens without a clickable time limit config that has at least one item.
            if (bidDetailConfig == null || bidDetailConfig.timeLimitConfig == null
                    || !bidDetailConfig.timeLimitConfig.canClick) {
                return;
            }

            SkuBidInfo.TimeLimit timeLimit = bidDetailConfig.timeLimitConfig.timeLimit;
            if (timeLimit == null || timeLimit.items == null || timeLimit.items.isEmpty()) {
                return;
            }

            List<SkuBidInfo.TimeItem> timeItems = timeLimit.items;
            // Slot 0 holds the title string, so item n of timeItems sits at slot n + 1.
            String[] items = new String[timeItems.size() + 1];
            items[0] = getString(R.string.title_select_time_limit);
            int index = 1;
            for (SkuBidInfo.TimeItem item : timeItems) {
                items[index++] = item.desc;
            }
            PopupListHelper.showCustomMenu(getActivity(), getActivity(), items, view -> this.onTimeLimitSelected(timeItems, view), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTimeLimitSelected(List<SkuBidInfo.TimeItem> timeItems, View view) {
        // The tag is the tapped slot. Tag 0 is the title; tag 2, for example, selects
        // timeItems.get(1).
        final int selectIndex = (Integer) view.getTag();
        // Returning here skips dismissAndReset, so tapping the title leaves the popup open.
        if (selectIndex == 0)
            return;
        int realIndex = selectIndex - 1;
        if (realIndex >= 0 && realIndex < timeItems.size()) {
            updateTimeLimit(timeItems.get(realIndex));
        }
        PopupListHelper.dismissAndReset();
    }

    private void showCouponDialog() {
        // Nothing happens until a coupon response with formatList items has arrived.
        if (coupons == null || coupons.isEmpty() || getActivity() == null) {
            return;
        }
        ArrayList<IndexedItem> indexItems = new ArrayList<>();
        for (CouponItem couponItem : coupons) {
            // Each coupon is wrapped as an IndexedItem with index 0 for the dialog.
            indexItems.add(new IndexedItem(0, couponItem));
        }
        // 显示优惠券弹窗.
        BidCouponDialog.show(getActivity(), indexItems);

        trackCouponDetailClick();
    }

    private void handleDetailError(Throwable throwable) {
        // Only the loading indicator is dismissed and the error logged. There is no retry, and the
        // form stays unfilled.
        dismissProgress();
        Log.e(TAG, "loadDetailConfigError:" + throwable.toString());
    }

    private void handleCouponError(Throwable throwable) {
        // Only logged, so the coupon row keeps its previous state.
        Log.e(TAG, "loadCouponError:" + throwable.toString());
    }

    private void onSubmitConfirmClick(View view) {
        // Positive button of the no-deposit confirm dialog.
        submitBid();
    }
    // endregion 事件

    public boolean isAgreementRequired() {
        // True only when the config, commonInfo and agreementDialog all exist and the dialog is
        // marked visible. This guards the dereference in showAgreementDialog.
        return bidDetailConfig != null && bidDetailConfig.commonInfo != null
                && bidDetailConfig.commonInfo.agreementDialog != null
                && bidDetailConfig.commonInfo.agreementDialog.visible;
    }

}
