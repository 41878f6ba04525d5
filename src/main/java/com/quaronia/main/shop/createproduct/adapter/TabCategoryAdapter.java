/*
 * Backs a single-choice row of category tabs for an AdapterView. Whether a tab is selected is
 * stored on each ListBean through setSelected and isSelected, not in the adapter. setItems copies
 * bean references rather than the beans, so the flags are shared with the caller's objects. A tap
 * on a tab's text clears every bean, selects the tapped one, redraws and then reports the tapped
 * bean to the CategoryClickListener. getSelectedItem finds the selected bean by scanning the list.
 */
package com.quaronia.main.shop.createproduct.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.CreateProConfig;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目标签数据提供器
 */
public class TabCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CreateProConfig.TabCategoryBean.ListBean> items = new ArrayList<>();
    private CategoryClickListener itemClickListener;


    /**
     * The soft-input helper is called with the tapped text view before the selection changes.
     * Because every bean is cleared before the tapped index is set, a tap on tab 2 of 4 leaves
     * only index 2 selected.
     */
    private void onCategoryClicked(CategoryViewHolder holder, int position,
                                   CreateProConfig.TabCategoryBean.ListBean item, View v) {
        SysUtilsNew.hideSoftInput(context, holder.textView);
        // When the list is empty the tap changes nothing and the listener is not called.
        if (this.items != null && !this.items.isEmpty()) {
            for (CreateProConfig.TabCategoryBean.ListBean bean : items) {
                bean.setSelected(false);
            }
            //点击当前item
            items.get(position).setSelected(true);
            //刷新数据
            notifyDataSetChanged();
            //点击回调
            if (itemClickListener != null) {
                // The listener gets the bean captured at draw time, after the flags have already
                // been updated and a redraw requested.
                itemClickListener.onCategorySelected(item);
            }
        }
    }

    public TabCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    @Override
    public CreateProConfig.TabCategoryBean.ListBean getItem(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the ID means IDs shift whenever setItems loads a different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        View itemView;
        CreateProConfig.TabCategoryBean.ListBean item = this.getItem(position);
        // A fresh view gets a holder in its tag; a recycled convertView reuses that holder and
        // skips inflation.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            itemView = View.inflate(context, R.layout.item_good_category, null);
            holder.textView = itemView.findViewById(R.id.tv_category);
            itemView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // getItem is null only for an empty list, and the recycled text is then left unchanged.
        if (item != null) {
            holder.textView.setText(item.getCategoryName());
            holder.textView.setSelected(item.isSelected());
            // Fake bold follows the selected flag both ways, so only the chosen tab is drawn bold,
            // even after its view has been recycled.
            holder.textView.getPaint().setFakeBoldText(item.isSelected());
        }
        CategoryViewHolder finalHolder = holder;
        // Rebinding the click each time keeps position and item matched to what the recycled view
        // shows now.
        holder.textView.setOnClickListener(v -> onCategoryClicked(finalHolder, position, item, v));
        return itemView;
    }

    /**
     * 新增数据
     */
    public void setItems(List<CreateProConfig.TabCategoryBean.ListBean> items) {
        // A null or empty list is ignored and the current tabs stay; clearing needs clearItems.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }


    /**
     * 清空数据
     */
    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * 获取数据结构中选择的item
     */
    public CreateProConfig.TabCategoryBean.ListBean getSelectedItem() {
        // The scan stops at the first selected bean, so if several arrive flagged the earliest one
        // is returned; with none flagged the result is null.
        if (items != null && !items.isEmpty()) {
            for (int i = 0, len = items.size(); i < len; i++) {
                if (items.get(i).isSelected()) {
                    return items.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 设置item点击
     */
    public void setItemClickListener(CategoryClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 类目点击回调
     */
    public interface CategoryClickListener {
        //选中类目
        void onCategorySelected(CreateProConfig.TabCategoryBean.ListBean data);
    }


    /**
     * item数据视图容器
     */
    static class CategoryViewHolder {

        public TextView textView;//文字内容
    }
}
