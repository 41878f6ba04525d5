/*
 * Adapter that builds one PicView per row and keeps one picture chosen. selectedPic is the chosen
 * item and selectedView is the row view drawn as selected. Binding sets a recycled view's
 * highlight from selectedPic, and a click moves both the highlight and the choice to the tapped
 * row. If nothing is chosen yet, binding position 0 selects that row.
 */
package com.quaronia.main.shop.sizepicker.views;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.DetailPic;

import unnamed.AdapterViewHolder;

/**
 * Adapter for shop size picker pics
 *
 */
public class SkuPicAdapter extends RecyclerViewAdapterBase {
    /**
     * Row view that holds the highlight, or null when the chosen item is not bound to any view.
     */
    private PicView selectedView;
    // 用户当前选择的详情图
    private DetailPic selectedPic;

    @Override
    protected View createItemView(ViewGroup viewGroup, int position) {
        return this.createPicView(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        this.onBindViewHolder((AdapterViewHolder) viewHolder, position);
    }

    /**
     * 创建视图
     */
    protected PicView createPicView(ViewGroup viewGroup, int position) {
        return PicView_.create(viewGroup.getContext());
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        PicView picView = (PicView) holder.getContentView();
        // Compared by identity, so an equal but different DetailPic object does not count as
        // selected.
        boolean selected = selectedPic != null && getItem(position) == selectedPic;
        picView.setSelected(selected);
        if (selected) {
            selectedView = picView;
        } else if (selectedView == picView) {
            selectedView = null;
        }
        picView.setOnClickListener(v -> {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }

            selectedView = (PicView) v;
            //设置当前选中的
            selectedPic = (DetailPic) getItem(position);
            selectedView.setSelected(true);
        });

        //设置默认选中的是详情图1
        if (position == 0 && selectedPic == null) {
            selectedView = (PicView) holder.getContentView();
            selectedPic = (DetailPic) getItem(position);
            selectedView.setSelected(true);
        }
    }

    public DetailPic getCurrentDetailPic() {
        return this.selectedPic;
    }
}
