/*
 * Shows one tab of search content, chosen by types, in a RecyclerView. With no keyword, the page
 * shows starting content: a GENERAL page requests recommendations when its views are set up, and
 * other types build their layout on a background task. loadData with a new keyword shows a loading
 * row and asks SearchDataPrvdr for the first page. Scrolling then calls loadMore for further pages
 * sent with nextKey. Listener and task classes built with this fragment reach its private state
 * through the static accessors. The loading and noMore flags keep loadMore to one request at a
 * time and stop it once no pages remain.
 */
package com.quaronia.main.search.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.search.adapter.SearchResultAdapter;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.search.data.providable.SearchDataPrvdr$2;
import com.quaronia.main.views.DynamicScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.AppInfo;
import unnamed.ClearResultTask;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogBuilder;
import unnamed.DeleteDismissListener;
import unnamed.LoadMoreListener;
import unnamed.OnSearchItemClickListener;
import com.quaronia.main.utils.loadmore.LoadMoreScrollListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.SearchDataListener;
import unnamed.SearchDataListenerImpl;
import unnamed.SearchDataPrvdr;
import unnamed.SearchItemClickListener;
import com.quaronia.main.search.data.SearchType;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;
import com.quaronia.main.discovery.data.IndexedItem;
import unnamed.UpdateLayoutTask;
import app.api.callback.UserCallback;
import unnamed.UserCallbackImpl;
import com.quaronia.main.data.providable.UserInfoProvider;

@EFragment
public class SearchResultFragment extends BaseFragment {

    private final String TAG = SearchResultFragment.class.getSimpleName();

    @ViewById
    public RecyclerView recyclerView;

    /**
     * Created in initViews; setScrollEnabled does nothing while it is null.
     */
    private DynamicScrollLinearLayoutManager layoutManager;

    /**
     * Set from the "types" argument before onCreate. It selects what SearchDataPrvdr searches and
     * the search_type label logged on taps.
     */
    @FragmentArg
    public SearchType types;

    public SearchResultAdapter adapter;
    private LoadMoreListener scrollListener;
    private SearchDataPrvdr searchDataProvider;

    /**
     * Empty means no active search. loadData skips a keyword equal to this one, and loadMore never
     * runs while it is empty.
     */
    private String keyword = "";
    /**
     * Sent with each search. It is reset to empty for a new keyword and replaced through
     * setNextKey.
     */
    private String nextKey = "";
    /**
     * Set when a request is sent and cleared only through clearLoading. While it is set, loadMore
     * and the recommendation request in initViews do nothing.
     */
    private boolean loading = false;
    /**
     * Set through markNoMore and reset only when loadData starts a new keyword, so paging stays
     * stopped until then.
     */
    private boolean noMore = false;

    /**
     * Rows for the keyword-free view; logItemClick uses their count to tell recommendation taps
     * from history taps.
     */
    private List<TypedListItem> items = new ArrayList<>();

    /**
     * The adapter position that updateFollowState changes; it must be set through
     * setCurrentPosition first.
     */
    private int currentPosition;

    private UserInfoProvider actionProvider;

    /**
     * The listeners get this fragment at construction so they exist before initViews attaches
     * them.
     */
    public SearchResultFragment() {
        scrollListener = new LoadMoreListener(this);
        searchCallback = new SearchDataListenerImpl(this);
        itemCallback = new UserCallbackImpl(this);
    }
    
	private SearchDataListener searchCallback;
    private UserCallback itemCallback;

    // Static accessors used by the fragment's listener and task classes
    public static String getNextKey(SearchResultFragment fragment) {
        return fragment.nextKey;
    }

    public static String setNextKey(SearchResultFragment fragment, String nextKey) {
        fragment.nextKey = nextKey;
        return nextKey;
    }

