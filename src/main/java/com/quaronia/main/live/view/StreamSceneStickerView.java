/*
 * Presents a single-choice picker of three billboard items (none, map, notice), bound by id, whose
 * checked state follows selectedIndex. initViews labels each item, attaches to each a click
 * listener object built with this view, and applies the current index. The static helpers let
 * those listener objects store a new index and then reapply it, in that order. selectedIndex -1
 * and 0 both select the none item, 1 selects map and 2 selects notice. An inner RecyclerView
 * adapter offers a list-based variant with two entries and its own checked position.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BillboardHolderClickListener;
import unnamed.BillboardItem;
import unnamed.MapItemClickListener;
import unnamed.NoneItemClickListener;
import unnamed.NoticeItemClickListener;

@EViewGroup
public class StreamSceneStickerView extends RelativeLayout {
    @ViewById
    protected BillboardItemView noneItem;
    @ViewById
    protected BillboardItemView mapItem;
    @ViewById
    protected BillboardItemView noticeItem;

    private NavigationView.a itemViewClickListener;

    /**
     * -1 means no choice yet; updateChecked shows it the same way as 0.
     */
    private int selectedIndex = -1;

    /**
     * Stores the index without touching the items; call refreshChecked afterwards to show it.
     */
    public static int storeSelectedIndex(StreamSceneStickerView view, int index) {
        view.selectedIndex = index;
        return index;
    }

    public static void refreshChecked(StreamSceneStickerView view) {
        view.updateChecked();
    }

    public static int getSelectedIndex(StreamSceneStickerView view) {
        return view.selectedIndex;
    }

    public StreamSceneStickerView(Context context) {
        super(context);
    }

    public StreamSceneStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamSceneStickerView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected final void initViews() {
        // The none item gets a single label; the other two get a title and a subtitle.
        noneItem.setData(new BillboardItem(R.drawable.icon_live_empty, "无"));
        mapItem.setData(new BillboardItem(R.drawable.icon_live_map, "动态地图","共享你看到的世界"));
        noticeItem.setData(new BillboardItem(R.drawable.icon_live_notice_board, "公告板","展现你想说的话"));

        noneItem.setOnClickListener(new NoneItemClickListener(this));

        noticeItem.setOnClickListener(new NoticeItemClickListener(this));

        mapItem.setOnClickListener(new MapItemClickListener(this));
        // Applies the starting index, so with the default -1 the none item appears checked.
        updateChecked();
    }

    /**
     * Leaves exactly one item checked for indexes -1 to 2; any other value leaves the three checks
     * as they were. Example: index 1 unchecks none and notice and checks map.
     */
    private void updateChecked() {
        switch (selectedIndex){
            case -1:
                noneItem.setChecked(true);
                mapItem.setChecked(false);
                noticeItem.setChecked(false);
                break;
            case 0:
                noneItem.setChecked(true);
                mapItem.setChecked(false);
                noticeItem.setChecked(false);
                break;
            case 1:
                noneItem.setChecked(false);
                mapItem.setChecked(true);
                noticeItem.setChecked(false);
                break;
            case 2:
                noneItem.setChecked(false);
                mapItem.setChecked(false);
                noticeItem.setChecked(true);
                break;
            default:
                break;
        }
    }
    /**
     * Stores and applies the index in one call, using the same mapping as updateChecked. It
     * dereferences the items, so call it only after initViews has run.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        switch (this.selectedIndex){
            case -1:
                noneItem.setChecked(true);
                mapItem.setChecked(false);
                noticeItem.setChecked(false);
                break;
            case 0:
                noneItem.setChecked(true);
                mapItem.setChecked(false);
                noticeItem.setChecked(false);
                break;
            case 1:
                noneItem.setChecked(false);
                mapItem.setChecked(true);
                noticeItem.setChecked(false);
                break;
            case 2:
                noneItem.setChecked(false);
                mapItem.setChecked(false);
                noticeItem.setChecked(true);
                break;
            default:
                break;
        }
    }

    public void setOnItemViewClickListener(NavigationView.a clickListener) {
        this.itemViewClickListener = clickListener;
    }

    public class StreamSceneStickerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Row position shown as checked; at first, -1 matches no row.
         */
        private int checkedIndex = -1;
        private NavigationView.a onItemViewClickListener;

        public void setOnItemViewClickListener(NavigationView.a clickListener) {
            this.onItemViewClickListener = clickListener;
        }

        private List<BillboardItem> list;

        public StreamSceneStickerViewAdapter(){
            // The list is filled once here and is not replaced anywhere in this class.
            this.list = generateBillBoardData();
        }

        /**
         * Position 0 rebinds every row; any other position redraws only the old and new rows. The
         * old index is notified before it is overwritten so that its row loses its check. Example:
         * moving from 0 to 1 notifies row 0, stores 1, then notifies row 1; rebinding then
         * unchecks row 0 and checks row 1.
         */
        public void setCheckedIndex(int checkedIndex){
            if(checkedIndex == 0){
                this.checkedIndex = checkedIndex;
                notifyDataSetChanged();
            }else {
                notifyItemChanged(this.checkedIndex);
                this.checkedIndex = checkedIndex;
                notifyItemChanged(checkedIndex);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views are built in code with the parent's context and no attributes, so every
            // row shares one view type.
            BillboardItemView billboardItemView = BillboardItemView_.build(parent.getContext(), null);
            return new BillboardItemViewHolder(billboardItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BillboardItemViewHolder viewHolder = (BillboardItemViewHolder)holder;
            viewHolder.itemView.setData(list.get(position));
            // Checked exactly when the row's position equals checkedIndex, so a recycled view
            // drops a stale check.
            if(checkedIndex == position){
                viewHolder.itemView.setChecked(true);
            }else {
                viewHolder.itemView.setChecked(false);
            }
            // A new listener that wraps the holder is attached on every bind, replacing the one
            // from the view's previous use.
            viewHolder.itemView.setOnClickListener(new BillboardHolderClickListener(viewHolder));
        }

        @Override
        public int getItemCount() {
            // 0 when the list is null.
            return list != null ? list.size() : 0;
        }

        private List<BillboardItem> generateBillBoardData() {
            List<BillboardItem> list = new ArrayList<>();
            // Two entries that share one icon; the first is position 0, which setCheckedIndex
            // treats specially.
            list.add(new BillboardItem(R.drawable.icon_inbox, "无"));
            list.add(new BillboardItem(R.drawable.icon_inbox, "公告板"));
            return list;
        }

        public final class BillboardItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * This typed itemView hides the base holder's View field, so the binding code can call
             * setData and setChecked without casting. The cast below fails for any view that is
             * not a BillboardItemView.
             */
            public BillboardItemView itemView;
            public BillboardItemViewHolder(View view) {
                super(view);
                itemView = (BillboardItemView)view;
            }
        }
    }
}
