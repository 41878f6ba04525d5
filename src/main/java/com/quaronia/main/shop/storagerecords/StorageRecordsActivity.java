/*
 * Pull-to-refresh screen listing storage transaction records, with a pinned header above the list.
 * Two requests share one StorageRecordsTask. The refresh request always starts from the first
 * page, while loadMoreRequest uses request code 100, so its responses go to loadMoreSuccess
 * instead of refershSuccess. Both handlers update loadMoreRequest's next key or mark loading
 * complete when the key is empty. A scroll listener copies the first visible item's texts into the
 * pinned header and slides the header upward as the next selected item reaches it.
 */
package com.quaronia.main.shop.storagerecords;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.RequestError;
import com.quaronia.main.shop.base.base2.SubscribeResponse;
import com.quaronia.main.shop.base.fragment.BasePullTorefershActivity;
import com.quaronia.main.shop.storagerecords.adapters.StorageRecordsAdapter;
import com.quaronia.main.shop.storagerecords.beans.ListItem;
import com.quaronia.main.shop.storagerecords.beans.RecordListItem;
import com.quaronia.main.shop.storagerecords.beans.StorageRecordsRequest;
import com.quaronia.main.shop.storagerecords.beans.StorageRecordsResp;
import com.quaronia.main.shop.storagerecords.controllers.StorageRecordsTask;
import com.quaronia.main.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import app.request.ResultView;

@EActivity(R.layout.activity_storage_records)
public class StorageRecordsActivity extends BasePullTorefershActivity implements ResultView {


    @Extra
    public String title;

    @ViewById(R.id.title_top)
    LinearLayout titleTopLayout;
    @ViewById(R.id.records_title_left_time)
    TextView titleLeftTimeView;
    @ViewById(R.id.records_title_money_text)
    TextView moneyTextView;
    @ViewById(R.id.records_title_money_num)
    TextView moneyNumView;
    @ViewById(R.id.records_title_record_num)
    TextView recordNumView;

    private StorageRecordsAdapter adapter;
    private StorageRecordsTask controller;

    private LinearLayoutManager layoutManager;
    private StorageRecordsRequest request;
    /**
     * Carries the paging cursor between load-more calls; code 100 routes its responses to
     * loadMoreSuccess.
     */
    private StorageRecordsRequest loadMoreRequest;

    /**
     * The flattened items built by controller.collectItems; null until the first response with
     * records.
     */
    private List<ListItem> listItems;

    /**
     * Measured from the header whenever the scroll state changes, so it is 0 until the first such
     * change.
     */
    private int titleHeight;

    @AfterViews
    public void init() {
        title = TextUtils.isEmpty(title) ? "寄存成交记录" : title;
        setCenterTitle(title);

        request = new StorageRecordsRequest();
        loadMoreRequest = new StorageRecordsRequest();
        // The request code is what sends load-more responses to the reqCode = 100 handler.
        loadMoreRequest.setReqCode(100);
        // An empty next key makes every refresh start from the first page.
        request.setNextKey("");
        adapter = new StorageRecordsAdapter();
        recyclerView.setAdapter(adapter);
        controller = new StorageRecordsTask(this);

        // The spinner is stopped in refershSuccess or showError.
        swipeRefreshLayout.setRefreshing(true);
        controller.subscribeJson(request);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                titleHeight = titleTopLayout.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The row below the first visible one is the one that can push the pinned header
                // up.
                View view = layoutManager.findViewByPosition(firstItemPosition + 1);
                if (titleTopLayout.getVisibility() == View.GONE) {
                    // Any scroll shows the header; it is hidden again only when the list is back
                    // at the very top.
                    titleTopLayout.setVisibility(View.VISIBLE);
                }

                if (listItems != null && firstItemPosition < listItems.size()) {
                    String leftTime = listItems.get(firstItemPosition).getFooter();
                    String hint = listItems.get(firstItemPosition).getHint();
                    String note = listItems.get(firstItemPosition).getNote();
                    String subHint = listItems.get(firstItemPosition).getSubHint();
                    String secondaryText = listItems.get(firstItemPosition).getSecondaryText();

                    StorageRecordsActivity.this.titleLeftTimeView.setText(leftTime);
                    StorageRecordsActivity.this.moneyTextView.setText(hint);
                    StorageRecordsActivity.this.moneyNumView.setText(note);
                    // subHint is used as the colour string for the amount text, passed through
                    // ColorUtils.parseColorOrBlack.
                    StorageRecordsActivity.this.moneyNumView.setTextColor(ColorUtils.parseColorOrBlack(subHint));
                    StorageRecordsActivity.this.recordNumView.setText(secondaryText);
                }

                // When the next row's top is within the header height and that item is selected,
                // the header moves up by the overlap. For example, titleHeight 40 and a row top of
                // 25 give setY(-15), and a row top of 0 gives setY(-40), fully out of view. In
                // every other case the header stays at 0.
                if (view != null && view.getTop() <= titleHeight) {
                    if (listItems != null && firstItemPosition + 1 < listItems.size() && listItems.get(firstItemPosition + 1).isSelected()) {
                        titleTopLayout.setY(-(titleHeight - view.getTop()));
                    } else {
                        titleTopLayout.setY(0);
                    }
                } else {
                    titleTopLayout.setY(0);
                }

                if (firstItemPosition == 0) {
                    // The header is hidden only when item 0 sits flush with the top of the list.
                    View v = layoutManager.findViewByPosition(0);
                    if (v != null && v.getTop() == 0) {
                        titleTopLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @SubscribeResponse(reqCode = 100)
    public void loadMoreSuccess(StorageRecordsResp response) {
        if (response != null) {
            String tKey = response.getNextKey();
            if (TextUtils.isEmpty(tKey)) {
                super.markLoadComplete();
            } else {
                // The cursor is stored for the next loadMore call.
                loadMoreRequest.setNextKey(tKey);
            }
            List<RecordListItem> recordListItems = response.getRecordList();
            if (recordListItems != null && recordListItems.size() > 0) {
                if (this.listItems == null) {
                    this.listItems = new ArrayList<>();
                }
                this.controller.collectItems(recordListItems, this.listItems);
            }
            // Called after any non-null response, including one with no records.
            adapter.notifyDataSetChanged();
        }
        resetLoading();
    }

    @SubscribeResponse
    public void refershSuccess(StorageRecordsResp resp) {
        if (resp != null) {
            String tKey = resp.getNextKey();
            if (TextUtils.isEmpty(tKey)) {
                super.markLoadComplete();
            } else {
                // The cursor from the first page goes into loadMoreRequest, so the next load-more
                // continues after it.
                loadMoreRequest.setNextKey(tKey);
            }
            List<RecordListItem> recordListItems = resp.getRecordList();
            if (recordListItems != null && recordListItems.size() > 0) {
                if (this.listItems == null) {
                    this.listItems = new ArrayList<>();
                }
                this.listItems.clear();
                controller.collectItems(recordListItems, this.listItems);
            }
            adapter.update(listItems);
        }
        super.stopRefreshing();
    }

    @Override
    public void showError(RequestError error) {
        super.stopRefreshing();
        resetLoading();
    }

    @Override
    public RecyclerView.ItemAnimator getItemAnimator() {
        // Returning null turns off item change animations for this list.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The scroll listener queries this field, so it relies on this method having been called
        // to create the manager.
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.sw_storage_record;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_storage_record;
    }

    @Override
    public void loadMore() {
        // Uses the cursor-bearing request, not the refresh one.
        controller.subscribeJson(loadMoreRequest);
    }

    @Override
    public void onRefreshData() {
        controller.subscribeJson(request);
    }
}
