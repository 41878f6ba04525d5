/*
 * Shows one suggested product card with its name, code, cover image and a four-column grid of size
 * cells, and routes taps on the card or on a cell. The owner creates the view with a status and a
 * channel. initViews runs once the layout is inflated and builds the grid adapter and the click
 * handlers, and bindData then fills them from the bound item. For "list" and "list_search" the
 * grid is capped at eight cells, the last being an expand cell that reveals every size when
 * tapped; other statuses show all sizes at once. A tap on a size logs an analytics event and then
 * opens a guide dialog, follows a link with scene extras set, or shows a toast.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.helpers.SpaceItemDecoration;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.views.ViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_bid_suggest_listview)
public class MyBidSuggestView extends BaseItemView {
    public static final String TAG = "MyBidSuggestView";
    /**
     * Cap on grid cells in the collapsed list states; when there are more sizes, seven of them
     * plus one expand cell fill exactly two rows of the four-column grid.
     */
    private static final int MAX_SHOWN_ITEMS = 8;
    // product info layout
    @ViewById(R.id.product_info)
    RelativeLayout productInfoLayout;
    // product image
    @ViewById(R.id.img_product)
    RemoteDraweeView productImage;
    // product name
    @ViewById(R.id.tv_product_name)
    TextView productName;
    // product code
    @ViewById(R.id.tv_product_code)
    TextView productCode;
    //数量
    @ViewById(R.id.tv_num)
    TextView numText;
    //时间
    @ViewById(R.id.tv_time)
    TextView timeText;
    // recycler view;
    @ViewById(R.id.recyclerView)
    RecyclerView sizeList;

    // item list adapter
    RecyclerViewAdapterBase adapter;
    /**
     * Item from the last bindData; the card and size click handlers read it at tap time, so they
     * always act on whatever was bound most recently.
     */
    MyBidSuggestListData.GoodsList goodsList;
    String status; //list, list_search, stock
    String channel;

    /**
     * status and channel stay fixed for the life of the view: status picks truncation in bindData,
     * the cell view created for each size and the scene module on click, and channel goes into the
     * stock extras.
     */
    public MyBidSuggestView(Context context, String status, String channel) {
        super(context);
        this.status = status;
        this.channel = channel;
    }

    /**
     * 构建库存请求参数
     *
     * @param goodId  商品Id
     * @param sizeId 尺码Id
     * @param stockId  库存Id
     * @param channel  入口
     */
    final Map<String, String> buildStockParams(String goodId, String sizeId, String stockId, String channel) {
        // Keys are put even when a value is null; only channel is left out when empty, e.g. ("12",
        // "s3", "k7", "") gives goods_id, size_id and stock_id only.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", goodId);
            params.put("size_id", sizeId);
            params.put("stock_id", stockId);
            if (!TextUtils.isEmpty(channel)) {
                params.put("channel", channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    final void trackSizeItemClick(MyBidSuggestListData.SizeItem sizeItem) {
        if (sizeItem != null) {
            Map<String, String> params = new HashMap<>();
            try {
                // sku falls back to an empty string when no goods info is bound, so the event
                // still carries the key.
                String sku = "";
                // Appending "" turns stockId into a string whatever its type, with a null
                // reference becoming "null".
                params.put("stock_id", sizeItem.stockId + "");
                if (this.goodsList != null && this.goodsList.goodsInfo != null) {
                    sku = this.goodsList.goodsInfo.sku;
                }
                params.put("sku", sku);
                String currentScene = SceneModuleConfig.getCurrentScene();
                "transfer_my_stock_list".equals(currentScene);
                NiceLogAgent.onXLogEvent("click_transfer_suggest_list_size_item", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindData() {
        // Nothing is bound yet, so the view keeps its current visibility and contents.
        if (data == null) {
            return;
        }
        // A recycled view may have been hidden by an earlier failed bind, so visibility is
        // restored before trying again.
        this.setVisibility(View.VISIBLE);
        try {
            // A wrong item type throws here and lands in the catch, which hides the whole card.
            goodsList = (MyBidSuggestListData.GoodsList) data.getItem();
            if (goodsList != null) {
                if (goodsList.goodsInfo != null) {
                    // Each text and the image are only overwritten when the new value is
                    // non-empty, so a recycled view keeps the previous item's value for any
                    // missing field.
                    if (!TextUtils.isEmpty(goodsList.goodsInfo.name)) {
                        this.productName.setText(goodsList.goodsInfo.name);
                    }
                    if (!TextUtils.isEmpty(goodsList.goodsInfo.sku)) {
                        this.productCode.setText(goodsList.goodsInfo.sku);
                    }
                    if (!TextUtils.isEmpty(goodsList.goodsInfo.cover)) {
                        this.productImage.setUri(Uri.parse(goodsList.goodsInfo.cover));
                    }
                }
                List<MyBidSuggestListData.SizeItem> showDatas = new ArrayList<>();
                if ("list".equals(this.status)
                        || "list_search".equals(this.status)) {
                    // When sizeItems is null or empty, the adapter is updated with an empty list.
                    if (goodsList.sizeList != null && !goodsList.sizeList.isEmpty()) {
                        // E.g. with 10 sizes the first seven are copied and an eighth expand cell
                        // carrying sizeNum as its text is appended; with 8 or fewer, all sizes are
                        // shown.
                        if (goodsList.sizeList.size() > MAX_SHOWN_ITEMS) {
                            // subList(0, 7) takes indexes 0 to 6, leaving one slot for the expand
                            // cell.
                            showDatas.addAll(new ArrayList<MyBidSuggestListData.SizeItem>(goodsList.sizeList).subList(0, MAX_SHOWN_ITEMS-1));
                            MyBidSuggestListData.SizeItem expandData = new MyBidSuggestListData.SizeItem();
                            expandData.isExpand = true;
                            if (!TextUtils.isEmpty(goodsList.sizeNum)) {
                                expandData.expandText = goodsList.sizeNum;
                            }
                            showDatas.add(expandData);
                        } else {
                            showDatas.addAll(new ArrayList<>(goodsList.sizeList));
                        }
                    }
                    // The update runs even for an empty list, so cells left from a previous item
                    // are cleared.
                    adapter.update(showDatas);
                } else {
                    // Other statuses, such as "stock", show every size unshortened and pass the
                    // list as is, even when it is null.
                    this.adapter.update(goodsList.sizeList);
                }
                if (!TextUtils.isEmpty(goodsList.sizeNum)) {
                    numText.setText(goodsList.sizeNum);
                }
            }
        } catch (Exception e) {
            // Any failure while binding hides the card rather than showing it half filled; this
            // includes a null adapter if bindData runs before initViews.
            this.setVisibility(View.GONE);
        }
    }

    /**
     * initialize views
     */
    @AfterViews
    public void initViews() {
        // Runs after the layout is inflated and the fields are bound; the adapter created here
        // must exist before bindData calls update.
        this.setBackgroundColor(Color.WHITE);
        this.productInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(goodsList != null){
                    // Only a positive product id opens the detail page; a missing or zero id makes
                    // the tap do nothing.
                    if(goodsList.goodsInfo != null && goodsList.goodsInfo.id > 0){
                        Router.handleUrlWithContext(Router.sneakerDetailByIdUri(goodsList.goodsInfo.id + ""), MyBidSuggestView.this.getContext());
                    }
                }
            }
        });
        this.adapter = new RecyclerViewAdapterBase<MyBidSuggestListData.SizeItem, MyBidSuggestListSizeItemView>() {

            @Override
            protected MyBidSuggestListSizeItemView onCreateItemView(final ViewGroup parent, int viewType) {
                // Each cell view gets the card's status so it renders for the same list state.
                return MyBidSuggestListSizeItemView_.create(parent.getContext(), status);
            }

            @Override
            public void onBindViewHolder(final ViewWrapper<MyBidSuggestListData.SizeItem, MyBidSuggestListSizeItemView> wrapper, final int position) {
                // The listener is set again on every bind so a recycled cell reports the position
                // it is bound to now.
                wrapper.getView().setOnClickListener(v -> clickItem(position));
                super.onBindViewHolder(wrapper, position);
            }

            @CheckLogin(desc = "MyBidSuggestView.clickItem")
            private void clickItem(int position) {
                // Returns early when the login check fails, so that tap causes no logging, routing
                // or toast.
                if(!LoginChecker.check()){
                    return;
                }
                MyBidSuggestListData.SizeItem data = getItem(position);
                if (data != null) {
                    // The expand cell swaps in the full size list, which has no expand cell, so
                    // the grid grows; the next bindData collapses it again.
                    if(data.isExpand){
                        adapter.update(goodsList.sizeList);
                    }else{
                        trackSizeItemClick(data);
                        // Only one action runs per tap, in this order of priority: the guide
                        // dialog, then the link, then the toast.
                        if(data.openGuideAlert && data.guideAlertItem != null){
                            // The dialog needs a fragment manager, so in a context that is not an
                            // AppCompatActivity the tap does nothing beyond the logged event.
                            if(getContext() instanceof AppCompatActivity){
                                StockSellNowTipDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), data.guideAlertItem);
                            }
                        }else if (!TextUtils.isEmpty(data.linkUrl)) {
                            if(goodsList != null){
                                if(goodsList.goodsInfo != null && goodsList.goodsInfo.id > 0){
                                    // The scene module and stock extras are set only when the
                                    // product id, sizeId and stockId are all present; the link is
                                    // opened either way.
                                    if(!TextUtils.isEmpty(data.sizeId) && !TextUtils.isEmpty(data.stockId)){
                                        // Maps the card status to the scene module reported with
                                        // the entry; any other status leaves the current module
                                        // unchanged.
                                        if("list".equals(status)){
                                            SceneModuleConfig.setCurrentModule("good_price_recommend_main_card");
                                        }else if("list_search".equals(status)){
                                            SceneModuleConfig.setCurrentModule("good_price_recommend_seach_result_main_card");
                                        }else if("stock".equals(status)){
                                            SceneModuleConfig.setCurrentModule("my_stock_main_card");
                                        }
                                        SceneModuleConfig.setEnterExtras(buildStockParams(goodsList.goodsInfo.id+"", data.sizeId, data.stockId, channel));
                                    }
                                }
                            }
                            Router.handleUrlWithContext(Uri.parse(data.linkUrl), MyBidSuggestView.this.getContext());
                        } else if(!TextUtils.isEmpty(data.toast)){
                            Toaster.show(data.toast);
                        }
                    }

                }
            }
        };
        this.sizeList.setAdapter(adapter);
        // Four columns, so the cap of eight cells makes two rows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this.getContext(), 4);
        this.sizeList.setLayoutManager(linearLayoutManager);
        // Without an item animator, replacing the whole list on expand swaps the cells without
        // change animations.
        this.sizeList.setItemAnimator(null);
        this.sizeList.addItemDecoration(new SpaceItemDecoration(24, 0, 0));
    }

    public String getStatus() {
        return this.status;
    }
}
