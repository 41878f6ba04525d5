// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview, not served): one page's view holder.
package com.zhpan.bannerview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
