/*
 * Lists SKU items in a two-column grid, with cursor paging, pull to refresh and a search box that
 * reloads on every edit, and forwards scroll and resume events to the adapter for logging. init
 * wires the listeners and starts the first load. reload and doRefresh reset the paging state in
 * onRefresh and then call loadData, whose ShopSkuApi response lands in handleData or onLoadError.
 * nextCursor, noMoreData and loading form the shared paging state: an empty cursor makes the next
 * response replace the list, a non-empty one makes it append, and loading blocks a second request
 * until a response or error arrives.
 */
package com.quaronia.main.shop.mybuy;

import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.SkuCategoryListData;
import com.quaronia.main.shop.mybuy.adapter.HeightAndLowPriceAdapter;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_heighest_lowest_price)
public class HighestAndLowestPriceActivity extends TitledActivity {

    /**
     * This value only sets the centre title. The query always comes from the search box text,
     * which nothing here fills from this value.
     */
    @Extra
    String initialKeyword;

    @Extra
    String source;

    @Extra
    String queryParam;

    /**
     * Passed both to the adapter and to every list request.
     */
    @Extra
    String brandId;

    @Extra
    String filterParam;

    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchInput;

    @ViewById(R.id.search_cancel_btn)
    ImageView searchCancelButton;

    @ViewById(R.id.refresh_layout)
    NiceSwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @ViewById(R.id.empty_layout)
    NiceEmojiTextView emptyView;

    private HeightAndLowPriceAdapter adapter;

    /**
     * An empty cursor marks the first page: loadData requests page one and handleData replaces the
     * adapter contents instead of appending.
     */
    private String nextCursor = "";
    /**
     * Set once a response carries no next cursor. loadMore then makes no requests until onRefresh
     * clears the flag.
     */
    private boolean noMoreData = false;
    private boolean loading = false;
    // Disposed by onRefresh so a response to a request made before it is not applied
    private Disposable pendingRequest;
    // Cleared by fast flings so scroll logging is skipped until scrolling settles
    private boolean shouldLogScroll = true;


