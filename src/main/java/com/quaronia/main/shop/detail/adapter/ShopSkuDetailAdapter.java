/*
 * Drives a product detail screen laid out in a staggered grid. Each entry is an IndexedItem whose
 * position field is not an adapter index but a view-type code, and that code decides which view
 * the nested factory builds and how the entry is bound and logged. Callers build entries with the
 * get...Item helpers, each of which pins one code to one kind of data, place them in the inherited
 * items list, and later find sections again with the get...Index lookups, which scan for the first
 * entry carrying a given code. Binding makes rows full width except goods cards and related posts,
 * and sends goods clicks to the ShopSkuDetailListener after storing analytics extras. The
 * listeners, the image view pool and the card style flag are read when views are created, so they
 * must be set before the list is shown.
 */
package com.quaronia.main.shop.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.DetailScoreBean;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowList;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.views.DetailBannerCanConfigView;
import com.quaronia.main.shop.detail.views.DetailBannerCanConfigView_;
import com.quaronia.main.shop.detail.views.DetailBannerCommentView;
import com.quaronia.main.shop.detail.views.DetailBannerCommentView_;
import com.quaronia.main.shop.detail.views.DetailBannerView;
import com.quaronia.main.shop.detail.views.DetailBannerView_;
import com.quaronia.main.shop.detail.views.DetailBarView;
import com.quaronia.main.shop.detail.views.DetailBarView_;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.detail.views.DetailCommentView_;
import com.quaronia.main.shop.detail.views.DetailEvaluateBarView;
import com.quaronia.main.shop.detail.views.DetailEvaluateBarView_;
import com.quaronia.main.shop.detail.views.DetailEvaluateView;
import com.quaronia.main.shop.detail.views.DetailEvaluateView_;
import com.quaronia.main.shop.detail.views.DetailHeaderViewV2;
import com.quaronia.main.shop.detail.views.DetailLatestDealView;
import com.quaronia.main.shop.detail.views.DetailParamsView;
import com.quaronia.main.shop.detail.views.DetailPriceSizeView;
import com.quaronia.main.shop.detail.views.DetailPriceSizeView_;
import com.quaronia.main.shop.detail.views.DetailPriceTrendView;
import com.quaronia.main.shop.detail.views.DetailPriceTrendView_;
import com.quaronia.main.shop.detail.views.DetailQuoteView;
import com.quaronia.main.shop.detail.views.DetailQuoteView_;
import com.quaronia.main.shop.detail.views.DetailRelateNoticeView;
import com.quaronia.main.shop.detail.views.DetailRelateSkuView;
import com.quaronia.main.shop.detail.views.DetailRelateSkuView_;
import com.quaronia.main.shop.detail.views.DetailScoreVoteView;
import com.quaronia.main.shop.detail.views.DetailScoreVoteView_;
import com.quaronia.main.shop.detail.views.DetailSizeRowView;
import com.quaronia.main.shop.detail.views.DetailSpecificationsView;
import com.quaronia.main.shop.detail.views.DetailTipView;
import com.quaronia.main.shop.detail.views.DetailTipView_;
import com.quaronia.main.shop.detail.views.DetailTitleView_;
import com.quaronia.main.shop.detail.views.DetailTradeInfoView;
import com.quaronia.main.shop.detail.views.DetailUgcsView;
import com.quaronia.main.shop.detail.views.DetailUgcsView_;
import com.quaronia.main.shop.detail.views.DetailUsedSkuView;
import com.quaronia.main.shop.detail.views.DetailUsedSkuView_;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView_;
import com.quaronia.main.shop.enumerable.ArtSizeData;
import com.quaronia.main.shop.enumerable.ShopLabel;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchCardItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSkuDetailAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Pool handed to each DetailCommentView when it is created; views built before
     * setMultiImgViewFactory runs never receive it, and it is skipped while null.
     */
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * Receives clicks from most detail views and supplies the current SkuDetail whose id goes into
     * goods log params. handleItemClick ignores clicks while it is null, but the code 24 view
     * binds listener::onRelatedShowTypeClicked, and a bound method reference on a null receiver
     * throws NullPointerException.
     */
    private ShopSkuDetailListener detailListener;
    /**
     * Read when a code 4 goods card is created and again on every bind through setStyleType, so
     * changing it restyles existing cards once they are rebound.
     */
    private boolean newGoodsCardStyle = false;
    /**
     * Forwarded to the comment (8), related post (21) and evaluate (33) views when they are
     * created.
     */
    private ShowListenerAdapter relatePostListener;

    /**
     * Fills the keys in order inside one try. If any lookup throws, for example on a detail
     * without a brand or with no listener set, the exception is printed and the map keeps only the
     * keys written before that point, so callers can get a partial map.
     */
    private Map<String, String> buildGoodsLogParams(ShopSkuSearchProductItemView.ProductData data) {
        Map<String, String> p = new HashMap<>();
        try {
            p.put("goods_id", data.id + "");
            p.put("sku", data.code + "");
            p.put("brand_id", data.getDetail().getBrand().id + "");
            p.put("category_id", data.getDetail().categoryId + "");
            p.put("rel_goods_id", detailListener.getSkuDetail().id + " ");
            p.put("type", "vertical");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return p;
    }


    /**
     * Resolves the clicked card's data through getItem and stores the module name and log extras
     * in SceneModuleConfig first, so they are in place when onSkuDetailClicked runs, then passes
     * the card's SkuDetail on. Nothing happens without a listener or when the entry has no data. A
     * ClassCastException from an entry that does not hold ProductData is caught and printed.
     */
    private void handleItemClick(int position, BaseItemView view) {

          if (detailListener != null) {
                try {
                    IndexedItem<ShopSkuSearchProductItemView.ProductData> item =
                            (IndexedItem<ShopSkuSearchProductItemView.ProductData>) getItem(position);
                    ShopSkuSearchProductItemView.ProductData data = item.getItem();
                    if (data == null) {
                        return;
                    }
                    SceneModuleConfig.setCurrentModule("goods_profile_recommend_goods_card");
                    SceneModuleConfig.setEnterExtras(buildGoodsLogParams(data));
                    detailListener.onSkuDetailClicked(data.getDetail());
                } catch (Exception e) {
                    e.printStackTrace();
                }

          }

    }

    /**
     * Uses the same keys as buildGoodsLogParams. The goodsExpose event is still sent, with an
     * empty map, when the entry does not hold ProductData. If a lookup throws partway, the event
     * is not sent at all, because the send comes after the puts inside the same try.
     */
    private void logGoodsExpose(IndexedItem item) {
        Map<String, String> params = new HashMap<>();
        try {
            if (item.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
                ShopSkuSearchProductItemView.ProductData data = (ShopSkuSearchProductItemView.ProductData) item.getItem();
                params.put("goods_id", data.id + "");
                params.put("sku", data.code + "");
                params.put("brand_id", data.getDetail().getBrand().id + "");
                params.put("category_id", data.getDetail().categoryId + "");
                params.put("rel_goods_id", detailListener.getSkuDetail().id + " ");
                params.put("type", "vertical");
            }
            ImpressLogAgent.onXLogEvent("goodsExpose", params);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the adapter index of the first entry whose type code equals itemType, or -1 when the
     * list is empty or nothing matches. For example, with codes [0, 1, 2, 8, 8],
     * getItemIndexByType(8) returns 3. indexOf turns the found entry back into its index.
     */
    public int getItemIndexByType(int itemType) {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == itemType) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Finds the comment row (code 8) whose commentId equals the given one, compared with ==. Each
     * code 8 entry is cast to SkuComment, which holds for entries made by getCommentItem. Returns
     * -1 for a null comment or when there is no match.
     */
    public int getCommentIndex(SkuComment comment) {
        if (comment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 8 && ((SkuComment)item.getItem()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first comment row (code 8), or -1 when there are none; the same as
     * getItemIndexByType(8).
     */
    public int getFirstCommentIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 8) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Works like getCommentIndex but also requires the comment's user to be the current user
     * (isMe), so comments by other users are never matched.
     */
    public int getMyCommentIndex(SkuComment comment) {
        if (comment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 8 && ((SkuComment)item.getItem()).user.isMe() && ((SkuComment)item.getItem()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Code 9 is the configurable comment banner built by getCommentBannerCanConfigItem.
     */
    public int getCommentBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 9) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Code 29 holds the ShowList from getCollapsePostItem.
     */
    public int getCollapsePostIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 29) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }


    /**
     * Code 21 rows are related posts from getRelateShowItem; this finds the first of them.
     */
    public int getFirstPostIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 21) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Code 20 is the post banner from getPostBannerItem.
     */
    public int getPostBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 20) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Code 24 is the related show type selector from getRelatedShowTypesItem, not a post row.
     */
    public int getPostTypeIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 24) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Code 32 is the evaluate banner from getEvaluateBannerItem.
     */
    public int getEvaluateBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 32) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the title of the first code 32 entry that holds a String. A code 32 entry holding
     * anything else is skipped and the scan continues. Returns an empty string, not null, when
     * none is found.
     */
    public String getEvaluateTitle() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 32 && item.getItem() instanceof String) {
                    return (String)item.getItem();
                }
            }
        }
        return "";
    }

    /**
     * Code 0 is the header built from SkuDetail by getDetailItem.
     */
    public int getBannerHeaderItemIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem<?> item : items) {
                if (item.getPosition() == 0) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }


    public void setListener(ShopSkuDetailListener listener) {
        detailListener = listener;
    }

    public void setRelatePostListener(ShowListenerAdapter relatePostListener) {
        this.relatePostListener = relatePostListener;
    }

    /**
     * Each helper wraps its data with the fixed code that getItemViewType returns and
     * ItemViewFactory switches on. Code and data type must stay paired, because the bind, log and
     * index code casts the data on that assumption.
     */
    public IndexedItem<SkuDetail> getDetailItem(SkuDetail skuDetail) {
        return new IndexedItem<>(0, skuDetail);
    }

    /**
     * Shares code 1 with getUgcBannerCanConfigItem, so the code 1 view is bound with either a
     * String or a ContentConfig.
     */
    public IndexedItem<String> getUGCBannerItem(String title) {
        return new IndexedItem<>(1, title);
    }

    /**
     * Writes count into the caller's config.ugcConfig.extraTime when that part exists, changing
     * the passed object itself, and then wraps it as code 1.
     */
    public IndexedItem<SkuDetail.ContentConfig> getUgcBannerCanConfigItem(SkuDetail.ContentConfig config, long count) {
        if (config.ugcConfig != null) {
            config.ugcConfig.extraTime = count;
        }
        return new IndexedItem<>(1, config);

    }

    /**
     * Changes the passed config: commentConfig.extraTime is set to count when that part exists,
     * and flag is always set to commentEnabled. If the same ContentConfig also went through
     * getUgcBannerCanConfigItem, both entries share one object and therefore the last flag
     * written.
     */
    public IndexedItem<SkuDetail.ContentConfig> getCommentBannerCanConfigItem(SkuDetail.ContentConfig config, long count, boolean commentEnabled) {
        if (config.commentConfig != null) {
            config.commentConfig.extraTime = count;
        }
        config.flag = commentEnabled;
        return new IndexedItem<>(9, config);
    }

    public IndexedItem<String> getTipItem(String text) {
        return new IndexedItem<>(3, text);
    }

    /**
     * Code 2 is the UGC strip; log sends one event for each Show in this list.
     */
    public IndexedItem<List<Show>> getUgcItems(List<Show> sids) {
        return new IndexedItem<>(2, sids);
    }

    public IndexedItem<String> getTitleItem(String title) {
        return new IndexedItem<>(5, title);
    }

    /**
     * Both codes carry ProductData built from the detail. A detail with a cardStyleModule gets
     * code 42 and is shown as a ShopSkuSearchCardItemView; otherwise it gets code 4 and a
     * ShopSkuSearchProductItemView. Only code 4 is reported by log.
     */
    public IndexedItem getRecSkuItem(SkuDetail data) {
        if (data.cardStyleModule == null) {
            return new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(data));
        } else {
            return new IndexedItem<>(42, ShopSkuSearchProductItemView.ProductData.fromDetail(data));
        }

    }

    public IndexedItem<ShopLabel> getTradeInfoItem(ShopLabel description) {
        return new IndexedItem<>(12, description);
    }

    public IndexedItem<SkuDetail.TradeRecord> getTradeDataBarItem(SkuDetail.TradeRecord tradeData) {
        return new IndexedItem<>(13, tradeData);
    }

    /**
     * Stores the flag as the string "yes" or "no" rather than as a Boolean.
     */
    public IndexedItem<String> getUsedSkuItem(boolean isUsedSku) {
        return new IndexedItem<>(14, isUsedSku ? "yes" : "no");
    }

    public IndexedItem<String> getQuoteBannerItem(String title) {
        return new IndexedItem<>(15, title);
    }

    public IndexedItem<QuoteInfo> getQuoteItem(QuoteInfo quoteInfo) {
        return new IndexedItem<>(16, quoteInfo);
    }

    public IndexedItem<String> getRelateSkuItem(String title) {
        return new IndexedItem<>(19, title);
    }

    public IndexedItem<String> getPostBannerItem(String title) {
        return new IndexedItem<>(20, title);
    }

    public IndexedItem getRelateShowItem(Show show) {
        return new IndexedItem<>(21, show);
    }

    public IndexedItem<String> getBottomTipItem(String text) {
        return new IndexedItem<>(22, text);
    }

    public IndexedItem<String> getUsedSkuBannerItem(String title) {
        return new IndexedItem<>(25, title);
    }


    public IndexedItem getCollapsePostItem(ShowList showList) {
        return new IndexedItem<>(29, showList);
    }

    public IndexedItem<SkuDetail> getDealPriceTrendItem(SkuDetail data) {
        return new IndexedItem<>(30, data);
    }

    public IndexedItem<DetailScoreBean> getScoreVoteItem(DetailScoreBean data) {
        return new IndexedItem<>(31, data);
    }

    public IndexedItem<String> getEvaluateBannerItem(String title) {
        return new IndexedItem<>(32, title);
    }

    public IndexedItem getEvaluateItem(String text) {
        return new IndexedItem<>(33, text);
    }

    public IndexedItem<SkuComment> getCommentItem(SkuComment comment) {
        return new IndexedItem<>(8, comment);
    }

    public IndexedItem<String> getParamsBannerItem(String title) {
        return new IndexedItem<>(35, title);
    }

    public IndexedItem<SkuDetail> getParamsItem(SkuDetail data) {
        return new IndexedItem<>(36, data);
    }

    public IndexedItem<SkuDetail> getDealPriceSizeItem(SkuDetail data) {
        return new IndexedItem<>(37, data);
    }

    public IndexedItem<SkuDetail.DealInfoV2> getLatestDealItem(SkuDetail.DealInfoV2 dealInfo) {
        return new IndexedItem<>(38, dealInfo);
    }

    public IndexedItem<SkuDetail> getSizeRowItem(SkuDetail data) {
        return new IndexedItem<>(39, data);
    }

    /**
     * Each call builds a new, empty ArtSizeData; the entry carries nothing from the caller.
     */
    public IndexedItem<ArtSizeData> getSpecificationsItem() {
        return new IndexedItem<>(40, new ArtSizeData());
    }

    public IndexedItem<SkuDetail> getRelateNoticeItem(SkuDetail data) {
        return new IndexedItem<>(41, data);
    }

    public IndexedItem<List<SkuDetail.RelatedShowType>> getRelatedShowTypesItem(List< SkuDetail.RelatedShowType> data) {
        return new IndexedItem<>(24, data);
    }

    /**
     * Exposure logging. Returns true for codes 4, 2 and 21 once their branch has run, even if
     * building an event failed and was caught. Returns false for a null item, when there is no
     * current activity, and for every other code.
     */
    @Override
    public boolean log(IndexedItem item) {
        if (item == null) {
            return false;
        }
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        // Goods card: sends a goods_display action event, then goodsExpose through logGoodsExpose.
        // A failure in the first step does not stop the second.
        if (item.getPosition() == 4) {
            try {
                Map<String, String> p = new HashMap<>();
                p.put("function_tapped", "product_detail_recommend");
                p.put("page_level", "level_one");
                p.put("goods_id", String.valueOf(((ShopSkuSearchProductItemView.ProductData)item.getItem()).id));
                ImpressLogAgent.onActionEvent(activity, "goods_display", p);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logGoodsExpose(item);
            return true;
        } else if (item.getPosition() == 2) {
            try {
                List<Show> shows = (List<Show>) item.getItem();
                for (Show s : shows) {
                    Map<String, String> p = new HashMap<>();
                    p.put("function_tapped", "browse_photo_display");
                    p.put("type", "head");
                    p.put("sid", String.valueOf(s.id));
                    p.put("goods_id", s.skuId);
                    NiceLogAgent.onActionDelayEventByWorker(activity, "goods_detail_tapped", p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getPosition() == 21) {
            Map<String, String> p = new HashMap<>();
            p.put("function_tapped", "product_detail_post");
            if (item.getItem() instanceof Show) {
                Show s = (Show) item.getItem();
                p.put("sid", String.valueOf(s.id));
                p.put("type", s.type == ShowTypes.VIDEO ? "video" : "photo");
                p.put("imgid", String.valueOf(s.images.get(s.imageIndex).id));
            }
            ImpressLogAgent.onActionEvent(activity, "photo_video_display", p);
            return true;
        }
        return false;
    }

    /**
     * Returns null instead of passing on any exception from the base lookup; onBindViewHolder
     * depends on this when it probes position + 1 after a comment row.
     */
    @Override
    public IndexedItem getItem(int position) {
        try {
            return super.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Before delegating to the base bind, gives every row except codes 4, 21 and 42 a full-span
     * StaggeredGridLayoutManager layout, so it fills the grid width while goods cards and related
     * posts share columns. It also restyles goods cards from newGoodsCardStyle and installs a
     * click listener on both goods card classes.
     */
    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // 指定item宽度占满
        if (holder.getItemViewType() != 4 && holder.getItemViewType() != 21 && holder.getItemViewType() != 42) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }

        if (holder.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView)holder.getView()).setStyleType(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle));
        }
        // The click resolves the item at the position captured by this bind.
        ShopSkuSearchAdapter.ItemClickListener listener = view -> {
            handleItemClick(position, view);
        };

        if (holder.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView)holder.getView()).setOnClickListener(listener);
        }

        if (holder.getView() instanceof ShopSkuSearchCardItemView) {
            ((ShopSkuSearchCardItemView)holder.getView()).setOnClickListener(listener);
        }

        // Comment rows learn their own index. When the next entry exists and is not a SkuComment,
        // the row ends the comment run and its divider gets a left margin of 0. For example, with
        // codes [9, 8, 8, 5], the row at index 2 gets margin 0 and index 1 keeps its default. A
        // null next entry leaves the margin unchanged.
        if (getItemViewType(position) == 8) {
            ((DetailCommentView)holder.getView()).setPosition(position);
            if (getItem(position + 1) != null && !(getItem(position + 1).getItem() instanceof SkuComment)) {
                ((DetailCommentView)holder.getView()).setDividerMarginLeft(0);
            }
        }
        // Runs last, after layout params, style and listeners have been applied to the holder.
        super.onBindViewHolder(holder, position);
    }

    /**
     * The adapter view type is the entry's code, which is what links the helpers to
     * ItemViewFactory and to the checks in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }


    /**
     * Builds the view for a code through ItemViewFactory, gives comment views the image pool when
     * one is set, and paints every view white except codes 4, 21 and 42.
     */
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = ItemViewFactory.createItemView(parent.getContext(), viewType, detailListener, relatePostListener, newGoodsCardStyle);
        if (view instanceof DetailCommentView && multiImgViewFactory != null) {
            ((DetailCommentView)view).setMultiImgViewFactory(multiImgViewFactory);
        }
        setItemBackground(parent.getContext(), view, viewType);
        return view;
    }

    /**
     * Uses the same exclusion set as the full-span check in onBindViewHolder, so goods cards and
     * related posts keep their own background.
     */
    private void setItemBackground(Context context, BaseItemView view, int viewType) {
        if (viewType == 4 || viewType == 21 || viewType == 42) {
            return;
        }
        view.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Maps a code to its view and wires the listeners that view needs. Several codes share one
     * class and are told apart by setType: DetailBarView serves 10, 11, 13, 17, 23, 26 and 50, and
     * DetailBannerView serves 15, 20, 25, 32 and 35. Codes 2 and 29 both use DetailUgcsView. An
     * unlisted code returns null.
     */
    private static class ItemViewFactory {
        /**
         * 根据viewType创建itemView
         */
        static BaseItemView createItemView(Context context, int viewType, ShopSkuDetailListener listener, ShowListenerAdapter adapter, boolean newGoodsCardFlag) {
            switch (viewType) {
                case 0: {
                    DetailHeaderViewV2 view = new DetailHeaderViewV2(context);
                    view.setListener(listener);
                    return view;
                }
                case 1: {
                    DetailBannerCanConfigView view = DetailBannerCanConfigView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 2: {
                    DetailUgcsView view = DetailUgcsView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 3: {
                    return DetailTipView_.build(context);
                }
                case 4: {
                    // The style is fixed from the flag at creation here, and onBindViewHolder
                    // resets it on every bind.
                    return new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardFlag), context);
                }
                case 5: {
                    return DetailTitleView_.build(context);
                }
                case 8: {
                    DetailCommentView view = DetailCommentView_.build(context);
                    view.setListener(listener);
                    view.setShowViewListener(adapter);
                    return view;
                }
                case 9: {
                    DetailBannerCommentView view = DetailBannerCommentView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 50: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 10:
                case 11:
                case 13:
                case 17: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 12: {
                    return new DetailTradeInfoView(context);
                }
                case 14: {
                    DetailUsedSkuView view = DetailUsedSkuView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 15:
                case 25:
                case 35:
                case 32:
                case 20: {
                    DetailBannerView view = DetailBannerView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 16: {
                    DetailQuoteView view = DetailQuoteView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 19: {
                    DetailRelateSkuView view = DetailRelateSkuView_.build(context);
                    view.setListener(listener);
                    return view;
                }

                case 21: {
                    DiscoverShowWithUserView view = new DiscoverShowWithUserView(context);
                    view.setShowViewListener(adapter);
                    return view;
                }
                case 22: {
                    DetailTipView view = DetailTipView_.build(context);
                    // The bottom tip from getBottomTipItem reuses the code 3 tip view with a
                    // minimum height of 160 dp.
                    view.setMinimumHeight(ScreenUtils.dp2px(160.0F));
                    return view;
                }
                case 23:
                case 26: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 29: {
                    DetailUgcsView view = DetailUgcsView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 30: {
                    DetailPriceTrendView view = DetailPriceTrendView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 31: {
                    DetailScoreVoteView view = DetailScoreVoteView_.build(context);
                    view.setListener(listener);
                    return view;
                }

                case 33: {
                    DetailEvaluateView view = DetailEvaluateView_.build(context);
                    view.setDiscoverViewListener(adapter);
                    view.setListener(listener);
                    return view;
                }
                case 34: {
                    DetailEvaluateBarView view = DetailEvaluateBarView_.build(context);
                    view.setType(viewType);
                    view.setListener(listener);
                    return view;
                }
                case 36: {
                    return new DetailParamsView(context);
                }
                case 37: {
                    DetailPriceSizeView view = DetailPriceSizeView_.build(context);
                    view.setListener(listener);
                    return view;
                }
                case 38: {
                    return new DetailLatestDealView(context);
                }

                case 39: {
                    DetailSizeRowView view = new DetailSizeRowView(context);
                    view.setListener(listener);
                    return view;
                }
                case 40: {
                    DetailSpecificationsView view = new DetailSpecificationsView(context);
                    view.setListener(listener);
                    return view;
                }
                case 41: {
                    return new DetailRelateNoticeView(context);
                }
                case 24: {
                    RelatedShowTypesView view = RelatedShowTypesView_.build(context);
                    // The method reference is bound here, when the view is created, so the
                    // listener must already be non-null at this point.
                    view.setRelatedShowTypeSelectListener(listener::onRelatedShowTypeClicked);
                    return view;
                }
                case 42: {
                    return new ShopSkuSearchCardItemView(context);
                }
                default: {
                    return null;
                }
            }
        }
    }

    /**
     * Affects only comment views created after this call.
     */
    public void setMultiImgViewFactory(MultiViewPoolManager factory) {
        this.multiImgViewFactory = factory;
    }

    /**
     * Applies to goods cards created after the call and to every later bind.
     */
    public void setNewGoodsCardStyle(boolean flag) {
        newGoodsCardStyle = flag;
    }
}
