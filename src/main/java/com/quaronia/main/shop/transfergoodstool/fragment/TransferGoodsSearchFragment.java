/*
 * Runs a paged search over the user's own goods: each edit to the search box resets paging and
 * reloads, and loadSearchResults sends the current cursor and text to
 * TransferGoodsApi.searchMyGoods. Results arrive in resultConsumer, which replaces the list on the
 * first page and appends on later ones, then stores the next cursor. nextCursor, loadingMore and
 * noMoreData are shared by loadMore, onRefresh, hasMore and both consumers, and they decide
 * whether another page is requested. Tapping a goods row opens TransferGoodsSizeListDialog for its
 * id. The batch import button shows only while the box is empty.
 */
package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.shop.enumerable.MyTransferGoodsSearchData;
import com.quaronia.main.shop.transfergoodstool.TransferGoodsApi;
import com.quaronia.main.shop.transfergoodstool.activity.TransferGoodsBatchImportActivity_;
import com.quaronia.main.shop.transfergoodstool.adapter.TransferGoodsSearchAdapter;
import com.quaronia.utils.SysUtilsNew;

import phone.SimpleTextWatcher;

import io.reactivex.Flowable;

import java.util.List;

import io.reactivex.functions.Consumer;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class TransferGoodsSearchFragment extends PullToRefreshRecyclerFragment<TransferGoodsSearchAdapter> {
    public static final String TAG = "TransferGoodsSearchFragment";

    @ViewById(R.id.cancel_btn)
    Button cancelButton;
    @ViewById(R.id.search_cancel_btn)
    ImageView searchCancelButton;
    @ViewById(R.id.search_txt)
    NiceEmojiEditText searchEditText;

    @ViewById(R.id.tv_history)
    TextView historyTextView;

    @ViewById(R.id.btn_batch_import)
    Button batchImportButton;

    /**
     * Filled from the fragment arguments before the views exist, then placed in the search box by
     * initViews, which starts the first search.
     */
    @FragmentArg
    public String keyword;

    /**
     * An empty cursor marks the first page: resultConsumer then replaces the adapter contents
     * instead of appending, and onRefresh resets the cursor to empty.
     */
    private String nextCursor;
    /**
     * Set when a page request starts and cleared by both consumers, so a scroll cannot send a
     * second request while one is pending.
     */
    private boolean loadingMore;
    /**
     * Becomes true when a response carries an empty next cursor; hasMore reports the opposite to
     * the base class, and loadMore then sends no request.
     */
    private boolean noMoreData;

    /**
     * Only acts when the keyboard is up, so a scroll or clear with the keyboard hidden does not
     * steal focus from anything.
     */
    private void hideKeyboardIfShown() {
        if (SysUtilsNew.isKeyboardShowed(searchEditText)) {
            SysUtilsNew.hideSoftInput(getContext(), searchEditText);
            searchEditText.clearFocus();
        }
    }

    /**
     * Rows that are not goods, such as the trailing no-more footer holding a String, fall through
     * and do nothing; a goods row without an id is ignored as well.
     */
    private void onItemClick(View view, IndexedItem indexedItem, int position) {
        if (indexedItem.getItem() instanceof MyTransferGoodsSearchData.Goods) {
            MyTransferGoodsSearchData.Goods goods = (MyTransferGoodsSearchData.Goods) indexedItem.getItem();
            if (goods != null && !TextUtils.isEmpty(goods.id)) {
                openSizeListDialog(goods.id);
            }
        }
    }

    /**
     * The mode is "history" for an empty box and "search" otherwise, so clearing the text asks the
     * server for the history list instead of search matches.
     */
    private void loadSearchResults() {
        final String searchText = getSearchText();
        addDisposable(
                TransferGoodsApi.searchMyGoods(nextCursor, getSearchText(), TextUtils.isEmpty(searchText) ? "history" : "search")
                        .subscribe(resultConsumer, errorConsumer));
    }

    private void openSizeListDialog(String goodsId) {
        if (getActivity() != null) {
            TransferGoodsSizeListDialog.show(getActivity(), goodsId);
        }
    }

    /**
     * Hides the keyboard before finishing the host activity; nothing happens beyond that when the
     * fragment is detached.
     */
    public void closeSearch() {
        SysUtilsNew.hideSoftInput(getContext(), searchEditText);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Click(R.id.search_cancel_btn)
    protected void onClearClick() {
        searchEditText.setText("");
        hideKeyboardIfShown();
    }

    /**
     * Runs on every edit, including the initial setText(keyword) in initViews: an empty box shows
     * the batch import button and hides the clear icon, non-empty does the reverse, and reload
     * restarts paging for the new text.
     */
    private TextWatcher searchTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            boolean isEmpty = TextUtils.isEmpty(getSearchText());
            searchCancelButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            batchImportButton.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            reload();
        }
    };

    @AfterViews
    protected void initViews() {
        // The adapter must exist before the watcher fires, because setText below triggers
        // afterTextChanged and reload at once; the watcher is added first so that the initial
        // keyword starts a search.
        adapter = new TransferGoodsSearchAdapter();
        searchEditText.addTextChangedListener(searchTextWatcher);

        searchEditText.setText(keyword);
        searchEditText.setOnEditorActionListener(editorActionListener);

        bindItemClickListener();
    }

    private String getSearchText() {
        return searchEditText.getText().toString();
    }

    private void bindItemClickListener() {
        adapter.setOnItemClickListener((view, item, position) -> onItemClick(view, item, position));
    }

    /**
     * Returns true to consume the IME action; searching already follows each text change, so the
     * action only closes the keyboard.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        SysUtilsNew.hideSoftInput(getActivity(), searchEditText);
        return true;
    };

    /**
     * The in-flight guard comes first; the flag is set before the noMoreData check.
     */
    @Override
    protected void loadMore() {
        if (loadingMore) {
            return;
        }

        loadingMore = true;
        if (!noMoreData)
            loadSearchResults();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_transfer_goods_search, inflater, container, savedInstanceState);
        // onRefresh only resets the paging fields and touches no views, so it can run here, before
        // the view fields are bound.
        onRefresh();
        return rootView;
    }

    @Override
    protected void onRefresh() {
        nextCursor = "";
        loadingMore = false;
        noMoreData = false;
    }

    @SuppressWarnings("all")
    private final Consumer<MyTransferGoodsSearchData> resultConsumer = new Consumer<MyTransferGoodsSearchData>() {
        private @NonNull
        IndexedItem toIndexedItem(MyTransferGoodsSearchData.Goods item) throws Exception {
            return new IndexedItem<>(1, item);
        }

        @Override
        public void accept(MyTransferGoodsSearchData searchData) {
            try {
                // Each goods entry is wrapped with view type 1; blockingGet is fine here because
                // fromIterable over an in-memory list completes synchronously.
                List<IndexedItem> itemList = Flowable
                        .fromIterable(searchData.list)
                        .map(this::toIndexedItem)
                        .toList()
                        .blockingGet();

                searchEditText.setHint(searchData.text);

                // Still reads the cursor of the request just answered, so an empty value means
                // page one and the list is replaced.
                if (TextUtils.isEmpty(nextCursor)) {
                    adapter.update(itemList);
                } else {
                    adapter.append(itemList);
                }

                // Storing the server cursor after the update/append choice keeps that choice tied
                // to the page that was requested.
                nextCursor = searchData.next;
                if (TextUtils.isEmpty(nextCursor)) {
                    noMoreData = true;
                    // No items across all pages: the list is replaced by a centered empty layout,
                    // using the server's emptyTips when given, and the history label is hidden.
                    if (adapter.getItemCount() == 0) {
                        emptyViewHolder.setVisibility(View.VISIBLE);
                        emptyViewHolder.removeAllViews();
                        historyTextView.setVisibility(View.GONE);
                        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_list, null);
                        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
                        tvEmpty.setGravity(Gravity.CENTER);

                        if (!TextUtils.isEmpty(searchData.emptyTips)){
                            tvEmpty.setText(searchData.emptyTips);
                        }

                        // WRAP_CONTENT plus CENTER_IN_PARENT keeps the inflated empty view
                        // centered inside the holder.
                        RelativeLayout.LayoutParams layoutParams
                                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        emptyViewHolder.addView(emptyView, layoutParams);
                    } else {
                        // The history label only applies to empty-text (history mode) results.
                        if (TextUtils.isEmpty(getSearchText())) {
                            historyTextView.setVisibility(View.VISIBLE);
                        } else {
                            historyTextView.setVisibility(View.GONE);
                        }
                        emptyViewHolder.setVisibility(View.GONE);
                        // A view type 2 row with the no-more text closes the list; appending it
                        // only on the last page keeps it at the bottom.
                        adapter.append(new IndexedItem(2, getString(R.string.tip_no_more)));
                    }
                } else {
                    if (TextUtils.isEmpty(getSearchText())) {
                        historyTextView.setVisibility(View.VISIBLE);
                    } else {
                        historyTextView.setVisibility(View.GONE);
                    }
                    emptyViewHolder.setVisibility(View.GONE);
                }
                loadingMore = false;
                setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
                loadingMore = false;
                setRefreshing(false);
            }
        }
    };

    /**
     * A failed request only resets the loading flags; the current list stays, and the next scroll
     * may try again because loadingMore is cleared.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            try {
                loadingMore = false;
                setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // No animator, so rows appear without the default change animations when pages are
        // replaced or appended.
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected boolean hasMore() {
        // Lets the base class stop asking for more once the last page has arrived.
        return !noMoreData;
    }

    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any scroll state change closes the keyboard so results are not hidden behind it.
        hideKeyboardIfShown();
    }

    @Click(R.id.cancel_btn)
    protected void onCancelClick() {
        closeSearch();
    }

    // The login requirement is enforced by the CheckLogin aspect.
    @CheckLogin(desc = "TransferGoodsSearchFragment.onBatchImportBtnClick")
    @Click(R.id.btn_batch_import)
    protected void onBatchImportBtnClick() {
        // Returns early when the login check does not allow continuing, so the batch import screen
        // opens only when the user may proceed.
        if (!LoginChecker.canProceed()) {
            return;
        }
        TransferGoodsBatchImportActivity_.intentBuilder(getContext()).start();
    }
}
