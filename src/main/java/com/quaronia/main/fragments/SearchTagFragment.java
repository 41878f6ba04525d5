/*
 * Runs a tag-search screen where the user types a query and picks a brand, custom, location or
 * user tag. Each text change goes through searchTextWatcher, which caps the length, shows a
 * custom-tag row and, except in user mode, calls search(). That either asks TagDataProvider for
 * location points (official geolocation mode) or for keyword suggestions, and the callbacks fill
 * resultAdapter or the shared searchResults list. With empty text the history list shows stored
 * history, intelligent tags and, in brand mode, hot brands. A tapped row is saved to history on a
 * worker thread, posted as an AddTagEvent on EventBus, and logged together with the statId taken
 * from the latest response.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Brand.Type;
import com.quaronia.common.data.enumerable.DianPing;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.SearchResult.SearchResultType;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.SearchBrandHistoryAdapter;
import com.quaronia.main.data.adapters.SearchBrandResultAdapter;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.helpers.utils.PermissionHelper;
import app.api.callback.ApiCallback;
import com.quaronia.main.location.core.LocationCenter;
import com.quaronia.main.utils.location.LocationHelper;
import com.quaronia.main.views.SearchBrandHistoryItemView;
import com.quaronia.main.views.SearchBrandItemView;
import com.quaronia.ui.CroutonStyles;
import com.quaronia.utils.Log;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@EFragment
@RuntimePermissions
public class SearchTagFragment extends BaseFragment {

    private static final String TAG = "SearchTagFragment";

    private TextView historyTitleView;
    private TextView reLocationView;
    private TextView fromDazhongView;
    private TextView returnHistoryView;
    private View headerView;
    /**
     * Set in onAttach. The adapters, the hint, the header inflation and the keyboard calls all
     * read it, so they only work once the fragment is attached.
     */
    private WeakReference<Context> contextRef;
    /**
     * Created in initViews and bound to resultListView there. Later updates swap its rows through
     * setResults rather than replacing the adapter.
     */
    private SearchBrandResultAdapter resultAdapter;
    private Drawable exploreMoreIcon;
    /**
     * Slides the emoji button up into place whenever the search field gains focus or is clicked
     * while the button is hidden.
     */
    private ObjectAnimator emojiButtonAnimator;
    /**
     * Each startLocationSearch replaces this helper after destroying the previous one, so only one
     * helper is alive at a time. It is stopped in onPause and destroyed in onDestroyView.
     */
    private LocationHelper searchPointHelper;

    /**
     * Compared against the type passed to onSearchLoaded. TYPE_DIANPING appends rows to
     * searchResults for the history list; TYPE_SEARCH replaces the rows of the result list.
     */
    private static final int TYPE_DIANPING = 1;
    private static final int TYPE_SEARCH = 2;

    @ViewById(R.id.main)
    protected ViewGroup mainLayout;
    @ViewById(R.id.txt_search)
    protected NiceEmojiEditText searchEditText;
    @ViewById(R.id.btn_search_cancel)
    protected ImageButton cancelSearchButton;
    @ViewById(R.id.result_list_view)
    protected ListView resultListView;
    @ViewById(R.id.history_list_view)
    protected ListView historyListView;
    @ViewById(R.id.txt_no_result)
    protected TextView noResultView;
    @ViewById(R.id.viewEmojiPanel)
    protected FrameLayout emojiPanel;
    @ViewById(R.id.btn_emoji)
    protected ImageButton emojiButton;
    /**
     * Starts as an empty list, so buildIntelligentBrands and the size check in
     * historyItemClickListener run over zero items when no tags are passed.
     */
    @FragmentArg
    protected ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();
    @FragmentArg
    protected Type brandType;
    /**
     * Filled from the fragment arguments at first. applyLocation overwrites both coordinates, and
     * requestSearchPoint sends whatever values are current.
     */
    @FragmentArg
    protected double longitude;
    @FragmentArg
    protected double latitude;
    @FragmentArg
    protected String imageId;
    /**
     * Updated by every response that carries a non-empty statId. logSearchTapped sends it and then
     * clears it, so only the first tap after a response carries the id.
     */
    private String statId;

    /**
     * AddTagEvent carries the picked brand to whatever subscriber closes this screen.
     */
    private static void postBrandSelected(Brand brand) {
        EventBus.getDefault().post(new AddTagEvent(brand));
    }

    private void hideNoResult() {
        noResultView.setVisibility(View.GONE);
    }

    /**
     * Only NORMAL and ADD_CUSTOM_TAG rows are accepted. Any other type throws, and the item click
     * listeners catch the exception, so nothing is saved or posted. The check reads the row's own
     * type, while the log line prints the brand's type.
     */
    private static void saveBrandAndPost(SearchResult searchResult) throws Exception {
        Brand brand = (Brand) searchResult.getResult();
        Log.d(TAG, "saveBrand " + brand.name + " " + brand.type + " " + brand.id + " " + brand.getSearchResultType());
        if (searchResult.getSearchResultType() == SearchResultType.NORMAL || searchResult.getSearchResultType() == SearchResultType.ADD_CUSTOM_TAG) {
            saveBrand(brand);
            postBrandSelected(brand);
        } else {
            throw new Exception("ERROR SAVING BRAND");
        }
    }

    /**
     * The history write runs on a worker thread so the click handler never blocks on storage. The
     * event is posted without waiting for the write to finish.
     */
    private static void saveBrand(final Brand brand) {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                BrandHistoryHelper.saveHistory(brand);
            }
        });
    }

    /**
     * Needs contextRef, because the hint comes from a string array resource.
     */
    private void setHintText() {
        searchEditText.setHint(getHintText(contextRef.get(), brandType));
    }

    /**
     * All pending croutons are cancelled first, so repeated over-length input shows one tip
     * instead of a queue. The tip goes into R.id.crouton_container of the activity in activityRef,
     * and any failure is only printed.
     */
    private void showTip(int resId) {
        try {
            Crouton.cancelAllCroutons();
            // define custom crouton to have longer duration
            Configuration configuration = new Configuration.Builder().setDuration(3600000).setInAnimation(R.anim.abc_slide_in_top).setOutAnimation(R.anim.abc_slide_out_top).build();
            if (activityRef != null) {
                Crouton.showText(activityRef.get(), getString(resId), CroutonStyles.INFO, R.id.crouton_container, configuration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null brand tells the subscriber that the user cancelled without picking a tag.
     */
    private void postNullBrandEvent() {
        EventBus.getDefault().post(new AddTagEvent(null));
    }

    private void clearSearchText() {
        searchEditText.setText("");
    }

    /**
     * Shows a row at once, before any network reply. It replaces the result rows with a single
     * add-custom-tag row for s, plus a user-tips row in user mode. In user mode search() is never
     * called, so these rows stay the only content.
     */
    private void showCustomTagOnly(final String s) {
        List<SearchResult> results = new ArrayList<>();
        results.add(0, createCustomTagResult(s, null));
        if (isUserType()) {
            results.add(1, createUserTipsBrand(s));
        }
        resultAdapter.setResults(results);
    }

    /**
     * Trimmed text is what every request, comparison and custom-tag row uses, so "  tea " and
     * "tea" count as the same query.
     */
    private String getSearchText() {
        return searchEditText.getText().toString().trim();
    }

    /**
     * Tries the prefixes of length len, len-1 and so on, and returns the first whose
     * StringUtils.getASCIILength is at most 40. An empty string skips the loop and returns "". If
     * no prefix fits, the one-character prefix from the last pass is returned.
     */
    private String trimToAsciiLength(String str) {
        String tmp = "";
        int len = str.length();
        for (int i = 0; i < len; i++) {
            tmp = str.substring(0, len - i);
            if (StringUtils.getASCIILength(tmp) <= 40) {
                break;
            }
        }

        return tmp;
    }

    /**
     * Clears both lists before a location request, so rows from the previous query do not linger
     * while waiting.
     */
    private void resetLists() {
        clearResultList();
        clearHistoryAdapter();
    }

    /**
     * Installs an empty adapter rather than emptying the current one, which also drops a result
     * adapter that showDianpingAdapter may have put here.
     */
    private void clearHistoryAdapter() {
        if (historyListView != null) {
            historyListView.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(), new ArrayList<Brand>()));
        }
    }

    private void clearResultList() {
        resultAdapter.setResults(new ArrayList<SearchResult>());
    }

    /**
     * btn_cancel leaves the screen with a null-brand event; btn_search_cancel only empties the
     * query, and the text watcher then switches back to the history list.
     */
    @Click({R.id.btn_cancel, R.id.btn_search_cancel})
    public void onCancelClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                postNullBrandEvent();
                break;
            case R.id.btn_search_cancel:
                clearSearchText();
                break;
            default:
                break;
        }
    }

    /**
     * Runs only inside loadHistory's worker runnable. It returns the stored history filtered by
     * the current brandType.
     */
    @WorkerThread
    private List<Brand> loadHistoryBrands() {
        return BrandHistoryHelper.getBrandsByType(brandType);
    }

    /**
     * Turns each IntelligentTag into a CUSTOM brand marked isIntellijSuggest, keeping their order.
     * In brand mode these rows come first in the history list, which is why
     * historyItemClickListener treats positions below intelligentTags.size() as recommendations.
     */
    private List<Brand> buildIntelligentBrands() {
        List<Brand> list = new ArrayList<>();
        for (IntelligentTag tag : intelligentTags) {
            Brand brand = new Brand();
            brand.isIntellijSuggest = true;
            brand.name = tag.name;
            brand.type = Type.CUSTOM;
            brand.picNum = tag.show_num;
            brand.sense = tag.sense;
            brand.desc = tag.desc;
            list.add(brand);
        }
        return list;
    }

    /**
     * History is read on a worker thread, and the adapter is built on the main thread. The list
     * first shows the intelligent tags (brand mode only) followed by history. In brand mode it
     * also subscribes to hot brands; once they arrive, the adapter is replaced by intelligent
     * tags, then history, then each hot brand whose name is not already in history.
     */
    private void loadHistory() {
        hideNoResult();
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {

                final List<Brand> brands = loadHistoryBrands();
                final List<Brand> intelligentBrand = buildIntelligentBrands();

                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (brandType == Type.BRAND) {
                            // addDisposable ties the subscription to the fragment's lifetime, so a
                            // late reply is dropped once the fragment disposes it.
                            addDisposable(TagDataProvider.getBrands(0L).subscribe(new Consumer<List<Brand>>() {
                                @Override
                                public void accept(List<Brand> brandList) {
                                    final List<Brand> tmpBrandList = new ArrayList<>();
                                    tmpBrandList.addAll(intelligentBrand);
                                    tmpBrandList.addAll(brands);
                                    // add hot brands that are not already in the history
                                    for (Brand hotBrand : brandList) {
                                        // Scans history backwards by name. With history [A, B] and
                                        // hot brand C, i goes 1, then 0, then ends at -1 and C is
                                        // added. With hot brand B, the loop stops at i == 1 and B
                                        // is skipped. Only history names are checked, not the
                                        // intelligent tags.
                                        int i = brands.size();
                                        for (; i-- > 0 && !brands.get(i).name.equals(hotBrand.name); ) ;
                                        if (i == -1) {
                                            tmpBrandList.add(hotBrand);
                                        }
                                    }

                                    if (historyListView != null) {
                                        historyListView.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(), tmpBrandList));
                                    }
                                }
                            }));
                        }

                        if (historyListView != null) {
                            List<Brand> brandList = new ArrayList<>();
                            if (brandType == Type.BRAND) {
                                brandList.addAll(intelligentBrand);
                            }
                            brandList.addAll(brands);

                            historyListView.setAdapter(new SearchBrandHistoryAdapter(contextRef.get(), brandList));
                        }
                    }
                });
            }
        });
    }

    /**
     * Reached through the generated dispatcher after the fine-location check, and directly from
     * the re_location header click.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void onLocationPermissionGranted() {
        refreshLocation();
    }

    /**
     * The header is hidden during a query. Official location mode clears both lists and asks for
     * points near the stored coordinates for the current text. All other types go through loadMore
     * for keyword suggestions.
     */
    protected void search() {
        Log.d(TAG, "refresh");
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }

        if (isOfficialLocationMode()) {
            resetLists();
            requestSearchPoint();
        } else {
            loadMore();
        }
    }

    /**
     * Builds an ADD_CUSTOM_TAG row. Its type is CUSTOM by default, CUSTOM_GEOLOCATION in official
     * geolocation mode, or USER in user mode. If result's title equals s, the row borrows result's
     * id, picture, title and payload; otherwise it reports id 0, an empty picture, title s and the
     * fresh brand.
     */
    private SearchResult createCustomTagResult(final String s, SearchResult result) {
        Type brandType = Type.CUSTOM;
        if (isGeolocationType()) {
            brandType = Type.CUSTOM_GEOLOCATION;
        }
        if (isUserType()) {
            brandType = Type.USER;
        }
        final Brand brand = new Brand();
        brand.id = 0;
        brand.name = s;
        brand.type = brandType;

        // The short-circuit keeps getTitle from being called when result is null, as it is in
        // showCustomTagOnly.
        final boolean keepResult = (result != null) && result.getTitle().equals(s);
        final SearchResult finalResult = result;
        final Brand finalBrand = brand;
        return new SearchResult() {
            @Override
            public long getId() {
                return keepResult ? finalResult.getId() : 0;
            }

            @Override
            public String getPic() {
                return keepResult ? finalResult.getPic() : "";
            }

            @Override
            public SearchResultType getSearchResultType() {
                return SearchResultType.ADD_CUSTOM_TAG;
            }

            @Override
            public String getTitle() {
                return keepResult ? finalResult.getTitle() : s;
            }

            @Override
            public Object getResult() {
                return keepResult ? finalResult.getResult() : finalBrand;
            }

            @Override
            public String getSubtitle() {
                return "";
            }
        };
    }

    /**
     * Builds the hint row for user mode. resultItemClickListener ignores its USER_TIPS type, so
     * tapping it does nothing.
     */
    private Brand createUserTipsBrand(String query) {
        Brand brand = new Brand();
        brand.searchResultType = SearchResultType.USER_TIPS;
        brand.type = Type.CUSTOM;
        brand.name = getString(R.string.search_user_tips);
        return brand;
    }

    /**
     * Uses a new provider for each query. The callback records the statId and hands the request
     * key to handleSearchResult, which drops replies for text the user has since changed.
     */
    protected void loadMore() {
        TagDataProvider brandProvider = new TagDataProvider();
        brandProvider.setListener(new ApiCallback() {
            @Override
            public void onSearchResultLoaded(String searchKey, List<SearchResult> searchResults, JSONObject strategyLog, String statId) {
                try {
                    if (!TextUtils.isEmpty(statId)) {
                        SearchTagFragment.this.statId = statId;
                    }
                    handleSearchResult(searchKey, searchResults);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        brandProvider.searchSuggest(brandType, getSearchText());
    }

    /**
     * A reply is used only if its key still equals the current trimmed text and it has at least
     * one row. Otherwise the earlier rows, such as the custom-tag row from showCustomTagOnly, stay
     * on screen. The list is changed in place, so it must be mutable.
     */
    private void handleSearchResult(String key, List<SearchResult> searchResults) {
        if (key.equals(getSearchText()) && searchResults != null && searchResults.size() != 0) {
            if (searchResults.size() == 0) {
                searchResults = new ArrayList<>();
                DianPing d = new DianPing();
                d.searchResultType = SearchResultType.NO_RESULT;
                d.type = Type.CUSTOM_GEOLOCATION;
                if (isAdded()) {
                    d.name = getString(R.string.no_dianping_result);
                } else {
                    d.name = "";
                }
                searchResults.add(d);
            } else {
                // If the first row's title does not match the key exactly, a custom-tag row is put
                // in front. For example, query "coff" with top result "coffee" shows ["coff"
                // (new), "coffee", ...]; if the top title is already "coff", nothing is added.
                boolean existed = false;
                if (searchResults.get(0) != null && searchResults.get(0).getTitle().equals(key)) {
                    existed = true;
                }
                if (!existed) {
                    searchResults.add(0, createCustomTagResult(getSearchText(), searchResults.get(0)));
                }
            }

            resultAdapter.setResults(searchResults);
        }
    }

    /**
     * Called only in official geolocation mode. Until it runs, headerView and the header text
     * views are null, and every header method depends on them. Click listeners go on the title,
     * re-location and return views, but not on from_dazhong.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(contextRef.get()).inflate(R.layout.history_list_header_view, null);
        historyTitleView = (TextView) headerView.findViewById(R.id.history_title);
        reLocationView = (TextView) headerView.findViewById(R.id.re_location);
        fromDazhongView = (TextView) headerView.findViewById(R.id.from_dazhong);
        returnHistoryView = (TextView) headerView.findViewById(R.id.return_history);
        historyTitleView.setOnClickListener(headerClickListener);
        reLocationView.setOnClickListener(headerClickListener);
        returnHistoryView.setOnClickListener(headerClickListener);
        exploreMoreIcon = getResources().getDrawable(R.drawable.btn_explore_more);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set once
        // to the icon's minimum size.
        exploreMoreIcon.setBounds(0, 0, exploreMoreIcon.getMinimumWidth(), exploreMoreIcon.getMinimumHeight());

        resetHeaderViews();
    }

    /**
     * The brand is resolved from whichever adapter is installed. When the list is wrapped with a
     * header, position 0 is the header and is ignored. History rows read their data from the item
     * view, and result rows from getItem.
     */
    private final OnItemClickListener historyItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Log.d(TAG, "view is: " + view + " i is: " + i + " l is: " + l);
            try {
                Brand brand = null;
                if (adapterView.getAdapter() instanceof HeaderViewListAdapter) {
                    if (i == 0) {
                        return;
                    }
                    HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter) adapterView.getAdapter();
                    if (wrapperAdapter.getWrappedAdapter() instanceof SearchBrandHistoryAdapter) {
                        brand = ((SearchBrandHistoryItemView) view).getData();
                    } else if (wrapperAdapter.getWrappedAdapter() instanceof SearchBrandResultAdapter) {
                        brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                    }

                } else {
                    if (adapterView.getAdapter() instanceof SearchBrandHistoryAdapter) {
                        brand = ((SearchBrandHistoryItemView) view).getData();
                    } else if (adapterView.getAdapter() instanceof SearchBrandResultAdapter) {
                        brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                    }
                }
                if (brand != null) {

                    saveBrandAndPost(brand);

                    // In brand mode the intelligent tags fill the first rows. With 3 tags,
                    // positions 0 to 2 log "recommend" and position 3 logs "default".
                    if (intelligentTags.size() > 0) {
                        if (i >= 0 && i < intelligentTags.size() && brandType.equals(Type.BRAND)) {
                            logSearchTapped(brand, i, "recommend");
                        } else {
                            logSearchTapped(brand, i, "default");
                        }

                    } else {
                        logSearchTapped(brand, i, "default");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Collects the location rows from TYPE_DIANPING replies. handleDianpingResult appends to this
     * list rather than replacing it, and showDianpingAdapter shows it in the history list.
     */
    private List<SearchResult> searchResults = new ArrayList<>();
    /**
     * True while the history title has been tapped. It stops handleDianpingResult from replacing
     * the history list with location rows until return_history is tapped.
     */
    private boolean isHistoryMode = false;
    /**
     * history_title switches the header to its return layout and loads history. re_location starts
     * a new location fix. return_history restores the location layout and shows the collected
     * location rows again.
     */
    private final OnClickListener headerClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Log.v(TAG, "onClick");
            int id = view.getId();
            if (id == R.id.history_title) {
                showReturnHistory();
                isHistoryMode = true;
                loadHistory();
            } else if (id == R.id.re_location) {
                onLocationPermissionGranted();
            } else if (id == R.id.return_history) {
                resetHeaderViews();
                isHistoryMode = false;
                if (searchResults != null) {
                    showDianpingAdapter();
                }
            }

        }
    };

    /**
     * Restores the location layout: the return view becomes a bare explore icon on the right, and
     * the location, source and divider views are shown again. The inverse of showReturnHistory.
     */
    private void resetHeaderViews() {
        returnHistoryView.setCompoundDrawables(null, null, exploreMoreIcon, null);
        returnHistoryView.setText("");
        returnHistoryView.setVisibility(View.VISIBLE);
        reLocationView.setVisibility(View.VISIBLE);
        fromDazhongView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.location).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.line2).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.line3).setVisibility(View.VISIBLE);
    }

    /**
     * Puts the collected location rows into historyListView, not resultListView, with a new result
     * adapter each time.
     */
    private void showDianpingAdapter() {
        SearchBrandResultAdapter searchDianpingResultAdapter = new SearchBrandResultAdapter(contextRef.get(), brandType, true);
        searchDianpingResultAdapter.setResults(searchResults);
        historyListView.setAdapter(searchDianpingResultAdapter);
    }

    /**
     * Shown while a fix is pending. resetLocationView undoes it when handleDianpingResult runs.
     */
    private void showLocatingState() {
        reLocationView.setText(getString(R.string.locationing));
        headerView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.re_location_icon).setVisibility(View.GONE);
    }

    private void showReturnHistory() {
        returnHistoryView.setCompoundDrawables(null, null, null, null);
        returnHistoryView.setText(getString(R.string.return_));
        returnHistoryView.setVisibility(View.VISIBLE);
        reLocationView.setVisibility(View.GONE);
        fromDazhongView.setVisibility(View.GONE);
        headerView.findViewById(R.id.location).setVisibility(View.GONE);
        headerView.findViewById(R.id.line1).setVisibility(View.GONE);
        headerView.findViewById(R.id.line2).setVisibility(View.GONE);
        headerView.findViewById(R.id.line3).setVisibility(View.GONE);
    }

    private void resetLocationView() {
        headerView.findViewById(R.id.progress).setVisibility(View.GONE);
        reLocationView.setText(getString(R.string.re_location));
        headerView.findViewById(R.id.re_location_icon).setVisibility(View.VISIBLE);
    }

    /**
     * The LocationHelper callback. It stores the new coordinates before requestSearchPoint reads
     * them, and the parameter order is longitude first, then latitude.
     */
    private void applyLocation(double longitude, double latitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        requestSearchPoint();
    }

    /**
     * Does nothing when the history list is not bound. Otherwise it clears the history list and
     * starts a fix.
     */
    private void refreshLocation() {
        hideNoResult();
        if (historyListView != null) {
            clearHistoryAdapter();
            startLocationSearch();
        }
    }

    /**
     * An empty or null reply becomes a single NO_RESULT placeholder. Its name is blank when the
     * fragment is detached, because getString needs an attached fragment. Types other than the two
     * constants only reset the location view.
     */
    private void handleDianpingResult(List<SearchResult> dianpings, int type) {
        resetLocationView();
        if (dianpings == null || dianpings.size() == 0) {
            dianpings = new ArrayList<>();
            DianPing d = new DianPing();
            d.searchResultType = SearchResultType.NO_RESULT;
            d.type = Type.CUSTOM_GEOLOCATION;
            if (isAdded()) {
                d.name = getString(R.string.no_dianping_result);
            } else {
                d.name = "";
            }
            dianpings.add(d);
        }
        if (type == TYPE_SEARCH) {
            List<SearchResult> sett = new ArrayList<>();
            boolean isNeedAddCustomtag = true;
            // Every row is cast to DianPing, so TYPE_SEARCH replies must hold only DianPing rows.
            // With text "park", rows ["Central park", "park"] add nothing, while rows ["Central
            // park"] become ["park" (new), "Central park"].
            for (int i = 0, size = dianpings.size(); i < size; i++) {
                DianPing d = (DianPing) dianpings.get(i);
                if (d.name.equals(getSearchText())) {
                    isNeedAddCustomtag = false;
                }
            }
            if (isNeedAddCustomtag && !TextUtils.isEmpty(getSearchText())) {
                DianPing d = new DianPing();
                d.searchResultType = SearchResultType.ADD_CUSTOM_TAG;
                d.type = Type.CUSTOM_GEOLOCATION;
                d.name = getSearchText();
                sett.add(d);
            }

            sett.addAll(dianpings);

            Log.d(TAG, "SearchDianpingResultAdapter");
            resultAdapter.setResults(sett);
        } else if (type == TYPE_DIANPING) {
            Log.e(TAG, "use dianping");
            if (searchResults == null) {
                searchResults = new ArrayList<>();
            }
            searchResults.addAll(dianpings);
            if (!isHistoryMode) {
                showDianpingAdapter();
            }
        }
    }

    /**
     * The previous helper is destroyed first, so an old callback cannot also call applyLocation.
     * The new helper is built on the application context rather than the fragment's context.
     */
    private void startLocationSearch() {
        showLocatingState();
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        if (searchPointHelper != null) {
            searchPointHelper.destroy();
        }
        searchPointHelper = new LocationHelper(NiceApplication.getApplication());
        searchPointHelper.setCallback(this::applyLocation);
        searchPointHelper.requestLocation(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_tag_photo_search_brand, inflater, container, savedInstanceState);
    }

    public static SearchTagFragment newInstance(Bundle args) {
        SearchTagFragment fragment = new SearchTagFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isOfficialLocationMode() {
        return Type.OFFICIAL_GEOLOCATION == brandType;
    }

    /**
     * Runs after the annotated views are injected. The listeners are attached here because the
     * fields are null before this point.
     */
    @AfterViews
    protected void initViews() {
        resultAdapter = new SearchBrandResultAdapter(contextRef.get(), brandType);
        emojiButtonAnimator = ObjectAnimator.ofFloat(emojiButton, "translationY", emojiButton.getBottom() + 400, emojiButton.getTop()).setDuration(300);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.addTextChangedListener(searchTextWatcher);
        // The focus listener shows the emoji button on the first focus. The click listener covers
        // clicks that come after the button was hidden while focus stayed, when no focus change
        // fires.
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    emojiButton.setVisibility(View.VISIBLE);
                    emojiButtonAnimator.start();
                }
            }
        });
        searchEditText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (emojiButton.getVisibility() == View.GONE) {
                    emojiButtonAnimator.start();
                    emojiButton.setVisibility(View.VISIBLE);
                }
            }

        });
        resultListView.setOnItemClickListener(resultItemClickListener);
        resultListView.setAdapter(resultAdapter);
        historyListView.setOnItemClickListener(historyItemClickListener);
        setHintText();
    }

    /**
     * The panel's visibility is the only state behind the emoji toggle.
     */
    private boolean isEmojiPanelShown() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Decides the type of new custom-tag rows in createCustomTagResult.
     */
    private boolean isGeolocationType() {
        return Type.OFFICIAL_GEOLOCATION == brandType;
    }

    private boolean isUserType() {
        return Type.USER == brandType;
    }

    /**
     * Hides the soft keyboard because the panel takes its place. The cast requires the attached
     * context to be an Activity.
     */
    public void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        emojiButton.setImageResource(R.drawable.icon_emoji);
        KeyboardUtils.hideSoftInput((Activity) contextRef.get());
    }

    public void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        emojiButton.setImageResource(R.drawable.icon_emoji);
    }

    /**
     * Maps the type to an index into search_brand_hint_array: 0 for INTEREST, BRAND and CUSTOM, 1
     * for both geolocation types, 2 for USER. An unlisted type throws, and a null type makes the
     * enum switch throw NullPointerException; both are caught and return the empty hint.
     */
    private static String getHintText(final Context context, final Type type) {
        String hint = "";
        try {
            int position = 0;
            switch (type) {
                case INTEREST:
                case BRAND:
                case CUSTOM:
                    position = 0;
                    break;
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    position = 1;
                    break;
                case USER:
                    position = 2;
                    break;
                default:
                    throw new Exception("unknown type " + type);
            }
            hint = context.getResources().getStringArray(R.array.search_brand_hint_array)[position];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hint;
    }

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Text longer than 40 ASCII units shows a tip and then trims the text. The trim is posted
        // to the main loop rather than done inside this callback; its setText fires the watcher
        // again with the shorter text. After that, every change shows the custom row, searches
        // outside user mode, and shows the history list only when the text is empty.
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            if (StringUtils.getASCIILength(s.toString().trim()) > 40) {
                showTip(R.string.tag_limit);
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        searchEditText.setText(trimToAsciiLength(s.toString().trim()));
                        searchEditText.setSelection(searchEditText.getText().length());
                    }
                });
            }
            showCustomTagOnly(getSearchText());
            if (!isUserType()) {
                search();
            }
            if (getSearchText().isEmpty()) {
                historyListView.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                cancelSearchButton.setVisibility(View.GONE);
            } else {
                historyListView.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                cancelSearchButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Returns true for every action, so the IME's own handling is consumed; only IME_ACTION_SEARCH
     * starts a query.
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Log.d(TAG, "search " + textView.getText());
                search();
            }
            return true;
        }

    };

    /**
     * For a result adapter, the switch reads the type of the row's payload brand. Header,
     * no-result and user-tips rows are ignored, and SEARCH_TAG runs the search again. Other rows
     * are logged as "new" for the custom row at position 0, or as "search" otherwise, and are then
     * saved and posted.
     */
    private final OnItemClickListener resultItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Log.d(TAG, "view is: " + view + " i is: " + i + " l is: " + l);
            try {
                Brand brand = null;
                if (adapterView.getAdapter() instanceof SearchBrandResultAdapter) {
                    brand = (Brand) ((SearchResult) adapterView.getAdapter().getItem(i)).getResult();
                    SearchResult searchResult = (SearchResult) adapterView.getAdapter().getItem(i);
                    switch (brand.getSearchResultType()) {
                        case DIANPING_HEADER:
                        case NO_RESULT:
                            return;
                        case USER_TIPS:
                            return;
                        case SEARCH_TAG:
                            search();
                            return;
                        default:
                            //新建按钮
                            if (i == 0 && searchResult.getSearchResultType() == SearchResultType.ADD_CUSTOM_TAG) {
                                logSearchTapped(brand, i, "new");
                            } else {
                                logSearchTapped(brand, i, "search");
                            }

                            break;
                    }
                } else {
                    SearchBrandItemView itemView = (SearchBrandItemView) view;
                    brand = itemView.getData();
                    Log.d(TAG, "onItemClick " + brand.type);

                }
                saveBrandAndPost(brand);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The prefix is the untrimmed field text, and imgid falls back to "". search_type is added
     * only for user, custom and geolocation types. statId is cleared after it is copied, so a
     * second tap on the same reply is logged with a null stat_id.
     */
    private void logSearchTapped(Brand brand, int pos, String result_type) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("prefix", searchEditText.getText().toString());
            map.put("position", String.valueOf(pos));
            map.put("fulltext", brand.name);
            map.put("imgid", imageId == null ? "" : imageId);

            switch (brand.type) {
                case USER:
                    map.put("search_type", "user");
                    break;
                case CUSTOM:
                    map.put("search_type", "tag");
                    break;
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    map.put("search_type", "location");
                    break;
                default:
                    break;
            }
            map.put("result_type", result_type);
            map.put("strategy_source", !TextUtils.isEmpty(brand.strategySource) ? brand.strategySource : "");
            map.put("stat_id", statId);
            statId = null;
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "post_search_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One callback handles both reply shapes: location batches typed by TYPE_DIANPING or
     * TYPE_SEARCH, and keyword suggestions. Errors while handling location batches are swallowed.
     * A failed locator refresh is only printed, and the request still uses the stored coordinates.
     */
    private void requestSearchPoint() {
        Log.e(TAG, "getSearchPoint");
        TagDataProvider brandProvider = new TagDataProvider();
        brandProvider.setListener(new ApiCallback() {
            @Override
            public void onSearchLoaded(int type, List<SearchResult> searchResults, String statId) {
                try {
                    if (!TextUtils.isEmpty(statId)) {
                        SearchTagFragment.this.statId = statId;
                    }
                    handleDianpingResult(searchResults, type);
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onSearchResultLoaded(String searchKey, List<SearchResult> searchResults, JSONObject strategyLog, String statId) {
                try {
                    if (!TextUtils.isEmpty(statId)) {
                        SearchTagFragment.this.statId = statId;
                    }
                    handleSearchResult(searchKey, searchResults);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            LocationCenter.getInstance().getLocator().refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

        brandProvider.getLocationTags(getSearchText(), latitude, longitude, false);
    }

    /**
     * Hiding the panel also slides the button down and hides it. Showing the panel leaves the
     * button in place and only hides the keyboard.
     */
    @Click(R.id.btn_emoji)
    protected void onEmojiButtonClick() {
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
            ObjectAnimator.ofFloat(emojiButton, "translationY", emojiButton.getTop(), emojiButton.getBottom() + 400).setDuration(300).start();
            emojiButton.setVisibility(View.GONE);
        } else {
            showEmojiPanel();
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onResume and
     * onPause, so emoji input reaches the search field only while it is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiInputEvent event) {
        NiceEmojiconsFragment.input(searchEditText, event.emojicon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiBackspaceEvent event) {
        NiceEmojiconsFragment.backspace(searchEditText);
    }

    @Override
    public void onDestroyView() {
        // Destroying the helper here stops location callbacks from reaching views that are being
        // torn down.
        if (searchPointHelper != null) {
            searchPointHelper.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Hides the keyboard and slides the emoji button away. Views or the context may already be
     * gone at this point, so any exception is only printed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            SysUtilsNew.hideSoftInput(contextRef.get(), searchEditText);
            ObjectAnimator.ofFloat(emojiButton, "translationY", emojiButton.getTop(), emojiButton.getBottom() + 200).setDuration(300).start();
            emojiButton.setVisibility(View.GONE);
            searchEditText.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registration is paired with unregister in onPause. The try blocks keep a
            // registration error from crashing the lifecycle.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while paused, so no fix arrives while the screen is hidden; the
        // helper itself is kept until onDestroyView.
        if (searchPointHelper != null) {
            searchPointHelper.stopUpdates();
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // In official geolocation mode the header is built and hidden, and the history list is
        // shown. If both location permissions are held, the dispatcher checks fine location and
        // starts a fix. Otherwise coarse location is requested, and requestLocation runs the same
        // dispatcher path once it completes. All other modes just load history.
        if (isOfficialLocationMode()) {
            initHeaderView();
            headerView.setVisibility(View.GONE);
            historyListView.setVisibility(View.VISIBLE);
            if (PermissionHelper.hasPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                SearchTagFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(this);
            } else {
                PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        this::requestLocation);
            }
        } else {
            loadHistory();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Held weakly, so the fragment does not keep a detached context alive; callers get null
        // once it has been collected.
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Callback for PermissionHelper. It sends the grant through the generated dispatcher so the
     * fine-location check still applies before onLocationPermissionGranted.
     */
    private void requestLocation() {
        SearchTagFragmentPermissionsDispatcher.onLocationPermissionGrantedWithPermissionCheck(this);
    }
}
