/*
 * Shows followed users in an indexed history list, and once text is typed it shows a result list
 * instead. That list is filled by a local name or spelling filter, and also by remote user
 * searches through SearchApi fetched page by page. Each text change resets paging state, refilters
 * and swaps which list is visible. The IME search action, the search-by row and scrolling to the
 * end call searchPage. searchPage tracks the offset and loading state plus a generation counter,
 * so only the newest request's callback touches the adapter. Picking a user saves it as a recent
 * contact on a worker thread and posts a TagConnectBrandEvent carrying a Brand built from that
 * user.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.TagUserHistoryAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.adapters.SearchBrandResultAdapter;
import com.quaronia.main.helpers.events.TagConnectBrandEvent;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.search.data.providable.SearchApi;
import com.quaronia.main.views.ChooseUserView;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import search.model.SearchItem;

/**
 * Lets the user pick a person to connect to connectTag. The choice is posted as a
 * BrandSelectedEvent2, and cancel or skip posts TagContactEvent(null).
 */
@EFragment
public class TagConnectUserFragment extends BaseFragment {
    private static final String LOG_TAG = "TagConnectUserFragment";
    @ViewById(R.id.txtSearch)
    protected EditText searchEdit;
    @ViewById(R.id.btnSearchCancel)
    protected ImageButton searchCancelButton;
    @ViewById(R.id.txt_no_result)
    protected TextView noResultText;
    @ViewById(R.id.history_list_view)
    protected IndexableListView historyListView;
    @ViewById(R.id.result_list_view)
    protected ListView resultListView;

