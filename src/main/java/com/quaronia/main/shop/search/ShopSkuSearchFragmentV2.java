/*
 * Runs a product search screen made of a text field, a suggestion list and a child result
 * fragment. Each edit goes into searchSubject. After 200 ms without further edits, search() asks
 * for suggestions, and showSuggestions() puts the suggestion list in place of the result
 * container. A committed query (keyboard action, tapped suggestion, history or hot item) goes
 * through setQueryAndSearch(). That method brings the result container back and passes the query
 * to the result fragment. initViews() turns the brand, sort and category arguments into a starting
 * filter, builds and shows the result fragment, registers for event bus events, and then creates
 * the suggestion adapter. The event bus handlers toggle the sort bar, supply a fallback keyword,
 * switch used mode and clear history before reloading, and onDestroy() unregisters the fragment.
 */
package com.quaronia.main.shop.search;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.bindphone.BindPhoneChecker;
import com.quaronia.main.common.config.ConfigDataPrvdr;
import com.quaronia.main.common.events.SortItemVisibilityEvent;
import com.quaronia.main.data.enumerable.SearchSuggestData;
import com.quaronia.main.discovery.data.DiscoverItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.goods.events.SearchHintEvent;
import com.quaronia.main.goods.events.SkuSearchReloadEvent;
import com.quaronia.main.goods.events.UsedTypeChangedEvent;
import com.quaronia.main.goods.log.GoodsLogHelper;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.history.storage.SearchHistoryManager;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.newsearch.adapters.SearchAdapter;
import com.quaronia.main.newsearch.fragments.DiscoverSearchFragment;
import com.quaronia.main.search.data.api.SearchApi;
import com.quaronia.main.shop.enumerable.SearchConfigData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_sku_search_v2)
public class ShopSkuSearchFragmentV2 extends BaseFragment {
    private static final String TAG = "ShopSkuSearchFragment";

    /**
     * Child result list built in initViews(). It receives committed queries, filter changes, the
     * used flag and reload requests, and stays null until initViews() builds it.
     */
    private SkuSearchResultFragment resultFragment;
    @ViewById(R.id.layout_search)
    protected ViewGroup searchLayout;
    /**
     * Passed to the result fragment as its keyword and, when not empty, also placed in the field
     * and searched at the end of initViews().
     */
    @FragmentArg
    public String initialQuery;
    @ViewById(R.id.search_cancel_btn)
    protected ImageButton cancelButton;
    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchEditText;
    @ViewById(R.id.layout_feedback)
    protected ShopSkuSearchBottomSuggestItemView feedbackView;

    @ViewById(R.id.layout_sort)
    protected SkuSortItem sortItem;
    @ViewById(R.id.container)
    protected FrameLayout containerLayout;
    /**
     * Dot-separated category ids. For example, "12.34" becomes two selected category items whose
     * params are category_ids=12 and category_ids=34.
     */
    @FragmentArg
    public String categoryIds = "";

    @FragmentArg
    public String brandId = "";
    @FragmentArg
    public String sortType = "";
    @FragmentArg
    protected SkuSearchResultFragment.ResultType searchType = SkuSearchResultFragment.ResultType.SEARCH;

    @FragmentArg
    public String channel = "";
    /**
     * Replaced by UsedTypeChangedEvent; it sets the "type" log value and the sort item type.
     */
    @FragmentArg
    public boolean isUsed;
    /**
     * Created only when at least one of brandId, sortType or categoryIds is non-empty; otherwise
     * it stays null.
     */
    SkuFilterParam filterParam;

    /**
     * Parsed from the "key_sku_search" config string; stays null when that string is empty or
     * fails to parse, and then no result config or bottom tip is applied.
     */
    private SearchConfigData searchConfig;

    @ViewById(R.id.recyclerView)
    protected RecyclerView resultRecyclerView;
    private SearchAdapter searchAdapter;
    /**
     * Set from SearchHintEvent; used as the query when the user submits an empty field.
     */
    private String defaultSearchKey;

