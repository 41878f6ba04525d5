/*
 * A FrameLayout for picking a user to connect to a tag. Construction and setData load followed
 * users off the main thread into a sectioned history list. Typing swaps in a result list that
 * filterUsers fills locally. The search action or the trailing search item starts paged remote
 * search through ShowDataProvider, and the endless scroll listener asks for later pages. The flags
 * loading, requesting, hasMore and noMoreResults, plus requestGeneration, gate paging and drop
 * stale answers. Picking a result, or the contact or skip button, posts a TagSelectedEvent on
 * EventBus; the cancel button calls the callback instead.
 */
package com.quaronia.main.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.common.utils.PinyinHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.TagUserHistoryAdapter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.editor.adapter.SearchDianpingResultAdapter;
import com.quaronia.main.views.ChooseUserView;
import com.quaronia.ui.helpers.EndlessListViewScrollListener;
import com.quaronia.utils.Worker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.api.callback.FeedCallback;

import search.model.SearchItem;

import editorevents.TagSelectedEvent;

/**
 * 和用户connect的view
 */
public class ConnectUserView extends FrameLayout implements View.OnClickListener {
    public static final String TAG = "ConnectUserView";
    protected EditText searchInput;
    protected ImageButton clearButton;
    protected TextView noResultText;
    protected IndexableListView historyListView;
    protected ListView resultListView;
    protected RelativeLayout hintLayout;
    protected ImageView searchIcon;


    /**
     * Optional listener; only btn_cancel uses it, and a null value is skipped.
     */
    private ConnectCallback callBack;
    /**
     * Followed users from the latest loadUserList. It is null until setupAdapters first runs,
     * which swaps a null list for an empty one so updateTagVisibility can call size().
     */
    private List<User> users;
    private TagUserHistoryAdapter historyAdapter;
    private SearchDianpingResultAdapter resultAdapter;
    /**
     * Blocks onLoadMore while true; loadUsers sets it, and filterUsers or a callback of the
     * current request clears it.
     */
    private boolean loading = false;
    /**
     * The page the next onLoadMore requests; while it is 0, the next response replaces the results
     * and puts the add-user item on top.
     */
    private int currentPage = 0;
    /**
     * Set after each applied response and cleared on every edit, so remote paging only follows a
     * remote search.
     */
    private boolean hasMore = false;
    private boolean requesting = false;
    /**
     * Set when a page comes back null or empty; onLoadMore then stops until the text changes.
     */
    private boolean noMoreResults = false;
    /**
     * Each sent request captures the incremented value, and its callbacks return early once it is
     * no longer current. Example: "a" is sent as 1, then "ab" as 2; when 1 answers, 1 != 2 and the
     * answer is discarded.
     */
    private int requestGeneration = 0;
    /**
     * Only setData replaces it, and setData skips null, so this field is never null.
     */
    private Tag tag = new ClassicTag();

    /**
     * Every constructor ends in initViews, which inflates the layout and starts loading followed
     * users.
     */
    public ConnectUserView(Context context) {
        super(context);
        initViews();
    }

