/*
 * Builds the header of a product detail page from a SkuDetail: a square picture pager, tip,
 * feedback and activity-banner views, product info rows, owned/wanted user blocks, latest-deal
 * panels, identify/check banners and a discount list. The AndroidAnnotations subclass injects the
 * views and then calls initViews, which sizes the pager, wires the page indicator and horizontal
 * load-more, and creates the discount adapter. Each later bindData call reads the item from the
 * inherited data holder and rebuilds every section from it. Clicks go either to Router URLs, to
 * fragments shown on the current activity, or to the ShopSkuDetailListener set through
 * setListener. currentPage is written by the indicator callback and read back after rebinding, so
 * the same picture stays in view.
 */
package com.quaronia.main.shop.detail.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.events.shop.PcreditEvent;
import com.quaronia.main.shop.buy.SelectDividePayFragment_;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.SkuDetailRowsItemView;
import com.quaronia.main.shop.detail.SkuDetailRowsItemView_;
import com.quaronia.main.shop.detail.fragment.SearchUsefulCouponFragment_;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;
import com.quaronia.utils.ScreenUtils;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Inflates view_detail_header; fields marked ViewById stay null until the subclass has inflated
 * the layout and run onViewChanged, so nothing here may touch them before initViews.
 */
@EViewGroup(R.layout.view_detail_header)
public class DetailHeaderView extends BaseItemView {

    public static final String TAG = "DetailHeaderView";

    @ViewById(R.id.viewpager_refresh)
    protected SmartRefreshHorizontal refreshLayout;
    @ViewById(R.id.viewpager_images)
    protected ViewPager bannerViewPager;
    @ViewById(R.id.indicator)
    protected RecycleBlockIndicator pageIndicator;
    @ViewById(R.id.ll_latest_deal)
    protected LinearLayout latestDealLayout;
    @ViewById(R.id.tv_latest_deal_price)
    protected NiceEmojiTextView latestDealPrice;
    @ViewById(R.id.tv_latest_deal_size)
    protected NiceEmojiTextView latestDealSize;
    @ViewById(R.id.tv_all_deal)
    protected DrawableCenterTextView allDealButton;
    @ViewById(R.id.view_owned_user)
    protected DetailHeaderUserView ownedUserView;
    @ViewById(R.id.view_wanted_user)
    protected DetailHeaderUserView wantedUserView;
    @ViewById(R.id.tv_description)
    protected NiceEmojiTextView descriptionText;
    @ViewById(R.id.layout_info_rows)
    protected LinearLayout infoRowsLayout;

    @ViewById(R.id.activity_banner_icon)
    public RemoteDraweeView activityBannerIcon;

    @ViewById(R.id.img_check)
    protected ScrollBannerView checkBanner;
    @ViewById(R.id.img_identify)
    protected ScrollBannerView identifyBanner;
    @ViewById(R.id.recycler_view)
    protected RecyclerView discountRecycler;
    private RecyclerViewAdapterBase discountAdapter;

    @ViewById(R.id.rl_feedback)
    protected LinearLayout feedbackLayout;
    @ViewById(R.id.tv_feedback)
    protected TextView feedbackText;
    @ViewById(R.id.tv_goods_info_tips)
    protected TextView goodsInfoTips;

    @ViewById(R.id.tv_latest_label)
    TextView latestLabel;
    @ViewById(R.id.tv_latest_num)
    TextView latestNum;
    @ViewById(R.id.tv_latest_text)
    TextView latestText;
    @ViewById(R.id.tv_official_label)
    TextView officialLabel;
    @ViewById(R.id.tv_official_num)
    TextView officialNum;
    @ViewById(R.id.tv_official_text)
    TextView officialText;
    @ViewById(R.id.tv_rate_label)
    TextView rateLabel;
    @ViewById(R.id.tv_rate_num)
    TextView rateNum;
    @ViewById(R.id.tv_rate_text)
    TextView rateText;

    @ViewById(R.id.ll_latest_deal_v2)
    LinearLayout latestDealV2Layout;

    /**
     * Replaced with a fresh adapter on each bind, because the adapter captures its list and count
     * when it is constructed.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Last page chosen in the indicator. bindData restores it only when it is still a valid index
     * into the new picture list.
     */
    private int currentPage;

