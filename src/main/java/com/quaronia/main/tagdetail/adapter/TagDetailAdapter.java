/*
 * Drives the tag detail list: each IndexedItem's getPosition() is its view type,
 * TagDetailViewFactory builds the views, and type 4 rows are DiscoverShowView cards while every
 * other type from 0 to 12 spans the full staggered-grid width. Listeners for tabs, the empty-state
 * button, recommendations, brand follow and tag follow are held as weak references and handed to
 * the matching row type at each bind. Show cards get their show listener once, at creation, and at
 * bind get the current TagDetail's tag id, name and category label, plus a position counted after
 * logHeaderCount. Impressions are logged through log() for type 4 items and through
 * onViewAttachedToWindow each time a card is attached.
 */
package com.quaronia.main.tagdetail.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverShowView;
import com.quaronia.main.discovery.views.TagDetailRecommendView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.LogPhotoConsumeUtil;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.util.TagDetailViewFactory;
import com.quaronia.main.tagdetail.view.TagDetailBrandHeaderItemView;
import com.quaronia.main.tagdetail.view.TagDetailBrandView;
import com.quaronia.main.tagdetail.view.TagDetailEmptyContentView;
import com.quaronia.main.tagdetail.view.TagDetailOwnView;
import com.quaronia.main.tagdetail.view.TagDetailTabBarView;
import com.quaronia.main.views.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ItemListener;

/**
 * 标签详情adapter封装
 *
 */
