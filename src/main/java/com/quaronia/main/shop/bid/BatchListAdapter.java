/*
 * Shows a horizontal-style list of purchase batches, with each batch rendered as a single TextView
 * sized by hand on bind. Binding a selected batch writes that batch into the shared SkuBidManager
 * raw data, so the adapter also feeds bid state, not just display. A lone batch is styled as plain
 * text, while several get a drawable background and outer margins. Clicks are passed to an
 * optional listener as the bound BatchInfo.
 */
package com.quaronia.main.shop.bid;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class BatchListAdapter extends RecyclerView.Adapter<BatchListAdapter.BatchViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SkuBidInfo.BatchInfo item);
    }

    /**
     * Held for resources, inflation and click gating. The batch list is kept by reference, so
     * later changes show only after a notify call.
     */
    private Context context;
    private List<SkuBidInfo.BatchInfo> batches;
    private OnItemClickListener itemClickListener;

    public BatchListAdapter(Context context, List<SkuBidInfo.BatchInfo> batches) {
        this.context = context;
        this.batches = batches;
    }

    private void dispatchItemClick(SkuBidInfo.BatchInfo item, View view) {
        // A click is delivered only when both a listener and a context are set.
        if (this.itemClickListener != null && this.context != null) {
            this.itemClickListener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BatchViewHolder holder, int position) {
        // Out-of-range positions and null entries are skipped without touching the view.
        if (position >= 0 && position < this.batches.size() && this.batches.get(position) != null) {
            SkuBidInfo.BatchInfo item = this.batches.get(position);
            TextView view = (TextView) holder.itemView;
            view.setText(item.batchDate);
            view.setSelected(item.selected);
            int tw = 10;
            // This runs on every bind of a selected row, so the size price ends up holding the
            // batch of whichever selected row was bound last.
            if (item.selected) {
                // make sure a size price exists before storing the selected batch on it
                if (SkuBidManager.getInstance().getRawData().getSizePrice() == null) {
                    SkuBuySize.SizePrice p = new SkuBuySize.SizePrice();
                    p.sizeId = -1L;
                    SkuBidManager.getInstance().getRawData().setSizePrice(p);
                }

                SkuBidManager.getInstance().getRawData().getSizePrice().batch = item.batch;
            }

            // One batch is shown as 11sp text on a transparent background. Several batches use
            // 10sp text with the bg_batch_item background and the txt_batch_color state list.
            if (this.batches.size() == 1) {
                tw = 11;
                view.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                view.setTextColor(this.context.getResources().getColor(R.color.main_color));
            } else {
                tw = 10;
                view.setBackground(context.getResources().getDrawable(R.drawable.bg_batch_item));
                view.setTextColor(this.context.getResources().getColorStateList(R.color.txt_batch_color));
            }

            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) tw);
            // The cast holds because onCreateViewHolder always installs RecyclerView.LayoutParams.
            android.view.ViewGroup.MarginLayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();

            int itemMargins = ScreenUtils.dp2px(16.0F);
            // Outer margins apply only with more than two batches. For three, position 0 gets a
            // 16dp left margin, position 2 a 16dp right margin, and position 1 neither. With two,
            // no side margins are set.
            int lr_margins = this.batches.size() > 2 && position == 0 ? itemMargins : 0;
            int rr_margins = this.batches.size() > 2 && position == this.batches.size() - 1 ? itemMargins : 0;
            param.setMargins(lr_margins, itemMargins, rr_margins, ScreenUtils.dp2px(5.0F));
            int textSize = ScreenUtils.sp2px((float) tw);
            // The width is the measured text of batchDate, plus 16dp of room when there are
            // several batches, then truncated to int. The height is the text size in pixels plus
            // 7dp, for example sp2px(10) + dp2px(7).
            float tWidth = view.getPaint().measureText(item.batchDate);
            if (this.batches.size() != 1) {
                tWidth += (float) itemMargins;
            }

            int adjustHeight = textSize + ScreenUtils.dp2px(7.0F);
            view.getLayoutParams().width = (int) tWidth;
            view.getLayoutParams().height = adjustHeight;
            // The listener is replaced on each bind so that it captures this position's item.
            view.setOnClickListener((v) -> dispatchItemClick(item, v));
        }
    }

    @NonNull
    @Override
    public BatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView is built from the adapter's context, not the parent's. Its WRAP_CONTENT
        // params act only as a starting point.
        TextView view = new TextView(this.context);
        view.setSingleLine(true);
        // The WRAP_CONTENT size here is overwritten on bind.
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BatchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.batches.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Wraps the row TextView; onBindViewHolder casts itemView back to TextView.
     */
    class BatchViewHolder extends RecyclerView.ViewHolder {
        BatchViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
