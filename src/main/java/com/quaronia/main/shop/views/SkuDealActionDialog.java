/*
 * Shows a dialog of deal actions for one goods item, built from data that ShopSkuApi loads using
 * the JSON argument. After the views are injected, the starting tab index is read from that JSON
 * and the load begins. On success the dialog sizes itself, then fills the header, the middle
 * lines, a paged set of tabs (each a list of title/price rows) and the bottom buttons for the
 * current tab. Button clicks route to the button's link, first storing entry extras in
 * SceneModuleConfig that are chosen by which route the link matches. Edit, delete and share post
 * an ItemActionRequest on EventBus and close the dialog.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SkuDealActionData;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteBidV3;
import com.quaronia.main.router.routers.RouteSneakerBidOfferPrice;
import com.quaronia.main.router.routers.RouteSneakerPurchase;
import com.quaronia.main.router.routers.RouteSneakerPurchaseV2;
import com.quaronia.main.router.routers.RouteSneakerSell;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.owndetail.UserOwnDetailFragment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import app.events.ItemActionRequest;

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
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_sku_deal_action)
public class SkuDealActionDialog extends DialogFragment {
    /**
     * Computed once when the class is initialized: the screen height minus 128dp, which caps the
     * container height in bindDealData.
     */
    private static final int maxDialogHeight = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(128f);

    @FragmentArg
    public String wantId;

    @FragmentArg
    public String ownId;

    @FragmentArg
    public String dataJson;

    @ViewById(R.id.rl_container)
    public RelativeLayout container;

    @ViewById(R.id.btn_left)
    public Button leftButton;

    @ViewById(R.id.btn_right)
    public Button rightButton;

    @ViewById(R.id.sdv_cover)
    public SquareDraweeView coverView;

    @ViewById(R.id.tv_sku_name)
    public NiceEmojiTextView skuNameView;

    @ViewById(R.id.ll_middle)
    public LinearLayout middleLayout;

    @ViewById(R.id.tv_viewpager_title)
    public NiceEmojiTextView viewPagerTitle;

    @ViewById(R.id.indicator_layout)
    public IndicatorLayout indicatorLayout;

    @ViewById(R.id.view_pager)
    public ScrollableViewPager viewPager;

    @ViewById(R.id.tv_edit)
    public TextView editView;

    @ViewById(R.id.tv_delete)
    public TextView deleteView;

    @ViewById(R.id.tv_share)
    public TextView shareView;

    @ViewById(R.id.btn_sure)
    public Button sureButton;

    @ViewById(R.id.ll_bottom_container)
    public LinearLayout bottomContainer;

    @ViewById(R.id.tv_resell)
    DrawableCenterTextView resellView;

    /**
     * Read from "tab_index" in dataJson, used for the first page shown, and as the fallback index
     * for the buttons.
     */
    private int tabIndex; // tab索引，默认为0

    private SkuDealActionData dealData;

    public static void show(Activity activity, String dataJson, String wantId, String ownId) {
        // Passes both ids and the raw JSON through the companion builder and shows the dialog
        // under the tag "deal_action".
        SkuDealActionDialog_.builder().setWantId(wantId).setHaveId(ownId).setJsonParams(dataJson).build()
                .show(activity.getFragmentManager(), "deal_action");
    }

    @AfterViews
    public void initFromArgs() {
        // A malformed JSON string only logs, leaving tabIndex at 0, and the data load still runs.
        try {
            JSONObject obj = new JSONObject(dataJson);
            tabIndex = obj.optInt("tab_index", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadDealData();
    }

    /**
     * 从服务端加载deal数据
     */
    private void loadDealData() {
        // dataJson is passed unchanged as the request input; the success and error callbacks are
        // the two methods below.
        ShopSkuApi.getNoticeTransition(dataJson)
                .subscribe(this::onDataLoaded, this::onLoadError);
    }

    /**
     * deal数据加载失败
     */
    private void onLoadError(Throwable throwable) throws Exception {
        // Only a toast is shown; the dialog stays open with its views unfilled.
        ToastUtils.showToast(getActivity(), R.string.network_error);
    }

    /**
     * deal数据加载成功
     */
    private void onDataLoaded(SkuDealActionData data) throws Exception {
        this.dealData = data;
        // A null payload is handled like a failed load, so no bind method ever sees null dealData.
        if (dealData == null) {
            ToastUtils.showToast(getActivity(), R.string.network_error);
        } else {
            bindDealData();
        }
    }

    /**
     * 显示页面数据
     */
    private void bindDealData() {
        // 设置页面高度
        container.getLayoutParams().height = Math.min(
                maxDialogHeight,
                ScreenUtils.dp2px(382f) + ScreenUtils.dp2px(dealData.getMaxDescSize() * 48)
        );

        // The height is set before binding, and updateButtons runs last so that it can use the tab
        // data prepared by setupTabs.
        bindHeader();
        addMiddleTexts();
        setupTabs();
        updateButtons(tabIndex);
    }

    private void setupTabs() {
        // When showTabList is false, no pager, adapter or page listener is set up at all.
        boolean tabEmpty = !dealData.showTabList();
        if (!tabEmpty) {
            // 如果只有一个tab，直接显示tab标题项，不显示indicator
            if (dealData.tabInfoList.size() <= 1) {
                // Reaching this branch with an empty list would throw on get(0), so showTabList
                // being true is relied on to mean at least one tab.
                viewPagerTitle.setText(dealData.tabInfoList.get(0).title);
                ((RelativeLayout.LayoutParams) viewPager.getLayoutParams())
                        .addRule(RelativeLayout.BELOW, R.id.tv_viewpager_title);
                indicatorLayout.setVisibility(View.GONE);
                viewPagerTitle.setVisibility(View.VISIBLE);
            } else { // 显示tab标签和indicator
                List<String> titles = new ArrayList<>();
                for (SkuDealActionData.TabInfo tab : dealData.tabInfoList) {
                    titles.add(tab.title);
                }
                // The tab strip is given the screen width minus 88dp to divide among the titles.
                indicatorLayout.setTabsWithWidth(ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(88f), titles);
                indicatorLayout.setOnTabClickListener(i -> {
                    selectTab(i);
                });
                ((RelativeLayout.LayoutParams) viewPager.getLayoutParams())
                        .addRule(RelativeLayout.BELOW, R.id.indicator_layout);
                indicatorLayout.setVisibility(View.VISIBLE);
                viewPagerTitle.setVisibility(View.GONE);
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                @Override
                public void onPageSelected(int i) {
                    try {
                        // Guards against page indexes outside the tab list before syncing the
                        // indicator and buttons; any exception is only logged.
                        if (dealData != null && dealData.showTabList() && i >= 0 && i < dealData.tabInfoList.size()) {
                            indicatorLayout.clickTab(i);
                            updateButtons(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // One view is built per tab up front, in tab order, so page i always matches
            // tabInfoList entry i.
            List<View> tabViewList = new ArrayList<>();
            for (SkuDealActionData.TabInfo tabInfo : dealData.tabInfoList) {
                View tabView = createTabView(tabInfo);
                tabViewList.add(tabView);
            }
            TabPagerAdapter adapter = new TabPagerAdapter(tabViewList);
            viewPager.setAdapter(adapter);
            // 先修改indicator，再切换页面
            indicatorLayout.clickTab(tabIndex);
            viewPager.setCurrentItem(tabIndex);
        }
    }

    private View createTabView(SkuDealActionData.TabInfo tabInfo) {
        // A tab with no description items still gets an empty RecyclerView, so the page count
        // stays equal to the tab count.
        RecyclerView view = new RecyclerView(getActivity());

        List<SkuDealActionData.DescItem> descList = tabInfo.descList;
        if (descList != null && !descList.isEmpty()) {
            RecyclerViewAdapterBase<SkuDealActionData.DescItem, DescItemView> adapter
                    = new RecyclerViewAdapterBase<SkuDealActionData.DescItem, DescItemView>() {
                @Override
                protected DescItemView onCreateItemView(ViewGroup parent, int viewType) {
                    return new DescItemView(parent.getContext());
                }
            };
            view.setAdapter(adapter);
            view.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The two zero arguments are passed as is to the shared divider decoration.
            view.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), 0, 0));
            adapter.update(descList);
        }

        return view;
    }

    private void selectTab(int index) {
        // Animated page change; the page listener then updates the indicator and buttons.
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 根据当前tab更新底部按钮，不可点击的按钮显示为置灰颜色
     */
    private void updateButtons(int currentTabIndex) {
        if (dealData == null || !dealData.showTabList()) {
            return;
        }
        // An out-of-range index falls back to the first tab, for example a tab_index of 5 with 2
        // tabs.
        if (currentTabIndex < 0 || currentTabIndex >= dealData.tabInfoList.size()) {
            currentTabIndex = 0;
        }
        SkuDealActionData.TabInfo tabInfo = dealData.tabInfoList.get(currentTabIndex);
        int count = tabInfo.buttonItemList == null ? 0 : tabInfo.buttonItemList.size();
        // With one button, only the centered sure button is used; with two or more, only the first
        // two items are shown; with none, the bottom bar is hidden.
        if (count == 1) { // 按钮只有一个，单独显示
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            sureButton.setVisibility(View.VISIBLE);

            SkuDealActionData.ButtonItem item = tabInfo.buttonItemList.get(0);
            sureButton.setText(item.title);
            // The ButtonItem is stored as the tag so that onButtonClick can read its link, state
            // and tip from the view clicked.
            sureButton.setTag(item);

            sureButton.setTextColor(getResources().getColor(item.canClick ? R.color.main_color : R.color.sell_disable_color));

            bottomContainer.setVisibility(View.VISIBLE);
        } else if (count >= 2) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
            sureButton.setVisibility(View.GONE);

            SkuDealActionData.ButtonItem item1 = tabInfo.buttonItemList.get(0);
            leftButton.setText(item1.title);
            leftButton.setTag(item1);
            leftButton.setTextColor(getResources().getColor(item1.canClick ? R.color.main_color : R.color.sell_disable_color));

            SkuDealActionData.ButtonItem item2 = tabInfo.buttonItemList.get(1);
            rightButton.setText(item2.title);
            rightButton.setTag(item2);
            rightButton.setTextColor(getResources().getColor(item2.canClick ? R.color.main_color : R.color.sell_disable_color));

            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    private void addMiddleTexts() {
        if (dealData.showMiddleList()) {
            for (String text : dealData.middleList) {
                TextView textView = new TextView(getActivity());
                textView.setTextColor(getResources().getColor(R.color.main_color));
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.getPaint().setFakeBoldText(true);
                textView.setPadding(0, ScreenUtils.dp2px(4f), 0, 0);
                textView.setText(text);
                middleLayout.addView(textView);
            }
            middleLayout.setVisibility(View.VISIBLE);
        } else {
            middleLayout.setVisibility(View.GONE);
        }
    }

    private void bindHeader() {
        SkuDealActionData.GoodsInfo goodsInfo = dealData.goodsInfo;
        if (goodsInfo != null) {
            if (!TextUtils.isEmpty(goodsInfo.cover)) {
                // An empty cover string leaves the image view unchanged and not cleared.
                coverView.setUri(Uri.parse(goodsInfo.cover));
            }
            skuNameView.setText(goodsInfo.name);
        }

        final SkuDealActionData.TopLeftBean topLeftBean = dealData.topLeftBean;
        if (topLeftBean != null && !TextUtils.isEmpty(topLeftBean.text)) {
            resellView.setVisibility(View.VISIBLE);
            resellView.setText(topLeftBean.text);
            resellView.setOnClickListener(v -> {
                // goodsInfo is captured here and may be null when the header has no goods info.
                UserOwnDetailFragment.logResellEvent(getActivity(), "card", goodsInfo.id);
                Router.handleUrlWithContext(Uri.parse(topLeftBean.linkUrl), getActivity());
            });
        } else {
            resellView.setVisibility(View.GONE);
        }

        // Edit needs an own id, while delete and share show when either id is present.
        editView.setVisibility(isOwn() ? View.VISIBLE : View.GONE);
        deleteView.setVisibility(canDelete() ? View.VISIBLE : View.GONE);
        shareView.setVisibility(canShare() ? View.VISIBLE : View.GONE);
    }

    private boolean canDelete() {
        return !TextUtils.isEmpty(wantId) || !TextUtils.isEmpty(ownId);
    }

    private boolean isOwn() {
        return !TextUtils.isEmpty(ownId);
    }

    private boolean canShare() {
        return !TextUtils.isEmpty(wantId) || !TextUtils.isEmpty(ownId);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature has to be requested before the dialog's content view is set, so
            // it is done here as soon as the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A transparent window background lets the layout's own container define the visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置弹框的宽度为屏幕宽度 - 40
        WindowManager.LayoutParams layoutParams
                = getDialog().getWindow().getAttributes();
        // Applied in onStart, after super.onStart; the width is the screen width minus 40dp, and
        // the height is left as set by the window.
        layoutParams.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40f);
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Click({R.id.btn_left, R.id.btn_right, R.id.btn_sure})
    public void onButtonClick(View view) { // 按钮点击事件，按按钮的链接跳转
        try {
            if (dealData != null && view.getTag() != null) {
                SkuDealActionData.ButtonItem buttonItem = (SkuDealActionData.ButtonItem) view.getTag();
                if (buttonItem != null) {
                    // Disabled buttons never navigate; they show disableTip only when it is
                    // non-empty.
                    if (buttonItem.canClick) {
                        if (!TextUtils.isEmpty(buttonItem.linkUrl)) {
                            // Bid links, purchase links and sell links each store their own
                            // extras; any other link routes with no extras set here.
                            if (Router.matchesRouteClass(RouteSneakerBidOfferPrice.class, buttonItem.linkUrl) || Router.matchesRouteClass(RouteBidV3.class, buttonItem.linkUrl)) {
                                SceneModuleConfig.setEnterExtras(buildSizeParams(buttonItem.linkUrl));
                            } else if (Router.matchesRouteClass(RouteSneakerPurchase.class, buttonItem.linkUrl) ||
                                    Router.matchesRouteClass(RouteSneakerPurchaseV2.class, buttonItem.linkUrl)) {
                                // 以下为购买按钮
                                SceneModuleConfig.setEnterExtras(buildStockParams(buttonItem.linkUrl));
                            } else if (Router.matchesRouteClass(RouteSneakerSell.class, buttonItem.linkUrl)) {
                                // 以下是去出售按钮
                                SceneModuleConfig.setEnterExtras(buildSourceParams(buttonItem.linkUrl, buttonItem.title));
                            }
                            Router.handleUrlWithContext(Uri.parse(buttonItem.linkUrl), getActivity());
                            // The dialog closes only after a navigation has been started, so
                            // clicks without a link keep it open.
                            dismissAllowingStateLoss();
                        }
                    } else {
                        if (!TextUtils.isEmpty(buttonItem.disableTip)) {
                            ToastUtils.showText(buttonItem.disableTip);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 出价链接需要带size_id，stock_type等参数
    private Map<String, String> buildSizeParams(String linkUrl) {
        Map<String, String> result = new HashMap<>();
        try {
            // Every '#' is removed before parsing so that query text after a '#' is not parsed as
            // the URI fragment and stays readable by getQueryParameter.
            linkUrl = linkUrl.replaceAll("#", "");
            Uri url = Uri.parse(linkUrl);
            result.put("goods_id", dealData.goodsInfo.id + "");
            // A missing query parameter returns null, and appending "" turns it into the string
            // "null"; the same applies to the keys below.
            result.put("goods_size", url.getQueryParameter("size_content") + "");
            result.put("stock_type", url.getQueryParameter("stock_id") + "");
            result.put("size_id", url.getQueryParameter("size_id") + "");
            result.put("category_id", url.getQueryParameter("category_id") + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拼接进入商品详情的参数
     */
    private Map<String, String> buildDetailParams(SkuDetail skuDetail) {
        Map<String, String> result = new HashMap<>();
        try {
            // Only goods_id is added to the extras for the detail page.
            result.put("goods_id", skuDetail.id + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 购买链接需要带stock_type等参数
    private Map<String, String> buildStockParams(String linkUrl) {
        Map<String, String> result = new HashMap<>();
        try {
            Uri url = Uri.parse(linkUrl);
            // Unlike buildSizeParams, the link is parsed as is, with no '#' stripped, and only
            // size and stock are added.
            result.put("goods_id", dealData.goodsInfo.id + "");
            result.put("goods_size", url.getQueryParameter("size_content") + "");
            result.put("stock_type", url.getQueryParameter("stock_id") + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 出售链接需要带src_type等参数
    private Map<String, String> buildSourceParams(String linkUrl, String srcType) {
        Map<String, String> result = new HashMap<>();
        try {
            Uri url = Uri.parse(linkUrl);
            result.put("goods_id", dealData.goodsInfo.id + "");
            result.put("goods_size", url.getQueryParameter("size_content") + "");
            // The button's title is stored as the source type, not a value taken from the link.
            result.put("src_type", srcType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Click(R.id.tv_delete)
    protected void onDeleteClick() {
        // A want id takes priority over an own id; with neither, nothing is posted but the dialog
        // still closes.
        if (!TextUtils.isEmpty(wantId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.WANT, wantId, ItemActionRequest.ItemAction.DELETE)
            );
        } else if (!TextUtils.isEmpty(ownId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.OWN, ownId, ItemActionRequest.ItemAction.DELETE)
            );
        }
        dismissAllowingStateLoss();
    }

    @Click(R.id.tv_edit)
    protected void onEditClick() {
        // Posts EDIT for the want id whenever one is set, even though the edit view is shown based
        // on the own id.
        if (!TextUtils.isEmpty(wantId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.WANT, wantId, ItemActionRequest.ItemAction.EDIT)
            );
        } else if (!TextUtils.isEmpty(ownId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.OWN, ownId, ItemActionRequest.ItemAction.EDIT)
            );
        }
        dismissAllowingStateLoss();
    }

    @Click(R.id.tv_share)
    protected void onShareClick() {
        if (!TextUtils.isEmpty(wantId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.WANT, wantId, ItemActionRequest.ItemAction.SHARE)
            );
        } else if (!TextUtils.isEmpty(ownId)) {
            EventBus.getDefault().post(
                    new ItemActionRequest(OwnershipType.OWN, ownId, ItemActionRequest.ItemAction.SHARE)
            );
        }
        dismissAllowingStateLoss();
    }

    @Click({R.id.sdv_cover, R.id.tv_sku_name})
    public void onGoodsClick() {
        if (dealData != null) {
            SkuDealActionData.GoodsInfo goodsInfo = dealData.goodsInfo;
            if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.id)) {
                SkuDetail skuDetail = new SkuDetail();
                // goodsInfo.id has to parse as a long; only id, name and cover are copied into the
                // detail object that builds the route.
                skuDetail.id = Long.parseLong(dealData.goodsInfo.id);
                skuDetail.name = dealData.goodsInfo.name;
                skuDetail.cover = dealData.goodsInfo.cover;
                SceneModuleConfig.setEnterExtras(buildDetailParams(skuDetail));
                Router.handleUrlWithContext(Router.sneakerDetailUri(skuDetail), getActivity());
                dismissAllowingStateLoss();
            }
        }
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class DescItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuDealActionData.DescItem> {

        private NiceEmojiTextView titleView;

        private NiceEmojiTextView priceView;

        public DescItemView(Context context) {
            super(context);
            initViews();
        }

        private void initViews() {
            // The 48dp minimum height matches the per-row 48dp added to the dialog height in
            // bindDealData.
            setMinimumHeight(ScreenUtils.dp2px(48f));
            setPadding(ScreenUtils.dp2px(24), 0, ScreenUtils.dp2px(24), 0);
            titleView = new NiceEmojiTextView(getContext());
            titleView.setTextSize(12f);
            titleView.setTextColor(getResources().getColor(R.color.light_text_color));
            titleView.getPaint().setFakeBoldText(true);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            this.addView(titleView, layoutParams);

            priceView = new NiceEmojiTextView(getContext());
            priceView.setTextSize(14f);
            priceView.setTextColor(getResources().getColor(R.color.black));
            priceView.setMaxLines(1);
            // The price fills the width to the right and is right-aligned, so a long title can sit
            // under it.
            priceView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            priceView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_black));
            LayoutParams layoutParams2 = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.addView(priceView, layoutParams2);
        }

        @Override
        public void bind(SkuDealActionData.DescItem item) {
            if (item == null) {
                return;
            }
            titleView.setText(item.title);

            // 价格需要对¥设置28号字体
            StringBuilder priceBuilder = new StringBuilder();
            // The yen sign always comes first, followed by the price or "--" when it is empty.
            priceBuilder.append('\u00A5');
            if (!TextUtils.isEmpty(item.price)) {
                priceBuilder.append(item.price);
            } else {
                priceBuilder.append("--");
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceBuilder.toString());
            StyleSpan priceSpan = new StyleSpan(Typeface.NORMAL) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // The size is set on the paint in pixels before the normal style is applied.
                    ds.setTextSize(28);
                    super.updateDrawState(ds);
                }
            };
            // The span covers only index 0, so only the currency sign is resized and the digits
            // keep the 14sp size.
            spannableStringBuilder.setSpan(priceSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            priceView.setText(spannableStringBuilder);
        }
    }

    private static class TabPagerAdapter extends PagerAdapter {
        private List<View> views;

        public TabPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are prebuilt and reused, so each page adds and removes the same instance, and
            // the view itself is the key that isViewFromObject matches by identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