    /**
     * Only onLoadMore does work here. It goes through loadMore, so no request is made once the
     * last page has arrived.
     */
    protected EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onFirstVisibleItem(int firstVisibleItem) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            loadMore();
        }
    };

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefreshAction;

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Every edit, including the clear done by the cancel button, toggles the cancel icon
            // and restarts the search from the first page. Typing a five-letter word therefore
            // fires five reloads, and each one disposes the previous request in onRefresh.
            searchCancelButton
                    .setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE
                            : View.VISIBLE);
            reload();
        }
    };

    private TextView.OnEditorActionListener editorActionListener = this::onSearchAction;

    private Consumer<SkuCategoryListData> onSuccess = this::handleData;

    private Consumer<Throwable> onError = this::onLoadError;

    private void hideKeyboard() {
        if (SysUtilsNew.isKeyboardShowed(searchInput)) {
            SysUtilsNew.hideSoftInput(this, searchInput);
            searchInput.clearFocus();
        }
    }

    /**
     * Reloads only for non-empty text, so an empty submit keeps the current list. The keyboard is
     * hidden either way, and returning true consumes the action.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            reload();
        }
        SysUtilsNew.hideSoftInput(this, searchInput);
        return true;
    }

    /**
     * A null item list becomes an empty one, so a first page with no items clears the adapter.
     */
    private void handleData(final SkuCategoryListData data) throws Exception {
        try {

            List<IndexedItem> items = new ArrayList<>();
            if (data.items != null) {
                items.addAll(data.items);
            }

            // Reads the cursor this request was sent with, before the line below overwrites it.
            // For example, page one goes out with "" and replaces the list; its next value "c2" is
            // stored, and the following load sends "c2" and appends.
            if (TextUtils.isEmpty(this.nextCursor)) {
                adapter.update(items);
            } else {
                adapter.append(items);
            }

            // cursor
            this.nextCursor = data.next;
            if (TextUtils.isEmpty(this.nextCursor)) {
                this.noMoreData = true;
            }
            this.loading = false;
            this.refreshLayout.setRefreshing(false);


            // The empty view appears only after paging has ended with zero items. An empty first
            // page that still carries a next cursor keeps the empty view hidden.
            if (noMoreData && adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // loading is still cleared here so that later loads are not blocked by a failed
            // response.
            e.printStackTrace();
            this.loading = false;
            this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * nextCursor and noMoreData are kept, so the next load retries the same page.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        try {
            this.loading = false;
            this.refreshLayout.setRefreshing(false);
            ToastUtils.showToast(this, R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reload() {
        // Scrolling to the top first means the replaced list is shown from its first item.
        recyclerView.scrollToPosition(0);
        doRefresh();
    }

    /**
     * The order matters. onRefresh disposes any in-flight request and clears loading, so loadData
     * is not skipped because of that request, and the empty cursor makes the response replace the
     * list.
     */
    private void doRefresh() {
        refreshLayout.setRefreshing(true);
        onRefresh();
        loadData();
    }

    @AfterViews
    protected void init() {
        initTitleBar();

        setCenterTitle(initialKeyword);

        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(this.editorActionListener);

        adapter = new HeightAndLowPriceAdapter(brandId);

        onRefresh();

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        recyclerView.addOnScrollListener(this.endlessScrollListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shouldLogScroll = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (shouldLogScroll && adapter != null) {
                    adapter.logOnScrolled(dy);
                }
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Fling speed is measured in units of 281.5dp per second. At 3x density that unit
                // is 844px, so 8440px/s gives 10 and turns logging off until idle. The int cast
                // keeps values below 9 logging, for upward (negative) flings too.
                float percent = 1.0f * velocityY / ScreenUtils.dp2px(281.5f);
                shouldLogScroll = (int) Math.abs(percent) <= 8;
                // Returning false leaves the fling to RecyclerView's own handling. This listener
                // only sets the logging flag.
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(this.refreshListener);
        refreshLayout.setStartDependView(recyclerView);

        // When the adapter reports a full change, this re-runs the endless listener's scroll check
        // with zero deltas. That lets a load-more check happen without the user scrolling.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                endlessScrollListener.onScrolled(recyclerView, 0, 0);
            }
        });

        // The first load starts only if the newly created adapter holds no items.
        if (adapter != null && adapter.getItemCount() == 0) {
            refreshLayout.setEntryAutoRefresh();
            doRefresh();
        }

        logPageEnter();
    }

    protected void loadData() {
        // Calls that arrive while a request is pending are dropped. If the endless listener fires
        // twice near the end of the list, only one request is made.
        if (this.loading) {
            return;
        }

        this.loading = true;

        // Sends the current search text, the cursor and brandId. The subscription is kept for
        // onRefresh to dispose and is also handed to addDisposable.
        this.pendingRequest = ShopSkuApi.getCommonList(
                        searchInput.getText().toString(),
                        this.nextCursor,
                        this.brandId,
                        null ,
                        this.source)
                .subscribe(this.onSuccess, this.onError);
        addDisposable(this.pendingRequest);
    }

    /**
     * Only the paging state is reset. The adapter is not cleared, so the old list stays visible
     * until the next response replaces it.
     */
    protected void onRefresh() {
        if (this.pendingRequest != null) {
            this.pendingRequest.dispose();
        }
        this.nextCursor = "";
        this.noMoreData = false;
        this.loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.logOnResume();
        }
    }

    /**
     * Clearing the text fires the text watcher, which hides this button and reloads with an empty
     * query.
     */
    @Click(R.id.search_cancel_btn)
    protected void onCancelClick() {
        searchInput.setText("");
        hideKeyboard();
    }

    public void loadMore() {
        if (!this.noMoreData) {
            loadData();
        }
    }

    private void onRefreshAction() {
        doRefresh();
    }

    /**
     * The left column (span index 0) gets 12 dp on its outer side and 6 dp on its inner side, and
     * the right column the reverse. Neighbouring cells are therefore 12 dp apart, the same as the
     * screen edges. Every cell gets 12 dp below it and nothing above.
     */
    static public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            boolean isLeftColumn = params.getSpanIndex() == 0;
            int leftDp, rightDp;
            if (isLeftColumn) {
                leftDp = ScreenUtils.dp2px(12);
                rightDp = ScreenUtils.dp2px(6);
            } else {
                leftDp = ScreenUtils.dp2px(6);
                rightDp = ScreenUtils.dp2px(12);
            }

            int topDp = 0;
            int bottomDp = ScreenUtils.dp2px(12);
            outRect.left = leftDp;
            outRect.right = rightDp;
            outRect.top = topDp;
            outRect.bottom = bottomDp;
        }
    }

    private void logPageEnter() {
        NiceLogAgent.onXLogEnterEvent("enterHighestAndLowestPrice");
    }

    /**
     * SpacesItemDecoration casts each item's params to GridLayoutManager params, so an override of
     * this method must also return a GridLayoutManager.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }
}
