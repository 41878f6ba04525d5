/*
 * Adapter for an item's comment area, where the view type stored in each AdapterItem picks the row
 * view. Type 8 rows are comment views wired with the image factory and both listeners, 27 and 28
 * are title rows, and every other type gets a count view. The setters store collaborators that
 * createItemView hands to each new comment view, so they must be set before rows are created. The
 * lookup methods scan items in order and return the position of the first match, or -1 when
 * nothing matches; onBindViewHolder gives each comment view its position.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.views.CommentAreaTitleView_;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.detail.views.DetailCommentView_;
import com.quaronia.main.shop.detail.views.DetailNumView_;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.views.ViewWrapper;

import unnamed.AdapterItem;
import unnamed.DiscoverViewListener;
import unnamed.QuoteClickListener;
import unnamed.MultiImageFactory;

public class ShopSkuCommentAdapter extends RecyclerViewAdapterBase {

    /**
     * Handed to every new comment view as its click listener.
     */
    private QuoteClickListener skuDetailListener;
    /**
     * Handed to every new comment view as its show listener.
     */
    private DiscoverViewListener discoverViewListener;
    /**
     * Handed to every new comment view to build its image grid.
     */
    private MultiImageFactory multiImgViewFactory;

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    protected BaseItemView createItemView(ViewGroup parent, int viewType) {
        BaseItemView itemView;
        Context context = parent.getContext();
        if (viewType == 8) {
            DetailCommentView commentView = DetailCommentView_.build(context);
            commentView.setMultiImgViewFactory(multiImgViewFactory);
            commentView.setShowViewListener(discoverViewListener);
            commentView.setListener(skuDetailListener);
            itemView = commentView;
        } else if (viewType == 27 || viewType == 28) {
            itemView = CommentAreaTitleView_.build(context);
        } else {
            itemView = DetailNumView_.build(context);
        }
        return itemView;
    }

    /**
     * 获得第一条评论的下标
     *
     * @return -1为没找到
     */
    public int getFirstCommentIndex() {
        if (getItemCount() > 0) {
            // Returns at the first type 8 item, so later comments are never checked.
            for (AdapterItem item : items) {
                if (item.getType() == 8) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an AdapterItem; its type is the view type that createItemView
        // switches on.
        return ((AdapterItem) getItem(position)).getType();
    }

    @Override
    public void onBindViewHolder(ViewWrapper holder, int position) {
        // Runs after the base binding, so a comment view learns its position each time it is
        // bound, including when it is reused.
        super.onBindViewHolder(holder, position);
        View itemView = holder.getView();
        if (itemView instanceof DetailCommentView) {
            ((DetailCommentView) itemView).setPosition(position);
        }
    }

    public void setShopSkuDetailListener(QuoteClickListener skuDetailListener) {
        this.skuDetailListener = skuDetailListener;
    }

    public void setDiscoverViewListener(DiscoverViewListener discoverViewListener) {
        this.discoverViewListener = discoverViewListener;
    }

    public void setMultiImgViewFactory(MultiImageFactory multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    /**
     * 获取对应comment的下标
     *
     * @param comment 评论的对象
     * @return -1表示没找到
     */
    public int getMyCommentIndex(SkuComment comment) {
        // A null comment cannot match, so -1 is returned without scanning.
        if (comment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                // Matches only a comment written by the current user whose id equals the given
                // one; type 8 items must carry a SkuComment or the cast fails.
                if (item.getType() == 8
                        && ((SkuComment) item.getData()).user.isMe()
                        && ((SkuComment) item.getData()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获得评论的下标
     */
    public int getCommentIndex(SkuComment comment) {
        if (comment == null) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                // Unlike getMyCommentIndex, any author matches; only the type and comment id are
                // compared.
                if (item.getType() == 8
                        && ((SkuComment) item.getData()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获得评论的下标
     */
    public int getCommentIndex(long commentId) {
        // Ids of 0 or below are treated as not found without scanning.
        if (commentId <= 0) {
            return -1;
        }
        if (getItemCount() > 0) {
            for (AdapterItem item : items) {
                if (item.getType() == 8
                        && ((SkuComment) item.getData()).commentId == commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    /**
     * 获得热门评论的title的下标
     */
    public int getHotTitleIndex() {
        // An empty list returns -1 at once.
        if (getItemCount() <= 0) {
            return -1;
        }
        for (AdapterItem item : items) {
            if (item.getType() == 27) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Returns the first type 27 item itself, or null if there is none; an empty list also gives
     * null.
     */
    public AdapterItem getHotTitleData() {
        for (AdapterItem item : items) {
            if (item.getType() == 27) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获得排序title的下标
     */
    public int getSortTitleIndex() {
        // An empty list returns -1 at once.
        if (getItemCount() <= 0) {
            return -1;
        }
        for (AdapterItem item : items) {
            if (item.getType() == 28) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * Returns the first type 28 item itself, or null if there is none.
     */
    public AdapterItem getSortTitleData() {
        for (AdapterItem item : items) {
            if (item.getType() == 28) {
                return item;
            }
        }
        return null;
    }

}
