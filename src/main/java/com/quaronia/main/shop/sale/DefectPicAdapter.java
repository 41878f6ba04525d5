/*
 * Binds picture items in a recycler list to PicItemView cells and sends taps on a cell, and on its
 * delete icon, to one OnPicActionListener. Every cell is built with the read-only flag given to
 * the constructor. Click handlers are attached at bind time only when a listener is already set,
 * and only for positions that hold a PicItem shown in a PicItemView. Before a delete is reported,
 * the cell is reset and the item's key decides whether it counts as an "other" picture. The
 * adapter also keeps a maximum count and pics info for callers to read back.
 */
package com.quaronia.main.shop.sale;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AfterSaleConfig;
import com.quaronia.main.data.enumerable.PicItem;
import com.quaronia.main.shop.sale.views.PicItemView;
import com.quaronia.main.shop.sale.views.PicItemView_;
import com.quaronia.main.views.ViewWrapper;

public class DefectPicAdapter extends RecyclerViewAdapterBase {

    /**
     * There is no setter for this flag, so every cell built by onCreateItemView gets the value
     * passed to the constructor.
     */
    private boolean onlyRead;

    //最大数量，为0时取9
    private int maxNum = 0;

    //图片信息
    private AfterSaleConfig.GoodsPicsInfo picsInfo;

    /**
     * Read at bind time: cells bound before setListener is called keep no click handlers until
     * they are bound again.
     */
    private OnPicActionListener listener;

    public DefectPicAdapter(boolean onlyRead) {
        this.onlyRead = onlyRead;
    }

    public interface OnPicActionListener{

        void onPicClick(DefectPicAdapter adapter, int position, PicItem item, PicItemView view);

        void onDeleteClick(DefectPicAdapter adapter, int position, boolean isOther, boolean isVideoItem, PicItemView view);
    }

    @Override
    public void onBindViewHolder(ViewWrapper viewWrapper, int position) {
        super.onBindViewHolder(viewWrapper, position);
        // Positions that do not hold a PicItem keep whatever the base class bound and get no
        // handlers.
        if(!(getItem(position) instanceof PicItem)){
            return;
        }

        View view = viewWrapper.itemView;
        if(!(view instanceof PicItemView)){
            return;
        }

        final PicItemView itemView = (PicItemView) view;
        if (listener != null) {

            final PicItem item = (PicItem) getItem(position);
            if(item==null){
                return;
            }

            // The lambda captures the position as it was at bind time, and that value is what the
            // listener receives.
            itemView.setOnClickListener(v -> onPicClicked(position, item, itemView, v));

            ImageView delView = itemView.findViewById(R.id.iv_delete);
            delView.setOnClickListener(v -> onDeleteClicked(item, itemView, position, v));
        }
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        PicItemView picItemView = PicItemView_.build(parent.getContext());
        picItemView.setOnlyRead(onlyRead);
        return picItemView;
    }

    public int getMaxNum() {
        // 0 means unset: with no setMaxNum call, or after setMaxNum(0), this returns 9, while
        // setMaxNum(5) returns 5.
        if(maxNum==0){
            return 9;
        }
        return maxNum;
    }

    public AfterSaleConfig.GoodsPicsInfo getPicsInfo() {
        return picsInfo;
    }

    public void setListener(OnPicActionListener listener) {
        this.listener = listener;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setPicsInfo(AfterSaleConfig.GoodsPicsInfo picsInfo) {
        this.picsInfo = picsInfo;
    }

    /**
     * 点击图片
     *
     * @param position
     * @param item
     * @param itemView
     * @param view
     */
    private void onPicClicked(int position, PicItem item, PicItemView itemView, View view) {
        listener.onPicClick(this, position, item, itemView);
    }

    /**
     *  点击删除图片
     *
     * @param item
     * @param view
     * @param position
     * @param v
     */
    private void onDeleteClicked(PicItem item, PicItemView view, int position, View v) {
        boolean isOther = false;
        // A key such as "other2" counts as other, and a null or empty key does not.
        if(!TextUtils.isEmpty(item.key) && item.key.startsWith("other")){
            isOther = true;
        }
        // The cell is cleared before the listener is told, so the listener receives an already
        // reset view.
        view.reset();
        listener.onDeleteClick(this, position, isOther, item.isVideo, view);
    }
}