    /**
     * Shared by initViews, where it is still empty, and bindData, which clears it and may replace
     * it with a new list; the cover URI is kept at index 0.
     */
    private List<Uri> pictureUris = new ArrayList<>();
    private SkuDetail skuDetail;
    private ShopSkuDetailListener listener;

    public DetailHeaderView(Context context) {
        super(context);
    }

    public DetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Forwards the listener to both user views, so it has to be called after injection; before
     * that, ownedUserView and wantedUserView are null.
     */
    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
        ownedUserView.setListener(listener);
        wantedUserView.setListener(listener);
    }

    /**
     * Called from initViews, before any bind, because bindData calls discountAdapter.update
     * without a null check.
     */
    private void setupDiscountList() {
        this.discountAdapter = new RecyclerViewAdapterBase<SkuDetail.DiscountData, SkuDetailRowsItemView>() {
            @Override
            protected SkuDetailRowsItemView onCreateItemView(ViewGroup parent, int viewType) {
                return SkuDetailRowsItemView_.create(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ViewWrapper<SkuDetail.DiscountData, SkuDetailRowsItemView> holder, int position) {
                super.onBindViewHolder(holder, position);
                SkuDetail.DiscountData data = this.getItem(position);

                // The click handler captures the item fetched for this position at bind time, so a
                // recycled row always opens the discount it currently shows.
                holder.getView().setOnClickListener(v -> onDiscountClick(data, v));
            }

            // Opens the coupon sheet for type "coupon" or the instalment-pay sheet for "pcredit",
            // on the current activity's support fragment manager. An empty or null couponItems
            // list makes either type do nothing. Any exception, such as a current activity that is
            // not a FragmentActivity, is printed and swallowed.
            private void onDiscountClick(SkuDetail.DiscountData data, View view) {
                try {
                    Activity activity = NiceApplication.getApplication().getCurrentActivity();

                    if (activity != null && skuDetail != null) {
                        if (data.couponItems == null || data.couponItems.size() == 0) {
                            return;
                        } else if (data.type.equals("coupon")) {
                            SearchUsefulCouponFragment_.builder()
                                    .setSkuDetail(skuDetail)
                                    .setCouponItems(data.couponItems)
                                    .build()
                                    .show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
                        } else if (data.type.equals("pcredit")) {
                            SelectDividePayFragment_.builder()
                                    .skuDetail(skuDetail)
                                    .discountData(data)
                                    .build()
                                    .show(((FragmentActivity) activity).getSupportFragmentManager(), getClass().getSimpleName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        discountRecycler.setAdapter(this.discountAdapter);
        // Vertical list; each discount item becomes one SkuDetailRowsItemView row.
        discountRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public ViewPager getViewPic() {
        return bannerViewPager;
    }

    /**
     * Returns early, with every view left untouched, when there is no data, item or context.
     * Otherwise every section is recomputed on each call. Everything after the cast runs inside
     * one try, so an exception stops the remaining sections and leaves them showing the previous
     * bind.
     */
    @Override
    protected void bindData() {
        if (data == null || data.getItem() == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        this.skuDetail = (SkuDetail) data.getItem();
        if (skuDetail == null) {
            return;
        }

        try {
            // A non-empty recordList hides the tips, the feedback row and the description even
            // when they have text. For example, goodsInfoTips "x" with one record stays GONE.
            if (!TextUtils.isEmpty(skuDetail.goodsInfoTips) && !hasRecordList()) {
                this.goodsInfoTips.setVisibility(VISIBLE);
                this.goodsInfoTips.setText(skuDetail.goodsInfoTips);
            } else {
                this.goodsInfoTips.setVisibility(GONE);
            }

            if (TextUtils.isEmpty(skuDetail.feedbackLink) || hasRecordList()) {
                this.feedbackLayout.setVisibility(GONE);
            } else {
                // With an empty feedbackTitle, the text already in the layout is kept.
                if (!TextUtils.isEmpty(skuDetail.feedbackTitle)) {
                    this.feedbackText.setText(skuDetail.feedbackTitle);
                }
                this.feedbackLayout.setVisibility(VISIBLE);
                this.feedbackLayout.setOnClickListener(this::onFeedbackClick);
            }

            // When activityBanner is null the icon's visibility is not changed, so it keeps
            // whatever state it had before.
            if (skuDetail.activityBanner != null) {
                if (TextUtils.isEmpty(skuDetail.activityBanner.banner)) {
                    this.activityBannerIcon.setVisibility(GONE);
                } else {
                    this.activityBannerIcon.setVisibility(VISIBLE);
                    this.activityBannerIcon.setUri(Uri.parse(skuDetail.activityBanner.banner));
                    if (!TextUtils.isEmpty(skuDetail.activityBanner.clickUrl)) {
                        this.activityBannerIcon.setOnClickListener(this::onBannerClick);
                    } else {
                        // Clears any click handler left from an earlier bind whose banner had a
                        // click URL.
                        this.activityBannerIcon.setOnClickListener(null);
                    }
                }
            }

            // Clears the rows first so that rebinding does not append duplicates; null records are
            // skipped.
            infoRowsLayout.removeAllViews();
            if (skuDetail.infoRecords != null && skuDetail.infoRecords.size() > 0) {
                for (SkuDetail.Record record : skuDetail.infoRecords) {
                    if (record != null) {
                        addInfoRow(record);
                    }
                }
            }

            ownedUserView.setData(skuDetail);
            wantedUserView.setData(skuDetail);

            if (!TextUtils.isEmpty(skuDetail.description) && !hasRecordList()) {
                descriptionText.setText(skuDetail.description);
                descriptionText.setVisibility(VISIBLE);
            } else {
                descriptionText.setVisibility(GONE);
            }

            updateLatestDeal();

            // The text becomes empty when there is no tradeRecord; the button is visible only when
            // a tradeRecord exists and its isShow is true.
            allDealButton.setText(skuDetail.tradeRecord == null ? "" : skuDetail.tradeRecord.title);
            allDealButton.setVisibility(skuDetail.tradeRecord != null && skuDetail.tradeRecord.isShow ? VISIBLE : GONE);

            if (skuDetail.identifyCards != null && skuDetail.identifyCards.size() != 0) {
                this.identifyBanner.setVisibility(VISIBLE);
                this.identifyBanner.setData(skuDetail.identifyCards);
            } else {
                this.identifyBanner.setVisibility(GONE);
            }

            if (skuDetail.checkCards != null && skuDetail.checkCards.size() != 0) {
                this.checkBanner.setVisibility(VISIBLE);
                this.checkBanner.setData(skuDetail.checkCards);
            } else {
                this.checkBanner.setVisibility(GONE);
            }

            if (skuDetail.discountItems != null && skuDetail.discountItems.size() > 0) {
                this.discountRecycler.setVisibility(VISIBLE);
                this.discountAdapter.update(skuDetail.discountItems);

                // Posts a PcreditEvent for the first "pcredit" item only; the loop breaks after
                // one match, so later pcredit items post nothing.
                for (int x = 0; x < skuDetail.discountItems.size(); ++x) {
                    if ("pcredit".equals(skuDetail.discountItems.get(x).type)) {
                        EventBus.getDefault().post(new PcreditEvent(skuDetail.discountItems.get(x).info));
                        break;
                    }
                }
            } else {
                discountRecycler.setVisibility(GONE);
            }

            // Empties the list the old adapter still holds before a new list is built, so the old
            // and new adapters never see stale pictures.
            pictureUris.clear();
            if (skuDetail.pics != null) {
                // Maps each pic to Uri.parse(url) synchronously and replaces the list reference.
                pictureUris = Flowable.fromIterable(skuDetail.pics).map(item -> Uri.parse(item.url)).toList().blockingGet();
            }
            // Moves the cover to the front. Uri equality compares the string form, so pics [a,b,c]
            // with cover b become [b,a,c]; a cover d that is not in pics gives [d,a,b,c].
            if (!TextUtils.isEmpty(skuDetail.cover)) {
                Uri top = Uri.parse(skuDetail.cover);
                if (top != null) {
                    // change main picture first
                    pictureUris.remove(top);
                    pictureUris.add(0, top);
                }
            }
            // A new adapter is needed because BannerPagerAdapter fixes its count in the
            // constructor.
            bannerAdapter = new BannerPagerAdapter(pictureUris);
            bannerViewPager.setAdapter(bannerAdapter);

            if (currentPage >= 0 && currentPage < pictureUris.size()) {
                bannerViewPager.setCurrentItem(currentPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The V2 panel is updated first and independently, so both panels can be visible at the same
     * time.
     */
    private void updateLatestDeal() {
        updateLatestDealV2();

        if (skuDetail.latestDeal == null || !skuDetail.latestDeal.isShow) {
            latestDealLayout.setVisibility(GONE);
        } else {
            latestDealLayout.setVisibility(VISIBLE);
            // A price of zero or less shows "--". The size is wrapped in full-width parentheses,
            // so size "42" shows as "（42）", and an empty size shows nothing.
            latestDealPrice.setText(skuDetail.latestDeal.price <= 0 ? "--" : String.valueOf(skuDetail.latestDeal.price));
            latestDealSize.setText(TextUtils.isEmpty(skuDetail.latestDeal.size) ? "" : "（" + skuDetail.latestDeal.size + "）");
            latestDealLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Texts are set before colors. A null latest, officialPrice or rate object, or a color that
     * Color.parseColor rejects, stops the remaining assignments silently and leaves those views
     * with earlier values.
     */
    private void updateLatestDealV2() {
        if (skuDetail.latestDealV2 == null || !skuDetail.latestDealV2.isShow) {
            latestDealV2Layout.setVisibility(GONE);
        } else {
            latestDealV2Layout.setVisibility(VISIBLE);
            try {
                latestLabel.setText(skuDetail.latestDealV2.latest.label);
                latestNum.setText(skuDetail.latestDealV2.latest.num);
                latestText.setText(skuDetail.latestDealV2.latest.text);
                officialLabel.setText(skuDetail.latestDealV2.officialPrice.label);
                officialNum.setText(skuDetail.latestDealV2.officialPrice.num);
                officialText.setText(skuDetail.latestDealV2.officialPrice.text);
                rateLabel.setText(skuDetail.latestDealV2.rate.label);
                rateNum.setText(skuDetail.latestDealV2.rate.num);
                rateText.setText(skuDetail.latestDealV2.rate.text);

                // The color arrives without a leading hash, so "FF3300" becomes "#FF3300". Only
                // the label and the number are tinted; the text line keeps its layout color.
                latestLabel.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.latest.color));
                latestNum.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.latest.color));

                officialLabel.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.officialPrice.color));
                officialNum.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.officialPrice.color));

                rateLabel.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.rate.color));
                rateNum.setTextColor(Color.parseColor("#" + skuDetail.latestDealV2.rate.color));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The row is created with null attrs and added before setData. The arrow and the click both
     * depend on linkUrl, so a row without a link shows no arrow and ignores taps.
     */
    private void addInfoRow(SkuDetail.Record record) {
        DetailProductInfoRow row = DetailProductInfoRow_.create(getContext(), null);
        row.setOnClickListener((v) -> onRecordClick(record, v));
        infoRowsLayout.addView(row);

        if (!TextUtils.isEmpty(record.linkUrl)) {
            row.showArrow();
        } else {
            row.hideArrow();
        }

        row.setData(record);
    }

    /**
     * True only when skuDetail and its recordList are present and the list is not empty; bindData
     * uses it to hide the tips, feedback and description sections.
     */
    private boolean hasRecordList() {
        return skuDetail != null && skuDetail.recordList != null && !skuDetail.recordList.isEmpty();
    }

    private void onRecordClick(SkuDetail.Record record, View v) {
        if (!TextUtils.isEmpty(record.linkUrl)) {
            Router.handleUrlWithContext(Uri.parse(record.linkUrl), getContext());
        }
    }

    /**
     * Fired by a load-more drag at the end of the picture pager; the refresh layout itself loads
     * nothing, it only asks the listener.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (listener != null) {
            listener.onBannerLoadMore();
        }
    }

    /**
     * Attached only when feedbackLink is non-empty, so the URL is parsed without another check.
     */
    private void onFeedbackClick(View v) {
        Router.handleUrlWithContext(Uri.parse(skuDetail.feedbackLink), getContext());
    }

    private void onBannerClick(View v) {
        if (skuDetail != null && skuDetail.activityBanner != null){
            if (!TextUtils.isEmpty(skuDetail.activityBanner.clickUrl)) {
                Router.handleUrlWithContext(Uri.parse(skuDetail.activityBanner.clickUrl), getContext());
            }
        }
    }

    /**
     * Wired to allDealButton by the subclass's onViewChanged; nothing happens without a
     * tradeRecord or with an empty linkUrl.
     */
    @Click(R.id.tv_all_deal)
    protected void onTradeRecordClick() {
        if (skuDetail != null && skuDetail.tradeRecord != null) {
            if (!TextUtils.isEmpty(skuDetail.tradeRecord.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(skuDetail.tradeRecord.linkUrl), getContext());
            }
        }
    }

    /**
     * Runs once from the subclass after every field is injected. It must finish before bindData,
     * because it creates the initial adapter and the discount adapter.
     */
    @AfterViews
    protected void initViews() {
        ownedUserView.setType(OwnershipType.OWN);
        wantedUserView.setType(OwnershipType.WANT);

        // Sets the pager height to the screen width, making the picture area square; the refresh
        // wrapper below gets the same height.
        ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
        int height = ScreenUtils.getScreenWidthPx();
        params.height = height;
        // Starts with an empty list, so the pager and the indicator have an adapter before any
        // data arrives.
        bannerAdapter = new BannerPagerAdapter(pictureUris);
        bannerViewPager.setLayoutParams(params);
        bannerViewPager.setAdapter(bannerAdapter);
        pageIndicator.setViewPager(bannerViewPager);
        // Only page selection is tracked; the selected index is stored in currentPage for bindData
        // to restore.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        ViewGroup.LayoutParams refreshParams = refreshLayout.getLayoutParams();
        height = ScreenUtils.getScreenWidthPx();
        refreshParams.height = height;
        refreshLayout.setLayoutParams(refreshParams);
        // Pull-to-refresh and automatic load-more are off, so the only action is a manual
        // horizontal drag past the last picture, with drag movement scaled by 0.75.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setDragRate(0.75f);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);

        setupDiscountList();
    }

    /**
     * Feeds the banner ViewPager from a fixed list of URIs and reports taps with the page
     * position.
     */
    public class BannerPagerAdapter extends RecyclingPagerAdapter {
        private List<Uri> pictures;
        /**
         * Captured when the adapter is constructed and returned by getRealCount; getCount instead
         * reads pictures.size() on each call.
         */
        private int count;
        private boolean infinite;

        BannerPagerAdapter(List<Uri> cardList) {
            this.pictures = cardList;
            this.count = cardList == null ? 0 : cardList.size();
            this.infinite = false;
        }

        /**
         * With infinite false, as the constructor sets it, the position passes through unchanged;
         * in infinite mode it wraps modulo count.
         */
        private int toRealPosition(int position) {
            return infinite ? position % count : position;
        }

        private void onBannerItemClick(int position, View view) {
            if (listener != null) {
                listener.onBannerPicClick(position);
            }
        }

        @Override
        public int getRealCount() {
            return count;
        }

        /**
         * Reuses a recycled view through the holder stored in its tag, and creates and tags a
         * SingleDetailView otherwise. A position outside the list skips bind, so the view keeps
         * its old picture.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            final SingleDetailViewHolder holder;

            if (convertView == null) {
                holder = new SingleDetailViewHolder();
                convertView = SingleDetailView_.build(container.getContext());

                holder.detailView = (SingleDetailView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (SingleDetailViewHolder) convertView.getTag();
            }
            if (position >= 0 && toRealPosition(position) < pictures.size()) {
                holder.detailView.bind(pictures.get(toRealPosition(position)));
            }

            // Reassigned on every call, because a recycled view may serve a different position.
            holder.detailView.setOnClickListener(v -> onBannerItemClick(position, v));

            return convertView;
        }

        @Override
        public int getCount() {
            // In infinite mode it reports Integer.MAX_VALUE pages, and in normal mode the size of
            // the list.
            return infinite ? Integer.MAX_VALUE : pictures.size();
        }
    }

    /**
     * Holds the page view that is stored in each convertView's tag, so reuse needs no lookup.
     */
    private static class SingleDetailViewHolder {
        SingleDetailView detailView;
    }
}
