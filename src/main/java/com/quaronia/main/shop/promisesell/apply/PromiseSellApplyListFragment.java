/*
 * Shows a paged list of apply items fetched with searchKey and a cursor, plus a header (title,
 * optional right subtitle link, optional search bar) taken from the first page. loadMore starts a
 * request on the io scheduler and hands the result to onDataLoaded or onLoadError on the main
 * thread. The loading flag blocks overlapping requests, while cursor and noMore track paging, and
 * hasMore reports noMore to the base list. onRefresh disposes the pending request and resets
 * paging, so the next load counts as a first page. Tapping the search bar asks the host activity
 * to show its search fragment.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellApplyListData;
import com.quaronia.main.shop.promisesell.adapter.PromiseSellApplyListAdapter;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PromiseSellApplyListFragment extends PullToRefreshRecyclerFragment<PromiseSellApplyListAdapter> {

    public static final String TAG = "PromiseSellApplyListFragment";

    @ViewById(R.id.ll_search)
    LinearLayout searchLayout;

    @ViewById(R.id.iv_back)
    ImageView backButton;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_title_right)
    TextView rightTitleView;

    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;

    @ViewById(R.id.tv_search_hint)
    TextView searchHintView;

    /**
     * Keyword sent with every list request; it stays empty unless a searchKey argument is set.
     */
    @FragmentArg
    public String searchKey = "";

    /**
     * Set from the start of loadMore until a result or an error arrives; while it is set, loadMore
     * returns at once.
     */
    private boolean loading;
    /**
     * Set once a page comes back with an empty next cursor; only onRefresh clears it.
     */
    private boolean noMore;
    /**
     * Empty means the next response is treated as the first page; otherwise it holds the next
     * value of the last page.
     */
    private String cursor = "";

    /**
     * The request started by the latest loadMore, disposed by onRefresh.
     */
    private Disposable pendingRequest;

    /**
     * Method references are held as fields, so every request reuses the same two consumer objects.
     */
    private Consumer<PromiseSellApplyListData> successConsumer = this::onDataLoaded;
    private Consumer<Throwable> errorConsumer = this::onLoadError;

    /**
     * Runs only for the first page. The subtitle shows only with a non-empty title, and the search
     * bar follows listData.show; null data leaves the header as it is.
     */
    private void bindHeader(PromiseSellApplyListData listData) {
        if (listData == null) {
            return;
        }

        // title
        this.titleView.setText(listData.title);

        // sub title
        PromiseSellApplyListData.SubTitle subTitle = listData.subTitle;
        if (subTitle == null || TextUtils.isEmpty(subTitle.title)) {
            this.rightTitleView.setVisibility(View.GONE);
        } else {
            this.rightTitleView.setVisibility(View.VISIBLE);
            this.rightTitleView.setText(subTitle.title);
            // The listener captures this subtitle, so a later first page replaces it with the new
            // one.
            this.rightTitleView.setOnClickListener(view -> onSubTitleClick(subTitle, view));
        }

        // search bar
        this.searchLayout.setVisibility(listData.show ? View.VISIBLE : View.GONE);
    }

    /**
     * A subtitle with an empty link does nothing; otherwise the link is parsed as a Uri and handed
     * to Router.
     */
    private void onSubTitleClick(PromiseSellApplyListData.SubTitle subTitle, View view) {
        if (!TextUtils.isEmpty(subTitle.link)) {
            Router.handleUrlWithContext(Uri.parse(subTitle.link), this.getContext());
        }
    }

    private void onBackClick(View view) {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    private void onSearchBarClick(View view) {
        this.openSearch();
    }

    private void onItemClick(View view, PromiseSellApplyListData.PromiseSellApplyItemData itemData, int position) {
        if (!TextUtils.isEmpty(itemData.link)) {
            Router.handleUrlWithContext(Uri.parse(itemData.link), this.getContext());
        }
    }

    /**
     * Example: a first call with cursor "" and next "p2" binds the header, replaces the adapter
     * items and sets cursor to "p2"; the next call appends its items, and if its next is empty or
     * null, noMore becomes true and hasMore returns false.
     */
    private void onDataLoaded(PromiseSellApplyListData listData) throws Exception {
        try {
            this.hideHeaderView();

            if (TextUtils.isEmpty(this.cursor)) {
                this.bindHeader(listData);
                if (listData.items != null && !listData.items.isEmpty()) {
                    this.adapter.update(listData.items);
                } else {
                    this.adapter.clear();
                }
            } else {
                if (listData.items != null && !listData.items.isEmpty()) {
                    this.adapter.append(listData.items);
                }
            }

            // The empty-state view appears only for an empty first page; an empty later page
            // leaves the existing rows shown.
            if (TextUtils.isEmpty(this.cursor) && this.adapter.getItemCount() == 0) {
                this.showHeaderView();
            }

            // Must come after the first-page checks above, which rely on the old cursor.
            this.cursor = listData.next;
            this.loading = false;

            if (TextUtils.isEmpty(this.cursor)) {
                this.noMore = true;
            }

            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            this.loading = false;
            this.setRefreshing(false);
        }
    }

    /**
     * An error leaves cursor and noMore untouched, so the next loadMore asks for the same page
     * again.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        try {
            this.loading = false;
            this.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected View createHeaderView() {
        // Empty-state view, shown by showHeaderView when the first page has no items.
        return SimpleNoResultView_.build(this.getContext(), "这里什么都没有");
    }

    @Override
    protected boolean hasMore() {
        return !this.noMore;
    }

    private void openSearch() {
        // Nothing happens when the host is any other activity or the fragment is detached.
        if (this.getActivity() instanceof PromiseSellApplyListActivity) {
            ((PromiseSellApplyListActivity) this.getActivity()).showSearchFragment();
        }
    }

    /**
     * The adapter is created here, after the views are bound; onDataLoaded uses it for every
     * result.
     */
    @AfterViews
    void initViews() {
        this.searchHintView.setText("搜索商品名称或货号");
        this.adapter = new PromiseSellApplyListAdapter();
        this.backButton.setOnClickListener(this::onBackClick);
        this.searchLayout.setOnClickListener(this::onSearchBarClick);
        this.adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void loadMore() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The request uses the current searchKey and cursor; its disposable is kept for onRefresh
        // and also added to the base fragment's disposables.
        Disposable disposable = PromiseSellRequests.getApplyList(this.searchKey, this.cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this.successConsumer, this.errorConsumer);
        this.pendingRequest = disposable;
        this.addDisposable(disposable);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.inflateLayout(R.layout.fragment_promise_sell_apply_list, inflater, container, savedInstanceState);
        // This only resets paging state and touches no views, so it can run before the view fields
        // are bound.
        this.onRefresh();
        return view;
    }

    @Override
    protected void onRefresh() {
        // Disposing the old request keeps a stale page from landing after the cursor is reset.
        if (this.pendingRequest != null) {
            this.pendingRequest.dispose();
            this.pendingRequest = null;
        }
        this.cursor = "";
        this.loading = false;
        this.noMore = false;
    }
}
