/*
 * Runs a paged SKU search and acts on the chosen SKU according to the search type. Each edit in
 * the search box is pushed through a 400 ms debounce into reload. loadMore asks ShopSkuApi for a
 * page using the current text, with lastKeyword as the page cursor. handleResult replaces the list
 * on the first page or appends later ones, stores the next cursor and marks the end. The loading,
 * noMore and lastKeyword fields tie these steps together and are reset by onRefresh. An optional
 * bottom suggestion bar is laid out per result and bound to config read on a worker thread.
 */
package com.quaronia.main.shop.publishsearch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.createproduct.CreateOldShoesActivity_;
import com.quaronia.main.shop.detail.OwnActivity_;
import com.quaronia.main.shop.detail.WantActivity_;
import com.quaronia.main.shop.enumerable.SearchConfigData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import app.events.SkuDetailHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class PublishSkuSearchFragment extends PullToRefreshRecyclerFragment<BrandSkuSearchAdapter> {

    @FragmentArg
    public boolean isNewSell;

    @FragmentArg
    public String productType;

    /**
     * Request codes for the want and own detail screens; onActivityResult reacts only to these
     * two.
     */
    private static final int REQUEST_CODE_OWN = 0x64;
    private static final int REQUEST_CODE_WANT = 0x65;

    @ViewById(R.id.iv_clear_search)
    protected ImageView clearButton;

    @ViewById(R.id.et_search)
    protected NiceEmojiEditText searchInput;

    @ViewById(R.id.view_bottom_suggest)
    protected RelativeLayout bottomSuggestView;

    @ViewById(R.id.tv_content)
    protected TextView suggestText;

    /**
     * Cache of the search text, written only by currentKeyword. isKeywordEmpty and
     * createHeaderView read this cache, so they reflect the text at the last load or editor
     * action, not the live input.
     */
    private String keyword;

    /**
     * Set while a page request is in flight so loadMore ignores overlapping calls; cleared on
     * success, failure or refresh.
     */
    private boolean loading;

    private boolean noMore;

    /**
     * Page cursor sent with each request: empty asks for the first page, after which it holds the
     * nextKey of the last result.
     */
    private String lastKeyword;

    /**
     * Remembered so onActivityResult can attach its id and cover to the returned intent.
     */
    private SkuDetail selectedSku;

    @FragmentArg
    public PublishSkuSearchActivity.SearchType searchType = PublishSkuSearchActivity.SearchType.PUBLISH;

    private PublishSubject<String> keywordSubject = PublishSubject.create();

    private Consumer<ListPage<IndexedItem>> onResult = this::handleResult;

    private Consumer<Throwable> onError = this::handleError;

    /**
     * Stays null until loadSearchConfig parses a stored value.
     */
    private SearchConfigData searchConfig;

    private PublishSkuSearchListener searchListener = new PublishSkuSearchListener() {
        @Override
        public void onSkuSelected(SkuDetail sku) {
            // PUBLISH posts the event and finishes even for a null sku; every other branch ignores
            // null.
            switch (searchType) {
                case PUBLISH:
                    // The chosen SKU reaches any EventBus subscriber of SkuDetailHolder, then the
                    // search screen closes.
                    EventBus.getDefault().post(new SkuDetailHolder(sku));
                    getActivity().finish();
                    break;
                case WANT:
                    if (sku != null) {
                        selectedSku = sku;
                        // Started for a result; the activity forwards the outcome back to
                        // onActivityResult here.
                        WantActivity_
                                .intent(getContext())
                                .shopId(String.valueOf(sku.id))
                                .startForResult(REQUEST_CODE_WANT);
                    }
                    break;
                case OWN:
                    if (sku != null) {
                        selectedSku = sku;
                        OwnActivity_
                                .buildWithContext(getContext())
                                .shopId(String.valueOf(sku.id))
                                .startForResult(REQUEST_CODE_OWN);
                    }
                    break;
                case SALE:
                    if (sku != null) {
                        selectedSku = sku;
                        // SALE and STORAGE_APPLY open a route and expect no result back.
                        Router.handleUrlWithContext(Router.sneakerSecSaleUri(selectedSku), getContext());
                    }
                    break;
                case STORAGE_APPLY:
                    if (sku != null) {
                        selectedSku = sku;
                        Router.handleUrlWithContext(Router.storageApplyUri(sku), getContext());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel() {
            getActivity().finish();
        }
    };

    /**
     * Label sent as search_type in analytics events.
     */
    private String searchTypeName() {
        if (searchType == null) {
            return "none";
        }
        switch (searchType) {
            case PUBLISH:
                return "publish";
            case WANT:
                return "want";
            case OWN:
                return "own";
            case SALE:
                return "sale";
            case STORAGE_APPLY:
                return "storage";
            default:
                return "none";
        }
    }

    private void setupBottomSuggest() {
        // For SALE or no type, tapping the bar opens old-shoe creation directly; other types load
        // the bar's config off the main thread.
        if (searchType == null || searchType == PublishSkuSearchActivity.SearchType.SALE) {
            bottomSuggestView.setOnClickListener(this::onCreateOldShoesClicked);
        } else {
            // 底部提示语
            Worker.postWorker(this::loadSearchConfig);
        }
    }

    private void loadSearchConfig() {
        // A missing or unparsable value leaves searchConfig null, and scheduleBindBottomSuggest
        // then does nothing.
        try {
            String config = CommonConfigStore.getValue("key_sku_search");
            if (!TextUtils.isEmpty(config)) {
                searchConfig = LoganSquare.parse(
                        config,
                        SearchConfigData.class
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        logEvent("bottom_h5_init");
        scheduleBindBottomSuggest();
    }

    @SuppressWarnings("unchecked")
    private void handleResult(ListPage<IndexedItem> result) throws Exception {
        try {
            List<IndexedItem> data = result.items;

            // An empty cursor means this result is the first page, so the hint, bar and list are
            // reset here.
            if (TextUtils.isEmpty(lastKeyword)) {
                if (!TextUtils.isEmpty(result.sourceId)) {
                    searchInput.setHint(result.sourceId);
                }

                if (shouldShowBottomSuggest()) {
                    if (!TextUtils.isEmpty(result.refKey)) {
                        bottomSuggestView.setVisibility(View.VISIBLE);
                        suggestText.setText(result.refKey);
                    }

                    // With no keyword, the 48 dp bar sits at the bottom and the list starts 60 dp
                    // down. With a keyword, the bar sits 60 dp from the top and the list moves to
                    // 60 + 48 = 108 dp, so the two do not overlap.
                    if (isKeywordEmpty()) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.topMargin = 0;
                        bottomSuggestView.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams torParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        torParams.topMargin = ScreenUtils.dp2px(60);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(48));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.topMargin = ScreenUtils.dp2px(60);
                        bottomSuggestView.setLayoutParams(layoutParams);
                        RelativeLayout.LayoutParams torParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                        torParams.topMargin = ScreenUtils.dp2px(60 + 48);
                    }
                }
                adapter.update(data);
            } else {
                adapter.append(data);
            }

            if (TextUtils.isEmpty(result.nextKey)) {
                // A keyword search needs more than one row before the end row is added. With
                // keyword "abc" and one row, 1 > 1 is false and the empty header shows; with no
                // keyword, one row is enough.
                if (adapter.getItemCount() > (isKeywordEmpty() ? 0 : 1)) {
                    adapter.append(new IndexedItem(1, getString(R.string.tip_no_more)));
                } else {
                    showHeaderView();
                }
            } else {
                hideHeaderView();
            }

            // The next request continues from this cursor; an empty key means the list is
            // complete.
            lastKeyword = result.nextKey;
            loading = false;
            // An empty next key also makes hasMore return false until onRefresh resets it.
            if (TextUtils.isEmpty(result.nextKey)) {
                noMore = true;
            }
            setRefreshing(false);
        } catch (Exception e) {
            // Any failure while updating views still clears loading and the spinner, so later
            // loads are not blocked.
            e.printStackTrace();
            loading = false;
            setRefreshing(false);
        }
    }

    private void handleError(Throwable e) throws Exception {
        try {
            // Clears the same flags as a successful result so the user can retry.
            loading = false;
            setRefreshing(false);
            Toaster.show(R.string.network_error);  // 统一网络错误提示
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            // Blank input does not reload; the keyboard is hidden and the action consumed either
            // way.
            if (!TextUtils.isEmpty(currentKeyword())) {
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SysUtilsNew.hideSoftInput(getActivity(), searchInput);
        return true;
    }

    private void onBottomSuggestClicked(View v) {
        String h5Url = searchConfig.bottomRedirectH5Url;
        if (!TextUtils.isEmpty(h5Url)) {
            logEvent("bottom_h5_" + h5Url);
            Router.handleUrlWithContext(Uri.parse(h5Url), getContext());
        } else {
            openCreateOldShoes();
        }
    }

    private void bindBottomSuggest() {
        TextView suggestTv = bottomSuggestView.findViewById(R.id.tv_content);
        if (suggestTv != null && !TextUtils.isEmpty(searchConfig.bottomTips)) {
            suggestTv.setText(searchConfig.bottomTips);
        }
        bottomSuggestView.setOnClickListener(this::onBottomSuggestClicked);
    }

    /**
     * Sends a delayed analytics event tagged with the action, user id, search type and page ids
     * when known; any failure is swallowed.
     */
    private void logEvent(String function) {
        try {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("function_tapped", function);
            dataMap.put("user_id", Me.getCurrentUser().uid + "");
            dataMap.put("search_type", searchTypeName());
            if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getCurrentPageId())) {
                dataMap.put("module_cur",AnalyticsConfigDelegate.getImpl().getCurrentPageId());
            }

            if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getPreviousPageId())) {
                dataMap.put("scene_trace", AnalyticsConfigDelegate.getImpl().getPreviousPageId());
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "android_test_sell", dataMap);
        } catch (Exception e) {
            // nothing
        }
    }

    private void openCreateOldShoes() {
        CreateOldShoesActivity_.intentBuilder(getContext()).start();
        logEvent("create_old_shoes");
    }

    private void scheduleBindBottomSuggest() {
        // Skips binding when no config was parsed, the bar is not bound or the fragment is
        // detached. Binding is posted to the main thread because this runs from the worker.
        if (searchConfig == null || bottomSuggestView == null || getContext() == null) {
            return;
        }
        Worker.postMain(this::bindBottomSuggest);
    }

    @Click(R.id.iv_clear_search)
    protected void onClearClicked() {
        // Clearing the text also fires the text watcher, which queues a debounced reload on top of
        // this immediate one.
        searchInput.setText("");
        reload();
    }

    @AfterViews
    protected void initViews() {
        adapter = new BrandSkuSearchAdapter();
        adapter.setBrandSearchListener(searchListener);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.eee, 0, ScreenUtils.dp2px(16)) {
            @Override
            public boolean needDecoration(int position) {
                // no divider under search tip rows
                return adapter.getItem(position).getPosition() != 3;
            }
        });

        // Only the last text within 400 ms triggers a reload, observed on the main thread. The
        // emitted text itself is unused, because loads read the input again through
        // currentKeyword.
        addDisposable(keywordSubject
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onKeywordDebounced)
                .subscribe());

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        // Every type other than PUBLISH uses the product hint; a first-page sourceId can later
        // replace it.
        if (searchType == PublishSkuSearchActivity.SearchType.WANT
                || searchType == PublishSkuSearchActivity.SearchType.OWN
                || searchType == PublishSkuSearchActivity.SearchType.SALE
                || searchType == PublishSkuSearchActivity.SearchType.STORAGE_APPLY) {
            searchInput.setHint(R.string.search_product_hint);
        }

        // Without the bar, the input takes focus and opens the keyboard at once.
        if (!shouldShowBottomSuggest()) {
            searchInput.setFocusable(true);
            searchInput.requestFocus();
            SysUtilsNew.showSoftInput(getContext(), searchInput);
            bottomSuggestView.setVisibility(View.GONE);
        } else {
            setupBottomSuggest();
        }

        logEvent("init_bottom_" + shouldShowBottomSuggest());
    }

    @Override
    protected boolean hasMore() {
        // not eos
        return !noMore;
    }

    @Override
    protected void loadMore() {
        if (loading) {
            return;
        }

        loading = true;
        // The empty-result header is hidden while a page loads; handleResult shows it again only
        // when the list ends with too few rows.
        hideHeaderView();

        try {
            // The cursor, search type and product type go with the current text; errors thrown
            // while building the request are only printed.
            addDisposable(ShopSkuApi
                    .searchPublishSku(-1L, currentKeyword(), lastKeyword, searchType, productType)
                    .subscribe(onResult, onError)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the own or want screen is handled. The chosen SKU's id and
        // cover are added to the returned intent and passed up as the activity result, and the
        // screen closes even when no SKU was stored.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_CODE_OWN || requestCode == REQUEST_CODE_WANT)) {
            if (selectedSku != null) {
                data.putExtra("goods_id", selectedSku.id);
                data.putExtra("goods_cover", selectedSku.getCoverUrl());
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflateLayout(R.layout.fragment_publish_sku_search, inflater, container, savedInstanceState);
        // Resets paging state before the first load.
        onRefresh();
        return contentView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected void onRefresh() {
        // Returns to the first page: empty cursor, end flag and in-flight flag cleared.
        lastKeyword = "";
        noMore = false;
        loading = false;
    }

    @Override
    protected View createHeaderView() {
        // The empty-state text depends on the type and on whether the cached keyword is empty,
        // telling the user either what to search for or that nothing matched.
        if (searchType == PublishSkuSearchActivity.SearchType.STORAGE_APPLY) {
            return SimpleNoResultView_.build(
                    getContext(),
                    TextUtils.isEmpty(keyword) ?
                            "在搜索框中输入你要寄存商品的名称或者货号" :
                            "没有找到符合条件的商品"
            );
        }

        if (searchType == PublishSkuSearchActivity.SearchType.SALE) {
            return SimpleNoResultView_.build(
                    getContext(),
                    getContext().getResources().getString(
                            isKeywordEmpty() ? R.string.search_sell_product : R.string.no_sku_search_result
                    )
            );
        }

        return SimpleNoResultView_.build(
                getContext(),
                getContext().getResources().getString(
                        isKeywordEmpty() ? R.string.no_sku_own : R.string.no_sku_search_result
                )
        );
    }

    private String currentKeyword() {
        // Refreshes the keyword cache from the live input as a side effect.
        keyword = searchInput.getText().toString();
        return keyword;
    }

    private void onCreateOldShoesClicked(View v) {
        openCreateOldShoes();
    }

    private void onKeywordDebounced(String keyword) throws Exception {
        reload();
    }

    private boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            if (TextUtils.isEmpty(text.toString())) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }

            // Mirrors shouldShowBottomSuggest: the bar stays hidden for storage applications and
            // clothes, and otherwise reappears on every edit.
            if (searchType == PublishSkuSearchActivity.SearchType.STORAGE_APPLY
                    || "clothes".equals(productType)) {
                bottomSuggestView.setVisibility(View.GONE);
            } else {
                bottomSuggestView.setVisibility(View.VISIBLE);
            }

            // Each edit, including clearing the text, goes to the debounced subject.
            keywordSubject.onNext(text.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextView.OnEditorActionListener editorActionListener = this::onEditorAction;

    @Click(R.id.iv_close)
    protected void onCloseClicked() {
        searchListener.onCancel();
    }

    private boolean shouldShowBottomSuggest() {
        return !"clothes".equals(productType)
                && searchType != PublishSkuSearchActivity.SearchType.STORAGE_APPLY;
    }
}
