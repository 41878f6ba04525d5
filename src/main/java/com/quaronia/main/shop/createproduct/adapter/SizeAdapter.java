/*
 * Lists sizes for an AdapterView and forwards a tapped size to a SizeSelectListener. The list
 * passed to the constructor is kept as it is, not copied, so later edits to it change what
 * getCount and getView report. The adapter keeps no selection state; each tap only passes the size
 * along. Rows reuse their views through a holder stored in each view's tag.
 */
package com.quaronia.main.shop.createproduct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OldProductSizeData;

import java.util.List;

/**
 * 尺码信息提供器
 */
public class SizeAdapter extends BaseAdapter {
    //上下文
    private Context context;
    //尺码列表数据
    private List<OldProductSizeData.SizeList> sizes;
    //尺码选择事件监听
    private SizeSelectListener selectListener;


    /**
     * list may be null; getCount then reports no rows, so getView is never asked for one.
     */
    public SizeAdapter(Context context, List<OldProductSizeData.SizeList> list) {
        this.context = context;
        this.sizes = list;
    }

    /**
     * 点击尺码
     */
    private void onSizeClicked(OldProductSizeData.SizeList item, View v) {
        // Taps are dropped until setOnSelectSizeListener supplies a listener.
        if (selectListener != null) {
            selectListener.onSizeSelected(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SizeViewHolder holder = null;
        if (convertView == null) {
            // With a null root the inflater ignores the layout_ attributes on the root of
            // item_select_size.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_select_size, null);
            holder = new SizeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SizeViewHolder) convertView.getTag();
        }
        // No null check is needed here because getView is only called for positions below
        // getCount, which is 0 when sizes is null.
        OldProductSizeData.SizeList item = sizes.get(position);
        holder.sizeView.setText(item.size);
        // The click target is the whole row root rather than the text, and it is reset on each
        // call so a recycled row reports its current size.
        holder.rootView.setOnClickListener(v -> onSizeClicked(item, v));
        return convertView;
    }

    @Override
    public int getCount() {
        return sizes != null ? sizes.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public OldProductSizeData.SizeList getItem(int position) {
        // A null list gives null, but an index outside a non-null list still throws.
        return sizes != null ? sizes.get(position) : null;
    }

    /**
     * 设置尺码选择事件
     */
    public void setOnSelectSizeListener(SizeSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * item数据视图容器
     */
    static class SizeViewHolder {

        public RelativeLayout rootView;//尺码根部布局
        public ImageView cornerView;//尺码角标
        public TextView sizeView;//尺码描述文字

        /**
         * The views are looked up once when the row is inflated and then reused through the view's
         * tag.
         */
        public SizeViewHolder(View itemView) {
            rootView = itemView.findViewById(R.id.root_view);
            cornerView = itemView.findViewById(R.id.iv_corner);
            sizeView = itemView.findViewById(R.id.tv_size);
        }
    }

    /**
     * 尺码选择监听事件
     */
    public interface SizeSelectListener {

        /**
         * 尺码选择
         */
        void onSizeSelected(OldProductSizeData.SizeList size);
    }

}
