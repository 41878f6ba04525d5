/*
 * Lets the user change the price of an existing bid, named by sourceId, and submit it. initView
 * reads the SKU detail from SkuBidManager and requests the adjust-price config from ShopSkuApi.
 * applyConfig stores the result in priceConfig, seeds priceText and checkedBidTypes, then fills
 * the goods, price-info, bid-type, time-limit, tip and coupon views; the coupon chips come from a
 * second request. Edits made in the price field, the bid-type dialog and the time menu update
 * priceText, checkedBidTypes and selectedTimeItem. Dialogs and submit do nothing, or show a toast,
 * until priceConfig exists. Submit builds BidParams for SkuBidAdjustManager, then posts EventBus
 * events for the result and closes the host activity.
 */
package com.quaronia.main.shop.bid.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidAdjustPriceConfigV3Bean;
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
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidAdjustManager;
import com.quaronia.main.shop.helper.SkuBidAdjustManager.BidParams;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import app.bus.BidChangeEvent;
import app.bus.KeyValue;
import app.events.NamePair;
import app.events.PurchaseListState;

import app.widget.DecimalInputWatcher;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_bid_adjust_price_v3)
public class BidAdjustPriceV3Fragment extends TitledFragment {
    public static final String TAG = "BidAdjustPriceV3Fragment";

    /**
     * Id of the bid being adjusted. It is sent to the config request and set as the bid id in
     * BidParams, and it is posted with payId after a successful adjust.
     */
    @FragmentArg
    protected String sourceId;

    /**
     * When non-empty, a successful adjust posts a sticky KeyValue that pairs payId with this id.
     */
    @FragmentArg
    protected String targetId;

    /**
     * Time period chosen by default or from the menu; when null, buildAdjustParams sends an empty
     * time-limit id.
     */
    private SkuBidInfo.TimeItem selectedTimeItem;


    @ViewById(R.id.et_price)
    NiceEmojiEditText priceInput;

    @ViewById(R.id.tv_bid_type_title)
    TextView bidTypeTitle;

    @ViewById(R.id.tv_bid_type)
    TextView bidTypeText;

    @ViewById(R.id.rl_bid_type)
    RelativeLayout bidTypeLayout;

    @ViewById(R.id.view_split_2)
    View bidTypeSplit;

    @ViewById(R.id.tv_time_limit_title)
    TextView timeLimitTitle;

    @ViewById(R.id.tv_time_limit)
    TextView timeLimitText;

    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;

    @ViewById(R.id.view_split_3)
    View timeLimitSplit;

    @ViewById(R.id.tv_bottom_tips)
    NiceEmojiTextView bottomTipsText;

    @ViewById(R.id.ll_content)
    LinearLayout contentLayout;

    @ViewById(R.id.scroll_content)
    NestedScrollView scrollContent;

    @ViewById(R.id.progress_bg)
    View progressBg;

