/*
 * Runs a product search screen made of a search box, a sort and filter bar, and a child result
 * fragment that does the listing. Fragment arguments give the first keyword, the price range and
 * dot-separated categories. initViews turns these into a filter on the sort bar and passes them to
 * the result fragment it builds. Typing, submitting, scrolling and tapping results come back here
 * through listeners made in the constructor, which push the keyword into the result fragment and
 * record it with LogAgent. EventBus events are registered in initViews and dropped in onDestroy,
 * and they change the hint, the sort bar's visibility and the type filter, or clear stored
 * keywords and reload.
 */
package com.quaronia.main.shop.search;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.FlagEvent;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.newsearch.DiscoverSearchActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SearchConfigData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.helper.GoodsTapLogger;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchCardItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.BooleanMessage;
import app.events.CodeHolder;
import app.events.SkuRefreshEvent;

import history.LogAgent;

import login.LoginChecker;

import phone.SimpleTextWatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_sku_search)
public class ShopSkuSearchFragment extends BaseFragment {

    private static final String LOG_TAG = "ShopSkuSearchFragment";

    @ViewById(R.id.layout_search)
    protected ViewGroup searchLayout;
    @ViewById(R.id.search_cancel_btn)
    protected ImageButton cancelButton;
    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchEdit;
    @ViewById(R.id.layout_feedback)
    protected ShopSkuSearchBottomSuggestItemView feedbackView;

    @ViewById(R.id.layout_sort)
    protected SkuSortItem sortItem;

    @FragmentArg
    public String searchKey;

    @FragmentArg
    public boolean selectOld;

    @FragmentArg
    protected SkuSearchResultFragment.ResultType resultType = SkuSearchResultFragment.ResultType.SEARCH;

    @FragmentArg
    public String searchType = "";

    @FragmentArg
    public String searchCategory = "";

    @FragmentArg
    public String searchMinPrice = "";

    @FragmentArg
    public String searchMaxPrice = "";

    @FragmentArg
    public HashMap<String, String> params;
    /**
     * Built in initViews only when a price or category argument is non-empty, and null otherwise.
     */
    SkuFilterParam filterParam;

    private SkuSearchResultFragment resultFragment;
    private SearchConfigData searchConfig;
    private String hintText;
    /**
     * Stays null until a BooleanMessage arrives. After that it is "used", "" or the message text,
     * and it is sent as the "type" extra parameter.
     */
    private String filterType = null;

    /**
     * getExtraParams starts with "src" and "type", then copies the argument params over them, so
     * an argument entry keyed "type" wins: params {"type":"x"} gives type "x" whatever filterType
     * is.
     */
    private final SkuSortItem.EmptySortListener sortListener = new SkuSortItem.EmptySortListener() {
        @Override
        public Map<String, String> getExtraParams() {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("src", "search");
            hashMap.put("type", ShopSkuSearchFragment.this.filterType);
            if (ShopSkuSearchFragment.this.params != null && ShopSkuSearchFragment.this.params.size() > 0) {
                hashMap.putAll(ShopSkuSearchFragment.this.params);
            }
            return hashMap;
        }

        @Override
        public void onFilterParamChanged(SkuFilterParam skuFilterParam) {
            if (ShopSkuSearchFragment.this.resultFragment != null) {
                // Sends the sort bar's current tab along with the new filter. The change is
                // ignored until initViews has built resultFragment.
                ShopSkuSearchFragment.this.resultFragment.setSourceAndFilter(ShopSkuSearchFragment.this.sortItem.getTab(), skuFilterParam);
            }
        }
    };

    /**
     * The listener fields are final, so they are made here before any view is bound. They only
     * reach views once initViews has attached them.
     */
    public ShopSkuSearchFragment() {
        itemClickListener = view -> ShopSkuSearchFragment.this.onItemClick(view);
        resultScrollListener = () -> ShopSkuSearchFragment.this.onResultScrolled();
        textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    cancelButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                }

                updateFeedbackVisibility(s.toString());

