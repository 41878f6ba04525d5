/*
 * Shows a list of photo entries in a RecyclerView, each as a square image with a dot that marks
 * the entry whose localFlag is set. Callers change the backing list through addAll, append,
 * update, remove and clear, and each of these changes the list first and then sends the matching
 * notify call so the rows rebind. setSelectedSingle moves the mark from one entry to another.
 * Binding picks an image source for each entry and passes taps to an optional listener, and
 * ItemDecoration adds a gap after every item except the last.
 */
package com.quaronia.main.shop.sell.adapter;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;

public class SellCameraAdapter extends RecyclerView.Adapter<SellCameraAdapter.PhotoViewHolder> {

    /**
     * The constructor argument is the whole inflated row, whatever its name; the image and the dot
     * are looked up inside it.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public SquareDraweeView image;
        public View dotView;

        public PhotoViewHolder(View dotView) {
            super(dotView);
            image = (SquareDraweeView) dotView.findViewById(R.id.img_pic);
            this.dotView = dotView.findViewById(R.id.dot_black);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SkuSecSellInfo.PicsBean bean);
    }

    /**
     * The only backing list; getDatas returns this same instance, so changes made through it send
     * no notify calls.
     */
    private ArrayList<SkuSecSellInfo.PicsBean> items = new ArrayList();

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Twelve dp converted to pixels once, when the decoration is created.
         */
        private int spacing = ScreenUtils.dp2px(12);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the right edge gets an offset. With 3 items, positions 0 and 1 get the spacing
            // and position 2 gets 0, so there is no trailing gap after the last item.
            outRect.set(
                    0,
                    0,
                    parent.getChildViewHolder(view).getLayoutPosition() == parent.getAdapter().getItemCount() - 1 ? 0 : spacing,
                    0);
        }
    }

    private OnItemClickListener itemClickListener;

    /**
     * Replaces the whole contents. Null or empty input leaves the list empty, and a full refresh
     * follows in every case.
     */
    public void addAll(ArrayList<SkuSecSellInfo.PicsBean> dataList) {
        items.clear();
        if (dataList != null) {
            if (!dataList.isEmpty()) {
                items.addAll(dataList);
            }
        }
        notifyDataSetChanged();
    }

    public void append(SkuSecSellInfo.PicsBean bean) {
        // Adding at index size() puts the bean at the end and reuses the indexed append's notify
        // calls.
        append(items.size(), bean);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public SkuSecSellInfo.PicsBean getItem(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }

        // There is no range check here. A bad position on a non-empty list throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }

        return items.size();
    }

    public void remove(int pos) {
        // A negative or too-large position is ignored, so no exception is thrown and no notify
        // call is sent.
        if (items == null || pos <= -1 || pos >= items.size()) {
            return;
        }

        items.remove(pos);
        notifyItemRemoved(pos);
        // The items after pos shift down by one and are rebound. For example, removing position 1
        // from 5 items leaves 4, and the range (1, 3) refreshes positions 1 to 3.
        notifyItemRangeChanged(pos, items.size() - pos);
    }

    public void setSelectedSingle(int position) {
        if (items == null || items.isEmpty()) {
            return;
        }

        if (position < 0 || position >= items.size()) {
            return;
        }

        // Only the first flagged entry is cleared before the loop stops, so at most one entry is
        // expected to carry the flag.
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SkuSecSellInfo.PicsBean item = getItem(i);
            if (item.localFlag) {
                //先取消选中已经选中的条目
                item.localFlag = false;
                notifyItemChanged(i);
                break;
            }
        }

        //进行选中
        items.get(position).localFlag = true;
        notifyItemChanged(position);
    }

    public void update(int position, SkuSecSellInfo.PicsBean bean) {
        // There is no range check; ArrayList.set throws for an index outside 0..size-1.
        items.set(position, bean);
        notifyItemChanged(position);
    }

    public void append(int index, SkuSecSellInfo.PicsBean bean) {
        // The index may range from 0 to size(). For example, inserting at 2 into 4 items gives 5,
        // and the range (2, 3) rebinds every row from the insert point on.
        items.add(index, bean);
        notifyItemInserted(index);
        notifyItemRangeChanged(index, items.size() - index);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        final SkuSecSellInfo.PicsBean bean = getItem(position);
        if (bean == null) {
            return;
        }

        // INVISIBLE keeps the dot's space, so the row layout does not shift when the selection
        // moves.
        if(bean.localFlag){
            holder.dotView.setVisibility(View.VISIBLE);
        } else{
            holder.dotView.setVisibility(View.INVISIBLE);
        }

        // The local picUri is used when it has a non-empty path; otherwise the cameraPic string is
        // parsed into a Uri.
        Uri uri = (bean.picUri != null && !TextUtils.isEmpty(bean.picUri.getPath())) ?
                bean.picUri : Uri.parse(bean.cameraPic);
        holder.image.clearAnimation();
        holder.image.setUri(uri);
        //绑定条目点击事件
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it follows later inserts and removals,
                    // while the bean is the one captured at bind time.
                    itemClickListener.onItemClick(holder.getAbsoluteAdapterPosition(), bean);
                }
            }
        });

    }

    @Override
    public SellCameraAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout root's own layout params are not
        // applied.
        View view = View.inflate(parent.getContext(), R.layout.item_sell_camera, null);
        return new SellCameraAdapter.PhotoViewHolder(view);
    }

    public ArrayList<SkuSecSellInfo.PicsBean> getDatas() {
        return this.items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
