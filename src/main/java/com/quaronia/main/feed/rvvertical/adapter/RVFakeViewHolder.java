/*
 * Wraps an item view and binds one ItemWrapper to it. Before binding, wrappers of the listed
 * comment, title, text, ad, trade, playback, show-detail and evaluate types get staggered-grid
 * layout parameters marked full span, with width MATCH_PARENT and height WRAP_CONTENT, so they
 * stretch across all columns. Other wrappers keep the view's existing parameters. The item view is
 * then cast to RVItemView, so every view a factory creates for this holder must extend it.
 */
package com.quaronia.main.feed.rvvertical.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.vertical.adapter.PlaybackDetailItem;

import items.CommentItem;
import items.EvaluateItem;
import items.ItemWrapper;
import items.ShowDetailItem;
import items.ShowTextItem;
import items.TitleItem;
import items.TradeDynamicItem;
import items.UgcCardAdItem;

public class RVFakeViewHolder<V extends ItemWrapper> extends RecyclerView.ViewHolder {
    private static final String TAG = "RVFakeViewHolder";

    public RVFakeViewHolder(View itemView) {
        super(itemView);
    }


    /**
     * Decides span by wrapper class only; the data inside the wrapper is not inspected.
     */
    private static boolean isFullSpan(Object item) {
        if (item instanceof CommentItem) {
            return true;
        } else if (item instanceof TitleItem) {
            return true;
        } else if (item instanceof ShowTextItem) {
            return true;
        } else if (item instanceof UgcCardAdItem) {
            return true;
        } else if(item instanceof TradeDynamicItem) {
            return true;
        }else if(item instanceof PlaybackDetailItem) {
            return true;
        }
        else if (item instanceof ShowDetailItem || item instanceof EvaluateItem) {
            return true;
        }
        return false;
    }

    public void bind(V item) {
        if (isFullSpan(item)) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }

        ((RVItemView) itemView).bindItem(item);
    }

}