    /**
     * The toast is shown centred, and skipped once the context reference is empty.
     */
    public static void showToast(SearchResultFragment fragment, int resId) {
        if (fragment.contextRef != null && fragment.contextRef.get() != null) {
            Toast toast = Toast.makeText(fragment.contextRef.get(), resId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Logs a tap as rec_search_tapped with the tapped name, the current keyword, a search_type
     * label taken from types, and a click_type and click_pos worked out from the keyword and
     * items.
     */
    public static void logItemClick(SearchResultFragment fragment, int position, SearchResultItemData data) {
        if (data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("full_test", data.name);
            map.put("prefix", fragment.keyword);
            String searchType = "general";
            switch (fragment.types) {
                case USER:
                    searchType = "user";
                    break;
                case TAG:
                    searchType = "tags";
                    break;
                case LOCATION:
                    searchType = "places";
                    break;
                case GENERAL:
                    searchType = "general";
                    break;
                default:
                    break;
            }
            map.put("search_type", searchType);
            String clickType;
            String clickPos;
            // With no keyword, a position below items.size() counts as a recommendation at
            // position − 1; anything else counts as history, offset past the items. For example,
            // with 3 items, position 2 gives recommend and 1, and position 5 gives history and 5 −
            // 3 − 1 = 1. With no items, position 4 gives history and 3. With a keyword, click_pos
            // is the position itself.
            if (TextUtils.isEmpty(fragment.keyword)) {
                if (fragment.items != null && fragment.items.size() > 0 && position < fragment.items.size()) {
                    clickType = "recommend";
                    clickPos = String.valueOf(position - 1);
                } else {
                    clickType = "history";
                    clickPos = fragment.items != null && fragment.items.size() != 0
                            ? String.valueOf(position - fragment.items.size() - 1)
                            : String.valueOf(position - 1);
                }
            } else {
                clickType = "search";
                clickPos = String.valueOf(position);
            }
            map.put("click_type", clickType);
            map.put("click_pos", clickPos);
            map.put("click_id", String.valueOf(data.id));
            if (fragment.contextRef != null && fragment.contextRef.get() != null) {
                NiceLogAgent.onActionDelayEventByWorker(fragment.contextRef.get(), "rec_search_tapped", map);
            }
        }
    }

    /**
     * A host listener takes the tap first. Otherwise the profile is opened by routing the user URI
     * of a User that carries only its uid.
     */
    public static void openUser(SearchResultFragment fragment, long userId) {
        User user = new User();
        user.uid = userId;
        if (fragment.listener != null) {
            fragment.listener.onUserClick(user);
            return;
        }
        Router.handleUrl(Router.userUri(user), new ContextRouteHandler(fragment.contextRef.get()));
    }

    public static void openBrand(SearchResultFragment fragment, Brand brand) {
        if (fragment.listener != null) {
            fragment.listener.onBrandClick(brand);
            return;
        }
        Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(fragment.contextRef.get()));
    }

    /**
     * A null or empty list leaves the current items as they are; any other list replaces them in
     * full.
     */
    public static void setItems(SearchResultFragment fragment, List list) {
        if (list != null && list.size() != 0) {
            if (fragment.items == null) {
                fragment.items = new ArrayList<>();
            }
            fragment.items.clear();
            fragment.items.addAll(list);
        }
    }

    // Always clears the flag; the argument is ignored
    public static boolean clearLoading(SearchResultFragment fragment, boolean loading) {
        fragment.loading = false;
        return false;
    }

    public static int setCurrentPosition(SearchResultFragment fragment, int position) {
        fragment.currentPosition = position;
        return position;
    }

    /**
     * Requests the next page only when idle, more pages remain, a keyword is set and the host
     * allows search. loading is set first, so further scroll events are ignored until
     * clearLoading.
     */
    public static void loadMore(SearchResultFragment fragment) {
        if (!fragment.loading && !fragment.noMore && !TextUtils.isEmpty(fragment.keyword)
                && (fragment.searchStateProvider == null || fragment.searchStateProvider.isSearchEnabled())) {
            fragment.loading = true;
            fragment.searchDataProvider.search(fragment.types, fragment.keyword, fragment.nextKey);
        }
    }

    /**
     * Scrolling is switched off while the dialog is up; enableScroll turns it back on.
     */
    public static void showDeleteDialog(SearchResultFragment fragment, int position, SearchResultItemData data) {
        DialogBuilder builder = new DialogBuilder(fragment.getChildFragmentManager());
        builder.message = fragment.getString(com.quaronia.main.R.string.search_result_fragment_builder_message);
        builder.onConfirmListener = new DeleteConfirmListener(fragment, data, position);
        builder.onCancelListener = new DeleteCancelListener(fragment);
        builder.onDismissListener = new DeleteDismissListener(fragment);
        builder.show();
        fragment.setScrollEnabled(false);
    }

    // Always sets the flag; the argument is ignored
    public static boolean markNoMore(SearchResultFragment fragment, boolean noMore) {
        fragment.noMore = true;
        return true;
    }

    public static void postUpdateLayout(SearchResultFragment fragment) {
        fragment.updateLayout();
    }

    /**
     * Removes the adapter row only; the items list is left unchanged.
     */
    public static void removeItem(SearchResultFragment fragment, int position, SearchResultItemData data) {
        fragment.adapter.removeItemViews(position);
    }

    /**
     * Changes the row at currentPosition only when it holds SearchResultItemData; other rows are
     * left alone.
     */
    public static void updateFollowState(SearchResultFragment fragment, boolean followed) {
        TypedListItem item = (TypedListItem) fragment.adapter.getItem(fragment.currentPosition);
        if (item.data instanceof SearchResultItemData) {
            ((SearchResultItemData) item.data).followed = followed;
            fragment.adapter.update(fragment.currentPosition, item);
        }
    }

    public static void postEmptyHint(SearchResultFragment fragment) {
        fragment.showEmptyHint();
    }

    // Always enables scrolling; the argument is ignored
    public static void enableScroll(SearchResultFragment fragment, boolean enabled) {
        fragment.setScrollEnabled(true);
    }

    public static SearchResultAdapter getAdapter(SearchResultFragment fragment) {
        return fragment.adapter;
    }

    public static String getKeyword(SearchResultFragment fragment) {
        return fragment.keyword;
    }

    public static UserInfoProvider getActionProvider(SearchResultFragment fragment) {
        return fragment.actionProvider;
    }

    public static List getItems(SearchResultFragment fragment) {
        return fragment.items;
    }
    
    /**
     * Answers whether a host page currently allows searching; while it does not, no page is
     * requested.
     */
    public interface SearchVisibilityProvider {
        boolean isSearchEnabled();
    }

    /**
     * Null means searching is always allowed; loadData and loadMore ask it before each request.
     */
    public SearchVisibilityProvider searchStateProvider;

    /**
     * When set, row taps go to this host instead of opening the profile or tag page.
     */
    public OnSearchItemClickListener listener;

    /**
     * Builds the fragment for a host page. A "pageType" of "user" searches users only; any other
     * page searches everything.
     */
    public static SearchResultFragment newInstance(Bundle args) {
        SearchResultFragment fragment = new SearchResultFragment_();
        if (args == null) {
            args = new Bundle();
        }
        // An explicit "types" entry wins, so pageType is read only when that entry is absent; null
        // args get a fresh Bundle.
        if (!args.containsKey("types")) {
            args.putSerializable("types", "user".equals(args.getString("pageType")) ? SearchType.USER : SearchType.GENERAL);
        }
        fragment.setArguments(args);
        return fragment;
    }

    // drops the current keyword and its results
    public void clearSearch() {
        loadData("");
    }

    public void clearResults() {
        clearSearch();
    }

    /**
     * Called by SearchResultFragment_ once recyclerView is bound; contextRef must hold a live
     * context here.
     */
    @AfterViews
    public void initViews() {
        recyclerView.addOnScrollListener(scrollListener);

        layoutManager = new DynamicScrollLinearLayoutManager(contextRef.get());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(contextRef.get());
        adapter.setOnSearchItemClickListener(new SearchItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Created only once; loadData creates it the same way if it runs before this method.
        if (searchDataProvider == null) {
            searchDataProvider = new SearchDataPrvdr();
            searchDataProvider.listener = searchCallback;
        }
        if (actionProvider == null) {
            actionProvider = new UserInfoProvider();
            actionProvider.setListener(itemCallback);
        }

        // GENERAL pages fetch recommendations. The request is skipped while loading is set, and
        // loading stays set until clearLoading runs.
        if (types == SearchType.GENERAL) {
            if (!loading) {
                loading = true;
                // The listener is tied to this fragment's provider, so errors reach searchCallback
                // through the provider's listener.
                ApiTaskFactory.get("search/generalRecommend", new SearchDataPrvdr$2(searchDataProvider)).load();
            }
        } else {
            updateLayout();
        }
    }

    private void updateLayout() {
        // The layout work runs in UpdateLayoutTask on a background thread.
        ThreadUtil.runOnBackground(new UpdateLayoutTask(this));
    }

    /**
     * An empty keyword is always stored, and the results are cleared in the background. A
     * non-empty keyword runs only if it differs from the stored one and the host allows search;
     * otherwise nothing changes. A blocked keyword is not stored, so the same word can run later.
     * For example, calling loadData("cat") twice sends one request.
     */
    public void loadData(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            ThreadUtil.runOnBackground(new ClearResultTask(this));
        } else if (!keyword.equals(this.keyword)
                && (searchStateProvider == null || searchStateProvider.isSearchEnabled())) {
            this.keyword = keyword;
            if (contextRef != null && contextRef.get() != null) {
                if(!AppInfo.isNetworkConnected(contextRef.get())) {
                    // Offline shows the empty hint, yet the paging reset and first-page request
                    // below still run.
                    showEmptyHint();
                } else if (adapter != null) {
                    // 首先展示人为构造的 加载提示
                    if (adapter.getItemCount() != 1
                            || ((TypedListItem) adapter.getItem(0)).type != 4
                        ) {
                        List<IndexedItem> items = new ArrayList<>();
                        items.add(new TypedListItem(4, getString(com.quaronia.main.R.string.search_result_fragment_string_2)));
                        adapter.update(items);
                    }
                }
            }
            // Reset before the request so paging starts over for the new keyword instead of
            // continuing the previous one.
            noMore = false;
            nextKey = "";
            loading = true;
            if (searchDataProvider == null) {
                searchDataProvider = new SearchDataPrvdr();
                searchDataProvider.listener = searchCallback;
            }
            searchDataProvider.search(types, this.keyword, nextKey);
        }
    }

    private void showEmptyHint() {
        if (adapter != null) {
            // The empty-hint row (type 5) replaces all rows unless it already stands alone.
            if (adapter.getItemCount() != 1
                    || ((TypedListItem) adapter.getItem(0)).type != 5) {
                List<IndexedItem> items = new ArrayList<>();
                items.add(new TypedListItem(5, getString(com.quaronia.main.R.string.search_result_fragment_string)));
                adapter.update(items);
            }
        }
    }

    private void setScrollEnabled(boolean isScrollEnabled) {
        if (layoutManager != null) {
            layoutManager.setScrollEnabled(isScrollEnabled);
        }
    }
}
