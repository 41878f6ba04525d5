// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, not served): a RecyclerView adapter over
// the banner's data; subclasses give the page layout and bind each page.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    protected final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> itemClickListener;

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public List<T> getData() {
        return mList;
    }

    public void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getListSize() {
        return mList.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        T data = mList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(v, data, holder.getBindingAdapterPosition());
        });
        bindData(holder, data, position, mList.size());
    }

    @Override
    public int getItemCount() {
        // This returns the plain list size. The real adapter reports a far larger count while the
        // banner loops and maps each position back onto the list.
        return mList.size();
    }
}
