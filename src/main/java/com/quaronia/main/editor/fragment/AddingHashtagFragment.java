/*
 * Fragment for picking a brand as a hashtag: with an empty search box it lists the saved brand
 * history under a "History" header, and otherwise it lists brand suggestions for the typed text.
 * Every text change calls the base class's reload(). onRefresh only resets the paging flags, and
 * loadMore runs the actual query on a worker executor, collects the items into one list and hands
 * it to the adapter on the main thread. Tapping a brand row posts a CloseEvent and a
 * HashtagSelectedEvent carrying the formatted name and inputIndex, saves the brand to history and
 * finishes the activity.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.editor.adapter.HashtagResultAdapter;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.editor.manager.BrandHistoryManager;
import com.quaronia.main.editor.view.TagListItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import io.reactivex.functions.Consumer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import history.LogAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import com.quaronia.main.helpers.events.CloseEvent;
import events.HashtagSelectedEvent;

@EFragment
public class AddingHashtagFragment extends PullToRefreshRecyclerFragment<HashtagResultAdapter> {
    private static final String TAG = "AddingHashtagFragment";

    /**
     * Formats passed to String.format with the brand name. For the name "Foo", HASHTAG_FORMAT
     * gives "#Foo#", HASHTAG_SUFFIX_FORMAT gives "Foo#" and PLAIN_FORMAT gives "Foo".
     */
    public final static String HASHTAG_SUFFIX_FORMAT = "%s#";
    public final static String PLAIN_FORMAT = "%s";
    public final static String HASHTAG_FORMAT = "#%s#";

    /**
     * Sent back unchanged in HashtagSelectedEvent so the receiver can tell which input asked for
     * the tag. It stays -1 when no argument is given.
     */
    @FragmentArg
    protected int inputIndex = -1;
    /**
     * Pattern applied to the chosen brand name in onTagClicked. It defaults to wrapping the name
     * in '#' on both sides.
     */
    @FragmentArg
    protected String format = HASHTAG_FORMAT;
    @ViewById(R.id.btn_cancel)
    protected Button btnCancel;
    @ViewById(R.id.iv_clear_search)
    protected ImageView ivClearSearch;
    @ViewById(R.id.et_search)
    protected NiceEmojiEditText etSearch;

    /**
     * Blocks a second loadMore while one request is running. onSearchResult, onSearchError and
     * onRefresh clear it.
     */
    private boolean loading;
    /**
     * Set only when a search response arrives, so hasMore reports no further pages after one
     * search. The history path never sets it.
     */
    private boolean resultLoaded;
    private Disposable searchDisposable;
    /**
     * Copied in loadMore before the async call. onSearchResult replaces the adapter contents when
     * that copy is empty and appends otherwise. onRefresh resets it to "".
     */
    private String keyword;
    private Consumer<Throwable> errorHandler = this::onSearchError;
    /**
     * Shows the clear icon only while the box has text, and reloads on every change, including
     * when the box is cleared back to the history list.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                ivClearSearch.setVisibility(View.GONE);
            } else {
                ivClearSearch.setVisibility(View.VISIBLE);
            }
            reload();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    /**
     * Emits one header item of view type 0 followed by each history brand as view type 1. A null
     * history gives an empty stream, so toList yields an empty list. An empty history gives only
     * the header.
     */
    @NonNull
    private static Flowable<IndexedItem> buildInitialList() {
        List<Brand> data = BrandHistoryManager.getInstance().getBrands();
        if (data != null) {
            return Flowable
                    .fromCallable(() -> identityList(data))
                    .flatMap(Flowable::fromIterable)
                    .map(AddingHashtagFragment::wrapBrand)
                    .startWith(historyItemSource());
        } else {
            return Flowable.empty();
        }
    }

    private static Flowable<IndexedItem> historyItemSource() {
        return Flowable.just(new IndexedItem<>(0, "History"));
    }

    private String getSearchText() {
        return etSearch.getText().toString();
    }

    /**
     * Runs before the brands are emitted and marks the search as complete for hasMore.
     */
    private void onSearchResponse(BrandSearchResult response) throws Exception {
        this.resultLoaded = true;
    }

    private static List<Brand> identityList(List<Brand> brands) throws Exception {
        return brands;
    }

    private static Publisher<Brand> brandsOf(BrandSearchResult s) throws Exception {
        return Flowable.fromIterable(s.recTags);
    }

    private static IndexedItem wrapBrandItem(Brand brand) throws Exception {
        return new IndexedItem<>(1, brand);
    }

    private static IndexedItem wrapBrand(Brand brand) throws Exception {
        return new IndexedItem<>(1, brand);
    }

    /**
     * Queries suggestions with empty strings for the two extra arguments and flattens the result's
     * recTags into items of view type 1.
     */
    private Flowable<IndexedItem> searchBrands(@NonNull String text) {
        return TagDataProvider.searchBrandSuggest(text, "", "")
                .doOnSuccess(this::onSearchResponse)
                .flatMapPublisher(AddingHashtagFragment::brandsOf)
                .map(AddingHashtagFragment::wrapBrandItem);
    }

    /**
     * Only rows that are TagListItemView react to taps. Listeners receive the events before the
     * brand is added to history and the activity finishes. The null check covers a fragment that
     * is already detached.
     */
    private void onTagClicked(final View view, int position) {
        if (view instanceof TagListItemView) {
            Brand brand = (Brand) ((TagListItemView) view).getData2().getItem();

            EventBus.getDefault().post(new CloseEvent());
            EventBus.getDefault().post(new HashtagSelectedEvent(String.format(format, brand.name), inputIndex));
            BrandHistoryManager.getInstance().addBrand(brand);

            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Always clears the refresh spinner and the loading flag, so the next loadMore can run.
     */
    private void onSearchResult(String keyword, List<IndexedItem> data) throws Exception {
        if (TextUtils.isEmpty(keyword)) {
            adapter.update(data);
        } else { // 加载更多
            adapter.append(data);
        }

        setRefreshing(false);
        loading = false;
    }

    /**
     * Resets the same flags as a success so paging is not stuck, then shows a network error toast.
     * Any failure in that cleanup is only printed.
     */
    private void onSearchError(Throwable error) throws Exception {
        try {
            loading = false;
            setRefreshing(false);
            Toaster.show(R.string.network_error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads only for non-empty text, and hides the keyboard either way. Returning true consumes
     * the editor action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            String keyword = getSearchText();
            if (!TextUtils.isEmpty(keyword)) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SysUtilsNew.hideSoftInput(getActivity(), etSearch);

        return true;
    }

    @Click({R.id.btn_cancel})
    protected void onCancelClick() {
        cancelSelection();
    }

    @Click({R.id.iv_clear_search})
    protected void onClearClick() {
        // Clearing the text fires the text watcher, which hides the icon and reloads the history
        // list.
        etSearch.setText("");
    }

    private void reportSearch(@NonNull String keyword) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                LogAgent.getInstance().record(String.valueOf(3), keyword);
            }
        });
    }

    /**
     * Posts an empty tag with index 0 so listeners still receive a selection event when the user
     * cancels, then closes the activity.
     */
    public void cancelSelection() {
        EventBus.getDefault().post(new HashtagSelectedEvent("", 0));
        getActivity().finish();
    }

    /**
     * The adapter is created here, after the views are bound. Row taps are routed through the
     * touch listener to onTagClicked.
     */
    @AfterViews
    protected void initViews() {
        adapter = new HashtagResultAdapter();

        etSearch.addTextChangedListener(textWatcher);
        etSearch.setOnEditorActionListener(editorActionListener);
        RecyclerItemClickListener listener = new RecyclerItemClickListener(getActivity(),
                this::onTagClicked);
        getRecyclerView().addOnItemTouchListener(listener);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Returns true until a search response has been received.
     */
    @Override
    protected boolean hasMore() {
        return !resultLoaded;
    }

    /**
     * This resets the paging state and drops any request in flight; it starts no request itself.
     */
    @Override
    protected void onRefresh() {
        // Disposing the running request stops a result from a previous query arriving after the
        // reset.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        keyword = "";
        resultLoaded = false;
        loading = false;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        String text = getSearchText();
        loading = true;

        Log.e(TAG, "loadMore");
        // The field is copied into a local so the callback uses the value from when the request
        // started, even if onRefresh changes the field meanwhile.
        final String keyword = this.keyword;
        Flowable<IndexedItem> observable;
        if (TextUtils.isEmpty(text)) {
            observable = buildInitialList();
        } else {
            observable = searchBrands(text);
        }
        // toList gathers every item into one list, so the adapter is updated once per load. Work
        // runs on Worker's executor and results arrive on the main thread.
        searchDisposable = observable
                .subscribeOn(Schedulers.from(Worker.getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(result -> onSearchResult(keyword, result), errorHandler);
    }

    @Override
    protected View createHeaderView() {
        // Header view with the "no brand search result" text.
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.no_brand_search_result));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_adding_hashtag, inflater, container, savedInstanceState);

        // Resets the paging state before the first load.
        onRefresh();

        return rootView;
    }
}
