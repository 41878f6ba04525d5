/*
 * Shows a paged list of gift bill rows for a room (lid), a user (uid) and a RankingType. All of
 * these are read from the arguments that newInstance builds. onViewCreated wires up the
 * RecyclerView, an endless-scroll listener and pull-to-refresh. loadMore fetches one page through
 * GiftBillApi using nextCursor and stores the response in billPojo, which both the header and the
 * adapter's total row read. It then hands the rows to showBillItems and only after that advances
 * the cursor. Because of that order, an empty nextCursor inside showBillItems means "this is the
 * first page": the list is replaced instead of appended to. The isLoading flag allows only one
 * request at a time.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Consumer;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.AdapterNiceVerticalRecyclerFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.pojo.GiftBillPojo;
import com.quaronia.main.live.view.BillTopItemView;
import com.quaronia.main.live.view.BillTopItemView_;
import com.quaronia.main.live.view.TotalIncomeView;
import com.quaronia.main.live.view.TotalIncomeView_;
import com.quaronia.main.live.view.data.GiftBillApi;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends AdapterNiceVerticalRecyclerFragment {

    private static final String TAG = BillFragment.class.getSimpleName();
    public static final String KEY_LID = "lid";
    public static final String KEY_UID = "uid";
    public static final String KEY_BILL_TYPE = "bill_type";
    public static final String KEY_ACTIVITY_ID = "activity_id";
    public static final String KEY_STREAMING = "streaming";
    protected TextView emptyView;
    protected TextView titleView;
    protected TextView classInfoView;


    private LinearLayoutManager layoutManager;
    protected NiceSwipeRefreshLayout refreshLayout;
    protected ViewGroup containerView;
    private StreamingBillDialogFragment.ScrollableListener billListener;
    /**
     * Set by loadMore and cleared by finishLoading on both the success and the error path. While
     * it is set, further loadMore calls return at once.
     */
    private boolean isLoading = false;
    /**
     * An empty value means the next request fetches the first page. showBillItems reads it before
     * loadMore overwrites it with the response's next cursor.
     */
    private String nextCursor = "";
    private long lid;
    private long uid;
    private boolean isStreaming = false;

    private long activityId;
    private RankingType billType;
    /**
     * The latest response. The activity header, the info dialog and the adapter's total row
     * (through sense) all read it.
     */
    private GiftBillPojo billPojo;

    /**
     * Null or empty items show the empty tip when no rows remain. TOP uses its own message.
     */
    private void showBillItems(String remark, List<GiftBillItem> items) {
        // Empty input on the first page (empty cursor) clears the list and shows the tip. On a
        // later page, if rows are already shown, it returns and keeps them. With no rows shown it
        // falls through and shows the tip.
        if (items == null || items.size() == 0) {
            if (TextUtils.isEmpty(nextCursor)) {
                ((BillItemAdapter) adapter).updateData(new ArrayList<GiftBillItem>());
            } else if (adapter.getItemCount() > 0) {
                return;
            }
            this.emptyView.setVisibility(View.VISIBLE);
            if (billType == RankingType.TOP) {
                this.emptyView.setText(R.string.gift_list_empty_tip);
            } else {
                this.emptyView.setText(R.string.gift_total_list_empty_tip);
            }
            return;
        }

        this.emptyView.setVisibility(View.GONE);
        // On the first page the new list replaces the old one, and for every type except USER a
        // total row is put first. For example, a TOP response with 20 items becomes 21 rows, with
        // row 0 of type TYPE_TOTAL. The response's own list is changed here, and the adapter keeps
        // that same list object.
        if (TextUtils.isEmpty(nextCursor)) {
            if (billType != RankingType.USER) {
                GiftBillItem totalItem = new GiftBillItem();
                totalItem.remark = remark;
                totalItem.billType = BillItemAdapter.TYPE_TOTAL;
                items.add(0, totalItem);
            }

            ((BillItemAdapter) adapter).updateData(items);

            // The scroll listener is told only when a first page with rows arrives, not on
            // appended pages.
            if (billListener != null) {
                billListener.onScrollEnabled();
            }
        } else {
            ((BillItemAdapter) adapter).appendData(items);
        }
    }

    /**
     * Passes an activityId of 0 for rankings that are not tied to an activity.
     */
    public static BillFragment newInstance(long lid, long uid, RankingType billType, boolean isStreaming) {
        return newInstance(lid, uid, 0L, billType, isStreaming);
    }

    /**
     * The literal keys "bill_type" and "activity_id" match KEY_BILL_TYPE and KEY_ACTIVITY_ID,
     * which onCreate reads.
     */
    public static BillFragment newInstance(long lid, long uid, long activityId, RankingType billType, boolean isStreaming) {
        BillFragment fragment = new BillFragment();

        Bundle args = new Bundle();
        args.putLong(KEY_LID, lid);
        args.putLong(KEY_UID, uid);
        args.putBoolean(KEY_STREAMING, isStreaming);
        args.putSerializable("bill_type", billType);
        args.putLong("activity_id", activityId);

        fragment.setArguments(args);
        return fragment;
    }

    public void setBillListener(StreamingBillDialogFragment.ScrollableListener listener) {
        this.billListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments set by newInstance. Without them getArguments returns null.
        lid = getArguments().getLong(KEY_LID);
        uid = getArguments().getLong(KEY_UID);
        isStreaming = getArguments().getBoolean(KEY_STREAMING);
        billType = (RankingType) getArguments().getSerializable(KEY_BILL_TYPE);
        activityId = getArguments().getLong(KEY_ACTIVITY_ID);

        // The adapter is created before any view exists, so showBillItems and the adapter calls
        // can rely on it being non-null.
        adapter = new BillItemAdapter(billType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_bill_reycler_base, inflater, container, savedInstanceState);

        containerView = (ViewGroup) view;

        // This override only clears nextCursor. The next loadMore therefore requests the first
        // page and replaces the list.
        onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both the endless-scroll listener and the listener that toggles refresh.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup parentView = (ViewGroup) view;
        try {
            emptyView = parentView.findViewById(R.id.blank_tv);
            recyclerView = parentView.findViewById(android.R.id.list);

            // The cast holds because createLayoutManager in this class returns a
            // LinearLayoutManager.
            layoutManager = (LinearLayoutManager) createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(), R.color.eee, 1, ScreenUtils.dp2px(62.0F)));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLongClickable(false);
            recyclerView.addOnScrollListener(getEndlessScrollListener());

            refreshLayout = parentView.findViewById(R.id.refreshLayout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshAll();
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 列表回到顶部时才允许下拉刷新
                        try {
                            // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no item
                            // is shown, so "<= 0" also enables refresh for an empty list.
                            if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                                refreshLayout.setEnabled(true);
                            } else {
                                refreshLayout.setEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            titleView = parentView.findViewById(R.id.bill_title);
            classInfoView = parentView.findViewById(R.id.class_info);
            classInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only activity rankings with a loaded response open the details dialog, built
                    // from billPojo.detail.
                    if (billType == RankingType.ACTIVITY && billPojo != null) {
                        AlertDialogHelper.builder(getContext())
                                .setTitle(billPojo.detail.title)
                                .setContent(billPojo.detail.content)
                                .setCancelOnTouchOutside(false)
                                .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    }
                }
            });

            // The title and class info views are shown only for activity rankings.
            // bindActivityHeader fills them in.
            if (billType == RankingType.ACTIVITY) {
                titleView.setVisibility(View.VISIBLE);
                classInfoView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
                classInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this.contextRef.get(), RecyclerView.VERTICAL, false);
    }

    @Override
    protected StaggeredGridLayoutManager createStaggeredLayoutManager() {
        return new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
    }

    @Override
    protected void startRefreshing() {
        // adapterAttached is consumed here, so setEntryAutoRefresh runs at most once each time the
        // flag is set.
        Log.i(TAG, " onLayoutRefresh  isRefreshing=" + refreshLayout.isRefreshing() + ";\tisNeedAutoRefresh=" + adapterAttached);
        onLoadingChanged(true);
        if (adapterAttached) {
            refreshLayout.setEntryAutoRefresh();
            adapterAttached = false;
        }
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        Log.i(TAG, "setRefreshing ==>" + isLoading + ";\tisRefreshing=" + refreshLayout.isRefreshing());
        refreshLayout.setRefreshing(isLoading);
    }

    @Override
    protected boolean hasMoreToLoad() {
        // After a response, canLoadMore is true when the next cursor is empty. This therefore
        // returns true exactly when the last page reported a non-empty next cursor.
        return !super.canLoadMore;
    }

    @Override
    protected void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;

        // An empty nextCursor asks for the first page, and any other value asks for the page after
        // the one last shown.
        GiftBillApi.getGiftBill(lid, uid, activityId, billType.getKey(), nextCursor)
                .subscribe(new Consumer<GiftBillPojo>() {
                    @Override
                    public void accept(GiftBillPojo response) throws Exception {
                        billPojo = response;
                        bindActivityHeader();

                        // Must run before nextCursor is overwritten, because showBillItems uses
                        // the old cursor to choose between replacing and appending.
                        showBillItems(response.vitality, response.billItems);

                        nextCursor = response.next;
                        canLoadMore = TextUtils.isEmpty(response.next);

                        finishLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The empty view is shown only if no rows are displayed. Its text is left
                        // as it was.
                        if (adapter.getItemCount() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }

                        finishLoading();
                        Log.e(TAG, "getGiftBill error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Fills in the header only for activity rankings whose response includes a detail object. The
     * title comes from the response and the class info from detail.title.
     */
    private void bindActivityHeader() {
        if (billType == RankingType.ACTIVITY && billPojo != null) {
            if (billPojo.detail != null) {
                titleView.setText(billPojo.title);
                classInfoView.setText(billPojo.detail.title);
            }
        }
    }

    @Override
    protected void onRefresh() {
        nextCursor = "";
    }

    /**
     * Hides the refresh spinner and releases the isLoading guard. If it were skipped on either
     * path, every later loadMore would return without fetching.
     */
    private void finishLoading() {
        onLoadingChanged(false);
        isLoading = false;
    }

    /**
     * Safe to call before the view exists; it does nothing while refreshLayout is still null.
     */
    protected void setRefreshEnabled(boolean enabled) {
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An inner class, so it reads the fragment's billPojo, uid and isStreaming when binding. The
     * view type of each row is its item's billType, and any row whose billType is 0 is drawn as
     * the total row.
     */
    public class BillItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_TOTAL = 0;

        private RankingType billType;
        private List<GiftBillItem> items;
        /**
         * The fixed height of a normal row, 72 dp converted to pixels once in the constructor.
         */
        private int itemHeight;

        public BillItemAdapter(RankingType billType) {
            this.billType = billType;
            this.items = new ArrayList<>();
            this.itemHeight = ScreenUtils.dp2px(72.0F);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // The total row wraps its content, while every other row gets the fixed itemHeight.
            if (viewType == TYPE_TOTAL) {
                view = TotalIncomeView_.create(parent.getContext(), null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            } else {
                view = BillTopItemView_.create(parent.getContext(), null);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        itemHeight);
                view.setLayoutParams(layoutParams);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = holder.getItemViewType();
            if (viewType == TYPE_TOTAL) {
                TotalIncomeView view = (TotalIncomeView) holder.itemView;
                // A total row is added only by showBillItems, which runs after billPojo is
                // assigned, so billPojo is set by the time this row is bound.
                view.bindItem(items.get(position), billType, billPojo.sense);
            } else {
                BillTopItemView view = (BillTopItemView) holder.itemView;
                view.bindBill(uid, billType, items.get(position), isStreaming);
            }
        }


        @Override
        public int getItemViewType(int position) {
            return items.get(position).billType;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the list reference, so later calls to appendData add to the caller's list
         * object.
         */
        public void updateData(List<GiftBillItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Adds in place and redraws the whole list rather than only the new range.
         */
        public void appendData(List<GiftBillItem> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