    /**
     * Treats any editor action as a submit, because actionId is not checked. Returning true
     * consumes the action, and exceptions are swallowed.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            try {
                String text = searchEditText.getText().toString();
                // Empty field with a known fallback: if the hint event gave "shoes", the field
                // becomes "shoes" and that text is searched.
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(defaultSearchKey)) {
                    searchEditText.setText(defaultSearchKey);
                    text = searchEditText.getText().toString();
                }

                if (!TextUtils.isEmpty(text)) {
                    searchEditText.setSelection(text.length());
                    // setQueryAndSearch() updates the field with its text watcher detached, and
                    // only then does searchCurrentText() save the text to history.
                    setQueryAndSearch(searchEditText.getText().toString());
                    searchCurrentText();
                    hideKeyboard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * Passes a chosen sort or filter, with the sort item's current tab, to the result fragment.
     * The choice is dropped if the fragment has not been built yet.
     */
    private SkuSortItem.OnSelectSortItemListener sortSelectListener = new SkuSortItem.OnSelectSortItemListener() {
        @Override
        public void onSelect(SkuFilterParam filterParam) {
            if (resultFragment != null) {
                resultFragment.refreshFilter(sortItem.getTab(), filterParam);
            }
        }

        @Override
        public Map<String, String> getLogParams() {
            HashMap<String, String> values = new HashMap<>();
            values.put("src", "search");
            values.put("type", isUsed ? "Used" : "");
            return values;
        }
    };

