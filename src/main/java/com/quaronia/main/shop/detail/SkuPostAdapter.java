/*
 * Drives the rows of a product detail page shown in a RecyclerView with a staggered grid. Every
 * row is an IndexedItem whose integer code serves as both its view type and its identity: the
 * get*Item methods wrap data with a fixed code, and the index lookups scan the adapter's items for
 * those same codes. onCreateItemView turns a code into a view through ItemViewFactory, handing
 * over the listeners current at that moment. onBindViewHolder then sets the grid span, the card
 * style and the click and comment margins before delegating to the base bind. log sends impression
 * events for goods cards (4), the UGC strip (2) and related posts (21).
 */
package com.quaronia.main.shop.detail;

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
import com.quaronia.main.shop.detail.views.DetailRelateSkuView;
import com.quaronia.main.shop.detail.views.DetailRelateSkuView_;
import com.quaronia.main.shop.detail.views.DetailScoreVoteView;
import com.quaronia.main.shop.detail.views.DetailScoreVoteView_;
import com.quaronia.main.shop.detail.views.DetailSizeRowView;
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
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Codes must stay consistent across the item factories, the lookups, log, onBindViewHolder and
 * ItemViewFactory. For example, comments are 8, the comment banner 9, related posts 21 and
 * recommended goods cards 4.
 */
