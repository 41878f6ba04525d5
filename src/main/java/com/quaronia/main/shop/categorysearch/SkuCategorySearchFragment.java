/*
 * Shows a two-column, paged product list for one or more categories, with a search box and a
 * sort/filter bar above it. Each load goes through loadMore, which calls one of two ShopSkuApi
 * endpoints depending on isSelectOld and passes the current search text, the paging cursor, the
 * sort tab, the filter and the category ids. A response whose search text no longer matches the
 * box is dropped. Otherwise it either replaces the adapter contents (when the cursor is empty) or
 * is appended to them. The fields nextPageCursor, noMoreData and loading carry the paging state
 * between the base class's refresh and load-more callbacks, and onRefresh resets them.
 */
package com.quaronia.main.shop.categorysearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuCategoryListData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.enumerable.KeyValueParams;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.itemdecoration.SkuSearchItemDecoration;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import app.events.BooleanMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class SkuCategorySearchFragment extends PullToRefreshRecyclerFragment<SkuCategorySearchAdapter> {

    private SkuFeedbackView feedbackView;
    /**
     * Cursor for the next page; empty means the next response is a first page and replaces the
     * list instead of being appended to it.
     */
    private String nextPageCursor;
    /**
     * Set while a request is in flight so that loadMore ignores repeated calls; every success path
     * and the error path clear it again.
     */
    private boolean loading;
    /**
     * Set once a response arrives without a next cursor; hasMore reports its inverse to the base
     * class.
     */
    private boolean noMoreData;
    /**
     * True unless the last fling was fast (more than 8 rows by the fling listener's estimate);
     * scroll logging in the adapter only runs while it is true.
     */
    private boolean isSlowScroll = true;
    /**
     * Added to the recycler once in initViews; applyCardStyle later changes its spacing in place
     * instead of replacing it.
     */
    private final SkuSearchItemDecoration itemDecoration = new SkuSearchItemDecoration();
    /**
     * Ids split from the comma-separated categoryIds argument; stays null when that argument is
     * empty and is passed to the API as null.
     */
    private String[] categoryIdList;

    /**
     * Gives the sort bar extra request parameters and is told when the filter changes, which
     * restarts loading from the first page.
     */
    private final SkuSortItem.EmptySortListener sortListener = new SkuSortItem.EmptySortListener() {

        @Override
        public Map<String, String> getExtraParams() {
            // The "type" value follows isSelectOld at call time, so it reflects later changes made
            // through onEvent.
            Map<String, String> map = new HashMap<>();
            map.put("src", "category");
            map.put("type", isSelectOld ? "Used" : "");
            return map;
        }

        @Override
        public void onFilterParamChanged(SkuFilterParam param) {
            //筛选条件更改
            reload();
        }

    };

    /**
     * Success and error consumers for the non-used-goods request in loadMore; they are held as
     * fields so each request reuses the same instances.
     */
    private final Consumer<SkuCategoryListData> dataListener = data -> SkuCategorySearchFragment.this.handleCategoryData(data);
    private final Consumer<Throwable> errorListener = throwable -> {
        SkuCategorySearchFragment.this.handleLoadError(throwable);
    };

    /**
     * Reloads on every edit of the search box; the stale-text checks in the response handlers
     * discard answers to earlier keystrokes.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear icon is visible only while there is text to clear.
            if (TextUtils.isEmpty(s.toString())) {
                SkuCategorySearchFragment.this.clearSearchView.setVisibility(View.GONE);
            } else {
                SkuCategorySearchFragment.this.clearSearchView.setVisibility(View.VISIBLE);
            }
            SkuCategorySearchFragment.this.reload();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);

    /**
     * Renders one page from getClassifiedGoodsList: applies the card style, fills or extends the
     * adapter, stores the next cursor and appends end-of-list rows when paging is finished.
     */
    private void handleCategoryData(SkuCategoryListData categoryListData) throws Exception {
        try {
            String sourceName = categoryListData.sourceName;
            String searchText = getSearchText();
            // drop responses that belong to an outdated search text
            if (!(TextUtils.isEmpty(sourceName) && TextUtils.isEmpty(searchText))) {
                // The check is skipped only when both texts are empty; for example, a response for
                // "shoe" that arrives after the box changed to "shoes" is ignored.
                if (!TextUtils.equals(sourceName, searchText)) {
                    return;
                }
            }
            applyCardStyle(categoryListData.newStyle);
            List<IndexedItem> indexedItems = new ArrayList<>();
            if (categoryListData.items != null) {
                indexedItems.addAll(categoryListData.items);
            }
            // An empty cursor here still holds the value from before this request, so this is the
            // first page and it replaces the old items.
            if (TextUtils.isEmpty(nextPageCursor)) {
                adapter.update(indexedItems);
                if (categoryListData.button != null) {
                    // The button row is inserted at position 0 ahead of the items, as view type
                    // 18.
                    adapter.append(0, new IndexedItem<>(18, new KeyValueParams(categoryListData.button, isSelectOld)));
                }
            } else {
                adapter.append(indexedItems);
            }
            nextPageCursor = categoryListData.next;

            // A missing next cursor ends paging for good, until onRefresh clears the flag.
            if (TextUtils.isEmpty(nextPageCursor)) {
                noMoreData = true;
            }
            if (TextUtils.isEmpty(nextPageCursor)) {
                // The button row counts toward the item count, so with a button present a count of
                // 1 still means there are no items and the empty-result header is shown instead.
                int headerOffset = categoryListData.button == null ? 0 : 1;
                if (adapter.getItemCount() > headerOffset) {
                    adapter.append(new IndexedItem<>(1, getString(R.string.tip_no_more)));
                } else {
                    showHeaderView();
                }
            }
            // When the list ends, a type 2 row is always appended after the type 1 row or the
            // header decision.
            if (noMoreData) {
                adapter.append(new IndexedItem<>(2, ""));
            }
            loading = false;
            setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }

    }

    /**
     * Clears loading and the refresh indicator so that a later pull or scroll can retry, then
     * shows a network error toast.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        try {
            loading = false;
            setRefreshing(false);
            ToastUtils.show(getContext(), R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads on the keyboard action only when there is text; it always hides the keyboard and
     * returns true so the action counts as handled.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            if (!TextUtils.isEmpty(getSearchText())) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SysUtilsNew.hideSoftInput(getActivity(), searchEditText);
        return true;
    }

    /**
     * Both response handlers call this with the style flag from the response, so the spacing and
     * the adapter's card layout switch together.
     */
    private void applyCardStyle(boolean newStyle) {
        updateItemSpacing(newStyle);
        if (adapter != null) {
            adapter.setNewGoodsCardStyle(newStyle);
        }
    }

    private void updateItemSpacing(boolean newStyle) {
        if (itemDecoration == null) {
            return;
        }
        // The new style uses 4dp gaps on both axes; the old style uses 12dp.
        if (newStyle) {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4f));
        } else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12f));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12f));
        }
    }

    /**
     * The arguments are filled in from the fragment's arguments before onCreate, so they can be
     * read in initViews.
     */
    @FragmentArg
    protected String categoryIds;
    @FragmentArg
    protected String categoryName;
    @FragmentArg
    public boolean isSelectOld;

    @Click(R.id.btn_back)
    protected void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * Empties the box and reloads; the text watcher also reloads on that change, and any stale
     * response is dropped by the text checks.
     */
    @Click(R.id.iv_clear_search)
    protected void onClearClick() {
        searchEditText.setText("");
        reload();
    }


    @ViewById(R.id.tv_brand)
    protected NiceEmojiTextView brandView;
    @ViewById(R.id.iv_clear_search)
    protected ImageView clearSearchView;
    @ViewById(R.id.et_search)
    protected NiceEmojiEditText searchEditText;
    @ViewById(R.id.layout_sort)
    SkuSortItem sortItem;
    @ViewById(R.id.root_view)
    RelativeLayout rootView31;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row: items of view type 0 or 15 take one span each, so two sit side by
        // side, and every other type spans the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 0 || type == 15) {
                    return 1;
                }
                return 2;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // Returning no animator means adapter updates are applied without item animations.
        return null;
    }

    @Override
    protected View createHeaderView() {
        // Shown by the response handlers when a finished load leaves no items besides the optional
        // button row.
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.no_sku_search_result));
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    /**
     * Runs once the annotated views are bound: it splits the category ids, creates the adapter,
     * wires the search box and sort bar, and installs the scroll and fling tracking used for
     * adapter logging.
     */
    @AfterViews
    protected void initViews() {
        if (!TextUtils.isEmpty(categoryIds)) {
            categoryIdList = categoryIds.split(",");
        }
        adapter = new SkuCategorySearchAdapter();
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        brandView.setText(categoryName);
        // The category title is hidden when no name was passed.
        brandView.setVisibility(TextUtils.isEmpty(categoryName) ? View.GONE : View.VISIBLE);

        recyclerView.addItemDecoration(itemDecoration);
        sortItem.setOnSelectSortItemListener(sortListener);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll distances reach the adapter only while the current motion is not a fast
                // fling.
                if (isSlowScroll && null !=adapter) {
                    adapter.logOnScrolled(dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle ends any fling, so slow-scroll logging is turned back on and the
                // adapter is told that the scroll settled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSlowScroll = true;
                    adapter.logOnStateChanged();
                }
            }
        });

        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Fling speed divided by the 281.5dp length in pixels; for example, if that length
                // is 800px, a velocityY of -7200 gives 9, so isSlowScroll becomes false.
                int lineCount = (int) Math.abs(1f * velocityY / ScreenUtils.dp2px(281.5f));
                isSlowScroll = lineCount <= 8;
                // Returning false leaves the fling to the recycler's default handling; this
                // listener only observes it.
                return false;
            }
        });
    }

    /**
     * Sends a request for the page after nextPageCursor. Its result comes back through a
     * subscriber, so loading stays true until a handler clears it.
     */
    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        // Hides the empty-result header so that it does not stay on screen while a new request is
        // in progress.
        hideHeaderView();
        try {
            // Used goods come from a separate endpoint with a different page model, so this branch
            // has its own inline handling for the response.
            if (isSelectOld) {
                // The text is captured at request time and compared with the box when the response
                // arrives, because each keystroke starts a new request.
                final String requestText = getSearchText();
                addDisposable(ShopSkuApi.searchSHSkuList(requestText, this.nextPageCursor, this.sortItem.getTab(),
                                this.sortItem.getFilterParam(), this.categoryIdList)
                                .subscribe(new Consumer<ListPage<SHSkuDetail>>() {
                                               @Override
                                               public void accept(ListPage<SHSkuDetail> shSkuDetailListPage) throws Exception {
                                                   // drop responses that belong to an outdated search text
                                                   if (!TextUtils.equals(requestText, getSearchText())) {
                                                       return;
                                                   }
                                                   applyCardStyle(shSkuDetailListPage.hasGuide);
                                                   // Wraps each detail as a type 15 item, one grid cell
                                                   // wide; blockingGet returns at once because the
                                                   // source is an in-memory list.
                                                   List<IndexedItem> indexedItems = Flowable.fromIterable(shSkuDetailListPage.items)
                                                           .map(detail -> toIndexedItem(detail)).toList().blockingGet();
                                                   try {
                                                       if (TextUtils.isEmpty(nextPageCursor)) {
                                                           adapter.update(indexedItems);
                                                           // The page's extras, when present, become the header
                                                           // row at position 0, just as the button does in
                                                           // handleCategoryData.
                                                           if (shSkuDetailListPage.extras != null) {
                                                               adapter.append(0, new IndexedItem<>(18, new KeyValueParams(shSkuDetailListPage.extras, isSelectOld)));
                                                           }
                                                       } else {
                                                           adapter.append(indexedItems);
                                                       }
                                                       nextPageCursor = shSkuDetailListPage.nextKey;
                                                       if (TextUtils.isEmpty(nextPageCursor)) {
                                                           noMoreData = true;
                                                       }
                                                       if (TextUtils.isEmpty(nextPageCursor)) {
                                                           int headerOffset = shSkuDetailListPage.extras == null ? 0 : 1;
                                                           if (adapter.getItemCount() > headerOffset) {
                                                               adapter.append(new IndexedItem<>(1, getString(R.string.tip_no_more)));
                                                           } else {
                                                               showHeaderView();
                                                           }
                                                       }
                                                       if (noMoreData) {
                                                           // The type 2 end row is added only when feedbackView
                                                           // is absent or hidden.
                                                           if (feedbackView == null || feedbackView.getVisibility() == View.GONE) {
                                                               adapter.append(new IndexedItem<>(2, ""));
                                                           }
                                                       }
                                                       loading = false;
                                                       setRefreshing(false);
                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                       loading = false;
                                                       setRefreshing(false);
                                                   }
                                               }

                                               private IndexedItem toIndexedItem(SHSkuDetail detail) throws Exception {
                                                   return new IndexedItem<>(15, detail);
                                               }
                                           },
                                        errorListener));
            } else {
                // Regular goods are handled by the shared dataListener and errorListener.
                addDisposable(ShopSkuApi.getClassifiedGoodsList(getSearchText(), this.nextPageCursor, this.sortItem.getTab(),
                        this.sortItem.getFilterParam(), this.categoryIdList).subscribe(dataListener, errorListener));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroy, so BooleanMessage events
        // are received for the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
        View view = inflateLayout(R.layout.fragment_brand_sku_search, inflater, container, savedInstanceState);
        // Resets the paging state before the first load, so that load starts from an empty cursor.
        onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Switches between used and regular goods: it stores the flag, rebuilds the sort bar's
     * channels and filter view for the new type, then clicks the filter's reset button so a reset
     * runs through that view's own click handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanMessage booleanMessage) {
        this.isSelectOld = booleanMessage.success;
        this.sortItem.setType(this.isSelectOld ? "used" : "");
        this.sortItem.initChannels();
        this.sortItem.createFilterView();
        this.sortItem.getFilterView().resetButton.performClick();

    }

    /**
     * Only clears the paging state; the next loadMore then requests the first page and replaces
     * the list.
     */
    @Override
    protected void onRefresh() {
        nextPageCursor = "";
        noMoreData = false;
        loading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.logOnResume();
        }
    }

    /**
     * Read each time it is called, so the stale-response checks compare against whatever the box
     * holds when the response arrives.
     */
    private String getSearchText() {
        return searchEditText.getText().toString();
    }
}