public class TagDetailAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Each listener field is a WeakReference, so the adapter does not keep its owner alive; once
     * the owner is collected, binds skip that listener.
     */
    private WeakReference<TagDetailEmptyContentView.OnEmptyBtnClickListener> emptyBtnClickListener;

    private WeakReference<TagDetailTabBarView.TabClickListener> tabClickListener;
    /**
     * 推荐点击事件
     */
    private WeakReference<TagDetailRecommendView.OnTagRecommendClickListener> recommendClickListener;

    private WeakReference<TagDetailBrandView.OnBrandFollowClickListener> brandFollowClickListener;

    private WeakReference<TagDetailOwnView.OnTagFollowListener> tagFollowClickListener;
    private TagDetail tagDetail;

    /**
     * Passed to setRevealEnabled on show cards when they are created, so later changes only reach
     * cards built afterwards.
     */
    private boolean showViewHideMode;
    private WeakReference<ShowListenerAdapter> showViewListener;
    /**
     * Number of leading rows subtracted from the adapter position to give a card's position, e.g.
     * with 2 header rows, position 5 becomes 3.
     */
    private int logHeaderCount = 0;

    private int currentTab = 0;

    /**
     * The item listener of the older tag pages (TagInfoFragmentV2, TagPhotosFragmentV2), which make
     * the adapter without a show listener: their show rows hand user taps and comments to it.
     */
    public ItemListener itemListener;

    /**
     * The listener is wrapped even when null; onCreateItemView then finds get() null and falls
     * back to itemListener.
     */
    public TagDetailAdapter(ShowListenerAdapter listener) {
        super();
        this.showViewListener = new WeakReference<>(listener);
    }

    public TagDetailAdapter() {
        this(null);
    }

    /**
     * Sends a goodsExpose event only for a Show with at least one goods entry, and uses only the
     * first entry's id. Any exception while building the map is caught and printed, so nothing is
     * sent.
     */
    private void logGoodsExposure(IndexedItem view) {
        try {
            if (view != null && view.getItem() instanceof Show) {
                Show show = (Show) view.getItem();
                if (show == null || show.goodsInfo == null || show.goodsInfo.isEmpty()) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("card_type", "photo");
                map.put("uid", show.user.getId() + "");
                map.put("sid_type", show.isVideoType() ? "video" : "photo");
                map.put("sid", show.id + "");
                map.put("goods_id", show.goodsInfo.get(0).id);
                map.put("src_type", "goods_item");
                ImpressLogAgent.onXLogEvent("goodsExpose", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean log(IndexedItem indexedItem) {
        // Returns false for null or non-show items. For type 4 it returns true even if building
        // the display event throws, and the goods exposure is still attempted.
        if (indexedItem == null) {
            return false;
        }

        if (indexedItem.getPosition() != 4) {
            return false;
        }

        try {
            Show show = (Show) indexedItem.getItem();
            // The image at show.imageIndex must exist; an out-of-range index throws here and is
            // caught, so no photo_video_display event is sent.
            Image image = show.images.get(show.imageIndex);

            Map<String, String> eventMap = new ArrayMap<>();

            eventMap.put("function_tapped", "tag_detail");
            eventMap.put("sid", String.valueOf(show.id));
            eventMap.put("imgid", String.valueOf(image.id));
            eventMap.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_display", eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        logGoodsExposure(indexedItem);
        return true;
    }
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // The show listener and reveal mode are fixed at creation, and recycled cards keep them,
        // so setters called later only affect cards created afterwards.
        BaseItemView view = TagDetailViewFactory.createItemView(parent.getContext(), viewType);
        if (viewType == 4) {
            DiscoverShowView mShowView = (DiscoverShowView) view;
            mShowView.setRevealEnabled(showViewHideMode);
            // A live show listener wins. Otherwise itemListener, read now, is wrapped so that only
            // user taps and comment taps reach it, with the comment mode dropped. With neither, no
            // show listener is set.
            if (showViewListener != null && showViewListener.get() != null) {
                mShowView.setShowViewListener(showViewListener.get());
            } else if (itemListener != null) {
                final ItemListener listener = itemListener;
                mShowView.setShowViewListener(new ShowListenerAdapter() {
                    @Override
                    public void onUserClick(User user) {
                        listener.onUserClick(user);
                    }

                    @Override
                    public void onShowComment(Show show, CommentMode mode) {
                        listener.onCommentClick(show);
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        int viewType = getItemViewType(position);
        // Tag fields are copied only when a TagDetail has been set; its category must then be
        // non-null, since its label is read.
        if (viewType == 4 && tagDetail != null) {
            ((DiscoverShowView) holder.itemView).tagId = tagDetail.tagId;
            ((DiscoverShowView) holder.itemView).tagName = tagDetail.title;
            ((DiscoverShowView) holder.itemView).tagType = tagDetail.category.label;
            ((DiscoverShowView) holder.itemView).position = position - logHeaderCount;
            ((DiscoverShowView) holder.itemView).tagAdapter = this;
        }
        // This list covers every type from 0 to 12 except 4, so only show cards stay one column
        // wide; any type not listed here also stays one column wide.
        if (viewType == 0 || viewType == 12 ||
                viewType == 1 || viewType == 2 ||
                viewType == 3 || viewType == 5 ||
                viewType == 7 || viewType == 6 ||
                viewType == 8 || viewType == 9 ||
                viewType == 10 ||
                viewType == 11) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }
        // Each listener is fetched from its weak reference at bind time; if it is unset or
        // collected, the row keeps whatever listener it held before.
        if (viewType == 3) {
            if (tabClickListener != null && tabClickListener.get() != null) {
                ((TagDetailTabBarView) holder.itemView).setOnTabClickListener(tabClickListener.get());
            }
        }
        if (viewType == 6) {
            if (emptyBtnClickListener != null && emptyBtnClickListener.get() != null) {
                ((TagDetailEmptyContentView) holder.itemView).setOnEmptyBtnClickListener(emptyBtnClickListener.get());
            }
        }
        if (viewType == 2) {
            if (recommendClickListener != null && recommendClickListener.get() != null) {
                ((TagDetailRecommendView) holder.itemView).setOnTagRecommendClickListenerWeakReference(recommendClickListener.get());
            }
        }
        if (viewType == 1) {
            if (brandFollowClickListener != null && brandFollowClickListener.get() != null) {
                ((TagDetailBrandView) holder.itemView).setOnBrandFollowClickListenerWeakReference(brandFollowClickListener.get());
            }
        }
        if (viewType == 12) {
            if (tagFollowClickListener != null && tagFollowClickListener.get() != null) {
                ((TagDetailBrandHeaderItemView) holder.itemView).setOnTagFollowClick(tagFollowClickListener.get());
            }
        }
        // Listeners and tag data are set before the base class binds the item.
        super.onBindViewHolder(holder, position);

    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<IndexedItem, BaseItemView> holder) {
        super.onViewAttachedToWindow(holder);

        try {
            // Reads the Show from the item list at the holder's absolute position; any failure,
            // such as a cast or index error, is caught and printed.
            if (holder.getItemViewType() == 4) {
                Show show = (Show) getItems().get(holder.getAbsoluteAdapterPosition()).getItem();
                // Videos log index -1; photos log imageIndex when it lies inside images and 0
                // otherwise, e.g. imageIndex 3 with two images logs 0.
                int imageIndex = -1;
                if (show.type == ShowTypes.VIDEO) {
                    imageIndex = -1;
                } else {
                    if (show.imageIndex >= 0 && show.imageIndex < show.images.size()) {
                        imageIndex = show.imageIndex;
                    } else {
                        imageIndex = 0;
                    }
                }
                LogPhotoConsumeUtil.logShow("tag_detail", show, imageIndex);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's getPosition() doubles as the view type, which both the factory and the type
        // checks above rely on.
        return this.getItem(position).getPosition();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Takes effect only for show cards created after this call.
     */
    public void setEnableShowViewHideMode(boolean hideMode) {
        this.showViewHideMode = hideMode;
    }

    /**
     * Set this to the count of leading rows so that the first card's position comes out as 0.
     */
    public void setLogHeaderCount(int logHeaderCount) {
        this.logHeaderCount = logHeaderCount;
    }

    public void setOnBrandFollowClickListenerWeakReference(TagDetailBrandView.OnBrandFollowClickListener brandFollowClickListener) {
        this.brandFollowClickListener = new WeakReference<>(brandFollowClickListener);
    }

    public void setOnEmptyBtnClickListener(TagDetailEmptyContentView.OnEmptyBtnClickListener emptyBtnClickListener) {
        this.emptyBtnClickListener = new WeakReference<>(emptyBtnClickListener);
    }

    public void setOnTabClickListener(TagDetailTabBarView.TabClickListener tabClickListener) {
        this.tabClickListener = new WeakReference<>(tabClickListener);
    }

    public void setOnTagFollowClickWeakReference(TagDetailOwnView.OnTagFollowListener listener) {
        this.tagFollowClickListener = new WeakReference<>(listener);
    }

    public void setOnTagRecommendClickListenerWeakReference(TagDetailRecommendView.OnTagRecommendClickListener recommendClickListener) {
        this.recommendClickListener = new WeakReference<>(recommendClickListener);
    }

    /**
     * Only read in onBindViewHolder, so it affects cards bound after this call.
     */
    public void setTagDetail(TagDetail tagDetail) {
        this.tagDetail = tagDetail;
    }

}
