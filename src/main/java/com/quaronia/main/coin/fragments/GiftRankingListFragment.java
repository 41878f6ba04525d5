/*
 * Shows a paged gift ranking list. The first page holds header rows, an optional title row and
 * record rows, and later pages are appended. Tab taps switch between weekly and total ranking,
 * reset paging state and request the first page again. Each request captures requestGeneration, so
 * a response that arrives after a reset is dropped. A response goes through renderBills, then
 * stores the next cursor and finishes loading. That clears the loading flag, which keeps loadMore
 * to one request at a time.
 */
package com.quaronia.main.coin.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.coin.adapter.GiftRankingListAdapter;
import com.quaronia.main.coin.data.AmountLabel;
import com.quaronia.main.coin.data.GiftBillRecord;
import com.quaronia.main.coin.data.LiveOwnerTitle;
import com.quaronia.main.coin.view.RankingBarView;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.live.pojo.GiftBillPojo;
import com.quaronia.main.live.view.data.GiftBillApi;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class GiftRankingListFragment extends PullToRefreshRecyclerFragment<GiftRankingListAdapter> {

    /**
     * Ranking period sent to the API. Only the tab listener changes it: "weekly" for tab 0 and
     * "total" for any other tab.
     */
    private String rankType = "weekly";
    /**
     * Cursor of the next page. Empty means the next request is for the first page, which
     * renderBills treats as a full replace rather than an append.
     */
    private String nextCursor = "";
    private boolean noMoreData;

    @FragmentArg
    public StarLevel starLevel;
    @FragmentArg
    public long uid;
    @FragmentArg
    public boolean isShowIncome;
    private int listHeight;
    @FragmentArg
    public boolean isStreaming;

    @FragmentArg
    public RankingType billType;
    private boolean loading;
    /**
     * Raised by each onRefresh. A response is rendered only if the value it captured still
     * matches: a request started at 4 is dropped once a tab tap raises this to 5.
     */
    private int requestGeneration;

    @AfterViews
    public void initViews() {
        recyclerView.setItemAnimator(createItemAnimator());
        int spanCount = 3;
        if (billType != RankingType.USER){
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(),
                R.color.eee, spanCount, ScreenUtils.dp2px(62)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(false);
        adapter.setOnTabClickListener(index -> {
            if (index == 0) {
                rankType = "weekly";
            } else {
                rankType = "total";
            }
            if (getActivity() != null) {
                ((BaseActivity)getActivity()).showLoading();
            }
            // onRefresh must run first. It clears the cursor and the loading flag, so the loadMore
            // that follows asks for the first page and is not swallowed by a request still in
            // flight.
            onRefresh();
            loadMore();
        });
    }

    @Override
    protected void onRefresh() {
        nextCursor = "";
        noMoreData = false;
        loading = false;
        requestGeneration++;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false);
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected void loadMore() {
        if(this.loading) {
            return;
        }
        this.loading = true;
        requestBills(nextCursor);
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    private void renderBills(String title, List<GiftBillItem> records, String cursor) {
        if (getActivity() == null) {
            return;
        }

        List<IndexedItem> recordItems = new ArrayList<>();
        // Only an empty first page becomes a placeholder. That is a single type-5 row carrying
        // listHeight and the empty-list tip.
        if (TextUtils.isEmpty(cursor) && (records == null || records.size() == 0)) {
            AmountLabel view = new AmountLabel();
            view.setAmount(listHeight);
            view.setLabel(getString(R.string.gift_total_list_empty_tip));
            recordItems.add(new IndexedItem(5, view));
        } else {
            for (GiftBillItem record : records) {
                GiftBillRecord billRecord = new GiftBillRecord();
                billRecord.setGiftItem(record);
                billRecord.setFinished(isStreaming);
                billRecord.setCreateTime(uid);
                billRecord.setOwner(billType);
                recordItems.add(new IndexedItem(3, billRecord));
            }
        }

        // On the first page, the header rows (type 0 star level, type 1) come first. The title row
        // follows for non-USER rankings that have a title, then the records, and all of it
        // replaces the adapter contents. Later pages only append record rows.
        if (TextUtils.isEmpty(cursor)) {
            List<IndexedItem> headerItems = createHeaderItems();
            if (billType != RankingType.USER && !TextUtils.isEmpty(title)) {
                LiveOwnerTitle liveOwnerTitle = new LiveOwnerTitle();
                liveOwnerTitle.setOwner(billType);
                liveOwnerTitle.setTitle(title);

                headerItems.add(new IndexedItem(2, liveOwnerTitle));
            }
            headerItems.addAll(recordItems);
            adapter.update(headerItems);
        } else {
            adapter.append(recordItems);
        }
    }

    private void requestBills(final String cursor) {
        final int generation = requestGeneration;
        GiftBillApi.getGiftBill(0L, uid, 0L, rankType,cursor)
                .subscribe(new Consumer<GiftBillPojo>() {
                    @Override
                    public void accept(GiftBillPojo result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        renderBills(result.vitality, result.billItems, cursor);
                        // An empty or missing next cursor marks the end, so hasMore turns false
                        // and paging stops.
                        nextCursor = result.next;
                        noMoreData = TextUtils.isEmpty(result.next);
                        finishLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // A failed first page shows the empty placeholder with no title. A failed
                        // later page leaves the list and nextCursor unchanged, so the next
                        // loadMore retries the same cursor.
                        if (TextUtils.isEmpty(cursor)) {
                            renderBills("", null, "");
                        }
                        finishLoading();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Height given to the empty placeholder. For example, a 2000px screen where 160dp is 480px
        // gives 1520.
        listHeight = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(160);
        adapter = new GiftRankingListAdapter();
    }

    /**
     * Called on both the success and error paths. It stops the refresh spinner, lets the next
     * loadMore through and hides the loading shown by the tab listener.
     */
    private void finishLoading() {
        setRefreshing(false);
        loading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        }
    }

    private List<IndexedItem> createHeaderItems() {
        List<IndexedItem> headItems = new ArrayList<>();
        // A null starLevel argument is replaced by a default instance, so the first header row has
        // data.
        StarLevel level = starLevel == null ? new StarLevel() : starLevel;
        headItems.add(new IndexedItem(0, level));
        headItems.add(new IndexedItem(1, 0));
        return headItems;
    }


}
