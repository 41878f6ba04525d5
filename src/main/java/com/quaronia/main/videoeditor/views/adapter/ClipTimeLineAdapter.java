/*
 * Supplies a fixed number of equal-width cells for a horizontal clip timeline. Every fifth
 * position is a time cell labelled with its index, and the rest are plain tick cells. Both kinds
 * use ClipTimeLineItemView and share one size class, which is picked from the total cell count at
 * construction. The count, width and size never change after the constructor, so a different clip
 * length needs a new adapter.
 */
package com.quaronia.main.videoeditor.views.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.videoeditor.views.ClipTimeLineItemView;

/**
 * 视频裁剪时间轴adapter
 */
public class ClipTimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int itemCount = 0;
    private int itemWidth = 0;
    private ClipTimeLineItemView.SizeType itemSize = ClipTimeLineItemView.SizeType.LARGE;

    public ClipTimeLineAdapter(Context context, int itemCount, int itemWidth) {
        this.context = context;
        this.itemCount = itemCount;
        this.itemWidth = itemWidth;
        // Fewer than 30 cells gives LARGE, 30 to 99 gives MEDIUM and 100 or more gives SMALL; for
        // example, 45 cells gives MEDIUM.
        if (itemCount < 30) {
            itemSize = ClipTimeLineItemView.SizeType.LARGE;
        } else if (itemCount >= 30 && itemCount < 100) {
            itemSize = ClipTimeLineItemView.SizeType.MEDIUM;
        } else if (itemCount >= 100) {
            itemSize = ClipTimeLineItemView.SizeType.SMALL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 comes from getItemViewType for positions divisible by five; any other type
        // gets a plain cell.
        if (i == 0) {
            return new TimeViewHolder(new ClipTimeLineItemView(context));
        }
        return new ClipViewHolder(new ClipTimeLineItemView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TimeViewHolder) {
            String content;
            // Indices below ten are zero-padded to two digits: position 5 gives ":05", 15 gives
            // ":15" and 120 gives ":120".
            if (position < 10 && position >= 0) {
                content = ":0" + String.valueOf(position);
            } else {
                content = ":" + String.valueOf(position);
            }

            ((TimeViewHolder) holder).bind(true, content);
        } else if (holder instanceof ClipViewHolder) {
            ((ClipViewHolder) holder).bind(false);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on are time cells, and the 0 returned here must match the
        // check in onCreateViewHolder.
        if ((position % 5) == 0) {
            return 0;
        }
        return 1;
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        private ClipTimeLineItemView timeLineItem;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeLineItem = (ClipTimeLineItemView) itemView;
            // Each cell is fixed to the constructor's width and the full timeline height, so the
            // whole timeline is itemCount times itemWidth long.
            timeLineItem.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));
        }

        public void bind(boolean showTime, String time) {
            timeLineItem.setData(showTime, time, itemSize);
        }
    }

    class ClipViewHolder extends RecyclerView.ViewHolder {
        private ClipTimeLineItemView timeLineItem;

        public ClipViewHolder(View itemView) {
            super(itemView);
            timeLineItem = (ClipTimeLineItemView) itemView;
            timeLineItem.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.MATCH_PARENT));
        }

        public void bind(boolean showTime) {
            timeLineItem.setData(showTime, "", itemSize);
        }
    }
}
