/*
 * Supplies the rows of a sku detail list laid out in a staggered grid. The get...Item methods wrap
 * data in AdapterItem objects tagged with an integer view type, and ItemViewFactory turns each
 * type into its item view. onBindViewHolder gives every row full span except types 4 (recommended
 * product cards) and 21 (related posts), which share columns. Listeners, the card-style flag and
 * the multi-image factory are handed to views when they are created, so views built earlier keep
 * the values they had then. Index lookups scan items by type, and log reports display events for
 * types 4, 2 and 21.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.shop.detail.views.DetailBannerCanConfigView;
import com.quaronia.main.shop.detail.views.DetailBannerCanConfigView_;
import com.quaronia.main.shop.detail.views.DetailBannerView;
import com.quaronia.main.shop.detail.views.DetailBannerView_;
import com.quaronia.main.shop.detail.views.DetailBarView;
import com.quaronia.main.shop.detail.views.DetailBarView_;
import com.quaronia.main.shop.detail.views.DetailCollapsePostView;
import com.quaronia.main.shop.detail.views.DetailCollapsePostView_;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.detail.views.DetailCommentView_;
import com.quaronia.main.shop.detail.views.DetailHeaderView;
import com.quaronia.main.shop.detail.views.DetailHeaderView_;
import com.quaronia.main.shop.detail.views.DetailQuoteView;
import com.quaronia.main.shop.detail.views.DetailQuoteView_;
import com.quaronia.main.shop.detail.views.DetailRelateSkuView;
import com.quaronia.main.shop.detail.views.DetailRelateSkuView_;
import com.quaronia.main.shop.detail.views.DetailTipView;
import com.quaronia.main.shop.detail.views.DetailTipView_;
import com.quaronia.main.shop.detail.views.DetailTitleView_;
import com.quaronia.main.shop.detail.views.DetailTrendView;
import com.quaronia.main.shop.detail.views.DetailTrendView_;
import com.quaronia.main.shop.detail.views.DetailUgcsView;
import com.quaronia.main.shop.detail.views.DetailUgcsView_;
import com.quaronia.main.shop.detail.views.DetailUsedSkuView;
import com.quaronia.main.shop.detail.views.DetailUsedSkuView_;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView_;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionLogger;
import unnamed.AdapterItem;
import unnamed.DisplayUtils;
import unnamed.DiscoverViewListener;
import unnamed.MediaType;
import unnamed.MultiImageFactory;
import unnamed.PageLogger;
import unnamed.QuoteClickListener;

public class ShopSkuDetailAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Passed into most item views at creation. It is also used for recommend-card clicks and as
     * the source of rel_goods_id in the logging maps.
     */
    private QuoteClickListener listener;
    private DiscoverViewListener relatePostListener;

    /**
     * 是否采用新商详卡片样式
     */
    private boolean newGoodsCardStyle = false;

    /**
     * New cards read the flag when created; existing cards get it on their next bind.
     */
    public void setNewGoodsCardStyle(boolean newGoodsCardStyle) {
        this.newGoodsCardStyle = newGoodsCardStyle;
    }

    /**
     * 评论卡片中多图View的工厂 {@link MultiImageFactory}
     */
    private MultiImageFactory multiImgViewFactory;

    /**
     * Handed only to comment views (type 8) built after this call.
     */
    public void setMultiImgViewFactory(MultiImageFactory multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    /**
     * Several types share one view class and receive the type through setType: 1, 15, 20 and 25
     * give DetailBannerView, and 10, 11, 13, 17, 23 and 26 give DetailBarView.
     */
    static class ItemViewFactory {
        static BaseItemView createItemView(Context context, int viewType, QuoteClickListener listener, DiscoverViewListener relatePostListener, boolean newGoodsCardStyle) {

            switch (viewType) {
                case 0:
                    DetailHeaderView detailHeaderView = DetailHeaderView_.build(context);
                    detailHeaderView.setListener(listener);
                    return detailHeaderView;

                case 1:
                case 15:
                case 20:
                case 25:
                    DetailBannerView detailBannerView = DetailBannerView_.build(context);
                    detailBannerView.setType(viewType);
                    detailBannerView.setListener(listener);
                    return detailBannerView;

                case 2:
                    DetailUgcsView detailUgcsView = DetailUgcsView_.create(context);
                    detailUgcsView.setListener(listener);
                    return detailUgcsView;

                case 3:
                    DetailTipView detailTipView = DetailTipView_.build(context);
                    return detailTipView;
                case 5:
                    return DetailTitleView_.build(context);

                // The card style is chosen from the flag at creation. onBindViewHolder sets it
                // again on every bind.
                case 4:
                    ShopSkuSearchProductItemView searchProductItemView =
                            new ShopSkuSearchProductItemView(
                                    ShopSkuSearchProductItemView
                                    .styleForFlag(newGoodsCardStyle), context);
                    return searchProductItemView;

                case 11:
                case 10:
                case 13:
                case 17:
                case 23:
                case 26:
                    DetailBarView detailBarView = DetailBarView_.build(context);
                    detailBarView.setType(viewType);
                    detailBarView.setListener(listener);
                    return detailBarView;

                case 12:
                    DetailTrendView dealTrendView = DetailTrendView_.create(context);
                    dealTrendView.setListener(listener);
                    return dealTrendView;

                case 14:
                    DetailUsedSkuView detailUsedSkuView = DetailUsedSkuView_.create(context);
                    detailUsedSkuView.setListener(listener);
                    return detailUsedSkuView;

                case 16:
                    DetailQuoteView detailQuoteView = DetailQuoteView_.create(context);
                    detailQuoteView.setListener(listener);
                    return detailQuoteView;

                // Uses the same view as type 3, given a minimum height of 160dp.
                case 22:
                    DetailTipView detailBottomTipView = DetailTipView_.build(context);
                    detailBottomTipView.setMinimumHeight(DisplayUtils.dpToPx(160.0F));
                    return detailBottomTipView;

                case 19:
                    DetailRelateSkuView detailRelateSkuView = DetailRelateSkuView_.build(context);
                    detailRelateSkuView.setListener(listener);
                    return detailRelateSkuView;

                case 21:
                    DiscoverShowWithUserView discoverShowView = new DiscoverShowWithUserView(context);
                    discoverShowView.setShowViewListener(relatePostListener);
                    return discoverShowView;

                case 8:
                    DetailCommentView commentview = DetailCommentView_.build(context);
                    commentview.setListener(listener);
                    commentview.setShowViewListener(relatePostListener);
                    return commentview;

                case 9:
                    DetailBannerCanConfigView detailBannerCanConfigView = DetailBannerCanConfigView_.build(context);
                    detailBannerCanConfigView.setType(viewType);
                    detailBannerCanConfigView.setListener(listener);
                    return detailBannerCanConfigView;

                case 24:
                    RelatedShowTypesView relatedShowTypesView = RelatedShowTypesView_.build(context);
                    // The method reference is evaluated here. In Java that throws
                    // NullPointerException if listener is still null when a type 24 view is
                    // created.
                    relatedShowTypesView.setRelatedShowTypeSelectListener(listener::onRelatedShowTypeSelected);
                    return relatedShowTypesView;

                case 29:
                    DetailCollapsePostView detailCollapsePostView = DetailCollapsePostView_.build(context);
                    detailCollapsePostView.setListener(listener);
                    detailCollapsePostView.setDiscoverViewListener(relatePostListener);
                    return detailCollapsePostView;
                // Types not listed produce no view.
                default:
                    return null;
            }
        }
    }

    protected BaseItemView buildItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = ItemViewFactory.createItemView(parent.getContext(), viewType, listener, relatePostListener, newGoodsCardStyle);

        // Only comment views get the adapter's multi-image factory, and only once one has been
        // set; otherwise the view keeps its own.
        if (itemView instanceof DetailCommentView) {
            MultiImageFactory mf = this.multiImgViewFactory;
            if (null != mf) {
                ((DetailCommentView) itemView).setMultiImgViewFactory(mf);
            }
        }

        setItemBackground(parent.getContext(), itemView, viewType);
        return itemView;
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return buildItemView(parent, viewType);
    }

    private void setItemBackground(Context context, BaseItemView itemView, int viewType) {
        // Types 4 and 21 keep their own background; every other type is painted white.
        if (viewType != 4 && viewType != 21) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBindViewHolder(ViewWrapper<AdapterItem, BaseItemView> holder, int position) {
        // Fresh params are made on every bind, so a recycled view always gets the span that fits
        // its current type: full width except for types 4 and 21.
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int type = getItemViewType(position);
        if (type != 4 && type != 21) {
            lp.setFullSpan(true);
        } else {
            lp.setFullSpan(false);
        }
        holder.getView().setLayoutParams(lp);
        // The style is re-applied so that a newGoodsCardStyle change after creation reaches
        // recycled cards too.
        if (holder.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView) holder.getView()).
                    setStyleType(ShopSkuSearchProductItemView.
                            styleForFlag(newGoodsCardStyle));
        }
        // The click handler is rebound on each bind so it captures the current position.
        if (getItemViewType(position) == 4) {
            ((ShopSkuSearchProductItemView) holder.getView())
                    .setOnClickListener((ShopSkuSearchAdapter.OnItemClickListener) view -> trackRecommendClick(position, view));
        }
        if (getItemViewType(position) == 8) {
            ((DetailCommentView) holder.getView()).setPosition(position);
            // A comment followed by an item that is not a SkuComment is the last of its run and
            // loses its bottom margin. If the next lookup returns null, for example past the end,
            // the margin is left untouched.
            if (getItem(position + 1) != null && !(getItem(position + 1).getData() instanceof SkuComment)) {
                ((DetailCommentView) holder.getView()).setBottomMargin(0);
            }
        }
        super.onBindViewHolder(holder, position);

    }

    private void trackRecommendClick(int position, BaseItemView view) {
        if (listener != null) {
            try {
                // A ClassCastException from an unexpected item is caught below, and the click is
                // then ignored.
                ShopSkuSearchProductItemView.SkuProductModel skuProductModel = (ShopSkuSearchProductItemView.SkuProductModel) getItem(position).getData();
                if (skuProductModel == null) {
                    return;
                }
                // The page event name and params are set before the listener is invoked.
                PageLogger.setEventName("goods_profile_recommend_goods_card");
                PageLogger.setEventParams(buildGoodsParams(skuProductModel));
                listener.onRecommendSkuClick(skuProductModel.getSkuDetail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(QuoteClickListener listener) {
        this.listener = listener;
    }

    public void setRelatePostListener(DiscoverViewListener relatePostListener) {
        this.relatePostListener = relatePostListener;
    }

    @Override
    public AdapterItem getItem(int position) {
        try {
            // Any exception during the lookup is printed and turned into a null result.
            return (AdapterItem) super.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /**
     * Finds a type 8 row whose comment belongs to the current user and has the same commentId.
     * Example: with items [header, comment 5 by me, comment 9], a comment with commentId 5 gives
     * 1. Null input or no match gives -1.
     */
    public int getMyCommentIndex(SkuComment mySkuComment) {
        if (null == mySkuComment) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 8 && ((SkuComment) item.getData()).user.isMe() && ((SkuComment) item.getData()).commentId == mySkuComment.commentId) {
                    // indexOf scans the list again and returns the position of the first element
                    // equal to item.
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获取第一条评论的index
     */
    public int getFirstCommentIndex() {
        // Returns -1 when the list is empty or has no type 8 row.
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 8) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获取第一个帖子item的index
     */
    public int getFirstPostIndex() {
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 21) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }


    /**
     * 获取CommentBannerItem的index
     */
    public int getCommentBannerIndex() {
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 9) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Each get...Item method below pairs its data with a view type that ItemViewFactory maps to a
     * view. Example: getUGCBannerItem("x") gives type 1, built as DetailBannerView with
     * setType(1).
     */
    public AdapterItem<String> getUGCBannerItem(String text) {
        return new AdapterItem<String>(1, text);
    }

    public AdapterItem<String> getUsedSkuBannerItem(String text) {
        return new AdapterItem<String>(25, text);
    }

    public AdapterItem<String> getPostBannerItem(String text) {
        return new AdapterItem<String>(20, text);
    }

    public AdapterItem<List<SkuDetail.RelatedShowType>> getRelatedShowTypesItem(
            List<SkuDetail.RelatedShowType> ThreadTypes) {
        return new AdapterItem<List<SkuDetail.RelatedShowType>>(24,
                ThreadTypes);
    }

    public AdapterItem<String> getQuoteBannerItem(String text) {
        return new AdapterItem<String>(15, text);
    }

    public AdapterItem<SkuDetail.ContentConfig> getCommentBannerCanConfigItem(SkuDetail.ContentConfig contentConfig, long goodsId) {
        // The passed config is changed in place: its banner is tagged with goodsId before
        // wrapping. contentConfig itself must not be null.
        if (contentConfig.banner != null){
            contentConfig.banner.goodsId = goodsId;
        }
        return new AdapterItem<SkuDetail.ContentConfig>(9, contentConfig);
    }

    public AdapterItem<SkuComment> getCommentItem(SkuComment comment) {
        return new AdapterItem<SkuComment>(8, comment);
    }

    public AdapterItem<List<Show>> getUgcItems(List<Show> showList) {
        return new AdapterItem<List<Show>>(2, showList);
    }

    public AdapterItem<QuoteInfo> getQuoteItem(QuoteInfo quote) {
        return new AdapterItem<QuoteInfo>(16, quote);
    }

    public AdapterItem<String> getTipItem(String text) {
        return new AdapterItem<String>(3, text);
    }

    public AdapterItem<String> getBottomTipItem(String text) {
        return new AdapterItem<String>(22, text);
    }

    public AdapterItem getRecSkuItem(SkuDetail skuDetail) {
        // Type 4 rows hold a SkuProductModel. trackRecommendClick, log and logExpose all cast to
        // that class.
        ShopSkuSearchProductItemView.SkuProductModel skuProductModel = ShopSkuSearchProductItemView.SkuProductModel.from(skuDetail);
        return new AdapterItem<ShopSkuSearchProductItemView.SkuProductModel>(4, skuProductModel);
    }

    public AdapterItem getRelateShowItem(Show show) {
        return new AdapterItem<Show>(21, show);
    }

    public AdapterItem getCollapsePostItem(List<Show> showList) {
        return new AdapterItem<List<Show>>(29, showList);
    }

    public AdapterItem<String> getTitleItem(String text) {
        return new AdapterItem<String>(5, text);
    }

    public AdapterItem<SkuDetail> getDetailItem(SkuDetail skuDetail) {
        return new AdapterItem<SkuDetail>(0, skuDetail);
    }

    public AdapterItem<SkuDetail> getDealTrendItem(SkuDetail skuDetail) {
        return new AdapterItem<SkuDetail>(12, skuDetail);
    }

    public AdapterItem<SkuDetail.TradeRecord> getTradeDataBarItem(SkuDetail.TradeRecord tradeRecord) {
        return new AdapterItem<SkuDetail.TradeRecord>(13, tradeRecord);
    }

    public AdapterItem<String> getUsedSkuItem() {
        return new AdapterItem<String>(14, "");
    }

    public AdapterItem<String> getRelateSkuItem(String text) {
        return new AdapterItem<String>(19, text);
    }

    /**
     * Like getMyCommentIndex but without the owner check, so any type 8 row with the same
     * commentId matches.
     */
    public int getCommentIndex(SkuComment newComment) {
        if (null == newComment) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 8 && ((SkuComment) item.getData()).commentId == newComment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获取RelatedShowTypes item的index
     */
    public int getPostTypeIndex() {
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 24) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获取PostBannerItem的index
     */
    public int getPostBannerIndex() {
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 20) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }


    //日志上报
    @Override
    public boolean log(AdapterItem adapterItem) {
        // Returns true only when the item's type is one this method reports (4, 2 or 21). It
        // returns false for a null item, when there is no top activity, and for any other type.
        if (adapterItem == null) {
            return false;
        }
        Activity topActivity = NiceApplication.getApplication().getTopActivity();
        if (topActivity == null) {
            return false;
        }

        if (adapterItem.getType() == 4) {
            try {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", "product_detail_recommend");
                map.put("page_level", "level_one");
                map.put("goods_id", String.valueOf(((ShopSkuSearchProductItemView.SkuProductModel) adapterItem.getData()).goodsId));
                ActionLogger.onActionEvent(topActivity, "goods_display", map);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even if building the goods_display event threw, since that exception is caught
            // above.
            logExpose(adapterItem);
            return true;
        } else if (adapterItem.getType() == 2) {
            try {
                // Sends one delayed event per Show in the list; an exception stops the remaining
                // shows.
                for (Show item : ((List<Show>) adapterItem.getData())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("function_tapped", "browse_photo_display");
                    map.put("type", "head");
                    map.put("sid", String.valueOf(item.id));
                    map.put("goods_id", item.goodsId);
                    NiceLogAgent.onActionDelayEventByWorker(topActivity, "goods_detail_tapped", map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (adapterItem.getType() == 21) {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", "product_detail_post");
            // If the data is not a Show, the event is still sent, carrying only function_tapped.
            if (adapterItem.getData() instanceof Show) {
                Show show = (Show) adapterItem.getData();
                map.put("sid", String.valueOf(show.id));
                map.put("type", show.type == MediaType.VIDEO ? "video" : "photo");
                // imgid comes from the image at show.imageIndex, not from the first image.
                map.put("imgid", String.valueOf(show.images.get(show.imageIndex).id));
            }
            ActionLogger.onActionEvent(topActivity, "photo_video_display", map);
            return true;
        }

        return false;
    }


    private void logExpose(AdapterItem adapterItem) {
        Map<String, String> map = new HashMap<>();
        try {
            // For data of any other class the map stays empty but is still sent. Any exception is
            // swallowed without output.
            if (adapterItem.getData() instanceof ShopSkuSearchProductItemView.SkuProductModel) {
                ShopSkuSearchProductItemView.SkuProductModel skuProductModel = (ShopSkuSearchProductItemView.SkuProductModel) adapterItem.getData();
                map.put("goods_id", ""+skuProductModel.goodsId);
                map.put("sku", ""+ skuProductModel.sku);
                map.put("brand_id", ""+skuProductModel.getSkuDetail().getBrand().id);
                map.put("category_id", ""+ skuProductModel.getSkuDetail().categoryId);
                map.put("rel_goods_id", listener.getSkuDetail().id+" ");
            }
            ActionLogger.onXLogEvent("goodsExpose", map);
        } catch (Exception e) {}
    }


    private Map<String, String> buildGoodsParams(ShopSkuSearchProductItemView.SkuProductModel
                                                         skuProductModel){
        // If a step throws, the entries put so far are kept. Example: if getBrand() fails, the map
        // holds only goods_id and sku.
        Map<String, String> map = new HashMap<>();
        try {
            map.put("goods_id", "" + skuProductModel.goodsId);
            map.put("sku", "" + skuProductModel.sku);
            map.put("brand_id", ""+skuProductModel.getSkuDetail().getBrand().id);
            map.put("category_id", ""+skuProductModel.getSkuDetail().categoryId);
            // rel_goods_id is the id of the listener's current SkuDetail with a space appended.
            map.put("rel_goods_id", ""+listener.getSkuDetail().id+" ");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }
}