    public ConnectUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConnectUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public ConnectUserView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shows the no-result text only when the followed list is empty, then hands tag and users to
     * the history adapter; any exception is printed and swallowed.
     */
    private void updateTagVisibility() {
        try {
            noResultText.setVisibility(users.size() > 0 ? GONE : VISIBLE);
            historyAdapter.setData(tag, users);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed text, so "  " becomes "" and loadUsers sends nothing for whitespace-only
     * input.
     */
    private String getQuery() {
        return this.searchInput.getText().toString().trim();
    }

    /**
     * Resets to page 0 and scrolls to the top so the response replaces the list. Page 0 is never
     * blocked by requesting, so a new query goes out even while another request runs.
     */
    private void searchFromStart(final String query) {
        currentPage = 0;
        resultListView.setSelection(0);
        loadUsers(query, 0);
    }

    /**
     * Sends one page of remote user search. The callback casts each item's data to User, so every
     * item must carry a User, and then replaces or extends the result list.
     */
    private void loadUsers(final String query, final int pageIndex) {
        // loading is set before the early return, so an empty query or a later page while a
        // request is in flight still leaves it true until filterUsers or a callback clears it.
        loading = true;

        // A later page is dropped while a request is in flight; a new query is sent and the
        // older request's answer is ignored.
        if (TextUtils.isEmpty(query) || (requesting && pageIndex != 0)) {
            return;
        }

        // Pre-increment, so the captured value equals requestGeneration for as long as no newer
        // request is sent.
        final int generation = ++requestGeneration;

        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new FeedCallback() {

            @Override
            public void onError(Throwable throwable) {
                if (generation != requestGeneration) {
                    return;
                }
                requesting = false;
                loading = false;
            }

            @Override
            public void onMapListLoaded(List<SearchItem> searchItems, int nextPage, Map<String, String> extras) {
                if (generation != requestGeneration) {
                    return;
                }
                // An empty page marks the end but still falls through: on page 0 the list becomes
                // just the add-user item.
                if (searchItems == null || searchItems.size() == 0) {
                    noMoreResults = true;
                }
                // Raw List because it holds Users and, at index 0 on the first page, a Brand.
                List users = new ArrayList<>();
                if (searchItems != null) {
                    for (SearchItem item : searchItems) {
                        users.add((User) item.data);
                    }
                }
                // currentPage is read when the answer arrives, not when the request was sent;
                // searchFromStart zeroes it, so a fresh search replaces rather than appends.
                if (currentPage == 0) {
                    users.add(0, createAddUserItem());
                    resultAdapter.setResults(users);
                } else {
                    resultAdapter.addResults(users);
                }

                // The page number from the response is what the next onLoadMore requests. hasMore
                // stays true until the text changes.
                currentPage = nextPage;
                hasMore = true;
                requesting = false;
                loading = false;
            }
        });
        // Set just before the call and cleared in both callbacks, so no later page is asked for
        // while a request runs.
        requesting = true;
        showDataProvider.searchByPage(query, "user", pageIndex);
    }

    /**
     * Only rows that are ChooseUserView carry a user; other rows are ignored.
     */
    private final AdapterView.OnItemClickListener historyItemClickListener
            = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (arg1 instanceof ChooseUserView) {
                User data = ((ChooseUserView) arg1).getData();
                selectResult(data);
            }
        }
    };

    /**
     * Returns true for every action, so the keyboard action is consumed even when it is not
     * search.
     */
    private final TextView.OnEditorActionListener editorActionListener =
            new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchFromStart(getQuery());
                    }

                    return true;
                }
            };

    /**
     * NORMAL results are selected, and the SEARCH_TAG item, last in the filtered list, starts a
     * remote search. The add-user item and other types do nothing here, and a failed cast is
     * printed and swallowed.
     */
    private final AdapterView.OnItemClickListener resultItemClickListener
            = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            try {
                SearchResult result = (SearchResult) adapterView.getAdapter().getItem(position);
                if (result.getSearchResultType() == SearchResult.SearchResultType.NORMAL) {
                    selectResult(result);
                } else if (result.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
                    searchFromStart(getQuery());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses currentPage from the last response, not the page argument. All four conditions must
     * hold, and hasMore stays false after an edit until a remote answer arrives, so scrolling the
     * local list never pages.
     */
    private final EndlessListViewScrollListener resultScrollListener
            = new EndlessListViewScrollListener() {

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            if (!loading && hasMore && !requesting && !noMoreResults) {
                loadUsers(getQuery(), currentPage);
            }
        }
    };


    private final TextWatcher queryWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Each edit clears the end-of-results and more-pages flags and shows the locally
            // filtered list. A remote search starts only from the search action or the search item.
            noMoreResults = false;
            hasMore = false;
            filterUsers(getQuery());
            if (getQuery().isEmpty()) {
                historyListView.setVisibility(VISIBLE);
                resultListView.setVisibility(GONE);
                clearButton.setVisibility(GONE);
            } else {
                historyListView.setVisibility(GONE);
                resultListView.setVisibility(VISIBLE);
                clearButton.setVisibility(VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Only a User result gets a brand: uid, name and avatar are copied into a USER-typed Brand,
     * and the contact is saved as recent on a worker. A null or other result posts the tag with no
     * new brand and a null name.
     */
    private void selectResult(SearchResult result) {
        Brand brand = null;
        if (result != null && result instanceof User) {
            final User user = (User) result;
            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().saveRecentContact(user);
                }
            });
            brand = new Brand();
            brand.id = user.uid;
            brand.name = user.name;
            brand.pic = user.avatar;
            brand.type = Brand.Type.USER;
        }
        EventBus.getDefault().post(new TagSelectedEvent(buildClassicTag(tag, brand), brand == null ? null : brand.name));
    }

    private void filterUsers(final String query) {
        loading = false;

        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                // Followed users are read again on each edit rather than taken from the users
                // field.
                List<User> localUsers = UserManager.getInstance().getFollowUsers();
                final List results = new ArrayList<>();
                results.add(createAddUserItem());
                // Both sides are lower-cased with Locale.US, and a user matches if the name or its
                // pinyin spelling contains the query. Example: the query "" matches every user,
                // since any string contains "".
                String queryLowerCase = query.toLowerCase(Locale.US);
                for (User user : localUsers) {
                    String usernameLowerCase = user.name.toLowerCase(Locale.US);
                    if (PinyinHelper.getInstance().getSpelling(usernameLowerCase).contains(queryLowerCase)
                            || usernameLowerCase.contains(queryLowerCase)) {
                        results.add(user);
                    }
                }
                // The list is always the add-user item first, then matches in followed order, then
                // the search item last. It is set on the main thread and replaces whatever results
                // were shown.
                results.add(createSearchItem());

                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        resultAdapter.setResults(results);
                    }
                });
            }
        });
    }

    /**
     * A CUSTOM brand of type SEARCH_TAG whose name is search_by_user formatted with the query;
     * resultItemClickListener treats this item as a search.
     */
    private Brand createSearchItem() {
        Brand.Type type = Brand.Type.CUSTOM;
        Brand brand = new Brand();
        brand.searchResultType = SearchResult.SearchResultType.SEARCH_TAG;
        brand.type = type;
        String searchItemName = getContext().getString(R.string.search_by_user);
        searchItemName = String.format(searchItemName, getQuery());
        brand.name = searchItemName;
        return brand;
    }

    /**
     * The USER_ADD row, named by formatting tag_as with tag.brand.name, so the current tag must
     * have a brand.
     */
    private Brand createAddUserItem() {
        Brand.Type type = Brand.Type.CUSTOM;
        Brand brand = new Brand();
        brand.searchResultType = SearchResult.SearchResultType.USER_ADD;
        brand.type = type;
        String searchItemName = getContext().getString(R.string.tag_as);
        searchItemName = String.format(searchItemName, tag.brand.name);
        brand.name = searchItemName;
        return brand;
    }

    /**
     * btn_tag_contact_user posts the tag with no brand change. btn_search_cancel clears the text,
     * which through queryWatcher brings back the history list once setupAdapters has attached it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tag_contact_user:
                selectResult(null);
                break;
            case R.id.btn_cancel:
                if (callBack != null) {
                    callBack.onCancel();
                }
                break;
            case R.id.btn_search_cancel:
                searchInput.setText("");
                break;
            case R.id.btn_skip:
                EventBus.getDefault().post(new TagSelectedEvent(buildClassicTag(tag, null)));
                break;
            default:
                break;
        }
    }

    /**
     * A null tag is ignored; otherwise the tag is stored before the reset and reload, so later
     * items and events use it.
     */
    public void setData(Tag tag) {
        if (tag == null) {
            return;
        }
        this.tag = tag;

        resetSearchInput();
        loadUserList();
    }

    /**
     * Reads followed users on the io scheduler and delivers them on the main thread. On any error
     * setupAdapters gets an empty list, so the views are still wired.
     */
    protected void loadUserList() {
        Single.create(new SingleOnSubscribe<List<User>>() {
            @Override
            public void subscribe(SingleEmitter<List<User>> e) {
                try {

                    List<User> localUsers = UserManager.getInstance().getFollowUsers();
                    e.onSuccess(localUsers);
                } catch (Exception exception) {
                    e.onError(exception);
                }
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<User>>() {
                    @Override
                    public void accept(List<User> users) {
                        setupAdapters(users);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setupAdapters(new ArrayList<User>());
                    }
                });
    }

    /**
     * Shows the hint overlay and hides the icon and the field's own hint; the focus listener in
     * initViews reverses this. Clearing the text also runs queryWatcher if it is attached.
     */
    public void resetSearchInput() {
        hintLayout.setVisibility(VISIBLE);
        searchIcon.setVisibility(GONE);
        searchInput.setHint(null);
        searchInput.setText("");
        clearButton.setVisibility(GONE);
    }

    /**
     * Builds fresh adapters on each call, so earlier results are dropped; the history adapter
     * receives the users grouped by buildSectionIndex.
     */
    private void setupAdapters(List<User> users) {
        if (users == null) {
            this.users = new ArrayList<>();
        } else {
            this.users = users;
        }
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.addTextChangedListener(queryWatcher);

        historyAdapter = new TagUserHistoryAdapter(getContext(),
                TagUserHistoryAdapter.buildSectionIndex(this.users));
        resultAdapter = new SearchDianpingResultAdapter(getContext(), Brand.Type.USER);
        historyListView.setAdapter(historyAdapter);
        historyListView.setFastScrollEnabled(true);
        historyListView.setOnItemClickListener(historyItemClickListener);
        resultListView.setOnItemClickListener(resultItemClickListener);
        resultListView.setOnScrollListener(resultScrollListener);
        resultListView.setAdapter(resultAdapter);

        updateTagVisibility();
    }

    /**
     * Inflates and binds the children first, because resetSearchInput and the listeners below
     * touch them.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_edit_connect_user, this);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.low_background_color));

        this.searchInput = this.findViewById(R.id.txt_search);
        this.clearButton = this.findViewById(R.id.btn_search_cancel);
        this.noResultText = this.findViewById(R.id.txt_no_result);
        this.historyListView = this.findViewById(R.id.history_list_view);
        this.resultListView = this.findViewById(R.id.result_list_view);
        this.hintLayout = this.findViewById(R.id.et_hint);
        this.searchIcon = this.findViewById(R.id.iv_search_input);

        searchInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hintLayout.setVisibility(View.GONE);
                    // The hint is set in a posted runnable, after the current focus change has
                    // been handled.
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            searchInput.setHint(getResources().getString(R.string.search_user));
                        }
                    });
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        this.findViewById(R.id.btn_tag_contact_user)
                .setOnClickListener(this);
        this.findViewById(R.id.btn_cancel)
                .setOnClickListener(this);
        this.findViewById(R.id.btn_search_cancel)
                .setOnClickListener(this);
        this.findViewById(R.id.btn_skip)
                .setOnClickListener(this);

        resetSearchInput();
        loadUserList();
    }

    /**
     * Starts from a new ClassicTag built from oldTag's JSON form, or an empty one when oldTag is
     * null. If both have a brand, only the id changes: a tag brand named Cafe given user uid 7
     * keeps the name Cafe with id 7. With no tag brand the given brand is used whole; a null brand
     * leaves the new tag as built.
     */
    private ClassicTag buildClassicTag(Tag oldTag, Brand brand) {
        ClassicTag newTag;
        if (oldTag == null) {
            newTag = new ClassicTag();
        } else {
            newTag = ClassicTag.getInstance(oldTag.toJSONObject());
        }

        if (newTag.brand != null && brand != null) {
            newTag.brand.id = brand.id;
        } else if (brand != null) {
            newTag.brand = brand;
        }
        return newTag;
    }

    public void setCallBack(ConnectCallback callBack) {
        this.callBack = callBack;
    }

    public interface ConnectCallback {
        public void onCancel();
    }
}
