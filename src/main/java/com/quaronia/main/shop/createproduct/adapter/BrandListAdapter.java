/*
 * Shows brand entries in a RecyclerView, where each entry arrives wrapped in a BrandItem. addAll
 * replaces the whole list and redraws it. onCreateViewHolder inflates the brand row layout, and
 * onBindViewHolder unwraps each BrandItem to its ListBean, shows that name and attaches a click
 * handler. A click passes the unwrapped ListBean, not the BrandItem, to the listener registered
 * through setClickListener.
 */
package com.quaronia.main.shop.createproduct.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.BrandItem;
import com.quaronia.main.shop.enumerable.BrandList;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表数据适配器
 */
public class BrandListAdapter extends RecyclerView.Adapter {

    //品牌点击事件
    private BrandClickListener clickListener;
    //数据集合
    private List<BrandItem> items = new ArrayList<>();

    /**
     * item点击事件
     *
     * @param listBean item数据
     */
    private void onBrandClicked(BrandList.ListBeanX.ListBean listBean, View v) {
        // The listener is optional; until setClickListener is called, taps on a row do nothing.
        if (clickListener != null) {
            clickListener.onBrandSelected(listBean);
        }
    }

    /**
     * 添加数据
     */
    public void addAll(List<BrandItem> adds) {
        // Clearing comes before the null or empty check, so addAll(null) or addAll(emptyList)
        // empties the list rather than keeping the old rows.
        items.clear();
        if (adds != null && !adds.isEmpty()) {
            items.addAll(adds);
        }
        // A full refresh rebinds every visible row and gives no per-item change animation.
        notifyDataSetChanged();
    }

    public BrandItem getItem(int position) {
        // An empty list yields null instead of throwing, but a position past the end of a
        // non-empty list still throws IndexOutOfBoundsException.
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
        BrandItem data = getItem(position);
        // data is not null-checked, which relies on RecyclerView only binding positions below
        // getItemCount, so the list cannot be empty here.
        BrandList.ListBeanX.ListBean item = data.getListBean();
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
        // With no parent passed, the layout_ attributes on the row's root are dropped, and the
        // layout manager gives the row default layout parameters.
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
            // The title view is looked up once per holder, so binding a recycled row does not
            // search the view tree again.
            this.titleView = itemView.findViewById(R.id.tv_brand_title);
        }
    }

}
