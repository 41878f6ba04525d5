/*
 * Shows one second-hand item as a two-column list, with a header row for the item and a paged list
 * of related recommendations below it, plus a bottom bar with bid and buy buttons. On the first
 * load, or after a reload, loadMore requests the item config. applySkuConfig then replaces sku,
 * binds the bottom bar, may show a tip dialog and a one-time guide bubble, posts the header row,
 * and calls loadMore again to fetch related pages. applyPage appends each page, stores its cursor
 * and stops paging when the cursor comes back empty. The loading flag blocks overlapping requests,
 * and each result consumer, including the error one, clears it. The bid and buy clicks do nothing
 * until a config has been applied.
 */
package com.quaronia.main.shop.secondhandbuy;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import login.LoginChecker;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.IconBean;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.shop.enumerable.SHSkuConfig;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.itemdecoration.SkuSearchItemDecoration;
import com.quaronia.main.shop.secondhandbuy.dialog.SecDetailTipDialog;
import com.quaronia.main.shop.secondhandbuy.views.SHDetailHeaderView;
import com.quaronia.main.views.DynamicScrollGirdLayoutManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.functions.Consumer;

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

@EFragment
public class SHDetailFragment extends PullToRefreshRecyclerFragment<SHDetailAdapter> {
    private static final String TAG ="SHDetailFragment";
    @ViewById(R.id.ll_bottom_container)
    protected LinearLayout bottomContainer;
    @ViewById(R.id.iv_bid)
    RemoteDraweeView bidIcon;
    @ViewById(R.id.tv_bid_top)
    TextView bidTopText;
    @ViewById(R.id.tv_bid_price_label)
    TextView bidPriceLabel;
    @ViewById(R.id.tv_bid_price)
    TextView bidPriceText;
    @ViewById(R.id.tv_bid)
    TextView bidText;
    @ViewById(R.id.ll_bid)
    LinearLayout bidLayout;
    @ViewById(R.id.iv_buy)
    RemoteDraweeView buyIcon;
    @ViewById(R.id.tv_buy_top)
    TextView buyTopText;
    @ViewById(R.id.tv_buy_price_label)
    TextView buyPriceLabel;
    @ViewById(R.id.tv_buy_price)
    TextView buyPriceText;
    @ViewById(R.id.tv_buy)
    TextView buyText;
    @ViewById(R.id.ll_buy)
    LinearLayout buyLayout;
    @ViewById(R.id.tv_bottom_alert)
    TextView bottomAlertText;
    @ViewById(R.id.ll_bottom_alert)
    LinearLayout bottomAlertLayout;
    @ViewById(R.id.rl_bottom)
    RelativeLayout bottomLayout;
    /**
     * Starts as the fragment argument, then is replaced by config.detailInfo once the config
     * arrives; the button binding, the tip, the guide and both clicks read this current value.
     */
    @FragmentArg
    public SHSkuDetail sku;
    @FragmentArg
    public String from;
    /**
     * Bid version taken from the config and passed to the navigator only on the bid path.
     */
    public String configKey;
    /**
     * Set true in applySkuConfig; onClickBid and onClickBuy return early while it is false.
     */
    private boolean configured;
    /**
     * Stays null unless showBidGuide creates the bubble, which is why the click handlers and the
     * preview callback check for null before hiding it.
     */
    private ImageView guideView;
    /**
     * Next-page key from the last related page; onRefresh sets it to "" so the first page request
     * starts from the beginning.
     */
    private String cursor;
    /**
     * Set when a page arrives with an empty nextKey; hasMore returns its negation, and only
     * onRefresh clears it.
     */
    private boolean noMoreData;
    /**
     * Set by reload and onViewClick so that the next loadMore fetches the config again instead of
     * another page.
     */
    private boolean reloading;
    /**
     * True while a request is in flight; loadMore returns at once while it is set.
     */
    private boolean loading;
    /**
     * A single decoration whose spacing setItemSpacing changes each time a page arrives.
     */
    private final SkuSearchItemDecoration itemDecoration = new SkuSearchItemDecoration();
    /**
     * A preview tap hides the guide bubble; an image tap is forwarded to the host only when it is
     * an SHDetailActivity.
     */
    private final SHDetailHeaderView.HeaderListener headerListener = new SHDetailHeaderView.HeaderListener() {
        @Override
        public void onPreviewClick() {
            if (guideView != null) {
                guideView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onImageClick(int clickPosition, ArrayList<Image> images, ArrayList<String> priceList) {
            if (getContext() != null && getContext() instanceof SHDetailActivity) {
                ((SHDetailActivity)getContext()).showImageDetail(clickPosition, images, priceList);
            }
        }
    };

    /**
     * The three consumers are created once and reused by every subscription; errorConsumer serves
     * both the config request and the page request.
     */
    private final Consumer<SHSkuConfig> configConsumer = config -> applySkuConfig(config);

    private final Consumer<ListPage<IndexedItem>> pageConsumer = page -> applyPage(page);

    private final Consumer<Throwable> errorConsumer = e -> onLoadError(e);

    /**
     * Shown only for an unsold item that is not the user's own, and only while the stored flag is
     * still true (true when the flag is absent). The flag is cleared before the bubble is added,
     * so it appears once per stored value.
     */
    private void showBidGuide(){
        if(sku!= null
                && !sku.isMineFlag()
                && !sku.isSold()){
            if(!LocalDataPrvdr.getBoolean("KEY_SH_SKU_BID_GUIDE", true)){
                return;
            }
            LocalDataPrvdr.set("KEY_SH_SKU_BID_GUIDE", false);
            guideView = new ImageView(getContext());
            guideView.setImageResource(R.drawable.speech_bubble_qiugou_guide_cn);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The bubble sits above the bottom button bar with a 35 dp left margin; the ABOVE rule
            // works because it is added to the RelativeLayout container.
            params.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_container);
            params.leftMargin = ScreenUtils.dp2px(35.0f);
            ((RelativeLayout)getView().findViewById(R.id.fragment_container)).addView(guideView, params);
            // The bubble hides itself after 5000 ms.
            Worker.postMain(() -> hideGuide(), 5_000);
        }
    }

    /**
     * The steps must run in this order: sku is replaced first because the tip, the button binding
     * and the guide all read this.sku. loading is cleared just before loadMore so the guard does
     * not block it; with reloading already false, that call moves on to the related page unless
     * the adapter is still empty.
     */
    private void applySkuConfig(SHSkuConfig config) throws Exception {
        try {
            configured = true;
            this.sku = config.detailInfo;
            this.configKey = config.bidVersion;
            if(getActivity() instanceof SHDetailActivity){
                ((SHDetailActivity)getActivity()).shareText(config.title);
            }
            showSecDetailTip();
            bindButtons();
            // The list returns to the top before the header row is replaced, so a reload starts
            // from the top.
            getRecyclerView().scrollToPosition(0);
            List<IndexedItem> headerItem = new ArrayList<>();
            headerItem.add(new IndexedItem(0, this.sku));
            adapter.update(headerItem);
            showBidGuide();
            loading = false;
            loadMore();
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Items are appended only when the list is non-empty, but the cursor is stored either way. A
     * null or empty nextKey ends paging; for example, nextKey "" makes noMoreData true and hasMore
     * false.
     */
    private void applyPage(ListPage<IndexedItem> page) throws Exception {
        try {
            setItemSpacing(page.hasGuide);
            if (page.items != null && !page.items.isEmpty()) {
                adapter.append(page.items);
            }
            cursor = page.nextKey;
            loading = false;
            if (TextUtils.isEmpty(cursor)) {
                noMoreData = true;
            }
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Clears only the in-flight flag and the refresh indicator; cursor and noMoreData are left as
     * they were, so the next loadMore repeats the same kind of request.
     */
    private void onLoadError(Throwable e) throws Exception {
        try {
            loading = false;
            setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The network call runs on the io scheduler and results arrive on the main thread because the
     * consumers touch views; addDisposable holds the subscription.
     */
    private void requestSkuConfig() {
        addDisposable(ShopSkuApi.getSHSkuConfig(sku)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configConsumer, errorConsumer));
    }

    /**
     * Uses the current cursor, which is "" for the first related page after onRefresh.
     */
    private void requestSkuPage() {
        addDisposable(ShopSkuApi.getRelatedSHSkuRecommend(sku, cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageConsumer, errorConsumer));
    }

    // The body only runs for logged-in users; the CheckLogin aspect sends others to login.
    @Click(R.id.ll_bid)
    @CheckLogin(desc = "SHDetailFragment."
            + "onClickBid")
    protected void onClickBid() {
        // The privacy dialog is checked first, then login, then whether the config has arrived.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        if(!configured){
            return;
        }
        // The navigator's shared params are filled before openBid reads them; only bid also sets
        // the version.
        SkuBuyNavigator.getInstance().getParams().setShDetail(sku);
        SkuBuyNavigator.getInstance().getParams().setVersion(configKey);
        SkuBuyNavigator.getInstance().openBid(new SkuBidCallback(this), from);
        if(guideView != null) {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * Has the same three gates as the bid click; it sets no version and logs the tap after opening
     * the buy flow.
     */
    @Click(R.id.ll_buy)
    @CheckLogin(desc = "SHDetailFragment."
            + "onClickBuy")
    protected void onClickBuy() {
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        if(!configured){
            return;
        }
        SkuBuyNavigator.getInstance().getParams().setShDetail(sku);
        SkuBuyNavigator.getInstance().openBuy(new SkuBuyCallback(this), from);
        if(guideView != null) {
            guideView.setVisibility(View.GONE);
        }
        logPurchaseClick();
    }

    /**
     * Logs only when a from value was passed; any exception is caught so logging cannot break the
     * purchase path.
     */
    private void logPurchaseClick(){
        if (TextUtils.isEmpty(from)) {
            return;
        }

        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "click_purchase");
                params.put("from", from);
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs from the delayed post in showBidGuide.
     */
    private void hideGuide(){
        guideView.setVisibility(View.GONE);
    }

    /**
     * The bar is hidden for a missing, sold or own item, and when there are no buttons. buttons[0]
     * fills the bid slot and buttons[1] the buy slot; a null entry hides its slot.
     */
    private void bindButtons() {
        if (sku == null
                || sku.isSold()
                || sku.isMineFlag()
                || sku.buttons == null || sku.buttons.isEmpty()) {
            bottomContainer.setVisibility(View.GONE);
            return;
        }
        // The alert row shows only when orderContent has text, styled by applyToView.
        if (sku.orderContent != null && !TextUtils.isEmpty(sku.orderContent.text)) {
            bottomAlertLayout.setVisibility(View.VISIBLE);
            sku.orderContent.applyToView(bottomAlertText);
        } else {
            bottomAlertLayout.setVisibility(View.GONE);
        }
        SHSkuDetail.BtnInfo bidInfo = sku.buttons.get(0);
        if (bidInfo == null) {
            bidLayout.setVisibility(View.GONE);
        } else {
            bidLayout.setVisibility(View.VISIBLE);
            // An icon is applied only when both dimensions are non-zero and the URL is non-empty;
            // otherwise the view keeps its previous image and size.
            if (bidInfo.icon != null
                    && bidInfo.icon.width != 0
                    && bidInfo.icon.height != 0
                    && !TextUtils.isEmpty(bidInfo.icon.icon)) {
                bidIcon.setUri(Uri.parse(bidInfo.icon.icon));
                // Icon dimensions are halved before dp conversion; for example, width 60 becomes
                // dp2px(30f).
                bidIcon.getLayoutParams().width = ScreenUtils.dp2px(bidInfo.icon.width / 2f);
                bidIcon.getLayoutParams().height = ScreenUtils.dp2px(bidInfo.icon.height / 2f);
            }
            if (!TextUtils.isEmpty(bidInfo.topText)) {
                bidTopText.setText(bidInfo.topText);
            }
            // "--" stands in for a missing price; the currency label is always ¥.
            bidPriceText.setText(TextUtils.isEmpty(bidInfo.price) ? "--" : bidInfo.price);
            bidPriceLabel.setText("¥");
            if (!TextUtils.isEmpty(bidInfo.text)) {
                bidText.setText(bidInfo.text);
            }
        }
        // With a single button the buy slot is hidden.
        if (sku.buttons.size() > 1) {
            SHSkuDetail.BtnInfo buyInfo = sku.buttons.get(1);
            if (buyInfo == null) {
                buyLayout.setVisibility(View.GONE);
            } else {
                buyLayout.setVisibility(View.VISIBLE);
                if (buyInfo.icon != null
                        && buyInfo.icon.width != 0
                        && buyInfo.icon.height != 0
                        && !TextUtils.isEmpty(buyInfo.icon.icon)) {
                    buyIcon.setUri(Uri.parse(buyInfo.icon.icon));
                    buyIcon.getLayoutParams().width = ScreenUtils.dp2px(buyInfo.icon.width / 2f);
                    buyIcon.getLayoutParams().height = ScreenUtils.dp2px(buyInfo.icon.height / 2f);
                }
                if (!TextUtils.isEmpty(buyInfo.topText)) {
                    buyTopText.setText(buyInfo.topText);
                }
                buyPriceText.setText(!TextUtils.isEmpty(buyInfo.price) ? buyInfo.price : "--");
                buyPriceLabel.setText("¥");
                if (!TextUtils.isEmpty(buyInfo.text)) {
                    buyText.setText(buyInfo.text);
                }
            }
        } else {
            buyLayout.setVisibility(View.GONE);
        }
        // The container is made visible when at least one slot is showing.
        if (bidLayout.getVisibility() == View.VISIBLE || buyLayout.getVisibility() == View.VISIBLE) {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 4 dp in both directions when the page has a guide, 12 dp otherwise.
     */
    private void setItemSpacing(boolean hasGuide) {
        if(hasGuide){
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4.0f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4.0f));
        }else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12.0f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12.0f));
        }
    }

    /**
     * There are three gates: the item's own flag, a tip that is present, marked to show and has
     * content, and a stored flag that must still be false (false when absent). The dialog goes to
     * the child fragment manager.
     */
    private void showSecDetailTip() {
        if (sku == null || !sku.secdetailTipShow) {
            return;
        }
        SHSkuDetail.SecdetailTip tip = sku.secdetailTip;
        if (tip == null || !tip.isShow
                || TextUtils.isEmpty(tip.content)) {
            return;
        }
        boolean isSelected = LocalDataPrvdr.getBoolean("KEY_SHOW_SECDETAIL_TIPS_ISSELECTED", false);
        if (isSelected) {
            return;
        }
        SecDetailTipDialog.newInstance(sku.secdetailTip.content, sku.secdetailTip.coverUrl).showDialog(getChildFragmentManager());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * A two-column grid: view type 2 takes one column, and every other type, such as the header,
     * spans both.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new DynamicScrollGirdLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) != 2 ? 2 : 1;
            }
        });
        return layoutManager;
    }

