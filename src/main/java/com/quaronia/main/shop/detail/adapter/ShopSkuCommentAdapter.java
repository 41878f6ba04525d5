/*
 * Adapter for an item's comment area. Each IndexedItem's position value is its view type: 8 is a
 * comment, 27 and 28 are title rows, and any other value gets a number view. Comment views get the
 * image pool manager, the show listener and the detail listener when they are created. Those
 * setters therefore have to be called before views are built, since views that already exist keep
 * the old values. The lookup helpers scan items in order and return the adapter index of the first
 * match, or -1.
 */
package com.quaronia.main.shop.detail.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.views.CommentAreaTitleView_;
import com.quaronia.main.shop.detail.views.DetailCommentView;
import com.quaronia.main.shop.detail.views.DetailCommentView_;
import com.quaronia.main.shop.detail.views.DetailNumView_;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiViewPoolManager;

public class ShopSkuCommentAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private ShowListenerAdapter discoverViewListener;
    private MultiViewPoolManager multiImgViewFactory;
    private ShopSkuDetailListener skuDetailListener;

    /**
     * Matches type-8 items by commentId. Every type-8 item must hold a SkuComment, or the cast
     * fails. For example, with items [title, comment 5, comment 9] and a comment with id 9, the
     * result is 2.
     */
    public int getCommentIndex(SkuComment comment) {
        if (comment == null) {
            return -1;
        }
        int itemCount = getItemCount();
        if (itemCount > 0) {
            for (IndexedItem item : items) {
                if (item
                        .getPosition() == 8 && ((SkuComment) item
                        .getItem()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;
    }

    public int getFirstCommentIndex() {
        int itemCount = getItemCount();
        if (itemCount > 0) {
            for (IndexedItem item : items) {
                if (item.getPosition() == 8) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;

    }

    /**
     * Returns the item itself rather than its index. An empty list yields null.
     */
    public IndexedItem getHotTitleData() {
        for (IndexedItem data : items) {
            if (data.getPosition() == 27) {
                return data;
            }
        }

        return null;
    }

    public int getHotTitleIndex() {
        int itemCount = getItemCount();

        if (itemCount <= 0) {
            return -1;
        }
        for (IndexedItem indexedModel : items) {
            if (indexedModel.getPosition() == 27) {
                return items.indexOf(indexedModel);
            }
        }
        return -1;

    }

    /**
     * Also requires the comment's author to be the current user, so the same id written by someone
     * else gives -1.
     */
    public int getMyCommentIndex(SkuComment comment) {
        if (comment == null) {
            return -1;
        }
        int itemCount = getItemCount();
        if (itemCount > 0) {
            for (IndexedItem item : items) {
                if (item.getPosition() == 8 && ((SkuComment) item
                        .getItem()).user.isMe() && ((SkuComment) item
                        .getItem()).commentId == comment.commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;

    }

    public IndexedItem getSortTitleData() {
        for (IndexedItem data : items) {
            if (data.getPosition() == 28) {
                return data;
            }
        }

        return null;
    }

    public int getSortTitleIndex() {
        int itemCount = getItemCount();

        if (itemCount <= 0) {
            return -1;
        }
        for (IndexedItem indexedModel : items) {
            if (indexedModel.getPosition() == 28) {
                return items.indexOf(indexedModel);
            }
        }
        return -1;

    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == 8) {
            DetailCommentView commentView = DetailCommentView_.build(parent.getContext());
            commentView.setMultiImgViewFactory(multiImgViewFactory);
            commentView.setShowViewListener(discoverViewListener);
            commentView.setListener(skuDetailListener);
            return commentView;
        } else if (viewType == 27 || viewType == 28) {
            return CommentAreaTitleView_.build(parent.getContext());
        } else {
            return DetailNumView_.build(parent.getContext());
        }
    }

    /**
     * Views are recycled, so each bind refreshes the comment view's stored position after the base
     * class binds the data.
     */
    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getView() instanceof DetailCommentView) {
            ((DetailCommentView) holder.getView()).setPosition(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem item = getItem(position);
        return item.getPosition();
    }

    /**
     * Ids of zero or less are treated as absent and return -1 without scanning the list.
     */
    public int getCommentIndex(long commentId) {
        if (commentId <= 0) {
            return -1;
        }

        int itemCount = getItemCount();

        if (itemCount > 0) {
            for (IndexedItem item : items) {
                if (item.getPosition() == 8 && ((SkuComment) item.getItem()).commentId == commentId) {
                    return items.indexOf(item);
                }
            }
        }
        return -1;

    }

    public void setDiscoverViewListener(ShowListenerAdapter discoverViewListener) {
        this.discoverViewListener = discoverViewListener;
    }

    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    public void setShopSkuDetailListener(ShopSkuDetailListener listener) {
        skuDetailListener = listener;
    }
}
