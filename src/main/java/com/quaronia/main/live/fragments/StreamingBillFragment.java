/*
 * Shows a paged list of gift bill items for one live session and bill type, both read from the
 * fragment arguments in onCreate. loadMore posts live_id, type and nextkey to "gift/list" through
 * a GiftDataPrvdr$1 wrapping a BillLoadCallback. Static helpers take the fragment as an argument
 * to store the next key, mark the end, show results and clear the loading flag. An empty nextKey
 * marks the first page, whose results replace the items instead of being appended. The loading
 * flag keeps one request in flight until onLoadFinished runs.
 */
package com.quaronia.main.live.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.AdapterNiceVerticalRecyclerFragment;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.view.BillTopItemView;
import com.quaronia.main.live.view.BillTopItemView_;
import com.quaronia.main.live.view.data.GiftDataPrvdr$1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BillLoadCallback;
import unnamed.BillRefreshListener;
import unnamed.DensityUtil;
import unnamed.GiftBillType;
import unnamed.GiftDividerDecoration;
import com.quaronia.common.network.NetworkRequest;
import unnamed.qx;

/**
 * 直播间礼物榜单
 *
 */
public class StreamingBillFragment extends AdapterNiceVerticalRecyclerFragment {

    private static final String TAG = StreamingBillFragment.class.getSimpleName();
    /**
     * Read from the "lid" argument and sent as live_id.
     */
    private long liveId;
    /**
     * Read from "bill_type". Its value string is sent as the request type, and the adapter passes
     * it to every item view.
     */
    private GiftBillType billType;
    // 是否正在loading
    private boolean loading = false;
    /**
     * Paging cursor sent as nextkey. It is reset when the view is created and on refresh, which
     * makes the next result replace the list rather than extend it.
     */
    private String nextKey = "";
    /**
     * Shown only when the first page comes back empty.
     */
    private TextView emptyView;
    // 下拉刷新
    private NiceSwipeRefreshLayout refreshLayout;

    public StreamingBillFragment() {

    }

