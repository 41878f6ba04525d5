/*
 * Drives a search page for tags (pageType PAGE_TAG) or users (any other pageType). An empty query
 * shows hot items followed by saved history, and a typed query shows paged server results. Text
 * arrives through onQueryChanged or a tapped row and goes to search, which picks a hot loader or
 * searchTags/searchUsers. First pages end in showResults or showResultsFrom, which replace the
 * adapter's items on the main thread, while later pages are appended in place. The fields keyword,
 * loading, hasMore and nextOffset are shared between search and the endless-scroll listener, and
 * history is saved, read and removed through LogAgent keyed by pageType.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.NewSearchAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.search.data.providable.SearchApi;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import search.model.SearchItem;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import history.LogAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NewSearchFragment extends BaseFragment {
    /**
     * Only PAGE_USER and PAGE_TAG are compared here: PAGE_TAG picks the tag endpoints and headers,
     * and every other value, these included, takes the user paths.
     */
    public static final int PAGE_USER = 0;
    public static final int PAGE_TAG = 1;
    public static final int PAGE_TYPE_2 = 2;
    public static final int PAGE_TYPE_3 = 3;
    public static final int PAGE_TYPE_4 = 4;
    private static final String LOG_TAG = "NewSearchFragment";
    /**
     * Followed users, loaded from UserManager on the first getLocalUsers call and reused by every
     * later local filter; nothing in this class reloads it.
     */
    private List<User> cachedUsers;
    @ViewById(R.id.list_view)
    protected ListView listView;
    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;
    /**
     * Package-private so HistoryDeleteListener can refresh it after a delete.
     */
    NewSearchAdapter adapter;
    /**
     * Filled from the fragment arguments by NewSearchFragment_ before onCreate; 0 (PAGE_USER) when
     * the argument is absent.
     */
    @FragmentArg
    protected int pageType;
    /**
     * On user pages, true makes showHotList clear the hot users so only history is shown.
     */
    @FragmentArg
    protected boolean blockHotUser;
    private SearchListener callback;
    /**
     * Text of the last tapped row; onQueryChanged ignores one call carrying exactly this text and
     * then clears it.
     */
    private String lastSelected;
    /**
     * keyword is the query that load-more pages continue; searchCursor is the cursor from the most
     * recent SearchApi success and is passed along when logging hot and search taps.
     */
    private String keyword = "", searchCursor;
    /**
     * True only between a non-empty search and the first empty page it returns; load-more does
     * nothing while it is false.
     */
    private boolean hasMore = false;
    /**
     * Guards searchTags/searchUsers so that only one paged request runs at a time; later calls
     * made while it is set return without a request.
     */
    private boolean loading;
    /**
     * Offset reported by the server for the next page; used only by load-more.
     */
    private int nextOffset;
    /**
     * Raw text of the latest onQueryChanged, logged as the Prefix of each tap event.
     */
    private String prefix;
    /**
     * Last keyword passed to search, so that onQueryChanged can skip an identical non-empty query.
     */
    private String lastKeyword = "";

    /**
     * Called from NewSearchFragment_.onViewChanged once listView and progressBar are bound; it
     * wires the adapter callbacks and scroll paging, then attaches the adapter.
     */
    @AfterViews
    protected void initViews() {
        adapter = new NewSearchAdapter(getActivity());
        adapter.setListener(new NewSearchAdapter.SearchListener() {
            @Override
            public void onItemClicked(String selected) {
                // 搜索 输入法需要收起来
                KeyboardUtils.hideSoftInput(activityRef.get());
                // Set before the callback so that, if the callback feeds the same text back into
                // onQueryChanged, that one call is skipped rather than starting a second search.
                lastSelected = selected;
                if (callback != null && !TextUtils.isEmpty(selected)) {
                    callback.onKeywordChanged(selected);
                }
                // Passing true stores the tapped keyword in history before the search runs.
                search(selected, true);
            }

            @Override
            public void onItemSelected(final String selected, final int position, final int type) {
                // Posted through Worker because logSearchTap is a @WorkerThread method that may
                // read stored history.
                Worker.postWorker(new Runnable() {
                    @Override
                    public void run() {
                        logSearchTap(selected, position, type);
                    }
                });
            }

            @Override
            public void onItemLongPressed(String selected) {
                confirmDeleteHistory(selected);
            }
        });
        listView.setOnScrollListener(new EndlessListViewScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Paging continues only while hasMore is true; searchByType also returns at once
                // if a page is still loading.
                if (hasMore) {
                    searchByType(keyword, nextOffset);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard only when a finger starts dragging the list, not on flings or
                // idle states.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    KeyboardUtils.hideSoftInput(activityRef.get());
                }
                super.onScrollStateChanged(view, scrollState);
            }
        });
        listView.setAdapter(adapter);
        // User pages fill the list at once with an empty query (hot users plus history); tag pages
        // wait for the first query.
        if (pageType == PAGE_USER) {
            //加载您可能感兴趣的美友
            onQueryChanged("");
        }
    }

    /**
     * Turns an adapter row type into a logged function label: 5 is History, 6 and 7 are Hot, 0 and
     * 1 are Search, 8 is Local_Sug and 3 is Sug; any other type logs nothing. History taps use the
     * keyword's index in stored history. Hot taps subtract one for the title row, so the hot item
     * at list position 3 is logged as 2, and position 0 stays 0.
     */
    @WorkerThread
    private void logSearchTap(String selected, int position, int type) {
        // Any page other than PAGE_TAG is logged as User.
        String searchType = pageType == PAGE_TAG ? "Tag" : "User";
        if (type == 5) {
            logSearchEvent(prefix, selected, findHistoryPosition(selected),"History", searchType,"");
        } else if (type == 6) {
            // 去掉标题行
            int historyPos = position == 0 ? 0 : position - 1;
            logSearchEvent(prefix, selected, historyPos,"Hot", searchType, this.searchCursor);
        } else if (type == 7) {
            int historyPos = position == 0 ? 0 : position - 1;
            logSearchEvent(prefix, selected, historyPos,"Hot", searchType, this.searchCursor);
        } else if (type == 0) {
            logSearchEvent(prefix, selected, position,"Search", searchType, this.searchCursor);
        } else if (type == 1) {
            logSearchEvent(prefix, selected, position,"Search", searchType, this.searchCursor);
        } else if (type == 8) {
            logSearchEvent(prefix, selected, position,"Local_Sug", searchType, this.searchCursor);
        } else if (type == 3) {
            logSearchEvent(prefix, selected, position,"Sug", searchType, this.searchCursor);
        }

    }

    /**
     * Linear scan of the stored history for the first entry equal to selected. It returns 0 both
     * for the first entry and when there is no match or no history, so those cases log the same
     * position.
     */
    @WorkerThread
    private int findHistoryPosition(String selected) {
        int index = 0;
        List<SearchItem> recents = LogAgent.getInstance().getHistory(pageType);
        if (recents != null && recents.size() > 0) {
            final int size = recents.size();
            for (int i = 0; i < size; ++i) {
                // History items carry their keyword as a String in data; this cast depends on
                // that.
                if (((String) recents.get(i).data).equals(selected)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Builds the string map for the Rec_Search_Tapped event; the position is turned into text by
     * concatenation, so 2 becomes "2".
     */
    private void logSearchEvent(String prefix, String selected, int position, String function, String type, String traceId){
        Map<String, String> map = new HashMap<>();
        map.put("Prefix", prefix);
        map.put("Full_Text", selected);
        map.put("Click_Pos", position + "");
        map.put("Function_Tapped", function);
        map.put("Search_Type", type);
        NiceLogAgent.onActionDelayEventByWorker(this.getActivity(), "Rec_Search_Tapped", map);
    }

    /**
     * The positive button hands the keyword to HistoryDeleteListener, which both deletes the
     * stored entry and updates this list.
     */
    private void confirmDeleteHistory(String selected) {
        new AlertDialogHelper.AlertDialogBuilder(getChildFragmentManager())
                .setTitle(getString(R.string.del_search_history))
                .setPositiveListener(new HistoryDeleteListener(this, selected))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();

    }

    /**
     * Mutates the adapter's own list in place. It removes the first history row (type 5) whose
     * text equals selected, and then drops the trailing search_history header (type 4) if it is
     * now the last row. Example: [Hot header, u1, History header, "abc"] minus "abc" leaves the
     * History header last, so the header is removed too.
     */
    final void removeHistoryItem(String selected) {
        List<SearchItem> queries = adapter.getItems();
        if (queries != null && queries.size() > 0) {
            for (int i = 0; i < queries.size(); ++i) {
                SearchItem query = queries.get(i);
                if (query.type == 5 && ((String) query.data).equals(selected)) {
                    // Breaking right after the remove means the loop never reads past the shifted
                    // indices; only one matching row is removed.
                    queries.remove(query);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        // 末尾只剩“搜索历史”标题时一并移除
        if (queries != null && queries.size() > 0) {
            // Only the last row is checked, because buildHistoryObservable puts the history header
            // and its rows at the end of the list.
            SearchItem last = queries.get(queries.size() - 1);
            if (null != last
                    && last.type == 4
                    && last.data.equals(
                    getActivity().getResources().getString(R.string.search_history))) {
                queries.remove(queries.size() - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Work runs through Worker.postWorker. A non-empty result gets a type-4 header (hot tags or
     * hot users) at index 0, and then history is appended after it. A null or empty result shows
     * nothing, not even history; any throwable is only printed.
     */
    private void showHotList(final List<SearchItem> result) {
        Log.e("NewSearchFragment", "updateHotUi");
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != result && result.size() > 0) {
                        SearchItem top = new SearchItem();
                        top.type = 4;
                        if (pageType == 1) {
                            top.data = getString(R.string.hot_tags);
                        } else {
                            top.data = getString(R.string.hot_users);
                        }

                        // pageType != 1 means a user page; clearing also drops the header, so only
                        // the history part reaches the list.
                        if (pageType != 1 && blockHotUser) {
                            result.clear();
                        } else {
                            result.add(0, top);
                        }

                        // concatWith subscribes to the history stream only after every hot item
                        // has been emitted, so hot rows always come before history.
                        Flowable<SearchItem> source = Flowable.fromIterable(result)
                                .subscribeOn(Schedulers.computation())
                                .concatWith(buildHistoryObservable());
                        showResultsFrom(source);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();;
                }
            }
        });
    }

    /**
     * Cold stream: each subscription reads LogAgent history on an io thread and emits its items
     * one by one. A search_history header is put in front only when history is non-empty and the
     * fragment is still attached. Errors are printed and passed on through onError.
     */
    private Flowable<SearchItem> buildHistoryObservable() {
        return Flowable.create(new FlowableOnSubscribe<List<SearchItem>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<SearchItem>> emitter) throws Exception {
                        try {
                            List<SearchItem> history = LogAgent.getInstance().getHistory(pageType);
                            if (null != history && history.size() > 0) {
                                SearchItem top = new SearchItem();
                                top.type = 4;
                                if (getActivity() != null) {
                                    top.data = getActivity().getResources().getString(R.string.search_history);
                                    history.add(0, top);
                                }
                            }
                            emitter.onNext(history);
                            emitter.onComplete();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            emitter.onError(throwable);
                        }
                    }
                }, BackpressureStrategy.BUFFER)
                .flatMapIterable(new Function<List<SearchItem>, Iterable<SearchItem>>() {
                    @Override
                    public Iterable<SearchItem> apply(List<SearchItem> searchItems) throws Exception {
                        return searchItems;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Local fallback when server user suggestions fail. Matching followed users become type-1
     * rows; when there are none and the list is empty, saved history is shown instead.
     */
    private void showLocalSuggestions(final String query) {
        this.buildLocalUserSuggestions(query, 1)
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchItem>>() {
                    @Override
                    public void accept(List<SearchItem> searchItems) {
                        if (searchItems.size() > 0) {
                            showResults(searchItems);
                        } else {
                            if (adapter.getCount() == 0) {
                                loadSearchHistory();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugUtils.log(throwable);
                    }
                });
    }

    /**
     * Keeps followed users whose name or remark name, lower-cased, or the pinyin spelling of
     * either, contains the lower-cased query, and wraps each one in a SearchItem of the given
     * type. Locale.US keeps the lower-casing independent of the device locale. An empty query
     * matches every user, because contains("") is true.
     */
    private Flowable<SearchItem> buildLocalUserSuggestions(final String query, final int type) {
        final String lcQuery = query.toLowerCase(Locale.US);
        return  getLocalUsers()
                .filter(new Predicate<User>() {
                    @Override
                    public boolean test(User user) {
                        String clcName = user.name.toLowerCase(Locale.US);
                        String clcRemarkName = user.remarkName.toLowerCase(Locale.US);
                        String remarkNameSpell = PinyinHelper.getInstance().getSpelling(clcRemarkName);
                        String userNameSpell = PinyinHelper.getInstance().getSpelling(clcName);
                        return remarkNameSpell.contains(lcQuery) || userNameSpell.contains(lcQuery)
                                || clcRemarkName.contains(lcQuery) || clcName.contains(lcQuery);
                    }
                })
                .map(new Function<User, SearchItem>() {
                    @Override
                    public SearchItem apply(User user) {
                        SearchItem item = new SearchItem();
                        item.type = type;
                        item.data = user;
                        return item;
                    }
                });
    }

    /**
     * PAGE_TAG goes to tag search and every other page type to user search.
     */
    private void searchByType(String keyword, int offset) {
        if (pageType == PAGE_TAG) {
            searchTags(keyword, offset);
        } else {
            searchUsers(keyword, offset);
        }
    }

    /**
     * Same paging contract as searchUsers. Offset 0 replaces the list and any other offset appends
     * to it, and an empty page clears hasMore. On failure it always shows history, even over
     * results already on screen.
     */
    private void searchTags(String keyword, final int offset) {
        if (loading) {
            return;
        }

        loading = true;
        SearchApi.searchTags(keyword, offset, new SearchApi.PagedSearchCallback() {
            @Override
            public void onFailure(String error) {
                loading = false;
                loadSearchHistory();
            }

            @Override
            public void onSuccess(List<SearchItem> result, int offset, int nextOffset, String searchCursor) {
                // A success that arrives after the fragment has detached returns here, before any
                // field or view is touched.
                if (getActivity() == null) {
                    return;
                }

                NewSearchFragment.this.searchCursor = searchCursor;
                NewSearchFragment.this.nextOffset = nextOffset;
                // This offset is the one reported by the callback, which shadows the method
                // parameter.
                if (offset == 0) {
                    showResults(result);
                } else {
                    // Appends straight into the list the adapter holds, so notifyDataSetChanged is
                    // needed for the rows to appear.
                    NewSearchFragment.this.adapter.getItems().addAll(result);
                    NewSearchFragment.this.adapter.notifyDataSetChanged();
                }
                loading = false;

                if (result.size() == 0) {
                    hasMore = false;
                }
            }
        });
    }

    /**
     * Paged user search. It returns without a request while another page is loading. On failure,
     * history is loaded only when the list is empty, so appended pages already on screen stay.
     */
    private void searchUsers(String keyword, final int offset) {
        Log.e(LOG_TAG, "searchUser " + keyword);

        if (loading) {
            return;
        }

        loading = true;

        SearchApi.searchUsers(keyword, offset, new SearchApi.PagedSearchCallback() {
            @Override
            public void onFailure(String error) {
                loading = false;
                if (adapter.getCount() == 0) {
                    loadSearchHistory();
                }
            }

            @Override
            public void onSuccess(List<SearchItem> result, int offset, int nextOffset, String searchCursor) {
                NewSearchFragment.this.nextOffset = nextOffset;
                NewSearchFragment.this.searchCursor = searchCursor;
                if (offset == 0) {
                    showResults(result);
                } else {
                    NewSearchFragment.this.adapter.getItems().addAll(result);
                    NewSearchFragment.this.adapter.notifyDataSetChanged();
                }
                loading = false;

                if (result.size() == 0) {
                    hasMore = false;
                }
            }
        });
    }

    /**
     * Loads hot tags for the empty query and keeps the returned cursor for tap logging; on failure
     * only history is shown.
     */
    private void loadHotTags() {
        SearchApi.loadHotTags(new SearchApi.SearchCallback() {
            @Override
            public void onFailure(String error) {
                loadSearchHistory();
            }

            @Override
            public void onSuccess(List<SearchItem> result, String searchCursor) {
                NewSearchFragment.this.searchCursor = searchCursor;
                showHotList(result);
            }
        });
    }

    /**
     * User-page counterpart of loadHotTags, with the same cursor handling and history fallback.
     */
    private void loadHotUsers() {
        SearchApi.loadHotUsers(new SearchApi.SearchCallback() {
            @Override
            public void onFailure(String error) {
                loadSearchHistory();
            }

            @Override
            public void onSuccess(List<SearchItem> result, String searchCursor) {
                NewSearchFragment.this.searchCursor = searchCursor;
                showHotList(result);
            }
        });
    }

    /**
     * Shows the saved history alone; when it is empty the current list is left as it is rather
     * than blanked.
     */
    private void loadSearchHistory() {
        Log.e(LOG_TAG, "updateSearchHistory");
        this.buildHistoryObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Consumer<List<SearchItem>>() {
                    @Override
                    public void accept(List<SearchItem> result) {
                        if (result != null && result.size() > 0) {
                            showResults(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DebugUtils.log(throwable);
                    }
                });
    }

    /**
     * Posted to the main thread even when the caller is already on it; it replaces every row and
     * scrolls to the top.
     */
    private void showResults(final List<SearchItem> result) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(result);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
            }
        });
    }

    /**
     * Collects the whole stream into one list before touching the adapter, so hot rows and history
     * rows arrive in a single update.
     */
    private void showResultsFrom(Flowable<SearchItem> source) {
        source.subscribeOn(Schedulers.io())
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<SearchItem>>() {
                @Override
                public void accept(final List<SearchItem> items) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(0);
                        }
                    });
                }
            });
    }

    /**
     * Fetches tag suggestions from the server through SearchApi.suggestTags, showing history on
     * failure.
     */
    private void loadLocalSuggestions(String keyword) {
        SearchApi.suggestTags(keyword, new SearchApi.SearchCallback() {
            @Override
            public void onFailure(String error) {
                loadSearchHistory();
            }

            @Override
            public void onSuccess(final List<SearchItem> result, String searchCursor) {
                NewSearchFragment.this.searchCursor = searchCursor;
                showResults(result);
            }
        });
    }

    /**
     * Server user suggestions merged with local matches; if the request fails, only the local
     * matches are shown.
     */
    private void suggestUsers(final String keyword) {
        Log.e(LOG_TAG, "suggestUser " + keyword);

        SearchApi.suggestUsers(keyword, new SearchApi.SearchCallback() {
            @Override
            public void onFailure(String error) {
                showLocalSuggestions(keyword);
            }

            @Override
            public void onSuccess(List<SearchItem> result, String searchCursor) {
                NewSearchFragment.this.searchCursor = searchCursor;
                showSuggestions(keyword, result);
            }
        });
    }

    /**
     * Local matches (type 8) come first and server suggestions are appended after them. For
     * example, 2 local and 3 server items give 5 rows with the local ones on top.
     */
    private void showSuggestions(final String keyword, final List<SearchItem> users) {
        this.buildLocalUserSuggestions(keyword, 8)
                .subscribeOn(Schedulers.io())
                .toList()
                .map(new Function<List<SearchItem>, List<SearchItem>>() {
                    @Override
                    public List<SearchItem> apply(List<SearchItem> tagList) {
                        if (users != null && users.size() > 0) {
                            tagList.addAll(users);
                        }
                        return tagList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchItem>>() {
                    @Override
                    public void accept(List<SearchItem> tempList) {
                        showResults(tempList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugUtils.log(throwable);
                    }
                });
    }

    /**
     * Entry point for typed text. The first check skips one call that repeats the tapped keyword.
     * prefix is then recorded, even when the next check skips the request. A non-empty query equal
     * to lastKeyword is ignored, while an empty query always reloads the hot list. Example: after
     * tapping "cat", the first "cat" only clears lastSelected, and a second "cat" returns because
     * lastKeyword is "cat".
     */
    public void onQueryChanged(String keyword) {
        // 与刚点选的关键词相同时跳过一次
        if (!TextUtils.isEmpty(lastSelected) && lastSelected.length() > 0 && lastSelected.equals(keyword)) {
            lastSelected = "";
            return;
        }

        prefix = keyword;

        if (!TextUtils.isEmpty(lastKeyword) && !TextUtils.isEmpty(keyword) && lastKeyword.equals(keyword)) {
            return;
        }

        search(keyword, false);
    }

    /**
     * When log is true, the keyword is saved to history through Worker. The keyword fields are
     * updated and hasMore is reset first. An empty keyword loads the hot list, and hasMore stays
     * false, so scrolling never pages it. A non-empty keyword turns paging on and requests offset
     * 0, but it is not fetched if an earlier page request is still loading.
     */
    public void search(final String keyword, boolean log) {
        if (log) {
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    // History is stored under the page type as a string, the same key
                    // DeleteHistoryTask uses for removal.
                    LogAgent.getInstance().saveHistory(String.valueOf(pageType), keyword);
                }
            });
        }

        lastKeyword = keyword;
        this.keyword = keyword;
        hasMore = false;

        if (TextUtils.isEmpty(keyword)) {
            if (pageType == PAGE_TAG) {
                loadHotTags();
            } else {
                loadHotUsers();
            }
        } else {
            if (pageType == PAGE_TAG) {
                hasMore = true;
                searchTags(keyword, 0);
            } else {
                hasMore = true;
                searchUsers(keyword, 0);
            }
        }
    }

    public void setCallback(SearchListener listener) {
        this.callback = listener;
    }

    /**
     * The first call loads the followed users and caches them, and each call returns a fresh
     * Flowable over that cached list.
     */
    private Flowable<User> getLocalUsers() {
        if (cachedUsers == null) {
            cachedUsers = UserManager.getInstance().getFollowUsers();
        }
        return Flowable.fromIterable(cachedUsers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.search_list, inflater, container, savedInstanceState);
    }

    /**
     * Told the keyword of a tapped row when that keyword is not empty.
     */
    public interface SearchListener {
        public void onKeywordChanged(String keyword);
    }
}