    @AfterViews
    protected void initViews() {
        // Hides the search bar when the fragment is embedded as a discover result.
        if (searchType == SkuSearchResultFragment.ResultType.DISCOVER_SEARCH_RESULT) {
            searchLayout.setVisibility(View.GONE);
        }
        searchEditText.setHint(R.string.search_product_hint);

        // debounce lets only the last text within 200 ms through. For example, typing "a", "ab"
        // and "abc" quickly yields one search("abc"). observeOn(main) is needed because search()
        // touches views.
        addDisposable(
                this.searchSubject
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(key -> {
                            this.search(key);
                        })
                        .subscribe()
        );

        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        // A parse failure only prints the stack trace, so the screen works without config.
        try {
            String value = ConfigDataPrvdr.get("key_sku_search");
            if (!TextUtils.isEmpty(value)) {
                searchConfig = LoganSquare.parse(value, SearchConfigData.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sort item receives the filter before the result fragment is built, and the builder
        // reads sortItem.getTab().
        if (!TextUtils.isEmpty(brandId) || !TextUtils.isEmpty(sortType) || !TextUtils.isEmpty(categoryIds)) {
            filterParam = new SkuFilterParam();
            if (!TextUtils.isEmpty(sortType)) {
                filterParam.sortType = sortType;
            }
            if (!TextUtils.isEmpty(brandId)) {
                filterParam.brandId = brandId;
            }
            if (!TextUtils.isEmpty(categoryIds)) {
                filterParam.categories = new ArrayList<>();
                // The dot is escaped because split() takes a regex; an unescaped "." would match
                // every character.
                String[] array = categoryIds.split("\\.");
                for (String item : array) {
                    SkuFilterData.SkuFilterCategoryItem skuFilterCategoryItem = new SkuFilterData.SkuFilterCategoryItem();
                    skuFilterCategoryItem.selected = true;
                    skuFilterCategoryItem.id = item;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("category_ids", item);
                    skuFilterCategoryItem.params = params;
                    filterParam.categories.add(skuFilterCategoryItem);
                }
            }
            sortItem.setFilterParam(filterParam);
            sortItem.refresh();
            sortItem.updateFilter(true, true);
        }
        resultFragment = SkuSearchResultFragment_.builder()
                .api("Product/list")
                .showFilter(false)
                .tab(sortItem.getTab())
                .type(searchType)
                .keyword(initialQuery)
                .channel(channel)
                .searchCategory(categoryIds)
                .source(brandId)
                .searchType(sortType)
                .isUsed(isUsed)
                .build();
        if (searchConfig != null) {
            resultFragment.setResultConfig(searchConfig.resultConfig);
            feedbackView.setTvContent(searchConfig.bottomTip);
        }
        // Both listeners are attached before the fragment is shown.
        resultFragment.setOnClickListener(itemClickListener);
        resultFragment.setOnListScrollListener(scrollListener);

        this.showFragment(R.id.container, resultFragment);

        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setQueryAndSearch() forwards the query only if the result fragment is already added;
        // otherwise it just fills the field.
        if (!TextUtils.isEmpty(initialQuery)) {
            setQueryAndSearch(initialQuery);
        }
        sortItem.setOnSelectSortItemListener(sortSelectListener);

        // Runs last and creates searchAdapter, which search() clears on an empty key. If the
        // context is missing, the adapter stays null.
        initAdapter();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in initViews() so the bus no longer holds this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private ShopSkuSearchAdapter.OnItemClickListener itemClickListener = new ShopSkuSearchAdapter.OnItemClickListener() {

        @Override
        public void onClick(BaseItemView v) {
            onItemClick(v);
        }
    };

    private SkuSearchResultFragment.OnListScrollListener scrollListener = new SkuSearchResultFragment.OnListScrollListener() {

        @Override
        public void onScroll() {
            onListScroll();
        }
    };

    /**
     * Every edit toggles the clear button, shows or hides the feedback tip, and pushes the text
     * into the debounced searchSubject.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }
            updateSuggestVisibility(s.toString());
            searchSubject.onNext(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * The feedback view is visible only while the query is empty.
     */
    private void updateSuggestVisibility(String s) {
        // 更新搜索建议显示
        feedbackView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
    }
    /**
     * Guarded by a login check and then by a phone binding check; it opens the feedback page URL
     * kept in local storage. Any failure is printed and ignored.
     */
    @CheckLogin(desc = "ShopSkuSearchFragment.onLayoutFeedbackClick")
    @Click(R.id.layout_feedback)
    protected void onLayoutFeedbackClick() {
        if (!BindPhoneChecker.check()) {
            return;
        }
        try {
            Uri linkUri = Uri.parse(LocalDataPrvdr.get("KEY_GOODS_FEEDBACK_H5_URL", ""));
            ShareHelper.handleUri(linkUri, getActivity());
            GoodsLogHelper.logClick("create_goods_tab");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 包括新建一个搜索任务。
     */
    private void setQueryAndSearch(String query) {
        // The watcher is detached while the text is set. Otherwise setText would feed
        // searchSubject, and 200 ms later showSuggestions() could cover the results with the
        // suggestion list.
        this.searchEditText.removeTextChangedListener(this.searchTextWatcher);
        // The focus listener is detached for the same reason: hideKeyboard() clears focus, and a
        // focus change must not start search() during the update.
        this.searchEditText.setOnFocusChangeListener(null);
        this.setQueryText(query);
        this.hideKeyboard();
        this.searchEditText.addTextChangedListener(this.searchTextWatcher);
        this.searchEditText.setOnFocusChangeListener(this.focusChangeListener);
        // Returns from suggestion mode to the result container.
        resultRecyclerView.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        updateSuggestVisibility(query);

        // 需要用到当前的搜索词
        if (!TextUtils.isEmpty(query) && resultFragment != null && resultFragment.isAdded()) {
            resultFragment.search(query);
        }
    }

    /**
     * 只设置搜索文字，不做搜索操作
     */
    private void setQueryText(String query) {
        // The watcher stays attached here, so filling the text still refreshes suggestions through
        // searchSubject. query must not be null because of query.length().
        this.searchEditText.setText(query);
        this.searchEditText.setSelection(query.length());
        if (!TextUtils.isEmpty(query)) {
            this.cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Although declared below initViews(), field initializers run at construction, so the subject
     * exists before initViews() subscribes to it.
     */
    private PublishSubject<String> searchSubject = PublishSubject.create();


    /**
     * For an empty key, it clears the suggestion list, shows the result container and sends the
     * empty query to the result fragment. Every key, including an empty one, then requests
     * "product" suggestions, whose response goes to showSuggestions().
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            // 空搜索时重置全部
            this.searchAdapter.clear();
            resultRecyclerView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
            // 需要用到当前的搜索词
            if (resultFragment != null && resultFragment.isAdded()) {
                resultFragment.search(key);
            }
        }

        this.addDisposable(SearchApi.getSuggest("", key, "product")
                .toObservable().subscribe(data -> {
                    showSuggestions(data);
                }));
    }

    /**
     * A tapped suggestion commits a full search; a fill only copies its non-empty content into the
     * field.
     */
    private DiscoverSearchFragment.OnItemOperationListener suggestListener = new DiscoverSearchFragment.OnItemOperationListener() {
        @Override
        public void onItemClick(SearchSuggestData.SuggestItem suggestItem) {
            setQueryAndSearch(suggestItem.content);
        }

        @Override
        public void onItemFill(SearchSuggestData.SuggestItem suggestItem) {
            if (suggestItem != null && !TextUtils.isEmpty(suggestItem.content)) {
                setQueryText(suggestItem.content);
            }
        }
    };

    /**
     * Logs a hot search word tap on the worker; failures are printed and ignored.
     */
    private void logHotSearchClick(String name) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("name", name);
            attrs.put("function_tapped", "word_click");
            NiceLogAgent.onActionEventByWorker(getContext(), "hot_search", attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchCurrentText() {
        ShopSkuSearchFragmentV2.recordSearch(searchEditText.getText().toString());
    }

    /**
     * Static, so the posted Runnable captures only the key and not the fragment. The history write
     * runs on the worker thread, under the category String.valueOf(2).
     */
    private static void recordSearch(final String key) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                SearchHistoryManager.getInstance().add(String.valueOf(2), key);
            }
        });
    }

    /**
     * Dispatches on the view's class. The checks are separate ifs, not else-ifs, so each matching
     * branch runs.
     */
    private void onItemClick(BaseItemView v) {
        DiscoverItem item = v.getItem();
        Log.e(TAG, "onClick " + v.getItem().getType() + " " + v.toString());

        // A product tap saves the typed text to history and opens the SKU link if it has one, or
        // the standard SKU detail URI otherwise. Nothing happens if getDetail() is null.
        if (v instanceof ShopSkuSearchProductItemView) {
            hideKeyboard();
            searchCurrentText();

            SkuDetail sku = ((ShopSkuSearchProductItemView.ProductData) item.getData()).getDetail();
            if (sku != null) {
                if (!TextUtils.isEmpty(sku.linkUrl)) {
                    ShareHelper.handleUri(Uri.parse(sku.linkUrl), getActivity());
                } else {
                    ShareHelper.handleUri(ShareHelper.getSkuDetailUri(sku), getActivity());
                }
            }

        }
        if (v instanceof ShopSkuSearchHistoryItemView) {
            // 搜索历史
            hideKeyboard();
            String q = ((ShopSkuSearchHistoryItemView.HistoryData) item.getData()).keyword;
            this.setQueryAndSearch(q);

            // Every history item is searched, but only hot ones are also saved and logged as hot
            // search taps.
            if (((ShopSkuSearchHistoryItemView) v).isHot) {
                ShopSkuSearchFragmentV2.recordSearch(q);
                this.logHotSearchClick(q);
            }
        }
        // Hot result items are always searched, saved to history and logged.
        if (v instanceof ShopSkuSearchHotNormalResultItemView) {
            hideKeyboard();
            String q = ((ShopSkuSearchHotNormalResultItemView.HotData) item.getData()).keyword;
            this.setQueryAndSearch(q);
            ShopSkuSearchFragmentV2.recordSearch(q);
            this.logHotSearchClick(q);
        }
    }

    // 隐藏键盘
    private void hideKeyboard() {
        if (this.searchEditText != null) {
            if (SysUtilsNew.isKeyboardShowed(this.searchEditText)) {
                SysUtilsNew.hideSoftInput(getContext(), this.searchEditText);
            }
            this.searchEditText.clearFocus();
        }
    }

    /**
     * Scrolling the results also saves the current text to history.
     */
    private void onListScroll() {
        hideKeyboard();
        searchCurrentText();
    }

    /**
     * Regaining focus runs search() with the current text right away, without the debounce, so
     * suggestions come back.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                search(searchEditText.getText().toString());
            }
        }
    };

    /**
     * Returns early when detached, leaving searchAdapter null. Otherwise it sets up a vertical
     * suggestion list with a 16 dp item decoration and attaches focusChangeListener for the first
     * time.
     */
    private void initAdapter() {
        if (getContext() == null) {
            return;
        }
        this.searchAdapter = new SearchAdapter();
        this.searchAdapter.setOnItemOperationListener(suggestListener);
        this.resultRecyclerView.setAdapter(this.searchAdapter);
        this.resultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.resultRecyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), 0, ScreenUtils.dp2px(16.0f)));

        this.searchEditText.setOnFocusChangeListener(this.focusChangeListener);
    }

    /**
     * Clearing the text goes through the watcher into searchSubject. requestFocus() also makes
     * focusChangeListener run search("") immediately, which resets the suggestion list.
     */
    @Click(R.id.search_cancel_btn)
    protected void onClearClick() {
        searchEditText.setText("");
        searchEditText.requestFocus();
        SysUtilsNew.showSoftInput(getContext(), searchEditText);
    }

    @Click(R.id.back_btn)
    protected void onBackClick() {
        exit();
    }

    /**
     * Hides the keyboard first and then finishes the host activity, if one is attached.
     */
    public void exit() {
        SysUtilsNew.hideSoftInput(getContext(), searchEditText);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Delivered on the main thread, so the history clear is posted to the worker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSearchReloadEvent event) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                clearCacheAndReload();
            }
        });
    }

    /**
     * Clears the history category String.valueOf(2) off the main thread, then posts back to the
     * main thread because reloadResult() touches the result fragment's views.
     */
    private void clearCacheAndReload() {
        // 清理缓存数据后重新加载
        SearchHistoryManager.getInstance().clear(String.valueOf(2));
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                reloadResult();
            }
        });
    }

    /**
     * Assumes resultFragment has been built by initViews().
     */
    private void reloadResult() {
        resultFragment.reload();
    }

    /**
     * A null or empty response falls back to the result container. Otherwise the result container
     * and sort bar are hidden and each suggestion is wrapped as a DiscoverItem of type 6.
     */
    private void showSuggestions(SearchSuggestData searchSuggestData) throws Exception {
        if (searchSuggestData == null || searchSuggestData.itemList == null || searchSuggestData.itemList.isEmpty()) {
            containerLayout.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
            return;
        }
        containerLayout.setVisibility(View.GONE);
        // Within this class, only the SortItemVisibilityEvent handler makes the sort bar visible
        // again.
        sortItem.setVisibility(View.GONE);
        resultRecyclerView.setVisibility(View.VISIBLE);

        List<DiscoverItem> feedList = new ArrayList<>();
        for (SearchSuggestData.SuggestItem item : searchSuggestData.itemList) {
            feedList.add(new DiscoverItem(6, item));
        }
        this.searchAdapter.update(feedList);
    }

    /**
     * Lets other components show or hide the sort bar; nothing happens before it is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortItemVisibilityEvent event) {
        if (sortItem != null) {
            sortItem.setVisibility(event.visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Empty hints are ignored. A non-empty hint becomes both the visible hint and the fallback
     * keyword for an empty submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchHintEvent event) {
        if (!TextUtils.isEmpty(event.hint)) {
            searchEditText.setHint(event.hint);
            defaultSearchKey = event.hint;
        }

    }

    /**
     * Switches used mode: it resets the sort item to the new type and refreshes it. The result
     * fragment gets the new flag before the filter's confirm button is clicked programmatically to
     * apply the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UsedTypeChangedEvent event) {
        isUsed = event.isUsed;
        sortItem.setType(isUsed ? "used" : "");
        sortItem.reset();
        sortItem.refresh();
        resultFragment.setUsed(event.isUsed);
        sortItem.getFilterView().confirmView.performClick();

    }

    /**
     * The visibility hint is passed on to the result fragment only when hosted by
     * DiscoverSearchActivity and the fragment has been built.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() instanceof DiscoverSearchActivity && resultFragment != null) {
            resultFragment.setVisibleToUser(isVisibleToUser);
        }
    }
}