    @ViewById(R.id.btn_submit)
    Button submitButton;

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_size)
    TextView sizeText;

    @ViewById(R.id.ll_top_price_info)
    LinearLayout topPriceLayout;

    @ViewById(R.id.ll_coupons_container)
    LinearLayout couponsContainer;

    @ViewById(R.id.tv_coupons_title)
    TextView couponsTitle;

    @ViewById(R.id.ll_coupons)
    LinearLayout couponsLayout;

    private SHSkuDetail skuDetail;
    /**
     * Latest price as text, starting at "0" so getPriceValue yields 0 and submit is refused until
     * a config or an edit supplies a price.
     */
    private String priceText = "0";
    /**
     * Bid types whose stock ids go into the config and coupon requests and the submit params;
     * applyConfig and the bid-type dialog both replace it.
     */
    private List<BidDetailConfigV3Bean.BidTypeBean> checkedBidTypes;
    /**
     * Set only by applyConfig; while null, the dialogs return early and submit shows a data error.
     */
    private BidAdjustPriceConfigV3Bean priceConfig;
    private List<CouponItem> coupons;
    /**
     * Sent with each config request and cleared after the first non-null config arrives, so only
     * the first request carries true.
     */
    private boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered guard keeps a second onCreate on the same instance from registering it
        // twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering when the view goes away means onEvent no longer fires once the views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @AfterViews
    void initView() {
        // The SKU detail must be read before loadAdjustConfig, because loadCouponConfig later
        // takes its skuId as the template id.
        SkuBidManager skuBidManager = SkuBidManager.getInstance();
        skuDetail = skuBidManager.getRawData().getShSkuDetail();

        initTitleBar();

        setCenterTitle("更新求购价");

        initPriceHint();

        bindListeners();

        loadInitialData();
    }

    private void initPriceHint() {
        // Wraps the hint in a 12dp absolute-size span (the true flag means dip), so the hint keeps
        // that size whatever the field's text size is.
        SpannableString spannableString= new SpannableString("输入你的求购价");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
        spannableString.setSpan(ass, 0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceInput.setHint(new SpannedString(spannableString));
    }

    /**
     * 保存价格输入值
     */
    private void savePrice(String value) {
        // An empty value is ignored, so clearing the field leaves the last non-empty price in
        // priceText, and that price is what submit and the requests use.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        priceText = value;
    }

    private void showCouponDialog() {
        // With no coupons loaded, or no host activity, tapping the coupon row does nothing.
        if (coupons == null || coupons.isEmpty() || getActivity() == null) {
            return;
        }

        ArrayList<IndexedItem> list = new ArrayList<>();
        for (CouponItem couponItem : coupons) {
            // Each coupon is wrapped with index 0 to fit the dialog's IndexedItem list.
            list.add(new IndexedItem(0, couponItem));
        }

        BidCouponDialog.show(getActivity(), list);
    }

    /**
     * 显示箭头
     */
    private void setArrowVisible(TextView textView, boolean visible) {
        if (textView == null || getContext() == null) {
            return;
        }

        // Sets or clears only the right compound drawable; the other three sides are always set to
        // null.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.live_arrow_icon_black);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, visible ? drawable : null, null);
    }

    private void showProgressView() {
        if (progressBg != null) {
            progressBg.setVisibility(View.VISIBLE);
        }

        showLoading();
    }

    /**
     * 弹出求购类型选择对话框
     */
    private void showBidTypeDialog() {
        // The dialog opens only when the config marks the bid-type row clickable.
        if (getActivity() == null || priceConfig == null ||
                priceConfig.bidTypeConfig == null || !priceConfig.bidTypeConfig.canClick) {
            return;
        }

        StringBuilder title = new StringBuilder();

        title.append("选择求购类型");

        //显示尺码参数
        if (priceConfig.sizeInfo != null && !TextUtils.isEmpty(priceConfig.sizeInfo.size)) {
            title.append("·");
            title.append(priceConfig.sizeInfo.size);
        }

        // The dialog gets clones, so toggling items there leaves the config's own list untouched
        // until onConfirm stores the result.
        List<BidDetailConfigV3Bean.BidTypeBean> originalTypeList = cloneBidTypes(priceConfig.bidTypeConfig.bidTypeBeanList);

        BidTypeSelectDialog.BidTypeSelectListener listener = new BidTypeSelectDialog.BidTypeSelectListener() {
            @Override
            public void onDismissed(List<BidDetailConfigV3Bean.BidTypeBean> originalList) {

            }

            @Override
            public void onConfirm(List<BidDetailConfigV3Bean.BidTypeBean> originalList, List<BidDetailConfigV3Bean.BidTypeBean> currentTypes) {
                // The confirmed list replaces the config's list, the first list is shown and
                // stored as checkedBidTypes, and the config is then reloaded so price info
                // reflects those stock ids.
                priceConfig.bidTypeConfig.bidTypeBeanList = currentTypes;
                showBidTypes(originalList);

                loadAdjustConfig();
            }
        };

        BidTypeSelectDialog.show(getActivity(), title.toString(), originalTypeList, listener);
    }

    private void showBidTypes(List<BidDetailConfigV3Bean.BidTypeBean> originalList) {
        // This also replaces checkedBidTypes, so whatever list is shown here is the one whose
        // stock ids are sent next.
        checkedBidTypes = originalList;

        if (originalList == null || originalList.isEmpty()) {
            bidTypeText.setText("");
            return;
        }

        StringBuilder bidTypes = new StringBuilder();
        int length = originalList.size();

        // Names are joined with "、" and no trailing separator; three types A, B and C display as
        // "A、B、C".
        for (int i = 0; i < originalList.size(); i++) {
            BidDetailConfigV3Bean.BidTypeBean bean = originalList.get(i);

            bidTypes.append(bean.name);
            if (i < length - 1) {
                bidTypes.append("、");
            }
        }

        bidTypeText.setText(bidTypes);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        //隐藏键盘
        contentLayout.setOnTouchListener(this::onContentTouch);

        //时间周期点击
        timeLimitLayout.setOnClickListener(this::onTimeLimitClick);

        couponsContainer.setOnClickListener(this::onCouponsClick);

        bidTypeLayout.setOnClickListener(this::onBidTypeClick);

        //输入监听
        DecimalInputWatcher watcher = new DecimalInputWatcher(1, priceInput) {
            @Override
            public void onValueChanged(double value) {
                try {
                    String text = priceInput.getText() != null ? priceInput.getText().toString() : "";

                    int integerValue = (int) value;
                    // The text check catches a trailing point: "12." parses to 12.0 with no
                    // fraction but still counts as decimal input.
                    boolean hasDecimal = value - integerValue != 0 || text.contains(".");

                    String formatStr = String.valueOf(value);

                    if (priceConfig != null && hasDecimal) {
                        // A decimal is cut to its integer part when decimals are not allowed, or
                        // when the value is above a positive maxDecimalPrice. With maxDecimalPrice
                        // 100, "199.5" becomes "199", and "12.3" becomes "12" if supportPriceJiao
                        // is false.
                        if ((value > priceConfig.maxDecimalPrice
                                && priceConfig.maxDecimalPrice > 0
                            || !priceConfig.supportPriceJiao)
                        ) {
                            formatStr = String.valueOf(integerValue);
                            // Rewriting the field fires the watcher again with the integer text,
                            // and the caret is moved to the end so typing continues after it.
                            priceInput.setText(formatStr);
                            priceInput.setSelection(formatStr.length());
                        }
                    }

                    // When no truncation applies, String.valueOf(double) is saved, so "199" is
                    // stored as "199.0"; Float.parseFloat in getPriceValue accepts both forms.
                    savePrice(formatStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        priceInput.addTextChangedListener(watcher);

        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private boolean onContentTouch(View view, MotionEvent event) {
        KeyboardUtils.hideSoftInput(priceInput);
        return false;
    }

    private void onCouponsClick(View view) {
        showCouponDialog();
    }

    private void onBidTypeClick(View view) {
        showBidTypeDialog();
    }

    /**
     * 提交点击
     */
    private void onSubmitClick(View v) {
        onSubmitPressed();
    }

    private void onSubmitPressed() {
        submitPrice();
    }

    private void submitPrice() {
        // The check runs on priceText, so text that fails to parse counts as 0 and gets the same
        // under-1 toast as a price of 0.5.
        if (getPriceValue() < 1) {
            ToastUtils.show("求购价金额不能少于1元");
            return;
        }

        if (priceConfig == null) {
            ToastUtils.show("数据异常,请退出后重试");
            return;
        }

        // A non-empty autoAdjustTip adds a confirm dialog: OK goes on to doAdjustPrice and cancel
        // does nothing.
        if (!TextUtils.isEmpty(priceConfig.autoAdjustTip)) {
            AlertDialogHelper.builder(getContext())
                    .setContent(priceConfig.autoAdjustTip)
                    .setPositiveText(getContext().getResources().getString(R.string.ok))
                    .setNegativeText(getContext().getResources().getString(R.string.cancel))
                    .setPositiveListener(this::onAutoAdjustConfirm)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } else {
            doAdjustPrice();
        }
    }


    private void onTimeLimitClick(View view) {
        showTimeLimitDialog();
    }

    /**
     * 显示时间段列表点击
     */
    private void showTimeLimitDialog() {
        try {
            // The menu opens only when the config has a clickable time limit with at least one
            // item.
            if (priceConfig == null || priceConfig.timeLimitConfig == null ||
                    priceConfig.timeLimitConfig.timeLimit == null ||
                    !priceConfig.timeLimitConfig.canClick) {
                return;
            }

            SkuBidInfo.TimeLimit timeLimitInfo = priceConfig.timeLimitConfig.timeLimit;

            if (timeLimitInfo.items == null || timeLimitInfo.items.isEmpty()) {
                return;
            }

            List<SkuBidInfo.TimeItem> timeItems = timeLimitInfo.items;

            // Slot 0 holds a title row and items start at slot 1, one slot per time item.
            String[] menuArray = new String[timeItems.size() + 1];
            menuArray[0] = getString(R.string.title_select_time_limit);

            int index = 1;
            for (SkuBidInfo.TimeItem item : timeItems) {
                menuArray[index] = item.desc;

                index += 1;
            }

            // The selection callback receives the menu's row view; onTimeItemSelected reads the
            // row's position from its tag.
            PopupListHelper.showCustomMenu(getActivity(), getActivity(), menuArray, (View v) -> {
                        onTimeItemSelected(timeItems, v);
                    }
                    , true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAutoAdjustConfirm(View view) {
        doAdjustPrice();
    }

    /**
     * 时间周期点击处理
     */
    private void onTimeItemSelected(List<SkuBidInfo.TimeItem> timeItems, View v) {
        // Tag 0 is the title row and returns without dismissing the menu. Any other tag shifts
        // down by one, so tag 2 selects timeItems.get(1).
        int tag = (int) v.getTag();

        if (tag == 0) {
            return;
        }

        tag -= 1;

        if (tag >= 0 && tag < timeItems.size()) {
            selectTimeItem(timeItems.get(tag));
        }

        PopupListHelper.dismissAndReset();
    }


    private void loadInitialData() {
        showProgressView();
        // The overlay shown by loadInitialData is hidden by applyConfig or onConfigError when the
        // request finishes.
        loadAdjustConfig();
    }

    /**
     * 加载调价配置
     */
    private void loadAdjustConfig() {
        // On the first load checkedBidTypes is still null, so an empty id list is sent.
        List<String> stockIds = getStockIds(checkedBidTypes);

        // The price is sent as String.valueOf(float), so the initial "0" goes out as "0.0".
        // Results are delivered on the main thread because applyConfig touches views.
        addDisposable(ShopSkuApi.getAdjustPriceInfoV3(stockIds, String.valueOf(getPriceValue()), sourceId, firstLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyConfig
                        , this::onConfigError));
    }

    private List<String> getStockIds(List<BidDetailConfigV3Bean.BidTypeBean> checkedBidTypes) {
        List<String> stockIds = new ArrayList<>();

        if (checkedBidTypes != null) {
            for (BidDetailConfigV3Bean.BidTypeBean bidTypeBean : checkedBidTypes) {
                // Null entries are skipped, so the id list can be shorter than the bean list.
                if (bidTypeBean != null) {
                    stockIds.add(bidTypeBean.stockId);
                }
            }
        }

        return stockIds;
    }

    private void onConfigError(Throwable throwable) {
        // On failure only the overlay is hidden; any earlier priceConfig stays in place.
        hideProgress();

        Log.e(TAG, "加载调价配置失败:" + throwable.toString());
    }

    private void applyConfig(BidAdjustPriceConfigV3Bean configV3Bean) {
        if (configV3Bean == null) {
            return;
        }

        if (firstLoad) {
            firstLoad = false;
        }

        hideProgress();

        this.priceConfig = configV3Bean;
        // originalPrice is the starting price, and a non-empty ruleConfig.defaultPrice overrides
        // it.
        this.priceText = priceConfig.originalPrice;

        if (priceConfig.ruleConfig != null && !TextUtils.isEmpty(priceConfig.ruleConfig.defaultPrice)) {
            priceText = priceConfig.ruleConfig.defaultPrice;
        }

        if (priceConfig.bidTypeConfig != null) {
            // checkedBidTypes is set before loadCouponConfig so buildStockIdList sends the checked
            // types' stock ids.
            checkedBidTypes = priceConfig.bidTypeConfig.getCheckList();
        }

        // The coupon request runs before fillPriceInput, but priceText already holds the new
        // price, so that price is what it sends.
        loadCouponConfig();

        updateGoodsInfo();

        updatePriceInfoViews();

        fillPriceInput();

        updateBidTypeView();

        // The config's default time item replaces any earlier selection each time a config
        // arrives, including after a bid-type change.
        selectTimeItem(priceConfig.getDefaultTimeItem());

        updateBidTips();
    }

    /**
     * 加载可用优惠信息
     */
    private void loadCouponConfig() {
        // Without rule, goods or config data there is no coupon request, and the coupon row keeps
        // its current state.
        if (priceConfig == null || priceConfig.ruleConfig == null || priceConfig.goodsInfo == null) {
            return;
        }

        String maxPrice = priceConfig.ruleConfig.ruleMaxPrice;
        float price = getPriceValue();

        String skuId = String.valueOf(priceConfig.goodsInfo.id);
        // The SKU detail taken from SkuBidManager supplies the template id, with an empty string
        // when it was not available.
        String templateId = skuDetail == null ? "" : skuDetail.skuId;

        addDisposable(SneakerBidRequests.getBidCouldUseCouponList(skuId, templateId,
                maxPrice, String.valueOf(price), buildStockIdList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCouponTips, this::onCouponError));
    }

    private void onCouponError(Throwable throwable) {
        Log.e(TAG, "loadCouponError:" + throwable.toString());
    }

    private void showCouponTips(BidV3CouponConfig bidV3CouponConfig) {
        if (bidV3CouponConfig == null) {
            couponsContainer.setVisibility(View.GONE);
            return;
        }

        // Coupons for the dialog are stored before the tip checks, so the list is kept even when
        // the row ends up hidden.
        coupons = bidV3CouponConfig.formatList;

        BidV3CouponConfig.CouponTipsConfig tipsConfig = bidV3CouponConfig.descItem;

        if (tipsConfig == null || tipsConfig.list == null || tipsConfig.list.isEmpty()) {
            couponsContainer.setVisibility(View.GONE);
            return;
        }

        couponsContainer.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(tipsConfig.name)) {
            couponsTitle.setText(tipsConfig.name);
        } else {
            // When the server gives no name, a fixed Chinese title is used.
            couponsTitle.setText("求购成功可用优惠: ");
        }

        // Chips from a previous config are cleared first, so repeated loads do not stack them.
        couponsLayout.removeAllViews();

        // The width comes from the last layout pass; if the row has not been measured yet it reads
        // 0, and the first chip already meets the limit, so no chips are added.
        int leftWidth = couponsLayout.getMeasuredWidth();

        int accWidth = 0;
        int minWidth = 46;
        int textSize = 9;
        int padding = 8;

        for (BidV3CouponConfig.CouponTipsBean couponTipsBean : tipsConfig.list) {
            if (couponTipsBean == null || TextUtils.isEmpty(couponTipsBean.text)) {
                continue;
            }

            View itemView = createCouponTipView(couponTipsBean);

            if (itemView == null) {
                continue;
            }

            itemView.setMinimumWidth(ScreenUtils.dp2px(minWidth));

            float measuredWidth = ScreenUtils.getTextDisplayWidth(couponTipsBean.text, ScreenUtils.sp2px(textSize));

            // Each chip counts as the larger of 46dp and its text width at 9sp, plus 3dp padding
            // on both sides and an 8dp margin. At density 1 with a 200px row and texts 30, 60 and
            // 80px wide, the total goes 60, 134, 228, so the third chip is not added.
            accWidth += Math.max(ScreenUtils.dp2px(minWidth), (int) measuredWidth) + ScreenUtils.dp2px(3) * 2 + ScreenUtils.dp2px(padding);

            // Returns at the first chip that would reach the row width, so the chips after it are
            // dropped rather than wrapped.
            if (accWidth >= leftWidth) {
                return;
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(14));
            layoutParams.rightMargin = ScreenUtils.dp2px(padding);

            couponsLayout.addView(itemView, layoutParams);
        }
    }

    @Nullable
    private View createCouponTipView(BidV3CouponConfig.CouponTipsBean couponTipsBean) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        TextView tipView = new TextView(context);
        tipView.setTextSize(9);
        tipView.setGravity(Gravity.CENTER);

        int bgColor;
        try {
            // Colors come without "#". "FF5A5A" becomes "#FF5A5A", while a null or malformed value
            // makes parseColor throw and the fallback color is used.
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

        tipView.setTextColor(textColor);
        int padding = 3;
        tipView.setPadding(ScreenUtils.dp2px(padding), 0, ScreenUtils.dp2px(padding), 0);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bgColor);
        // The chip background is a 2dp-rounded rectangle in the parsed color, drawn behind 3dp
        // side padding.
        shape.setCornerRadius(ScreenUtils.dp2px(2));

        tipView.setBackground(shape);
        tipView.setText(couponTipsBean.text);
        return tipView;
    }

    /**
     * 构造鞋型ID参数
     */
    private List<String> buildStockIdList() {
        List<String> stockIds = new ArrayList<>();

        // Ids come from the first source available: checkedBidTypes, then the config's check list,
        // which is also cached in checkedBidTypes, and finally the single sizeInfo.stockId.
        if (checkedBidTypes != null) {
            stockIds.addAll(getStockIds(checkedBidTypes));

            return stockIds;
        }

        if (priceConfig != null) {
            if (priceConfig.bidTypeConfig != null) {
                checkedBidTypes = priceConfig.bidTypeConfig.getCheckList();
                stockIds.addAll(getStockIds(checkedBidTypes));

                return stockIds;
            }

            if (priceConfig.sizeInfo != null) {
                stockIds.add(String.valueOf(priceConfig.sizeInfo.stockId));
            }
        }

        return stockIds;
    }

    /**
     * Each checked type computes its own deposit for the current price, and the largest is
     * returned; a null or empty list gives 0.
     */
    private double calcMaxDeposit(List<BidDetailConfigV3Bean.BidTypeBean> deposits) {
        float bidPrice = getPriceValue();

        double maxDeposit = 0;

        if (deposits == null) {
            return maxDeposit;
        }

        for (BidDetailConfigV3Bean.BidTypeBean bean : deposits) {
            maxDeposit = Math.max(maxDeposit, bean.deposit.computeDeposit(bidPrice));
        }

        return maxDeposit;
    }

    private float getPriceValue() {
        float price = 0;
        try {
            // Parse failures are logged and give 0, which submitPrice treats as below the 1
            // minimum.
            price = Float.parseFloat(priceText);
        } catch (Exception e) {
            Log.e(TAG, "求购价转换异常1:" + e.toString());
        }
        return price;
    }

    /**
     * 关闭当前页面
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 调价确认后执行
     */
    private void doAdjustPrice() {
        // buildAdjustParams returns null when there is no priceConfig; submitPrice only gets here
        // after checking that priceConfig is non-null.
        BidParams bidParams = buildAdjustParams();

        SkuBidAdjustManager.getInstance().adjustPrice(getContext(), bidParams, new SkuBidAdjustManager.BidAdjustListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAdjustSuccess(String payId, String payUrl, boolean result) {
                // The sticky KeyValue is posted before the result branch, so it goes out for both
                // outcomes.
                if (!TextUtils.isEmpty(targetId)) {
                    EventBus.getDefault().postSticky(new KeyValue(payId, targetId));
                }

                // A true result means the adjust completed: a toast is shown, NamePair(sourceId,
                // payId) is posted and the screen closes. Otherwise the purchase list is flagged
                // and the screen closes only after routing to a non-empty payUrl.
                if (result) {
                    ToastUtils.show("调价成功");

                    String bidId = sourceId;
                    EventBus.getDefault().post(new NamePair(bidId, payId));

                    finishActivity();
                } else {
                    EventBus.getDefault().post(new PurchaseListState(true));

                    if (!TextUtils.isEmpty(payUrl)) {
                        Router.handleUrlWithContext(Uri.parse(payUrl), getContext());

                        finishActivity();
                    }
                }
            }

            @Override
            public void onAdjustError(String errMsg) {
                // Clearing the field leaves priceText unchanged because savePrice ignores empty
                // text. The toast goes through Worker.postMainNow, and String.valueOf turns a null
                // message into "null".
                priceInput.setText("");
                Worker.postMainNow(() -> {
                    ToastUtils.show(String.valueOf(errMsg));
                });
            }

            @Override
            public void hideLoading() {
                dismissProgress();
            }

            @Override
            public void showLoading() {
                // The outer class name is needed here, because a bare showLoading() would call
                // this listener method again.
                BidAdjustPriceV3Fragment.this.showLoading();
            }
        });
    }

    /**
     * 构造调价参数
     */
    private BidParams buildAdjustParams() {
        if (priceConfig == null) {
            return null;
        }

        BidParams bidParams = new SkuBidAdjustManager.BidParams();

        // Any exception stops filling at that point, and the partly filled params are still
        // returned.
        try {
            bidParams.setId(String.valueOf(priceConfig.goodsInfo.id));
            bidParams.setSizeId(String.valueOf(priceConfig.sizeInfo.sizeId));

            bidParams.setPrice(getPriceValue());
            // The value set as the adjusted price is the largest deposit among the checked bid
            // types at the current price.
            bidParams.setAdjustedPrice(calcMaxDeposit(checkedBidTypes));
            bidParams.setNeedPay(priceConfig.needDeposit);

            // buildStockIdList may also fill checkedBidTypes from the config when it is still
            // null.
            bidParams.setStockIds(buildStockIdList());

            // With no selected period, an empty id is sent.
            bidParams.setTimeLimitId(selectedTimeItem != null ? selectedTimeItem.id : "");

            bidParams.setBidId(sourceId);
            bidParams.setUniqueToken(priceConfig.uniqueToken);

            bidParams.setSizePrice(priceConfig.sizeInfo);
            bidParams.setSkuDetail(priceConfig.goodsInfo);
            bidParams.setProductId(priceConfig.saleId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bidParams;
    }

    private void hideProgress() {
        if (progressBg != null) {
            // The overlay is hidden before dismissProgress, so both indicators clear together.
            progressBg.setVisibility(View.GONE);
        }

        dismissProgress();
    }

    private void fillPriceInput() {
        if (TextUtils.isEmpty(priceText)) {
            return;
        }

        priceInput.setText(priceText);
        // If the watcher rewrote priceText during setText (for example "199" saved as "199.0"),
        // its length no longer matches the field, so the selection uses the field's own length.
        try {
            priceInput.setSelection(priceInput.length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        savePrice(priceText);
    }

    /**
     * 更新底部提示
     */
    private void updateBidTips() {
        // The bottom tip is shown only when bidTips is non-empty; otherwise the view is removed
        // from the layout with GONE.
        if (priceConfig != null && !TextUtils.isEmpty(priceConfig.bidTips)) {
            bottomTipsText.setVisibility(View.VISIBLE);
            bottomTipsText.setText(priceConfig.bidTips);
        } else {
            bottomTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示选中的时间周期
     */
    private void selectTimeItem(SkuBidInfo.TimeItem timeItem) {
        if (priceConfig != null && priceConfig.timeLimitConfig != null) {
            // The arrow shows whether the time row is tappable, which matches the canClick check
            // in showTimeLimitDialog.
            setArrowVisible(timeLimitText, priceConfig.timeLimitConfig.canClick);

            timeLimitTitle.setText(priceConfig.timeLimitConfig.name);
        }

        // A null item clears both the text and the selection.
        String text = timeItem == null ? "" : timeItem.desc;
        timeLimitText.setText(text);

        selectedTimeItem = timeItem;
    }

    private List<BidDetailConfigV3Bean.BidTypeBean> cloneBidTypes(List<BidDetailConfigV3Bean.BidTypeBean> bidTypeBeanList) {
        List<BidDetailConfigV3Bean.BidTypeBean> newList = new ArrayList<>();

        if (bidTypeBeanList == null) {
            return newList;
        }

        try {
            // Null entries are dropped. A clone failure stops copying, and the items cloned before
            // it are kept.
            for (BidDetailConfigV3Bean.BidTypeBean bidTypeBean : bidTypeBeanList) {
                if (bidTypeBean != null) {
                    BidDetailConfigV3Bean.BidTypeBean newBean = (BidDetailConfigV3Bean.BidTypeBean) bidTypeBean.clone();

                    newList.add(newBean);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cloneList() clone error:" + e.toString());
        }

        return newList;
    }

    private void updateBidTypeView() {
        // A config without a bid-type list hides the whole row.
        if (priceConfig == null || priceConfig.bidTypeConfig == null || priceConfig.bidTypeConfig.bidTypeBeanList == null) {
            bidTypeLayout.setVisibility(View.GONE);
            return;
        }

        bidTypeLayout.setVisibility(View.VISIBLE);

        BidDetailConfigV3Bean.BidTypeConfig bidTypeConfig = priceConfig.bidTypeConfig;

        bidTypeTitle.setText(bidTypeConfig.title);

        setArrowVisible(bidTypeText, bidTypeConfig.canClick);

        // Showing the config's check list also resets checkedBidTypes to it.
        showBidTypes(bidTypeConfig.getCheckList());
    }

    private void updatePriceInfoViews() {
        if (priceConfig == null || priceConfig.priceInfoList == null || priceConfig.priceInfoList.isEmpty()) {
            topPriceLayout.setVisibility(View.GONE);
            return;
        }

        topPriceLayout.setVisibility(View.VISIBLE);

        List<BidDetailConfigV3Bean.BidBean> priceInfoList = priceConfig.priceInfoList;

        topPriceLayout.removeAllViews();

        int length = priceInfoList.size();

        // Each entry gets an equal-weight column. A 0.5dp by 24dp divider follows every column
        // except the last, so three entries give three columns and two dividers.
        for (int i = 0; i < length; i++) {
            BidDetailConfigV3Bean.BidBean bidBean = priceInfoList.get(i);

            if (bidBean == null || createPriceInfoView(bidBean) == null) {
                continue;
            }

            View itemView = createPriceInfoView(bidBean);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.weight = 1;

            topPriceLayout.addView(itemView, layoutParams);

            Context context = getContext();

            // Add split line
            if (i < length - 1 && context != null) {
                View search = new View(context);

                search.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));

                LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(0.5f), ScreenUtils.dp2px(24));
                topPriceLayout.addView(search, itemParam);
            }
        }
    }

    private void updateGoodsInfo() {
        if (priceConfig == null || priceConfig.goodsInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(priceConfig.goodsInfo.cover)) {
            // The cover is loaded only when it is non-empty, so a missing cover leaves the
            // previous image in place.
            goodsImage.setUri(Uri.parse(priceConfig.goodsInfo.cover));
        }

        // A missing or empty size leaves sizeText unchanged.
        if (priceConfig.sizeInfo == null || TextUtils.isEmpty(priceConfig.sizeInfo.size)) {
            return;
        }

        sizeText.setText(priceConfig.sizeInfo.size);
    }

    @Nullable
    private View createPriceInfoView(BidDetailConfigV3Bean.BidBean bid) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        // Each cell is a vertical, centered pair of 12sp texts, the label above the value, with
        // 1dp between them.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);

        TextView tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        tvTitle.setTextSize(12); // sp
        LinearLayout.LayoutParams tvTitleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle.setText(bid.text);

        TextView tvValue = new TextView(context);
        tvValue.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        tvValue.setTextSize(12);
        LinearLayout.LayoutParams tvValueLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvValueLayoutParams.topMargin = ScreenUtils.dp2px(1);
        tvValue.setText(bid.value);

        item.addView(tvTitle, tvTitleLayoutParams);
        item.addView(tvValue, tvValueLayoutParams);

        return item;
    }

    /**
     * Any BidChangeEvent closes the host activity; ThreadMode.MAIN delivers it on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidChangeEvent event) {
        finishActivity();
    }

}
