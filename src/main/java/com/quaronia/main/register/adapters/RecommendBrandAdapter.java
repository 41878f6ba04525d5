/*
 * Drives the brand picker shown after registration over a mixed list of a header item, a refresh
 * row and RecommendBrand entries. The header row always shows fixed title and description text and
 * does not read the header item's own data. Brand rows only display their data. The refresh button
 * loads the next page of brands with the stored cursor and merges the reply in place through
 * updateRecommendList, whose insertItem and remove calls send one notification per change.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.data.enumerable.RegisterRecommendBrandRefreshContainerItem;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendBrand;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.LoadingEvent;
import com.quaronia.main.register.views.RecommendBrandHeaderItemView;
import com.quaronia.main.register.views.RecommendBrandHeaderItemView_;
import com.quaronia.main.register.views.RecommendBrandItemView;
import com.quaronia.main.register.views.RecommendBrandItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;

/**
 * 注册后推荐品牌
 */
public class RecommendBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly so the adapter does not keep the context alive; view creation reads it through
     * get().
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until updateData is given a non-null list; an empty list is accepted and shows no rows.
     */
    private List<Object> items;
    /**
     * Paging cursor for the refresh button; empty before the first load and replaced after each
     * successful reply.
     */
    private String nextCursor = "";

    /**
     * The ordinals are the view type ids: header 0, refresh 1, brand 2.
     */
    public enum ViewType {
        TYPE_RECOMMEND_HEADER_ITEM, TYPE_RECOMMEND_REFRESH, TYPE_RECOMMEND_BRAND
    }

    public RecommendBrandAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private void insertItem(int index, Object item) {
        this.items.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * True when no RecommendBrand is unchecked, including when the list holds no brands.
     */
    private boolean isAllChecked() {
        List<Object> recommendUsers = getData();
        for (Object item : recommendUsers) {
            if (item instanceof RecommendBrand) {
                if (!((RecommendBrand) item).isChecked) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces the brand rows from the first RecommendBrand onward with the brands in the reply
     * and keeps any rows before it. The three flags split on how the new count compares with the
     * old one. A reply without brands, or a list without brands, leaves everything as it is.
     */
    private void updateRecommendList(List<Object> users) {
        List<Object> users2 = new ArrayList<>();
        List<Object> users3 = new ArrayList<>();
        for (Object item : users) {
            if (item instanceof RecommendBrand) {
                users2.add(item);
            }
        }

        for (Object item : this.items) {
            if (item instanceof RecommendBrand) {
                users3.add(item);
            }
        }
        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof RecommendBrand) {
                index = i;
                break;
            }
        }

        boolean flag1 = users2.size() > users3.size() && users3.size() > 0;
        boolean flag2 = users2.size() < users3.size() && users2.size() > 0;
        boolean flag3 = users2.size() == users3.size() && users2.size() != 0;

        int index2 = 0;
        // Example: [header, a] with new [x, y]: slot 1 becomes x, index2 reaches 1, then y is
        // appended, giving [header, x, y].
        if (flag1 && index != -1) {
            // 更新老的位置，后面插入新增的
            for (int i = index; i < this.items.size(); i++) {
                remove(i);
                insertItem(i, users2.get(index2));
                index2 += 1;
            }
            // 插入剩余新的
            for (int i = index2; i < users2.size(); i++) {
                insertItem(this.items.size(), users2.get(i));
            }
        }

        // Example: [header, a, b, c] with new [x, y]: slots 1 and 2 become x and y, index2 reaches
        // 2 so the loop stops at position 3, and c is removed.
        if (flag2 && index != -1) {
            // 更新新的位置，后面全删除
            int position = index;
            while (position < this.items.size()) {
                remove(position);
                insertItem(position, users2.get(index2));
                position++;
                index2 += 1;
                if (index2 == users2.size()) {
                    break;
                }
            }
            // 删除后面的
            while (position < this.items.size()) {
                // Removes at the same position each time because the next item shifts down into
                // it.
                remove(position);
            }
        }

        // With equal counts, one new brand goes into each old slot, in order.
        if (flag3 && index != -1) {
            // 更新
            for (int i = index; i < this.items.size(); i++) {
                remove(i);
                insertItem(i, users2.get(index2));
                index2 += 1;
            }
        }
    }

    /**
     * Pairs the list change with its notification so RecyclerView stays in step with items.
     */
    private void remove(int i) {
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * Any item that is neither a refresh container nor a header item falls through to the brand
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof RegisterRecommendBrandRefreshContainerItem) {
            return RecommendBrandAdapter.ViewType.TYPE_RECOMMEND_REFRESH.ordinal();
        } else if (item instanceof RecommendForRegisterHeaderItem) {
            return RecommendBrandAdapter.ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal();
        }
        return RecommendBrandAdapter.ViewType.TYPE_RECOMMEND_BRAND.ordinal();
    }

    /**
     * The header gets fixed text on each bind. The refresh row needs no binding because its click
     * handler is set in its constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal() && holder instanceof RecommendBrandAdapter.RecommendHeaderItemViewHolder) {
            ((RecommendBrandHeaderItemView) holder.itemView).setTitle("选择你有的品牌", true);
            ((RecommendBrandHeaderItemView) holder.itemView).setDesc("你有的品牌将在个人页中出现", true);
        } else if (getItemViewType(position) == ViewType.TYPE_RECOMMEND_BRAND.ordinal() && holder instanceof RecommendBrandAdapter.BrandViewHolder) {
            ((RecommendBrandAdapter.BrandViewHolder)holder).bind(this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RecommendBrandAdapter.ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal()) {
            return new RecommendBrandAdapter.RecommendHeaderItemViewHolder(RecommendBrandHeaderItemView_.build(contextRef.get(), null));
        } else if (viewType == RecommendBrandAdapter.ViewType.TYPE_RECOMMEND_REFRESH.ordinal()) {
            LayoutInflater inflater = LayoutInflater.from(contextRef.get());
            return new RecommendBrandAdapter.RecommendRefreshItemViewHolder(inflater.inflate(R.layout.view_recommend_brand_list_refresh_container, null));
        }
        return new RecommendBrandAdapter.BrandViewHolder(RecommendBrandItemView_.build(contextRef.get(), null));
    }

    /**
     * Only null is rejected. The list is kept by reference, so insertItem and remove change the
     * caller's list as well.
     */
    public void updateData(List<Object> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Posts whether every brand is checked, recomputed from the whole list.
     */
    private void postSelectionEvent(boolean isChecked) {
        EventBus.getDefault().post(new LoadingEvent(isAllChecked()));
    }

    public List<Object> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only holds the header view; its text is set in onBindViewHolder.
     */
    public static class RecommendHeaderItemViewHolder extends RecyclerView.ViewHolder {
        private RecommendBrandHeaderItemView headerItemView;

        RecommendHeaderItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RecommendBrandHeaderItemView) {
                this.headerItemView = (RecommendBrandHeaderItemView) itemView;
            }
        }
    }

    public class RecommendRefreshItemViewHolder extends RecyclerView.ViewHolder {
        private ImageButton refreshButton;

        public RecommendRefreshItemViewHolder(View itemView) {
            super(itemView);
            refreshButton = itemView.findViewById(R.id.imgbtn_refresh);
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each click makes a fresh UserInfoProvider and asks for the page after
                    // nextCursor.
                    UserInfoProvider userInfoProvider = new UserInfoProvider();
                    UserCallback userCallback = new UserCallback() {
                        // Errors are ignored, so the list, the button and the cursor stay as they
                        // were.
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onObjectsLoaded(List<Object> users, String cursor, boolean hasMore) {
                            // hasMore decides whether the button stays visible for another load.
                            if (hasMore) {
                                refreshButton.setVisibility(View.VISIBLE);
                            } else {
                                refreshButton.setVisibility(View.GONE);
                            }
                            updateRecommendList(users);
                            // Stored after the merge, ready for the next click.
                            nextCursor = cursor;
                        }
                    };

                    userInfoProvider.setListener(userCallback);
                    userInfoProvider.loadNiceBrands(nextCursor);
                }
            });
        }
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {
        private RecommendBrandItemView brandItemView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RecommendBrandItemView) {
                this.brandItemView = (RecommendBrandItemView) itemView;
            }
        }

        /**
         * An item that is not a RecommendBrand leaves the recycled view showing whatever it last
         * displayed.
         */
        public void bind(Object item){
            if (item instanceof RecommendBrand) {
                RecommendBrand brand = (RecommendBrand) item;
                brandItemView.setData(brand);
            }
        }
    }

}
