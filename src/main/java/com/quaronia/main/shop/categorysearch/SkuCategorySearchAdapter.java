/*
 * Supplies the item views for the category search result list, choosing each view by a type number
 * stored in its IndexedItem, and handles taps and exposure logging for new-goods and second-hand
 * items. The type number is IndexedItem.getPosition; getItemViewType returns it, and log and
 * onBindViewHolder test it too. Before a tapped item opens its detail page, the goods or sale id,
 * merged with the current SkuCategorySearchActivity's recommendParams, is stored through
 * SceneModuleConfig.setEnterExtras, so the next screen reads it as its enter extras. Exceptions
 * from casts, routing and logging are caught and printed rather than thrown.
 */
package com.quaronia.main.shop.categorysearch;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.categorysearch.views.EndSearchView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView_;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.search.itemviews.SelectOldProductItemView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuFeedbackView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class SkuCategorySearchAdapter extends LogSupportedRecyclerViewAdapterBase {
    /**
     * Passed through ShopSkuSearchProductItemView.styleForFlag when a product card is created and
     * again on each bind. It stays false until setNewGoodsCardStyle is called.
     */
    private boolean newGoodsCardStyle = false;

    /**
     * 商品曝光上报
     */
    private void logSkuExpose(IndexedItem item) {
        try {
            // If the item is not ProductData the cast throws, and the catch reduces that to a
            // printed stack trace with no event sent.
            ShopSkuSearchProductItemView.ProductData data = (ShopSkuSearchProductItemView.ProductData)item.getItem();
            ImpressLogAgent.onXLogEvent("goodsExpose", buildGoodsParams(data));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二手商品曝光上报
     */
    private void logSkuDetailExpose(IndexedItem item) {
        try {
            SHSkuDetail detail = (SHSkuDetail)item.getItem();
            ImpressLogAgent.onXLogEvent("goodsExpose", buildSkuDetailParams(detail));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recommendation keys are added only while the current activity is a
     * SkuCategorySearchActivity; on any other screen the map holds just sale_id. If something
     * throws partway, the partial map is still returned, so a null detail yields an empty map.
     */
    private Map<String, String> buildSkuDetailParams(SHSkuDetail detail) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("sale_id", "" + detail.skuId);
            Activity currentActivity = NiceApplication.getApplication().getCurrentActivity();
            if (currentActivity instanceof SkuCategorySearchActivity) {
                SkuCategorySearchActivity categorySearchActivity = (SkuCategorySearchActivity)currentActivity;
                params.putAll(categorySearchActivity.getRecommendParams());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Holds goods_id plus up to four recommendation keys. For example, if channel and position
     * were captured on entry, the map has three entries.
     */
    private Map<String, String> buildGoodsParams(ShopSkuSearchProductItemView.ProductData data) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("goods_id", "" + data.id);
            Activity currentActivity = NiceApplication.getApplication().getCurrentActivity();
            if (currentActivity instanceof SkuCategorySearchActivity) {
                SkuCategorySearchActivity categorySearchActivity = (SkuCategorySearchActivity)currentActivity;
                params.putAll(categorySearchActivity.getRecommendParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Maps view types 0, 1, 2, 15 and 18 to the product card, end marker, feedback, second-hand
     * card and select-old product views. Any other type leaves view null, and null is returned.
     */
    private BaseItemView createItemView(Context context, int viewType) {
        BaseItemView view = null;
        switch (viewType) {
            case 0: {
                view = new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(this.newGoodsCardStyle), context);
                break;
            }
            case 1: {
                view = EndSearchView_.create(context);
                break;
            }
            case 2: {
                SkuFeedbackView feedbackView = SkuFeedbackView_.createView(context);
                feedbackView.setFrom("search_category_goods");
                view = feedbackView;
                break;
            }
            case 15: {
                view = SkuDiscoverSHSkuView_.buildWithAttrs(context, null);
                break;
            }
            case 18: {
                view = SelectOldProductItemView_.create(context);
                break;
            }
        }
        return view;
    }

    /**
     * 商品item点击事件响应
     */
    private void onGoodsItemClick(int position,
                                  final ViewWrapper<IndexedItem, BaseItemView> viewWrapper,
                                  View v) {
        try {
            // The item is looked up by the position captured when the listener was bound, not read
            // back from the view.
            ShopSkuSearchProductItemView.ProductData data = (ShopSkuSearchProductItemView.ProductData) getItem(position).getItem();
            if (data == null)
                return;
            // The enter extras are set before routing so that the detail screen opened next can
            // read them.
            SceneModuleConfig.setEnterExtras(this.buildGoodsParams(data));
            SkuDetail detail = data.getDetail();
            Uri uri = Router.sneakerDetailUri(detail);
            Router.handleUrlWithContext(uri, viewWrapper.getView().getContext());
            // The click is logged only after routing; if the router throws, the catch skips the
            // log.
            logGoodsClick(detail);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二手商品item点击事件响应
     */
    private void onSkuDetailItemClick(
            final ViewWrapper<IndexedItem, BaseItemView> viewWrapper, View v) {
        try {
            BaseItemView view = viewWrapper.getView();
            // Reads the item bound to the view itself instead of looking it up by adapter
            // position.
            IndexedItem item = view.getData2();
            SHSkuDetail detail = (SHSkuDetail) item.getItem();
            if (detail != null) {
                SceneModuleConfig.setEnterExtras(this.buildSkuDetailParams(detail));
                // The item's own detailUrl takes precedence. Only when it is null or empty is a
                // second-hand detail URI built from the item.
                if (!TextUtils.isEmpty(detail.detailUrl)) {
                    Uri uri = Uri.parse(detail.detailUrl);
                    Router.handleUrlWithContext(uri,
                            viewWrapper.getView().getContext());
                } else {
                    Uri uri = Router.secondhandDetailUri(detail, "second_hand_tab_detail");
                    Router.handleUrlWithContext(uri,
                            viewWrapper.getView().getContext());
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报商品点击信息
     */
    private void logGoodsClick(SkuDetail skuDetail) {
        Activity currentActivity = NiceApplication.getApplication()
                .getCurrentActivity();
        // Nothing is logged without a current activity and a detail. Here goods_id comes from the
        // SkuDetail's id, while exposure events use the ProductData's id.
        if (currentActivity != null && skuDetail != null) {
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("function_tapped", "classify");
            keyValues.put("goods_id", String.valueOf(skuDetail.id));
            ImpressLogAgent.onActionEvent(currentActivity,
                    "goods_click", keyValues);
        }
    }

    @Override
    public boolean log(IndexedItem item) {
        if (item == null) {
            return false;
        }
        if (item.getPosition() == 0) {
            try {
                Activity currentActivity = NiceApplication.getApplication()
                        .getCurrentActivity();
                if (currentActivity != null) {
                    Map<String, String> keyValues = new HashMap<>();
                    keyValues.put("function_tapped", "classify");
                    ShopSkuSearchProductItemView.ProductData product = (ShopSkuSearchProductItemView.ProductData)item.getItem();
                    keyValues.put("goods_id",
                            String.valueOf(product.id));
                    ImpressLogAgent.onActionEvent(currentActivity,
                            "goods_display", keyValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            logSkuExpose(item);
            return true;
        } else if (item.getPosition() == 15) {
            try {
                Activity currentActivity = NiceApplication.getApplication()
                        .getCurrentActivity();
                if (currentActivity != null) {
                    Map<String, String> keyValues = new HashMap<>();
                    keyValues.put("function_tapped", "classify");
                    SHSkuDetail detail = (SHSkuDetail)item.getItem();
                    keyValues.put("goods_id",
                            String.valueOf(detail.skuId));
                    ImpressLogAgent.onActionEvent(currentActivity,
                            "goods_display", keyValues);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            logSkuDetailExpose(item);
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> holder, final int position) {
        // 重置每个itemview的商品卡风格
        if (holder.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView)holder.getView()).setStyleType(ShopSkuSearchProductItemView.styleForFlag(this.newGoodsCardStyle));
        }
        // Type 0 is checked through getItemViewType(position) and type 15 through the holder's own
        // view type; both compare the IndexedItem's type value. Only these two types get click
        // listeners, and the listeners are set again on every bind so that a recycled view acts on
        // the item now bound to it.
        if (getItemViewType(position) == 0) {
            holder.getView().setOnClickListener(v -> onGoodsItemClick(position, holder, v));
        } else if (holder.getItemViewType() == 15) {
            holder.getView().setOnClickListener(v -> onSkuDetailItemClick(holder, v));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent.getContext(), viewType);
    }

    /**
     * The view type is the IndexedItem's position value, not the adapter position. For example, an
     * item whose getPosition returns 15 gets the second-hand card from createItemView.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getPosition();
    }

    /**
     * Takes effect on views bound after the call, because the style is applied only at creation
     * and in onBindViewHolder. Cards already on screen keep their style until they are rebound.
     */
    public void setNewGoodsCardStyle(boolean newStyle) {
        this.newGoodsCardStyle = newStyle;
    }
}
