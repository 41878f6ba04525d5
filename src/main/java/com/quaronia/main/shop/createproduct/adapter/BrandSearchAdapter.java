/*
 * Shows brand search results in a RecyclerView, holding the ListBean entries directly rather than
 * wrapped. addAll swaps in a new result set and redraws it. Each bound row shows the entry's name,
 * and a tap hands that same entry to the BrandClickListener, if one is set.
 */
package com.quaronia.main.shop.createproduct.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.BrandList;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌搜索结果数据适配器
 */
public class BrandSearchAdapter extends RecyclerView.Adapter {

    //品牌点击事件
    private BrandClickListener clickListener;
    //数据集合
    private List<BrandList.ListBeanX.ListBean> items = new ArrayList<>();

    /**
     * item点击事件
     *
     * @param item item数据
     */
    private void onBrandClicked(BrandList.ListBeanX.ListBean item, View v) {
        // With no listener set, a tap is ignored rather than failing.
        if (clickListener != null) {
            clickListener.onBrandSelected(item);
        }
    }

    /**
     * 添加数据
     */
    public void addAll(List<BrandList.ListBeanX.ListBean> adds) {
        // The old results are always dropped first, so a null or empty search result leaves an
        // empty list instead of stale rows.
        items.clear();
        if (adds != null && !adds.isEmpty()) {
            items.addAll(adds);
        }
        notifyDataSetChanged();
    }

    public BrandList.ListBeanX.ListBean getItem(int position) {
        // Only an empty list is guarded; for example, getItem(3) on a two-entry list still throws.
        if (items != null && !items.isEmpty()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * 数据条数
     */
    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // item is not null-checked, since the list is never empty while getItemCount reports rows
        // to bind.
        BrandList.ListBeanX.ListBean item = getItem(position);
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        viewHolder.titleView.setText(item.getName());
        //item点击事件
        holder.itemView.setOnClickListener(v -> onBrandClicked(item, v));
    }

    /**
     * 加载布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent ignores the root's layout_ attributes in the row XML.
        View view = View.inflate(parent.getContext(),
                R.layout.item_brand_default, null);
        return new BrandViewHolder(view);
    }

    /**
     * 设置品牌选择
     */
    public void setClickListener(BrandClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 品牌选择监听器
     */
    public interface BrandClickListener {
        //选中品牌
        void onBrandSelected(BrandList.ListBeanX.ListBean data);
    }

    /**
     * item数据视图容器
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;//文字内容

        public BrandViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_brand_title);
        }
    }

}
