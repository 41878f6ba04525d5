/*
 * Drives the list of recommended accounts shown after registration. The list mixes a header item,
 * a refresh row and RecommendFriend entries, and each kind maps to its own view type. The header's
 * follow-all and unfollow-all actions set isChecked on every RecommendFriend, while each row's
 * checkbox writes its own friend and posts a LoadingEvent telling whether all are checked. The
 * refresh button loads the next page with the stored cursor and merges the reply into the list in
 * place through updateRecommendList, which uses insertItem and remove so that each change sends
 * its own item notification.
 */
package com.quaronia.main.register.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.data.enumerable.RegisterRecommendBrandRefreshContainerItem;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.LoadingEvent;
import com.quaronia.main.register.views.RecommendUserV4ItemView;
import com.quaronia.main.register.views.RecommendUserV4ItemView_;
import com.quaronia.main.register.views.RegisterRecommendBrandHeaderView;
import com.quaronia.main.register.views.RegisterRecommendBrandHeaderView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.api.callback.UserCallback;

/**
 * 注册后推荐品牌
 */
public class RecommendBrandAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly so the adapter does not keep the context alive; view creation reads it through
     * get().
     */
    private WeakReference<Context> contextRef;
    /**
     * Null until updateData is given a non-empty list; getItemCount treats null as 0.
     */
    private List<Object> items;
    /**
     * Paging cursor for the refresh button; empty before the first load and replaced after each
     * successful reply.
     */
    private String nextCursor = "";

    /**
     * The ordinals serve as the RecyclerView view type ids: header 0, refresh 1, brand 2.
     */
    private enum ViewType {
        TYPE_RECOMMEND_HEADER_ITEM, TYPE_RECOMMEND_REFRESH, TYPE_RECOMMEND_BRAND
    }

    public RecommendBrandAccountAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);

    }

    protected RegisterRecommendBrandHeaderView.SelectionListener headerListener = new RegisterRecommendBrandHeaderView.SelectionListener() {
        @Override
        public void onFollowAll() {
            setAllChecked(true);
        }

        @Override
        public void onUnfollowAll() {
            setAllChecked(false);
        }
    };

    /**
     * Writes every RecommendFriend and redraws all rows, which also rebinds the header so its
     * select-all state follows.
     */
    private void setAllChecked(boolean isChecked) {
        List<Object> recommendUsers = getData();
        for (Object item : recommendUsers) {
            if (item instanceof RecommendFriend) {
                ((RecommendFriend) item).isChecked = isChecked;
            }
        }
        notifyDataSetChanged();
    }

    private void insertItem(int index, Object item) {
        this.items.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * True when no RecommendFriend is unchecked, which includes a list with no friends at all.
     */
    private boolean isAllChecked() {
        List<Object> recommendUsers = getData();
        for (Object item : recommendUsers) {
            if (item instanceof RecommendFriend) {
                if (!((RecommendFriend) item).isChecked) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Merges a new page by reusing the rows from the first RecommendFriend onward. users2 holds
     * the friends in the reply, users3 the current ones, and index the position of the first
     * current friend. At most one of the three branches can run: more new friends than old, fewer
     * but not zero, or the same non-zero count. If the reply has no friends or the list has none,
     * nothing changes.
     */
    private void updateRecommendList(List<Object> users) {
        List<Object> users2 = new ArrayList<>();
        List<Object> users3 = new ArrayList<>();
        for (Object item : users) {
            if (item instanceof RecommendFriend) {
                users2.add(item);
            }
        }

        for (Object item : this.items) {
            if (item instanceof RecommendFriend) {
                users3.add(item);
            }
        }
        int index = -1;
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof RecommendFriend) {
                index = i;
                break;
            }
        }

        boolean flag1 = users2.size() > users3.size() && users3.size() > 0;
        boolean flag2 = users2.size() < users3.size() && users2.size() > 0;
        boolean flag3 = users2.size() == users3.size() && users2.size() != 0;

        int index2 = 0;
        // Every slot from index to the end is replaced in order, then the leftover new friends are
        // appended. Example: [header, a, b] with new [x, y, z]: slots 1 and 2 become x and y,
        // index2 reaches 2, then z is appended, giving [header, x, y, z].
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

        // Slots are replaced until the new friends run out, then every later slot is removed.
        // Example: [header, a, b, c] with new [x]: slot 1 becomes x, index2 reaches 1 and the loop
        // stops, then b and c are removed, giving [header, x].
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
                // position is not advanced, because each removal shifts the next item down into
                // it.
                remove(position);
            }
        }

        // With equal counts, each slot from index on is swapped one for one.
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
     * Any item that is neither a refresh container nor a header item is treated as a brand row.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof RegisterRecommendBrandRefreshContainerItem) {
            return RecommendBrandAccountAdapter.ViewType.TYPE_RECOMMEND_REFRESH.ordinal();
        } else if (item instanceof RecommendForRegisterHeaderItem) {
            return RecommendBrandAccountAdapter.ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal();
        }
        return RecommendBrandAccountAdapter.ViewType.TYPE_RECOMMEND_BRAND.ordinal();
    }

    /**
     * Refresh rows need no binding here because their click handler is set when the holder is
     * built. The holder class is checked as well as the view type before each cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal() && holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder)holder).bind(this.items.get(position));
        } else if (getItemViewType(position) == ViewType.TYPE_RECOMMEND_BRAND.ordinal() && holder instanceof RecommendBrandAccountAdapter.RecommendBrandAccountItemViewHolder) {
            ((RecommendBrandAccountItemViewHolder)holder).bind(this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.TYPE_RECOMMEND_HEADER_ITEM.ordinal()) {
            return new HeaderViewHolder(RegisterRecommendBrandHeaderView_.build(contextRef.get(), null));
        } else if (viewType == ViewType.TYPE_RECOMMEND_REFRESH.ordinal()) {
            LayoutInflater inflater = LayoutInflater.from(contextRef.get());
            return new RecommendRefreshItemViewHolder(inflater.inflate(R.layout.view_recommend_brand_list_refresh_container, null));
        }
        return new RecommendBrandAccountItemViewHolder(RecommendUserV4ItemView_.build(contextRef.get(), null));
    }

    /**
     * A null or empty list is ignored and the current data stays. The given list is kept as it is,
     * so later insertItem and remove calls edit the caller's list too.
     */
    public void updateData(List<Object> items) {
        if (items != null && items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * The event carries the all-checked state of the whole list, recomputed on every call.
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

    public class RecommendRefreshItemViewHolder extends RecyclerView.ViewHolder {
        ImageButton refreshButton;

        public RecommendRefreshItemViewHolder(View itemView) {
            super(itemView);
            refreshButton = itemView.findViewById(R.id.imgbtn_refresh);
            // Each click makes a fresh UserInfoProvider and asks for the page after nextCursor.
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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

    public class RecommendBrandAccountItemViewHolder extends RecyclerView.ViewHolder {
        RecommendUserV4ItemView userItemView;

        public RecommendBrandAccountItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RecommendUserV4ItemView) {
                this.userItemView = (RecommendUserV4ItemView) itemView;
            }
        }

        public void bind(Object item){
            if (item instanceof RecommendFriend) {
                final RecommendFriend friend = (RecommendFriend) item;
                // Set again on every bind so a recycled row writes to the friend it now shows and
                // not to an earlier one.
                userItemView.setOnCheckedChangedListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        friend.isChecked = isChecked;
                        postSelectionEvent(isChecked);
                    }
                });

                userItemView.setData(friend);
            }
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder{
        RegisterRecommendBrandHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof RegisterRecommendBrandHeaderView) {
                this.headerView = (RegisterRecommendBrandHeaderView) itemView;
            }
        }

        public void bind(Object item){
            if (item instanceof RecommendForRegisterHeaderItem) {
                RecommendForRegisterHeaderItem headerItem = (RecommendForRegisterHeaderItem) item;
                headerView.setData(headerItem);
                // The select-all state is read from the list at bind time; setAllChecked redraws
                // every row, so it is refreshed after a follow-all or unfollow-all.
                headerView.setListener(headerListener);
                headerView.setIsSelectedAll(isAllChecked());
            }
        }
    }
}