    @FragmentArg
    protected Tag connectTag;
    /**
     * Loaded once in initViews for the history adapter and the empty-state check. filterUsers
     * re-reads followed users from UserManager instead of using this list.
     */
    private List<User> users;
    private TagUserHistoryAdapter userAdapter;
    private SearchBrandResultAdapter searchAdapter;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d(LOG_TAG, "onItemClick " + position);
            // Clicks on rows whose view is not a ChooseUserView are ignored.
            if (view instanceof ChooseUserView) {
                User item = ((ChooseUserView) view).getData();

                postSelection(item);
            }
        }
    };


    /**
     * Set by searchPage and cleared by a finished request or by filterUsers. While it is true,
     * onLoadMore does nothing.
     */
    private boolean searching = false;
    /**
     * Offset for the next page request. When it is 0, the next successful result replaces the list
     * instead of appending to it.
     */
    private int currentOffset = 0;
    /**
     * Becomes true after any successful page, even an empty one, and false on every text change,
     * so endless scroll works only after a search for the current text.
     */
    private boolean hasMorePages = false;
    private boolean loading = false;
    /**
     * Set when a page comes back null or empty, and blocks scroll loading until the text changes.
     */
    private boolean resultsExhausted = false;
    /**
     * Incremented for each request sent. A callback whose captured generation no longer matches is
     * dropped, so an older, slower query cannot overwrite newer results.
     */
    private int requestGeneration = 0;

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Log.d(LOG_TAG, "search " + view.getText());
                searchFirstPage(getSearchText());
            }
            // Returns true for every action, so the editor never falls back to default handling,
            // even for actions other than search.
            return true;
        }
    };

    private AdapterView.OnItemClickListener resultItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d(LOG_TAG, "onResultItemClickListener " + position);
            SearchResult searchResult;
            try {
                searchResult = (SearchResult) parent.getAdapter().getItem(position);
                // Rows of any other type, such as the USER_ADD row, do nothing on click. A failed
                // cast or a null item lands in the catch and is only printed.
                if (searchResult.getSearchResultType() == SearchResult.SearchResultType.NORMAL) {
                    postSelection(searchResult);
                } else if (searchResult.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
                    searchFirstPage(getSearchText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private EndlessListViewScrollListener scrollListener = new EndlessListViewScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Example: a first search returns a page with nextOffset 20. Scrolling to the end then
            // calls searchPage(text, 20). If that page is empty, resultsExhausted stops any
            // further loads.
            if (searching || !hasMorePages || loading || resultsExhausted) {
                return;
            }
            // The page and totalItemsCount parameters are ignored. The offset always comes from
            // the last successful response.
            searchPage(getSearchText(), currentOffset);
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // New text clears the exhausted and more-pages state, so paging resumes only after a
            // search for the new query.
            resultsExhausted = false;
            hasMorePages = false;

            // Replaces the result list with local matches and clears searching, so remote results
            // shown earlier are discarded on any edit.
            filterUsers(getSearchText());

            // The text is trimmed, so input of only spaces counts as empty and brings back the
            // history list.
            if (getSearchText().isEmpty()) {
                historyListView.setVisibility(View.VISIBLE);
                resultListView.setVisibility(View.GONE);
                searchCancelButton.setVisibility(View.GONE);
            } else {
                historyListView.setVisibility(View.GONE);
                resultListView.setVisibility(View.VISIBLE);
                searchCancelButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    private void updateEmptyState() {
        noResultText.setVisibility(users.size() > 0 ? View.GONE : View.VISIBLE);
        userAdapter.setData(connectTag, users);
    }

    private void searchFirstPage(final String word) {
        // A reset offset makes the callback replace the list rather than append to it.
        currentOffset = 0;
        resultListView.setSelection(0);
        searchPage(word, 0);
    }

    private void searchPage(final String word, final int offset) {
        Log.d(LOG_TAG, "search " + word);
        // An empty word, or a later page while a request is in flight, returns here with
        // searching still true. filterUsers clears it on the next text change.
        searching = true;

        // A first page (offset 0) is still sent while another request is loading. The generation
        // bump below then discards the older request's callback.
        if (TextUtils.isEmpty(word) || (loading && offset != 0)) {
            return;
        }

        final int generation = ++requestGeneration;

        final SearchApi.PagedSearchCallback callback = new SearchApi.PagedSearchCallback() {
            @Override
            public void onSuccess(List<SearchItem> result, int requestOffset, int nextOffset, String logId) {
                if (generation != requestGeneration) {
                    return;
                }
                // An empty page still goes through, so a first page with no hits shows only the
                // add-user row.
                if (result == null || result.size() == 0) {
                    resultsExhausted = true;
                    result = new ArrayList<>();
                }

                List<SearchResult> results = new ArrayList<>();
                for (SearchItem item : result) {
                    // Each item's data is cast directly to User before being shown as a
                    // SearchResult.
                    results.add((User) item.data);
                }
                // This reads the field, not requestOffset. After searchFirstPage it is 0, so the
                // list becomes the add-user row at index 0 followed by the users.
                if (currentOffset == 0) {
                    results.add(0, createAddUserItem());
                    searchAdapter.setResults(results);
                } else {
                    searchAdapter.addResults(results);
                }

                // The server's nextOffset becomes the offset of the next scroll-triggered page.
                currentOffset = nextOffset;
                hasMorePages = true;
                loading = false;
                searching = false;
            }

            @Override
            public void onFailure(String resultCode) {
                if (generation != requestGeneration) {
                    return;
                }
                // On failure the offset and hasMorePages are left as they were, so a later scroll
                // retries the same offset.
                loading = false;
                searching = false;
            }
        };

        // loading is set before the request so a second call for a later page returns early.
        loading = true;
        SearchApi.searchUsers(word, offset, callback);
    }

    private void postSelection(SearchResult searchResult) {
        Brand brand = null;
        // A null result or one that is not a User (onSkipClick passes null) still posts the event,
        // with a null brand.
        if (searchResult != null && searchResult instanceof User) {
            final User user = (User) searchResult;
            // The recent-contact save runs on a worker and is not awaited. The event below is
            // posted right away.
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().saveRecentContact(user);
                }
            });

            // Copies the user's uid, name and avatar into a USER-type Brand. Other Brand fields
            // keep their defaults.
            brand = new Brand();
            brand.id = user.uid;
            brand.name = user.name;
            brand.pic = user.avatar;
            brand.type = Brand.Type.USER;
        }

        EventBus.getDefault().post(new TagConnectBrandEvent(connectTag, brand));
    }

    private void filterUsers(final String keyword) {
        searching = false;
        // Both special rows are built on the calling thread, before the worker starts, because
        // they read the activity and the edit text.
        final Brand addUserItem = createAddUserItem();
        final Brand searchByUserItem = createSearchByUserItem();

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                List<User> all = UserManager.getInstance().getFollowUsers();
                final List<SearchResult> filteredUsers = new ArrayList<>();

                filteredUsers.add(addUserItem);

                // Lowercasing with Locale.US gives the same result on every device locale.
                // Example: keyword "an" matches a user named "Ann" because "ann" contains "an". An
                // empty keyword matches every user.
                String lowerKeyword = keyword.toLowerCase(Locale.US);

                for (User u : all) {
                    String lowerName = u.name.toLowerCase(Locale.US);
                    String spelling = PinyinHelper.getInstance().getSpelling(lowerName);

                    if (spelling.contains(lowerKeyword) || lowerName.contains(lowerKeyword)) {
                        filteredUsers.add(u);
                    }
                }

                // last entry offers a remote search for the typed text
                filteredUsers.add(searchByUserItem);

                // Adapter changes are made back on the main thread.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.setResults(filteredUsers);
                    }
                });
            }
        });
    }

    private Brand createSearchByUserItem() {
        Brand.Type type = Brand.Type.CUSTOM;
        Brand b = new Brand();
        b.searchResultType = SearchResult.SearchResultType.SEARCH_TAG;
        b.type = type;
        b.name = String.format(getActivity().getString(R.string.search_by_user), getSearchText());
        return b;
    }

    private Brand createAddUserItem() {
        Brand.Type type = Brand.Type.CUSTOM;
        Brand b = new Brand();
        b.searchResultType = SearchResult.SearchResultType.USER_ADD;
        b.type = type;
        // Needs connectTag and its brand to be non-null, so the tag argument must have been set.
        b.name = String.format(getActivity().getString(R.string.tag_as), connectTag.brand.name);
        return b;
    }

    private String getSearchText() {
        return this.searchEdit.getText().toString().trim();
    }

    @AfterViews
    protected void initViews() {
        // Read once, so the history list does not refresh while this fragment is shown.
        users = UserManager.getInstance().getFollowUsers();
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.addTextChangedListener(searchTextWatcher);

        // The adapter is built from a section index of users. updateEmptyState then gives it
        // connectTag and the list.
        userAdapter = new TagUserHistoryAdapter(getActivity(), TagUserHistoryAdapter.buildSectionIndex(users));
        searchAdapter = new SearchBrandResultAdapter(getActivity(), Brand.Type.USER);

        historyListView.setAdapter(userAdapter);
        historyListView.setFastScrollEnabled(true);
        historyListView.setOnItemClickListener(itemClickListener);

        resultListView.setOnItemClickListener(resultItemClickListener);
        resultListView.setOnScrollListener(scrollListener);

        resultListView.setAdapter(searchAdapter);


        // Runs after both adapters exist, because it calls userAdapter.setData.
        updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_tag_photo_connect_user, inflater, container, savedInstanceState);
    }

    @Click({R.id.btnCancel, R.id.btnSearchCancel, R.id.btn_skip})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearchCancel:
                // Clearing the text fires the watcher, which refilters and switches back to the
                // history list.
                searchEdit.setText("");
                break;
            // Cancel and skip both post TagContactEvent(null).
            case R.id.btnCancel:
                Log.d(LOG_TAG, "btnCancel");
                EventBus.getDefault().post(new TagContactEvent(null));
                break;
            case R.id.btn_skip:
                Log.d(LOG_TAG, "btn_skip");
                EventBus.getDefault().post(new TagContactEvent(null));
                break;
        }
    }

    @Click(R.id.btn_tag_contact_user)
    public void onSkipClick() {
        // Unlike cancel and skip, which post TagContactEvent, this posts a TagConnectBrandEvent
        // whose brand is null.
        postSelection(null);
    }
}