                // Every text change, including setText from fillSearchText or a clear, pushes the
                // keyword live to the result fragment, but only while it is attached.
                if (resultFragment != null && resultFragment.isAdded()) {
                    resultFragment.setSearchKeyword(s.toString());
                }
            }
        };
        editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Any exception is printed and swallowed, and the action is always reported as
                // handled.
                try {
                    String searchStr = searchEdit.getText().toString();
                    // an empty query falls back to the hint keyword
                    if (TextUtils.isEmpty(searchStr) && !TextUtils.isEmpty(hintText)) {
                        searchEdit.setText(hintText);
                        searchStr = searchEdit.getText().toString();
                    }

                    // If both the text and the hint are empty, submitting does nothing.
                    if (!TextUtils.isEmpty(searchStr)) {
                        // Moves the cursor to the end. search() then sends the same keyword the
                        // text watcher already sent, saves it and hides the keyboard.
                        searchEdit.setSelection(searchStr.length());
                        search(searchEdit.getText().toString());
                        saveCurrentKeyword();
                        hideKeyboard();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return true;
            }
        };
    }


    @AfterViews
    protected void initViews() {
        // For this result type the whole search bar is hidden, and only the sort bar and results
        // stay.
        if (resultType == SkuSearchResultFragment.ResultType.DISCOVER_SEARCH_RESULT) {
            searchLayout.setVisibility(View.GONE);
        }
        searchEdit.setHint(R.string.search_product_hint);

        try {
            // The config is JSON read from the config store. If it is missing or fails to parse,
            // searchConfig stays null, and the layout orientation and bottom tips keep their
            // defaults.
            final String searchConfigString = CommonConfigStore.getValue("key_sku_search");
            if (!TextUtils.isEmpty(searchConfigString)) {
                this.searchConfig = LoganSquare.parse(searchConfigString, SearchConfigData.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The listeners are attached before fillSearchText at the end of this method, so the
        // initial searchKey also flows through the text watcher.
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);

        if (!TextUtils.isEmpty(searchMinPrice) || !TextUtils.isEmpty(searchMaxPrice) || !TextUtils.isEmpty(searchCategory)) {
            filterParam = new SkuFilterParam();

            if (!TextUtils.isEmpty(searchMaxPrice)) {
                filterParam.maxPrice = searchMaxPrice;
            }

            if (!TextUtils.isEmpty(searchMinPrice)) {
                filterParam.minPrice = searchMinPrice;
            }

            // When searchCategory is set, each dot-separated part becomes a checked category item.
            if (!TextUtils.isEmpty(searchCategory)) {
                filterParam.selectedItemList = new ArrayList<>();

                // The category is split on a literal dot. "12.34" gives two checked items with
                // category_ids "12" and "34", named "12" and "34". "12..34" also yields an item
                // with an empty id.
                for (String categoryId : searchCategory.split("\\.")) {
                    SkuFilterData.SkuFilterCategoryItem skuFilterCategoryItem = new SkuFilterData.SkuFilterCategoryItem();
                    skuFilterCategoryItem.checked = true;
                    skuFilterCategoryItem.name = categoryId;
                    HashMap<String, String> params = new HashMap<>();

                    params.put("category_ids", categoryId);
                    skuFilterCategoryItem.params = params;

                    filterParam.selectedItemList.add(skuFilterCategoryItem);
                }
            }

            // The sort bar takes the filter, then rebuilds its filter view and restyles it, so the
            // preset filter shows as selected.
            sortItem.setFilterParam(filterParam);
            sortItem.createFilterView();
            sortItem.updateFilterStyle(true, true);
        }

        // The result fragment gets the same arguments, lists from "Product/list" and hides its own
        // search bar, since this fragment supplies one.
        this.resultFragment = SkuSearchResultFragment_.builder()
                .api("Product/list")
                .showSearchBar(false)
                .tab(sortItem.getTab())
                .type(resultType).searchType(searchType)
                .searchKey(searchKey).searchCategory(searchCategory)
                .searchMinPrice(searchMinPrice)
                .searchMaxPrice(searchMaxPrice)
                .params(params)
                .isSelectOld(selectOld)
                .build();

        if (this.searchConfig != null) {
            this.resultFragment.setLayoutOrientation(searchConfig.searchStyle);
            this.feedbackView.setTvContent(this.searchConfig.bottomTips);
        }

        // Listeners are set before the fragment is added, so no click or scroll is missed.
        this.resultFragment.setOnClickListener(this.itemClickListener);
        this.resultFragment.setOnListScrollListener(this.resultScrollListener);
        replaceChildFragment(R.id.container, this.resultFragment);

        // initViews runs again if the view is recreated, while registration lasts until onDestroy,
        // so this check stops a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Filling the text fires the text watcher, which starts the search for the argument
        // keyword.
        if (!TextUtils.isEmpty(searchKey)) {
            fillSearchText(searchKey);
        }
        sortItem.setOnSelectSortItemListener(sortListener);
    }


    @Click(R.id.cancel_btn)
    protected void onBackClick() {
        // Back is only triggered when the host is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            getActivity().onBackPressed();
        }
    }

    @Click(R.id.search_cancel_btn)
    protected void onClearClick() {
        // Clearing fires the text watcher, which hides the clear button, shows the feedback view
        // and sends an empty keyword to the results.
        searchEdit.setText("");
        searchEdit.requestFocus();
        SysUtilsNew.showSoftInput(getContext(), searchEdit);

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuRefreshEvent event) {
        // The event arrives on the main thread. The refresh is moved to a worker thread, where
        // stored keywords are cleared before the reload is posted back.
        Worker.postWorker(() -> ShopSkuSearchFragment.this.onRefreshRequest());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is forwarded only when the host is DiscoverSearchActivity.
        if (getActivity() instanceof DiscoverSearchActivity && resultFragment != null) {
            resultFragment.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent flagEvent) {
        // The null check covers events that arrive before the views are bound.
        if (sortItem != null) {
            sortItem.setVisibility(flagEvent.flag ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodeHolder holder) {
        // An empty code is ignored and the previous hint is kept. Otherwise it becomes both the
        // shown hint and the fallback query used when an empty box is submitted.
        if (TextUtils.isEmpty(holder.code)) return;
        searchEdit.setHint(holder.code);
        hintText = holder.code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanMessage booleanMessage) {
        // Examples: ("used", true) gives selectOld true and type "used". ("", false) gives false
        // and "". ("new", true) gives false and "new". ("new", false) gives false and "".
        if (TextUtils.equals("used", booleanMessage.message) || TextUtils.isEmpty(booleanMessage.message)) {
            if (booleanMessage.success) {
                selectOld = true;
                filterType = "used";
            } else {
                selectOld = false;
                filterType = "";
            }
        } else {
            selectOld = false;
            if (booleanMessage.success) {
                filterType = booleanMessage.message;
            } else {
                filterType = "";
            }
        }
        // The new state goes to the result fragment and the sort bar, and the bar's filter view is
        // rebuilt with it.
        resultFragment.setFiltered(booleanMessage.success);
        resultFragment.setFilterType(filterType);
        resultFragment.setSearchMode(selectOld);
        sortItem.setType(filterType);
        sortItem.initChannels();
        sortItem.createFilterView();
        // Clicking the confirm button of the rebuilt filter view applies the new type just as a
        // user confirmation would.
        sortItem.getFilterView().findViewById(R.id.btn_confirm).performClick();
    }


    /**
     * setText fires the text watcher, so this also runs the search. The cursor moves to the end
     * and the keyboard is hidden.
     */
    private void fillSearchText(String text) {
        searchEdit.setText(text);
        searchEdit.setSelection(text.length());
        hideKeyboard();
    }

    private void search(String keyword) {
        // The feedback view is updated even for an empty keyword, but an empty keyword is never
        // sent.
        updateFeedbackVisibility(keyword);

        if (!TextUtils.isEmpty(keyword)) {
            if (resultFragment.isAdded()) {
                resultFragment.setSearchKeyword(keyword);
            }
        }
    }

    private void hideKeyboard() {
        // The keyboard is only hidden and focus cleared when it is actually showing.
        if (SysUtilsNew.isKeyboardShowed(searchEdit)) {
            SysUtilsNew.hideSoftInput(getContext(), searchEdit);
            searchEdit.clearFocus();
        }
    }

    /**
     * Each item view type is handled separately. A history tap stores and logs the keyword only
     * for hot entries, while a hot result tap always does both.
     */
    private void onItemClick(BaseItemView itemView) {
        IndexedItem data = itemView.getData2();

        // Logs the tapped item's position at error level under LOG_TAG.
        Log.e(LOG_TAG, "onClick " + itemView.getData2().getPosition() + " " + itemView);

        if (itemView instanceof ShopSkuSearchProductItemView || itemView instanceof ShopSkuSearchCardItemView) {
            hideKeyboard();
            saveCurrentKeyword();

            // Product and card views are both read as ProductData. The link URL is preferred, and
            // the sneaker detail URI built from the detail is used otherwise. A null detail opens
            // nothing, but the keyword is still saved.
            SkuDetail detail = ((ShopSkuSearchProductItemView.ProductData) data.getItem()).getDetail();
            if (detail != null) {
                if (!TextUtils.isEmpty(detail.linkUrl)) {
                    Router.handleUrlWithContext(Uri.parse(detail.linkUrl), getActivity());
                } else {
                    Router.handleUrlWithContext(Router.sneakerDetailUri(detail), getActivity());
                }
            }
        }

        if (itemView instanceof ShopSkuSearchHistoryItemView) {
            hideKeyboard();
            String keyword = ((ShopSkuSearchHistoryItemView.HistoryItemData) data.getItem()).keyword;
            fillSearchText(keyword);
            // Non-hot history entries only refill the search box.
            if (((ShopSkuSearchHistoryItemView) itemView).hot) {
                storeKeywordAsync(keyword);
                logHotSearchClick(keyword);
            }
        }

        if (itemView instanceof ShopSkuSearchHotNormalResultItemView) {
            hideKeyboard();
            String keyword = ((ShopSkuSearchHotNormalResultItemView.HotResultData) data.getItem()).text;
            fillSearchText(keyword);
            storeKeywordAsync(keyword);
            logHotSearchClick(keyword);
        }
    }

    /**
     * Scrolling the results hides the keyboard and saves the current text.
     */
    private void onResultScrolled() {
        hideKeyboard();
        saveCurrentKeyword();
    }


    private void reloadResults() {
        this.resultFragment.reload();
    }

    private void saveCurrentKeyword() {
        // The current box text is stored as it is, even when it is empty.
        storeKeywordAsync(searchEdit.getText().toString());
    }


    /**
     * Posts the LogAgent write to a worker thread so the caller does not wait for it.
     */
    private static void storeKeywordAsync(String keyword) {
        Worker.postWorker(new Runnable() {
            public void run() {
                ShopSkuSearchFragment.storeKeyword(keyword);
            }
        });
    }

    private static void storeKeyword(String keyword) {
        // Keywords are added under the key String.valueOf(2), the same key onRefreshRequest
        // clears.
        LogAgent.getInstance().add(String.valueOf(2), keyword);
    }


    /**
     * Runs on the worker thread. The reload is posted to the main thread only after clear returns.
     */
    private void onRefreshRequest() {
        LogAgent.getInstance().clear(String.valueOf(2));
        Worker.postMain(() -> ShopSkuSearchFragment.this.reloadResults());
    }

    private void logHotSearchClick(String keyword) {
        // Logging errors are printed and swallowed, so a failed log never breaks the tap.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("name", keyword);
            map.put("function_tapped", "word_click");
            NiceLogAgent.onActionEventByWorker(getContext(), "hot_search", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateFeedbackVisibility(String keyword) {
        // The feedback view shows only while the keyword is empty and hides once text is typed.
        feedbackView.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
    }


    @CheckLogin(desc = "ShopSkuSearchFragment.onLayoutFeedbackClick")
    @Click(R.id.layout_feedback)
    protected void onLayoutFeedbackClick() {
        // Returns before routing unless LoginChecker.check() passes.
        if (!LoginChecker.check()) {
            return;
        }
        try {
            // The URL comes from LocalDataPrvdr with "" as the default. Any Throwable is
            // swallowed, and the tap is logged only if routing did not throw.
            Router.handleUrlWithContext(Uri.parse(LocalDataPrvdr.get("KEY_GOODS_FEEDBACK_H5_URL", "")), getActivity());
            GoodsTapLogger.logTapped("create_goods_tab");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * All four listener fields are assigned in the constructor.
     */
    private final ShopSkuSearchAdapter.ItemClickListener itemClickListener;
    private final SkuSearchResultFragment.OnListScrollListener resultScrollListener;

    private final TextWatcher textWatcher;
    private final TextView.OnEditorActionListener editorActionListener;

}