    /**
     * The adapter is created here, after the views are bound, so it is null before that.
     */
    @AfterViews
    protected void initViews() {
        adapter = new SHDetailAdapter();
        adapter.setHeaderListener(headerListener);
        getRecyclerView().addItemDecoration(itemDecoration);
    }

    /**
     * reloading is set before the base handler runs, so the load it leads to fetches the config.
     */
    @Override
    public void onViewClick(View view){
        reloading = true;
        super.onViewClick(view);
    }

    @Override
    public void reload(){
        reloading = true;
        super.reload();
    }

    // The first load and reloads fetch the sku config; later loads page the related items.
    @Override
    protected void loadMore() {
        // Returns while a request is in flight; an empty adapter marks the first load.
        if(loading){
            return;
        }
        loading = true;
        if(reloading || adapter.getItemCount() == 0){
            reloading = false;
            requestSkuConfig();
        }else if (!noMoreData) {
            requestSkuPage();
        }
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    /**
     * onRefresh resets the paging state before the first load.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_sh_detail, inflater, container, savedInstanceState);
        onRefresh();
        return view;
    }

    /**
     * Resets paging and the in-flight guard but not reloading, so the next load chooses config or
     * page from the adapter count.
     */
    @Override
    protected void onRefresh() {
        cursor = "";
        noMoreData = false;
        loading = false;
    }
}