    /**
     * The argument keys here must match the ones onCreate reads. onCreate calls getArguments()
     * without a null check, so the fragment has to be created through this method.
     */
    public static StreamingBillFragment newInstance(long liveId, GiftBillType billType) {
        StreamingBillFragment fragment = new StreamingBillFragment();
        Bundle args = new Bundle();
        args.putLong("lid", liveId);
        args.putSerializable("bill_type", billType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain emptyTip, android.R.id.list and layout_swipe_refresh, which
        // onViewCreated looks up by id.
        final View view = inflateLayout(R.layout.fashion_pick_comment_view, inflater, container, savedInstanceState);
        // Clearing the cursor here makes the first load after a new view replace any earlier
        // items.
        nextKey = "";
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = (ViewGroup) view;
        // find view
        try {
            emptyView = (TextView) rootView.findViewById(R.id.emptyTip);
            listView = (RecyclerView) rootView.findViewById(android.R.id.list);
            listView.setLayoutManager(getLayoutManager());
            listView.setItemAnimator(new qx());
            GiftDividerDecoration listDecorarion = new GiftDividerDecoration(contextWeakReference.get(), R.color.streaming_bill_fragment_list_decorarion, 1, DensityUtil.dip2px(16.0F));
            listView.addItemDecoration(listDecorarion);
            listView.setHasFixedSize(true);
            listView.setLongClickable(false);
            listView.addOnScrollListener(getEndlessScrollListener());
            refreshLayout = (NiceSwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            refreshLayout.setColorSchemeResources(R.color.item_img_bg);
            // Pull-to-refresh goes through BillRefreshListener, which is given this fragment.
            refreshLayout.setOnRefreshListener(new BillRefreshListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, before any view exists, so it keeps one billType for the
        // fragment's whole life.
        liveId = getArguments().getLong("lid");
        billType = (GiftBillType) getArguments().getSerializable("bill_type");
        adapter = new BillItemAdapter(billType);
    }

    @Override
    protected final void onLayoutRefresh() {

        new StringBuilder(" onLayoutRefresh  ").append("isRefreshing=").append(refreshLayout.isRefreshing()).append(";\tisNeedAutoRefresh=").append(isNeedAutoRefresh);

        setRefreshing(true);
        // The spinner is shown on every call, but the entry auto-refresh runs once, because the
        // flag is cleared right after.
        if (isNeedAutoRefresh) {
            refreshLayout.setEntryAutoRefresh();
            isNeedAutoRefresh = false;
        }
    }

    @Override
    protected final void scrollToEnd() {

    }

    @Override
    protected final void setRefreshing(boolean isRefreshing) {

        new StringBuilder("setRefreshing ==>").append(isRefreshing).append(";\tisRefreshing=").append(refreshLayout.isRefreshing());

        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            // Removing the scroll listeners keeps them from firing for a destroyed fragment.
            listView.clearOnScrollListeners();
        }
    }

    /**
     * Used by onViewCreated to lay the list out vertically, top to bottom.
     */
    @Override
    protected final RecyclerView.LayoutManager getLayoutManager() {
        // Items are not reversed.
        return new LinearLayoutManager(contextWeakReference.get(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected final RecyclerView.ItemAnimator getItemAnimator() {
        return new qx();
    }

    @Override
    protected final void initScreenDimensions() {
    }

    /**
     * Only the cursor is cleared; the next result then counts as a first page and replaces the
     * items.
     */
    @Override
    protected final void onRefresh() {
        nextKey = "";
    }


    /**
     * Returns true until setLoadEnd sets the inherited isLoadEnd flag.
     */
    @Override
    protected final boolean onLoadMore() {
        if (isLoadEnd) {
            return false;
        }
        return true;
    }

    /**
     * The loading guard drops repeated triggers while a request is pending. Only onLoadFinished
     * clears it, so no further page is requested until that runs.
     */
    @Override
    protected final void loadMore() {
        if (!loading) {
            loading = true;
            long id = liveId;
            String type = billType.value;
            String key = nextKey;
            BillLoadCallback loadCallback = new BillLoadCallback(this);
            GiftDataPrvdr$1 listener = new GiftDataPrvdr$1(loadCallback);
            try {
                JSONObject params = new JSONObject();
                params.put("live_id", id);
                params.put("type", type);
                params.put("nextkey", key);
                NetworkRequest.create("gift/list", params, listener).load();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Returns the stored key, so the call can be used as a value.
     */
    public static String setNextKey(StreamingBillFragment fragment, String newNextKey) {
        fragment.nextKey = newNextKey;
        return newNextKey;
    }

    /**
     * Returns the stored flag, so the call can be used as a value.
     */
    public static boolean setLoadEnd(StreamingBillFragment fragment, boolean isLoadEnd) {
        fragment.isLoadEnd = isLoadEnd;
        return isLoadEnd;
    }

    public static void startRefresh(StreamingBillFragment fragment) {
        fragment.refreshInternal();
    }

    /**
     * Clears both the spinner and the loading guard, letting the next loadMore send a request.
     */
    public static void onLoadFinished(StreamingBillFragment fragment) {
        fragment.setRefreshing(false);
        fragment.loading = false;
    }

    public static void showBills(StreamingBillFragment fragment, List billList) {
        // An empty or null result leaves the items untouched; only an empty first page shows the
        // empty view.
        if (billList == null || billList.size() == 0) {
            if (TextUtils.isEmpty(fragment.nextKey)) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
        // nextKey decides between replace and append, so it must still hold this request's cursor
        // when showBills runs. For example, an empty key with five items shows exactly those five,
        // while a non-empty key adds them after the current rows.
        if (TextUtils.isEmpty(fragment.nextKey)) {
            ((BillItemAdapter) fragment.adapter).updateData(billList);
        } else {
            ((BillItemAdapter) fragment.adapter).appendData(billList);
        }
    }

    /**
     * Inner adapter holding the rows on display. It renders each one as a BillTopItemView at a
     * fixed 72dp row height.
     */
    public class BillItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GiftBillItem> items;
        private GiftBillType billType;
        private int itemHeight;

        public BillItemAdapter(GiftBillType billType) {
            this.billType = billType;
            items = new ArrayList<>();
            // The row height is converted from dp to pixels once and reused for every holder.
            itemHeight = DensityUtil.dip2px(72);
        }

        public void updateData(List<GiftBillItem> newData) {
            // The caller's list object is kept as is, so later appendData calls add to that same
            // list.
            items = newData;
            notifyDataSetChanged();
        }

        public void appendData(List<GiftBillItem> appendData) {
            items.addAll(appendData);
            // notifyDataSetChanged rebinds every row, not only the appended ones.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is built as a BillTopItemView_, which onBindViewHolder casts back to
            // BillTopItemView.
            View view = BillTopItemView_.build(parent.getContext(), null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return new BillViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BillTopItemView itemView = (BillTopItemView) holder.itemView;
            itemView.setData(billType, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Plain holder; binding reads the row view directly from holder.itemView.
     */
    public static final class BillViewHolder extends RecyclerView.ViewHolder {

        public BillViewHolder(View itemView) {
            super(itemView);
        }
    }
}
