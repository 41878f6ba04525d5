/*
 * Shows the offer-price screen for one bid tab: product image and size, a price ruler with price
 * and tip texts, a time limit, the highest bid and sale figures, and a bottom tip. The host calls
 * setBidTab, then initData, which reads the SKU detail and size price from SkuBidManager, attaches
 * listeners and fills the views. Ruler scrolls update the shown price, the tip text and the
 * atMaxSalePrice flag, which is reported to a hosting BidDetailV2Activity. onBidButtonClick then
 * either fills SkuBuyHelper and opens buy detail at the highest sale price, or stores price and
 * time limit and opens bid confirmation.
 */
package com.quaronia.main.shop.bid;

import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidOfferConfigBean;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.shop.bid.views.BidPriceRulerView;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.router.Router;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_bid_offer_price)
public class BidOfferPriceFragment extends BaseFragment {

    public static final String TAG = "BidOfferPriceFragment";

    /**
     * 尺码和商品
     */
    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;
    @ViewById(R.id.tv_size)
    TextView sizeText;

    /**
     * 价格相关
     */
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.tv_price_desc)
    TextView priceDescText;
    @ViewById(R.id.tv_price_tips)
    TextView priceTipsText;

    @ViewById(R.id.price_ruler)
    BidPriceRulerView priceRuler;

    @ViewById(R.id.rl_goods_info_and_price_rule)
    RelativeLayout goodsInfoAndRuleLayout;

    /**
     * 时间限制相关
     */
    @ViewById(R.id.tv_time_limit)
    TextView timeLimitText;

    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;


    /**
     * 几点声明
     */
    @ViewById(R.id.tv_bottom_tip)
    NiceEmojiTextView bottomTipText;

    /**
     * 最高出价
     */
    @ViewById(R.id.tv_max_price_title)
    TextView maxPriceTitleText;

    @ViewById(R.id.tv_max_price)
    TextView maxPriceText;

    @ViewById(R.id.ll_max_value_left_content)
    LinearLayout maxValueLeftLayout;

    /**
     * 最高成交价
     */
    @ViewById(R.id.tv_latest_deal_price_title)
    TextView latestDealPriceTitleText;

    @ViewById(R.id.tv_latest_deal_price)
    TextView latestDealPriceText;

    @ViewById(R.id.ll_max_value_right_content)
    LinearLayout maxValueRightLayout;

    @ViewById(R.id.ll_max_value_info)
    LinearLayout maxValueInfoLayout;

    @ViewById(R.id.max_info_divider_line)
    View maxInfoDividerLine;

    /**
     * Set only through setBidTab; initData does nothing while it is null, and several binding
     * methods read it directly, so it must be set before initData.
     */
    private BidOfferConfigBean.TabBean bidTab;
    private SkuDetail skuDetail;
    private SkuBuySize.SizePrice sizePrice;

    /**
     * Chosen time limit: starts as the tab's default from bindDefaultTime, changes when a menu row
     * is picked, and saveBidPrice copies it to SkuBidManager.
     */
    private SkuBidInfo.TimeItem timeItem;

    //flag 标志变量，判断是否选择了最高价

    private boolean atMaxSalePrice = false;
    //flag 标尺首次回调后置为 true
    private boolean priceEdited = false;

    ///////////////////////////////////////业务逻辑函数/////////////////////////////////

    private void applyPriceRule(int newPrice) {
        if (bidTab == null || bidTab.ruleConfig == null) {
            return;
        }
        String tipsText;
        BidOfferConfigBean.TabBean.RuleConfig tabRuleConfig = bidTab.ruleConfig;
        // Example with maxSalePrice 1000 and maxBidPrice 800: 1000 gives equalTips, 700 gives
        // greaterTips and 900 gives lessTips; with maxBidPrice 0, any price except 1000 gives
        // emptyTips. The equality check comes first, so it wins even when maxSalePrice equals
        // maxBidPrice.
        if (newPrice == tabRuleConfig.maxSalePrice) {
            //【动态文案】等于 maxSalePrice
            tipsText = tabRuleConfig.equalTips;
        } else {
            if (tabRuleConfig.maxBidPrice == 0) {
                //【动态文案】无出价
                tipsText = tabRuleConfig.emptyTips;
            } else if (newPrice < tabRuleConfig.maxBidPrice) {
                //【动态文案】小于最大出价
                tipsText = tabRuleConfig.greaterTips;
            } else {
                //【动态文案】大于等于最大出价
                tipsText = tabRuleConfig.lessTips;
            }
        }
        showPriceTips(tipsText);
        // Recomputes the flag and notifies the activity on every price change, not only when the
        // flag flips.
        updateMaxPriceFlag(newPrice);
    }

    private void setTimeItem(SkuBidInfo.TimeItem timeItem) {
        // A null item clears the text and is also stored, and saveBidPrice then passes that null
        // on.
        timeLimitText.setText(timeItem == null ? "" : timeItem.desc);
        this.timeItem = timeItem;
    }

    private void showTimeLimitPicker() {
        try {
            if (bidTab == null) {
                return;
            }
            List<SkuBidInfo.TimeItem> timeItems = bidTab.timeLimit.items;
            if (timeItems == null || timeItems.isEmpty()) {
                return;
            }
            // Row 0 holds the title and rows 1..n hold the item descriptions, so 3 items give 4
            // texts; onTimeLimitSelected undoes this offset.
            String[] texts = new String[timeItems.size() + 1];
            texts[0] = getString(R.string.title_select_time_limit);
            int i = 1;
            for (SkuBidInfo.TimeItem item : timeItems) {
                texts[i++] = item.desc;
            }
            PopupListHelper.showCustomMenu(getActivity(), getActivity(), texts,
                    v -> onTimeLimitSelected(timeItems, v), true);
        } catch (Exception ex) {
            // Any exception while building the menu is printed and the method ends.
            ex.printStackTrace();
        }
    }

    /**
     * Last non-empty price shown, kept as the string that saveBidPrice parses; it stays "" until
     * showPrice receives a non-empty value, and an empty price leaves the previous value in place.
     */
    private String currentPrice = "";

    private void showPrice(String price) {
        if (priceText == null) {
            return;
        }
        if (TextUtils.isEmpty(price)) {
            priceText.setVisibility(View.GONE);
            return;
        }
        priceText.setVisibility(View.VISIBLE);
        currentPrice = price;
        // Only the one-character sign at index 0 gets the 24dp span (true means dip), so for
        // "1299" the digits keep the TextView's own size.
        String priceContent = "\uffe5" + price;
        SpannableString spannableString = new SpannableString(priceContent);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(spannableString);
    }

    private void showPriceTips(String tips) {
        if (priceTipsText == null) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            priceTipsText.setVisibility(View.GONE);
            return;
        }
        priceTipsText.setVisibility(View.VISIBLE);
        priceTipsText.setText(tips);
    }

    private void startBidConfirm() {
        if (bidTab == null) {
            return;
        }
        // Price and time limit go into SkuBidManager before the confirm page starts, and only the
        // bid key is passed to that page.
        saveBidPrice();
        BidConfirmActivity_.builderWithContext(getActivity())
                .setBidKey(bidTab.bidKey)
                .start();
    }

    private void goBuyDetail() {
        prepareBuyDetailSelection();
        BuyDetailV2Activity_.intentBuilder(getActivity()).start();
    }

    private void showBidTips() {
        // Hidden when the tab has no tip content; bidTab itself must be non-null here.
        StringWithStyle tipJson = null;
        if ((bidTab.bidTips != null && bidTab.bidTips.content != null)) {
            tipJson = bidTab.bidTips.content;
        }
        if (tipJson == null) {
            bottomTipText.setVisibility(View.GONE);
        } else {
            tipJson.applyToView(bottomTipText);
            bottomTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 1.价格规则
     */
    private void updateMaxPriceFlag(int newPrice) {
        if (bidTab == null || bidTab.ruleConfig == null) {
            return;
        }
        BidOfferConfigBean.TabBean.RuleConfig tabRuleConfig = bidTab.ruleConfig;
        // True only on an exact match, so a price one step below maxSalePrice clears the flag and
        // the button goes back to the bid path.
        atMaxSalePrice = (newPrice == tabRuleConfig.maxSalePrice);
        if (atMaxSalePrice) {
            // On the first ruler callback this replaces newUserTips when the starting position
            // already equals maxSalePrice.
            showPriceTips(tabRuleConfig.equalTips);
        }
        updateActivityState();
    }

    /**
     * 2.绑定视图信息
     */
    private void bindBidInfo() {
        showPriceInfo();
        //默认时间
        bindDefaultTime();
        showBidTips();
    }

    /**
     * 3.【订单相关】准备购买信息，设置默认参数
     * 出价时，出价价格设置为 0
     */
    private void prepareBuyDetailSelection() {
        SkuBidManager.SkuBidRawData skuBidRawData = SkuBidManager.getInstance().getRawData();

        // After reset(), SkuBuyHelper's buy info receives the SKU detail, size price and
        // setShSkuDetail value from SkuBidManager's raw data.
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(skuBidRawData.getSkuDetail());

        // The shared raw size price is changed in place: its price becomes "0" and its stockId is
        // taken from the size price read in initData.
        skuBidRawData.getSizePrice().price = "0";
        skuBidRawData.getSizePrice().stockId = this.sizePrice.stockId;

        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(skuBidRawData.getSizePrice());
        SkuBuyHelper.getInstance().getBuyInfo().setShSkuDetail(skuBidRawData.getShSkuDetail());

    }

    /**
     * 刷新相关数据
     */
    private void refreshViews() {
        // Order matters: bindSizeAndPrice shows defaultPrice first, bindPriceRuler then resets
        // priceEdited so the next ruler callback counts as the first, and bindBidInfo sets the
        // default time.
        bindSizeAndPrice();
        bindPriceRuler();
        bindBidInfo();
    }

    private void bindSizeAndPrice() {

        if (skuDetail != null && !TextUtils.isEmpty(skuDetail.cover)) {
            goodsImage.setUri(Uri.parse(skuDetail.cover));
        }
        if (sizePrice != null) {
            sizeText.setText(sizePrice.size);
        }
        // bidTab is not checked here; initData returns before refreshViews while it is null.
        if (bidTab.ruleConfig != null) {
            showPrice(bidTab.ruleConfig.defaultPrice);
        }
    }

    ///////////////////////////////////////事件监听//////////////////////////////////////////////////////

    private void setupListeners() {
        timeLimitLayout.setOnClickListener(this::onTimeLimitClick);
        bottomTipText.setOnClickListener(this::onTipsClick);
        priceRuler.setOnRulerScrollListener(this::onRulerScroll);
    }

    private void showPriceInfo() {
        // The left column shows maxBid with its divider and the right column shows maxSale; each
        // column hides on its own when its value is missing, and the whole row hides when
        // priceInfo is null.
        if (bidTab.priceInfo == null) {
            maxValueInfoLayout.setVisibility(View.GONE);
            return;
        }
        maxValueInfoLayout.setVisibility(View.VISIBLE);
        if (bidTab.priceInfo.maxBid != null) {
            maxInfoDividerLine.setVisibility(View.VISIBLE);
            maxValueLeftLayout.setVisibility(View.VISIBLE);
            maxPriceTitleText.setText(bidTab.priceInfo.maxBid.text);
            maxPriceText.setText(bidTab.priceInfo.maxBid.value);
        } else {
            maxInfoDividerLine.setVisibility(View.GONE);
            maxValueLeftLayout.setVisibility(View.GONE);
        }
        if (bidTab.priceInfo.maxSale != null) {
            maxValueRightLayout.setVisibility(View.VISIBLE);
            latestDealPriceTitleText.setText(bidTab.priceInfo.maxSale.text);
            latestDealPriceText.setText(bidTab.priceInfo.maxSale.value);
        } else {
            maxValueRightLayout.setVisibility(View.GONE);
        }
    }

    private void bindPriceRuler() {
        if (bidTab == null || bidTab.ruleConfig == null) {
            priceRuler.setVisibility(View.GONE);
            return;
        }

        priceRuler.setVisibility(View.VISIBLE);
        BidOfferConfigBean.TabBean.RuleConfig ruleConfig = bidTab.ruleConfig;
        // Cleared before the ruler receives its data, so the next onRulerScroll call takes the
        // new-user branch instead of overwriting the price text.
        priceEdited = false;
        priceRuler.setRulerDataWithTips(ruleConfig.ruleMaxPrice, ruleConfig.ruleMinPrice,
                ruleConfig.step, ruleConfig.defaultPrice,
                ruleConfig.maxBidPrice, ruleConfig.maxSalePrice);
    }

    private void onTipsClick(View view) {
        if (bidTab == null || bidTab.bidTips == null || TextUtils.isEmpty(bidTab.bidTips.tipsUrl)) {
            return;
        }
        // Nothing happens without a tips URL; otherwise Router handles the URL with this
        // fragment's context.
        Router.handleUrlWithContext(Uri.parse(bidTab.bidTips.tipsUrl), getContext());
    }

    private void onRulerScroll(int newPrice) {
        // After the first callback, each scroll shows the ruler value as the price and applies the
        // rule tips; the first callback keeps the default price from bindSizeAndPrice and shows
        // newUserTips.
        if (priceEdited) {
            showPrice(String.valueOf(newPrice));
            applyPriceRule(newPrice);
        } else {

            //【新人出价的动态文案】
            if (bidTab != null && bidTab.ruleConfig != null) {
                showPriceTips(bidTab.ruleConfig.newUserTips);
                updateMaxPriceFlag(newPrice);
            }
            priceEdited = true;
        }
    }

    private void onTimeLimitClick(View view) {
        showTimeLimitPicker();
    }

    /**
     * 时限选择回调，第 0 项为标题
     */
    private void onTimeLimitSelected(List<SkuBidInfo.TimeItem> timeItems, View view) {
        // Expects the row's tag to hold its Integer position in the menu texts: tag 2 selects
        // timeItems.get(1), and tag 0, the title, returns without calling dismissAndReset.
        int index = (Integer) view.getTag();
        if (index == 0) {
            return;
        }
        index--;
        // A tag past the end of the list selects nothing, but the menu is still dismissed.
        if (index >= 0 && index < timeItems.size()) {
            setTimeItem(timeItems.get(index));
        }
        PopupListHelper.dismissAndReset();
    }

    /**
     * 通知 {@link BidDetailV2Activity} 当前是否为最高价
     */
    private void updateActivityState() {
        // Other hosts are not notified; the flag is still kept for onBidButtonClick.
        if (getActivity() instanceof BidDetailV2Activity) {
            ((BidDetailV2Activity) getActivity()).updateSubmitButton(atMaxSalePrice);
        }
    }

    /**
     * 最高价时进入购买页，否则保存出价并进入确认页
     */
    public void onBidButtonClick() {
        if (atMaxSalePrice) {
            goBuyDetail();
        } else {
            //存储数据，跳转提交页
            startBidConfirm();
        }
    }

    @AfterViews
    void onViewsReady() {

    }

    public void initData() {

        //获取默认尺码信息
        skuDetail = SkuBidManager.getInstance().getRawData().getSkuDetail();
        sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
        // skuDetail and sizePrice are assigned before this check, so they hold SkuBidManager's
        // values even when binding is skipped.
        if (bidTab == null || skuDetail == null || sizePrice == null) {
            return;
        }
        updateActivityState();
        // Listeners are attached before refreshViews, so the ruler listener is already in place
        // when bindPriceRuler gives the ruler its data.
        setupListeners();
        refreshViews();
    }

    public void saveBidPrice() {
        try {
            // Long.parseLong throws for "" or for non-numeric text; the exception is printed, and
            // neither price nor time item is stored, because the time item is set after the price.
            long price = Long.parseLong(currentPrice);
            SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().getRawData();
            rawData.setPrice(price);
            rawData.setTimeItem(timeItem);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindDefaultTime() {
        // Whatever getDefaultTimeItem returns, null included, becomes the chosen item.
        SkuBidInfo.TimeItem defaultItem = bidTab.getDefaultTimeItem();
        setTimeItem(defaultItem);
    }

    public void setBidTab(BidOfferConfigBean.TabBean bidTab) {
        this.bidTab = bidTab;
    }
}
