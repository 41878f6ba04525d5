/*
 * Backs a single-choice list of options for an AdapterView. The selected state lives in each
 * bean's public selected field, not in the adapter. setItems copies the caller's bean references
 * into the adapter's own list, so the flags are changed on the caller's objects too. Tapping a
 * row's text clears every flag, marks the tapped position, redraws and then notifies the
 * GenderClickListener. getSelectedItem reads the flags back.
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
 * 性别类目标签数据提供器
 */
public class GenderAdapter extends BaseAdapter {
    private Context context;
    private List<CreateProConfig.GenderBean.ListBeanX> items = new ArrayList<>();
    private GenderClickListener itemClickListener;


    /**
     * The handler first calls SysUtilsNew.hideSoftInput with the row's text view. It then sets the
     * tapped flag after clearing all the others, so right after a tap exactly one bean is
     * selected.
     */
    private void onGenderClicked(GenderViewHolder holder, int position,
                                 CreateProConfig.GenderBean.ListBeanX item, View v) {
        SysUtilsNew.hideSoftInput(context, holder.textView);
        if (this.items != null && !this.items.isEmpty()) {
            for (CreateProConfig.GenderBean.ListBeanX bean : items) {
                bean.selected = false;
            }
            //点击当前item
            items.get(position).selected = true;
            //刷新数据
            notifyDataSetChanged();
            //点击回调
            if (itemClickListener != null) {
                // item is the bean captured when the row was drawn, which is the bean at that
                // position as long as the list has not changed since.
                itemClickListener.onGenderSelected(item);
            }
        }
    }

    public GenderAdapter(Context context) {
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
    public CreateProConfig.GenderBean.ListBeanX getItem(int position) {
        if (items != null && !items.isEmpty()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenderViewHolder holder = null;
        View itemView;
        CreateProConfig.GenderBean.ListBeanX item = this.getItem(position);
        // The holder is stored in the view's tag so that a recycled convertView skips inflating
        // and the findViewById lookup.
        if (convertView == null) {
            holder = new GenderViewHolder();
            itemView = View.inflate(context, R.layout.item_good_category, null);
            holder.textView = itemView.findViewById(R.id.tv_category);
            itemView.setTag(holder);
        } else {
            holder = (GenderViewHolder) convertView.getTag();
            itemView = convertView;
        }
        // item is null only when the list is empty; the row is then left without new text.
        if (item != null) {
            holder.textView.setText(item.getName());
            holder.textView.setSelected(item.selected);
            // Bold and the selected state are set both on and off every time, so a recycled row
            // does not keep the highlight of the item it showed before.
            holder.textView.getPaint().setFakeBoldText(item.selected);
        }
        // The lambda needs an effectively final copy because holder is reassigned above.
        GenderViewHolder finalHolder = holder;
        holder.textView.setOnClickListener(v -> onGenderClicked(finalHolder, position, item, v));
        return itemView;
    }

    /**
     * 新增数据
     */
    public void setItems(List<CreateProConfig.GenderBean.ListBeanX> items) {
        // Null or empty input is ignored and the current rows are kept; for example,
        // setItems(null) leaves the old options shown, so call clearItems to empty the list.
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
    public CreateProConfig.GenderBean.ListBeanX getSelectedItem() {
        // Returns the first flagged bean in list order, or null when none is flagged; if the
        // caller's data flags two beans, the earlier one wins.
        if (items != null && !items.isEmpty()) {
            for (int i = 0, len = items.size(); i < len; i++) {
                if (items.get(i).selected) {
                    return items.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 设置item点击
     */
    public void setItemClickListener(GenderClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 类目点击回调
     */
    public interface GenderClickListener {
        //选中类目
        void onGenderSelected(CreateProConfig.GenderBean.ListBeanX data);
    }


    /**
     * item数据视图容器
     */
    static class GenderViewHolder {

        public TextView textView;//文字内容
    }
}