public class SkuPostAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Handed only to DetailCommentView rows, and only while they are being created, so setting it
     * after those views exist does not reach them.
     */
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * item里的listener
     */
    private ShopSkuDetailListener listener;

    /**
     * Given to comment rows (8), evaluate rows (33) and related post cards (21) when they are
     * built.
     */
    private ShowListenerAdapter relatePostListener;

    /**
     * Read when a type 4 card is created and again on every bind of a
     * ShopSkuSearchProductItemView. Changing it therefore restyles existing cards the next time
     * they are rebound.
     */
    private boolean newGoodsCardStyle = false;

    /**
     * Returns the adapter index of the first type 0 row, the header made by getDetailItem, or -1
     * when there is none or the list is empty. The loop finds the item and indexOf then locates it
     * again; all the lookups below follow this pattern.
     */
    public int getBannerHeaderItemIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 0) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first type 29 row, the collapsed post block from getCollapsePostItem, or -1.
     */
    public int getCollapsePostIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 29) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Writes goodsId into config.commentConfig in place before wrapping it, so the caller's config
     * object is changed too. A null commentConfig is skipped, yet the config is still wrapped as a
     * type 9 row.
     */
    public IndexedItem<SkuDetail.ContentConfig> getCommentBannerCanConfigItem(SkuDetail.ContentConfig config, long goodsId) {
        if (config.commentConfig != null) {
            config.commentConfig.goodsId = goodsId;
        }
        return new IndexedItem<>(9, config);
    }

    /**
     * Index of the first type 9 row, the one built by getCommentBannerCanConfigItem, or -1.
     */
    public int getCommentBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 9) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Matches type 8 rows by commentId. The cast assumes every type 8 payload is a SkuComment. A
     * null argument returns -1 without scanning.
     */
    public int getCommentIndex(SkuComment skuComment) {
        if (skuComment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 8
                        && ((SkuComment) indexedItem.getItem()).commentId == skuComment.commentId) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first type 32 evaluate banner, or -1.
     */
    public int getEvaluateBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 32) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the text of the first type 32 row only when its payload is a String. An empty list,
     * no such row, or a non-String payload all give an empty string.
     */
    public String getEvaluateTitle() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 32 && indexedItem.getItem() instanceof String) {
                    return (String) indexedItem.getItem();
                }
            }
        }
        return "";
    }

    /**
     * Index of the first comment row (type 8) in list order, or -1.
     */
    public int getFirstCommentIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 8) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first related post card (type 21), or -1.
     */
    public int getFirstPostIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 21) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * General form of the fixed-code lookups: the first row whose code equals type, or -1.
     */
    public int getItemIndexByType(int type) {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == type) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }


    /**
     * Same match as getCommentIndex, but the row's own SkuComment must also have a non-null user
     * for whom isMe() is true. A matching id from someone else's comment still gives -1.
     */
    public int getMyCommentIndex(SkuComment skuComment) {
        if (skuComment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 8
                        && ((SkuComment) indexedItem.getItem()).user != null
                        && ((SkuComment) indexedItem.getItem()).user.isMe()
                        && ((SkuComment) indexedItem.getItem()).commentId == skuComment.commentId) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first type 20 post banner, or -1.
     */
    public int getPostBannerIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 20) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Index of the first type 24 row, the related show type selector, or -1.
     */
    public int getPostTypeIndex() {
        if (getItemCount() > 0) {
            for (IndexedItem indexedItem : items) {
                if (indexedItem.getPosition() == 24) {
                    return items.indexOf(indexedItem);
                }
            }
        }
        return -1;
    }

    /**
     * Sets goodsId on config.ugcConfig in place, then wraps the config as type 1. That is the same
     * code getUGCBannerItem uses with a String payload, so both end up in a
     * DetailBannerCanConfigView.
     */
    public IndexedItem<SkuDetail.ContentConfig> getUgcBannerCanConfigItem(SkuDetail.ContentConfig config, long goodsId) {
        if (config.ugcConfig != null) {
            config.ugcConfig.goodsId = goodsId;
        }
        return new IndexedItem<>(1, config);
    }

    /**
     * Type 14 carries the flag as the string "yes" or "no" instead of a boolean.
     */
    public IndexedItem<String> getUsedSkuItem(boolean isRecycledGoods) {
        return new IndexedItem<>(14, isRecycledGoods ? "yes" : "no");
    }

    /**
     * rec_goods 埋点
     */
    private Map<String, String> buildGoodsParams(ShopSkuSearchProductItemView.ProductData goods) {
        // Keys are added one at a time inside one try. If a step throws, for example a null
        // detail, brand or listener, the keys already put are kept and the later ones are missing
        // from the returned map.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", goods.id + "");
            params.put("sku", goods.subtitle + "");
            params.put("brand_id", goods.getDetail().getBrand().id + "");
            params.put("category_id", goods.getDetail().categoryId + "");
            params.put("rel_goods_id", listener.getSkuDetail().id + " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Collects the same fields as buildGoodsParams and sends "goodsExpose". When the payload is
     * not ProductData, the event still goes out with an empty map. Any exception while filling the
     * map also skips the send, because the send sits in the same try.
     */
    private void logGoodsExpose(IndexedItem indexedItem) {
        Map<String, String> params = new HashMap<>();
        try {
            if (indexedItem.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
                ShopSkuSearchProductItemView.ProductData goods =
                        (ShopSkuSearchProductItemView.ProductData) indexedItem.getItem();
                params.put("goods_id", goods.id + "");
                params.put("sku", goods.subtitle + "");
                params.put("brand_id", goods.getDetail().getBrand().id + "");
                params.put("category_id", goods.getDetail().categoryId + "");
                params.put("rel_goods_id", listener.getSkuDetail().id + " ");
            }
            ImpressLogAgent.onXLogEvent("goodsExpose", params);
        } catch (Exception e) {
            // expose logging failures are ignored
        }
    }

    /**
     * 商品卡点击事件
     */
    private void onGoodsCardClick(int position, BaseItemView itemView) {
        // Does nothing without a listener. A null or non-ProductData item at position ends in an
        // exception that the catch absorbs. The scene module and enter extras are set before
        // onSkuDetailClicked runs, so they are already in place during that call.
        if (listener != null) {
            try {
                ShopSkuSearchProductItemView.ProductData gooodProduct =
                        (ShopSkuSearchProductItemView.ProductData) this.getItem(position).getItem();
                if (gooodProduct == null) {
                    return;
                }
                SceneModuleConfig.setCurrentModule("goods_profile_recommend_goods_card");
                SceneModuleConfig.setEnterExtras(buildGoodsParams(gooodProduct));
                listener.onSkuDetailClicked(gooodProduct.getDetail());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only for the three codes it logs (4, 2 and 21). It returns false for a null
     * item, when there is no current activity, or for any other code.
     */
    @Override
    public boolean log(IndexedItem indexedItem) {
        if (indexedItem == null) {
            return false;
        }
        // The action events below need an Activity, so nothing is logged while none is current.
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return false;
        }

        // Goods card: sends goods_display first, then goodsExpose through logGoodsExpose. The
        // second event is still attempted when the first one throws, because it sits outside that
        // try.
        if (indexedItem.getPosition() == 4) {
            try {
                Map<String, String> args = new HashMap<>();
                args.put("function_tapped", "product_detail_recommend");
                args.put("page_level", "level_one");
                args.put("goods_id", String.valueOf(((ShopSkuSearchProductItemView.ProductData) indexedItem.getItem()).id));
                ImpressLogAgent.onActionEvent(activity, "goods_display", args);
            } catch (Exception e) {
                e.printStackTrace();
            }
            logGoodsExpose(indexedItem);
            return true;
        } else if (indexedItem.getPosition() == 2) {
            // UGC strip: sends one delayed goods_detail_tapped event per Show in the list. For
            // example, a three-show strip produces three events, each with its own sid.
            try {
                List<Show> showList = (List<Show>) indexedItem.getItem();
                for (Show item : showList) {
                    Map<String, String> params = new HashMap<>();
                    params.put("function_tapped", "browse_photo_display");
                    params.put("type", "head");
                    params.put("sid", String.valueOf(item.id));
                    params.put("goods_id", item.skuId);
                    NiceLogAgent.onActionDelayEventByWorker(activity, "goods_detail_tapped", params);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (indexedItem.getPosition() == 21) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "product_detail_post");
            if (indexedItem.getItem() instanceof Show) {
                Show show = (Show) indexedItem.getItem();
                params.put("sid", String.valueOf(show.id));
                params.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
                params.put("imgid", String.valueOf(show.images.get(show.imageIndex).id));
            }
            ImpressLogAgent.onActionEvent(activity, "photo_video_display", params);
            return true;
        }
        return false;
    }


    /**
     * The view gets the listeners held at this moment. Comment views also get the multi-image
     * factory when one is set. A code with no case in ItemViewFactory comes back as null.
     */
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView = ItemViewFactory.createItemView(parent.getContext(), viewType, listener, relatePostListener, this.newGoodsCardStyle);
        if (itemView instanceof DetailCommentView) {
            if (this.multiImgViewFactory != null) {
                ((DetailCommentView) itemView).setMultiImgViewFactory(this.multiImgViewFactory);
            }
        }
        setItemBackground(parent.getContext(), itemView, viewType);
        return itemView;
    }

    /**
     * Turns any exception from the base lookup, such as an out-of-range position, into null.
     * onBindViewHolder relies on this when it peeks at position + 1 past the end.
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

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> viewWrapper, int position) {
        // Fresh staggered layout params on every bind. Only goods cards (4) and related posts (21)
        // take a single column, so in a multi-column grid they sit side by side while every other
        // row spans the full width.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int viewType = getItemViewType(position);
        if (viewType == 4 || viewType == 21) {
            //商品卡片和spot这里不满屏
            params.setFullSpan(false);
        } else {
            params.setFullSpan(true);
        }
        viewWrapper.getView().setLayoutParams(params);
        // The card style is reapplied on every bind, so a recycled card follows the current
        // newGoodsCardStyle.
        if (viewWrapper.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView) viewWrapper.getView()).setStyleType(ShopSkuSearchProductItemView.styleForFlag(this.newGoodsCardStyle));
        }
        // The click listener is set on each bind and captures the position of that bind.
        // onGoodsCardClick reads the item at that position when tapped.
        if (getItemViewType(position) == 4) {
            ((ShopSkuSearchProductItemView) viewWrapper.getView())
                    .setOnClickListener((ShopSkuSearchAdapter.ItemClickListener) view -> onGoodsCardClick(position, view));
        }
        // A comment row learns its position. When the next row exists and is not a SkuComment,
        // meaning this is the last comment in a run, its bottom margin is set to 0. At the very
        // end of the list getItem returns null, so the margin is left untouched.
        if (getItemViewType(position) == 8) {
            ((DetailCommentView) viewWrapper.getView()).setPosition(position);
            if (getItem(position + 1) != null
                    && !(getItem(position + 1).getItem() instanceof SkuComment)) {
                ((DetailCommentView) viewWrapper.getView()).setBottomMargin(0);
            }
        }
        // The base bind runs last, after the layout params, style and margins above are in place.
        super.onBindViewHolder(viewWrapper, position);
    }

    /**
     * The view type is the item's code, so getItem(i) must be non-null here.
     */
    @Override
    public int getItemViewType(int i) {
        return this.getItem(i).getPosition();
    }

    /**
     * Type 22 bottom tip. It uses the same view as type 3 but with a 160dp minimum height.
     */
    public IndexedItem<String> getBottomTipItem(String tip) {
        return new IndexedItem<>(22, tip);
    }

    /**
     * Type 29 is drawn by the same DetailUgcsView class as the type 2 strip.
     */
    public IndexedItem getCollapsePostItem(ShowList showList) {
        return new IndexedItem<>(29, showList);
    }

    public IndexedItem<SkuComment> getCommentItem(SkuComment skuComment) {
        return new IndexedItem<>(8, skuComment);
    }

    public IndexedItem<SkuDetail> getDealPriceSizeItem(SkuDetail skuDetail) {
        return new IndexedItem<>(37, skuDetail);
    }

    public IndexedItem<SkuDetail> getDealPriceTrendItem(SkuDetail skuDetail) {
        return new IndexedItem<>(30, skuDetail);
    }

    public IndexedItem<SkuDetail> getDetailItem(SkuDetail detailItem) {
        return new IndexedItem<>(0, detailItem);
    }

    public IndexedItem<String> getEvaluateBannerItem(String evaluateText) {
        return new IndexedItem<>(32, evaluateText);
    }

    /**
     * Type 33 evaluate row, separate from the type 32 banner that getEvaluateTitle reads.
     */
    public IndexedItem getEvaluateItem(String bannerText) {
        return new IndexedItem<>(33, bannerText);
    }

    public IndexedItem<SkuDetail.DealInfoV2> getLatestDealItem(SkuDetail.DealInfoV2 dealInfo) {
        return new IndexedItem<>(38, dealInfo);
    }

    public IndexedItem<String> getParamsBannerItem(String evaluateBannerText) {
        return new IndexedItem<>(35, evaluateBannerText);
    }

    public IndexedItem<SkuDetail> getParamsItem(SkuDetail skuDetail) {
        return new IndexedItem<>(36, skuDetail);
    }

    public IndexedItem<String> getPostBannerItem(String bannerText) {
        return new IndexedItem<>(20, bannerText);
    }

    public IndexedItem<String> getQuoteBannerItem(String quoteBannerText) {
        return new IndexedItem<>(15, quoteBannerText);
    }

    public IndexedItem<QuoteInfo> getQuoteItem(QuoteInfo quoteInfo) {
        return new IndexedItem<>(16, quoteInfo);
    }

    /**
     * Converts the SkuDetail to ProductData here, because log, logGoodsExpose and onGoodsCardClick
     * all cast type 4 payloads to ProductData.
     */
    public IndexedItem getRecSkuItem(SkuDetail detail) {
        return new IndexedItem<>(4, ShopSkuSearchProductItemView.ProductData.fromDetail(detail));
    }

    /**
     * Type 21 posts are logged in log, found by getFirstPostIndex and laid out in one column.
     */
    public IndexedItem getRelateShowItem(Show show) {
        return new IndexedItem<>(21, show);
    }

    public IndexedItem<String> getRelateSkuItem(String bannerText) {
        return new IndexedItem<>(19, bannerText);
    }

    /**
     * Type 24 is shown by RelatedShowTypesView, whose selection goes to
     * listener.onRelatedShowTypeClicked.
     */
    public IndexedItem<List<SkuDetail.RelatedShowType>> getRelatedShowTypesItem(List<SkuDetail.RelatedShowType> relatedShowTypeList) {
        return new IndexedItem<>(24, relatedShowTypeList);
    }

    public IndexedItem<DetailScoreBean> getScoreVoteItem(DetailScoreBean scoreBean) {
        return new IndexedItem<>(31, scoreBean);
    }

    public IndexedItem<SkuDetail> getSizeRowItem(SkuDetail skuDetail) {
        return new IndexedItem<>(39, skuDetail);
    }

    public IndexedItem<String> getTipItem(String bannerText) {
        return new IndexedItem<>(3, bannerText);
    }

    public IndexedItem<String> getTitleItem(String bannerText) {
        return new IndexedItem<>(5, bannerText);
    }

    public IndexedItem<SkuDetail.TradeRecord> getTradeDataBarItem(SkuDetail.TradeRecord tradeDataBar) {
        return new IndexedItem<>(13, tradeDataBar);
    }

    public IndexedItem<SkuDetail> getTradeInfoItem(SkuDetail sizeViewData) {
        return new IndexedItem<>(12, sizeViewData);
    }

    /**
     * Type 1 with a String payload. getUgcBannerCanConfigItem uses the same code with a
     * ContentConfig.
     */
    public IndexedItem<String> getUGCBannerItem(String s) {
        return new IndexedItem<>(1, s);
    }

    /**
     * Type 2 list. log sends one event per Show in it.
     */
    public IndexedItem<List<Show>> getUgcItems(List<Show> s) {
        return new IndexedItem<>(2, s);
    }

    public IndexedItem<String> getUsedSkuBannerItem(String s) {
        return new IndexedItem<>(25, s);
    }

    /**
     * Item views receive this when they are created. Click handling and buildGoodsParams read the
     * field at call time, so set it before the first views are built.
     */
    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    /**
     * Only comment views created after this call get the factory.
     */
    public void setMultiImgViewFactory(MultiViewPoolManager factory) {
        this.multiImgViewFactory = factory;
    }

    /**
     * Affects type 4 cards at creation and on each later bind.
     */
    public void setNewGoodsCardStyle(boolean newGoodsCardStyle) {
        this.newGoodsCardStyle = newGoodsCardStyle;
    }

    /**
     * Like setListener, reaches only views created after the call.
     */
    public void setRelatePostListener(ShowListenerAdapter listener) {
        this.relatePostListener = listener;
    }

    /**
     * Leaves goods cards (4) and related posts (21) without the white background. These are the
     * same two codes that get a single column in onBindViewHolder.
     */
    private void setItemBackground(Context context, BaseItemView itemView, int viewType) {
        if (viewType != 4 && viewType != 21) {
            //不是商品卡非spot卡都要背景色白色
            itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Maps each code to a configured view. Several codes share a class: DetailBarView serves 10,
     * 11, 13, 17, 23, 26 and 50, and DetailBannerView serves 15, 20, 25, 32 and 35. Each gets its
     * own code through setType.
     */
    private static class ItemViewFactory {
        static BaseItemView createItemView(Context context, int type, ShopSkuDetailListener listener,
                                           ShowListenerAdapter relatePostListener, boolean isNewGoodsCardStyle) {

            switch (type) {
                case 0: {
                    DetailHeaderViewV2 view = new DetailHeaderViewV2(context);
                    view.setListener(listener);
                    return view;
                }
                // Type 1 rows come from both getUGCBannerItem and getUgcBannerCanConfigItem.
                case 1: {
                    DetailBannerCanConfigView view = DetailBannerCanConfigView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 2: {
                    DetailUgcsView view = DetailUgcsView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 12: {
                    return new DetailTradeInfoView(context);
                }
                case 13: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 8: {
                    DetailCommentView itemView = DetailCommentView_.build(context);
                    itemView.setListener(listener);
                    itemView.setShowViewListener(relatePostListener);
                    return itemView;
                }
                case 17: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                // Same view and setup as case 2, used for the collapsed post block.
                case 29: {
                    DetailUgcsView view = DetailUgcsView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 33: {
                    DetailEvaluateView view = DetailEvaluateView_.build(context);
                    view.setDiscoverViewListener(relatePostListener);
                    view.setListener(listener);
                    return view;
                }
                case 32: {
                    DetailBannerView view = DetailBannerView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 34: {
                    DetailEvaluateBarView view = DetailEvaluateBarView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 31: {
                    DetailScoreVoteView view = DetailScoreVoteView_.build(context);
                    view.setListener(listener);
                    return view;
                }
                case 30: {
                    DetailPriceTrendView view = DetailPriceTrendView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 15: {
                    DetailBannerView view = DetailBannerView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 16: {
                    DetailQuoteView view = DetailQuoteView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 23:
                case 11: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 39: {
                    DetailSizeRowView item = new DetailSizeRowView(context);
                    item.setListener(listener);
                    return item;
                }
                case 37: {
                    DetailPriceSizeView view = DetailPriceSizeView_.build(context);
                    view.setListener(listener);
                    return view;
                }
                case 14: {
                    DetailUsedSkuView view = DetailUsedSkuView_.create(context);
                    view.setListener(listener);
                    return view;
                }
                case 25:
                case 20: {
                    DetailBannerView view = DetailBannerView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                // Type 9 rows are the ones built by getCommentBannerCanConfigItem and found by
                // getCommentBannerIndex.
                case 9: {
                    DetailBannerCommentView view = DetailBannerCommentView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 19: {
                    DetailRelateSkuView view = DetailRelateSkuView_.build(context);
                    view.setListener(listener);
                    return view;
                }
                case 50:
                case 26:
                case 10: {
                    DetailBarView view = DetailBarView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 38: {
                    return new DetailLatestDealView(context);
                }
                case 3: {
                    return DetailTipView_.build(context);
                }
                // Bottom tip: the same view as case 3, but at least 160dp tall, converted to
                // pixels by ScreenUtils.dp2px.
                case 22: {
                    DetailTipView view = DetailTipView_.build(context);
                    int minHeight = ScreenUtils.dp2px(160);
                    view.setMinimumHeight(minHeight);
                    return view;
                }
                case 5: {
                    return DetailTitleView_.build(context);
                }
                case 21: {
                    DiscoverShowWithUserView view = new DiscoverShowWithUserView(context);
                    view.setShowViewListener(relatePostListener);
                    return view;
                }
                case 24: {
                    RelatedShowTypesView view = RelatedShowTypesView_.build(context);
                    // The method reference reads listener now, so a null listener makes creating
                    // this row throw.
                    view.setRelatedShowTypeSelectListener(listener::onRelatedShowTypeClicked);
                    return view;
                }
                case 35: {
                    DetailBannerView view = DetailBannerView_.build(context);
                    view.setType(type);
                    view.setListener(listener);
                    return view;
                }
                case 36: {
                    return new DetailParamsView(context);
                }
                // The style chosen here is set again in onBindViewHolder on every bind.
                case 4: {
                    return new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(isNewGoodsCardStyle), context);
                }
            }
            // Codes with no case, including any code no item factory produces, yield null.
            return null;
        }
    }
}
