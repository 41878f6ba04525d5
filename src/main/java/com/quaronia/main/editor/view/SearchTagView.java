/*
 * Full-screen tag picker for the editor: a search box drives either a history list or a three-page
 * result pager (brand, location, person), and the chosen brand is posted on EventBus as a
 * TagSelectedEvent. Typing flows through the text watcher into handleQuery, which swaps the
 * history and result layouts, skips repeated queries via lastQuery and calls search. The RxJava
 * result of search is spread over the three SearchTagResultView pages by onSearchResult. Picking a
 * user-type brand, from history or results, opens ConnectUserView instead of posting the event.
 * show() registers this view on EventBus and dismiss() unregisters it, so emoji input and
 * backspace events reach the search box only between those two calls.
 */
package com.quaronia.main.editor.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.editor.adapter.HistoryTagAdapter;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.editor.manager.BrandHistoryManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.keyboard.multiconflictview.KeyboardConflictHelper;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import analytics.PostTapLogger;
import app.api.callback.ApiCallback;
import editorevents.TagSelectedEvent;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 搜索tag
 */
public class SearchTagView extends RelativeLayout implements View.OnClickListener {

    private static final int MAX_HISTORY_SIZE = 5;


    /**
     * Page indices into resultViews; their order must match the segment titles added in setupViews
     * and the views created in initResultViews.
     */
    private static final int TAB_BRAND = 0;
    private static final int TAB_LOCATION = 1;
    private static final int TAB_PERSON = 2;

    /**
     * Passed with statSource to TagDataProvider.searchBrandSuggest on every search; setStatInfo
     * replaces both.
     */
    private
    @Nullable
    String statModule = "";
    private
    @Nullable
    String statSource = "";

    private
    @NonNull
    List<IntelligentTag> intelligentTags = new ArrayList<>();


    protected LinearLayout searchTagLayout;
    private NScrollView historyScrollView;
    private RecyclerView historyRecyclerView;
    private LinearLayout historyTagLayout;
    private HistoryTagAdapter historyAdapter;
    private HistoryTagAdapter recommendAdapter;
    private NiceEmojiEditText searchInput;
    private ImageView searchInputIcon;
    private ImageButton clearButton;
    private TextView cancelButton;
    private LinearLayout resultLayout;
    private ImageButton emojiButton;
    private FrameLayout emojiPanelContainer;
    private TextView emptyView;
    private TextView listTitleView;
    /**
     * 标签切换分段控制器
     */
    protected SegmentController segmentController;
    private ViewPager resultPager;
    /**
     * Holds exactly the three result pages, created in findViews and indexed by the TAB_
     * constants; ResultPagerAdapter hands these same instances to the ViewPager.
     */
    private List<SearchTagResultView> resultViews;
    private ResultPagerAdapter pagerAdapter;

    private @NonNull
    ArrayList<Brand> recommendBrands = new ArrayList<>();

    /**
     * 关联用户弹窗
     */
    private ConnectUserView connectUserView;
    /**
     * Set from searchCallback's keyword and logged as the statId of history clicks; stays "" until
     * that callback has fired once.
     */
    private String lastKeyword = "";
    /**
     * Last non-empty query sent to search, so an unchanged query (e.g. re-trimmed text) does not
     * start a new request; cleared when the box becomes empty.
     */
    private String lastQuery = "";
    private String sourceId;
    /**
     * Tracks whether the result layout is shown, so onTextChanged switches layouts only on the
     * first change after a reset.
     */
    private boolean resultVisible = false;
    /**
     * Starts true so the first empty query still restores the history layout; after that, repeated
     * empty queries skip the layout reset until text is entered again.
     */
    private boolean hadInput = true;
    private RelativeLayout hintLayout;
    /**
     * 背景：整屏search tag
     */
    private View backgroundView;

    TagDataProvider searchProvider;
    private final BrandHistoryManager tagHistoryManager = BrandHistoryManager.getInstance();

    /**
     * Built once in initAnimator and restarted on focus or click; it slides emojiButton
     * vertically.
     */
    private ObjectAnimator translateAnimator;
    /**
     * Subscription of the in-flight search; search disposes it before starting another, so only
     * the latest keyword's result reaches onSearchResult.
     */
    private Disposable searchDisposable;


    /**
     * Every constructor builds the whole view tree right away through initView, so setters such as
     * setSourceId run only after the result views exist.
     */
    public SearchTagView(Context context) {
        super(context);
        initView();
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Wires the pager, segment tabs, input listeners and history list; it needs findViews to have
     * filled every view field and resultViews first.
     */
    private void setupViews() {
        pagerAdapter = new ResultPagerAdapter();
        resultPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all of them attached, so each SearchTagResultView
        // keeps its data when the user switches tabs.
        resultPager.setOffscreenPageLimit(2);
        // Title order brand, location, person matches TAB_BRAND, TAB_LOCATION and TAB_PERSON.
        List<String> categories = new ArrayList<>();
        categories.add(getResources().getString(R.string.search_tag_tab_brand));
        categories.add(getResources().getString(R.string.location));
        categories.add(getResources().getString(R.string.tag_person));
        segmentController.setItems(categories);
        segmentController.setAverageTab(true);
        segmentController.setViewPager(resultPager);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
        searchInput.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchInput.setOnClickListener(v -> onSearchClick(v));
        historyScrollView.setOnScrollListener((scrollView, x, y, oldX, oldY) -> onHistoryScroll(scrollView, x, y, oldX, oldY));

        historyAdapter = new HistoryTagAdapter();

        // canScrollVertically returns false, so the history RecyclerView never scrolls by itself
        // and shows all its rows at full height.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        // Any change of scroll state hides both the emoji panel and the soft keyboard, freeing the
        // list area.
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideEmojiPanel();
                KeyboardUtils.hideSoftInput((Activity) getContext());
            }
        });
        historyRecyclerView.setAdapter(historyAdapter);

        // Clicks and long presses come from RecyclerItemTouchListener's gesture detection, not
        // from the adapter's item views.
        historyRecyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), historyRecyclerView, new TagItemListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                try {
                    final Brand item = historyAdapter.getItem(position);
                    if (item != null) {
                        // User-type brands open the connect-user view; all others are posted
                        // straight away as a selected tag with no default tag.
                        if (item.type == Brand.Type.USER) {
                            showConnectUser(item);
                        } else {
                            EventBus.getDefault().post(new TagSelectedEvent(toClassicTag(null, item)));
                        }
                        // Logged for both branches with result type "history" and the keyword from
                        // the most recent searchCallback as statId.
                        logSearchTagClick(item, "history", lastKeyword);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                try {
                    final Brand item = historyAdapter.getItem(position);
                    Context ctx = SearchTagView.this.getContext();
                    if (ctx != null && item != null) {
                        // Removal happens only when the dialog's positive button is pressed; the
                        // negative button does nothing.
                        new AlertDialogHelper.AlertDialogBuilder(ctx)
                                .setTitle(ctx.getString(R.string.confirm_delete_it))
                                .setPositiveListener(v -> removeHistoryItem(position, item, v))
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Removes the row from the adapter and the brand from BrandHistoryManager, then refreshes the
     * empty label to match the adapter's new count.
     */
    private void removeHistoryItem(int position, Brand item, View v) {
        historyAdapter.remove(position);
        BrandHistoryManager.getInstance().deleteBrand(item);
        updateEmptyView();
        // Runs on a worker thread after deleteBrand, so the emptiness check sees the brand already
        // gone.
        Worker.postWorker(this::saveEmptyHistoryFlag);
    }

    private void saveEmptyHistoryFlag() {
        try {
            List<Brand> users = tagHistoryManager.getBrands();
            // Stores the "yes" flag only once history has no brands left; deleting one of several
            // entries leaves it untouched.
            if (users.size() <= 0) {
                LocalDataPrvdr.set("key_edit_user_remove_all_history_tags", "yes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // A null adapter is treated like an empty one, so the empty label shows.
        if (historyAdapter != null && historyAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取tag历史
     */
    @MainThread
    private void showHistory() {
        final List<Brand> historyTags = BrandHistoryManager.getInstance().getBrands();
        // A null or empty history leaves the adapter's current rows as they are; only the empty
        // label is then refreshed from the adapter count.
        if (historyTags != null && !historyTags.isEmpty()) {
            updateHistory(historyTags);
        }
        updateEmptyView();
    }


    public interface TagItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches on a RecyclerView into item click and long-press callbacks, resolving the
     * row from the touch point with findChildViewUnder.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final TagItemListener listener;
        private final GestureDetector gestureDetector;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, TagItemListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && RecyclerItemTouchListener.this.listener != null) {
                        RecyclerItemTouchListener.this.listener
                                .onItemLongClick(child, recyclerView.getChildPosition(child));
                    }
                }

                // Returning true makes GestureDetector.onTouchEvent report the up event of a tap,
                // which is what onInterceptTouchEvent uses to fire onItemClick.
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // The click fires only when a row lies under the touch and the detector reports a tap;
            // returning true then keeps the event from the RecyclerView.
            if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
                listener.onItemClick(child, recyclerView.getChildPosition(child));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

    /**
     * 由已有标签和品牌生成 ClassicTag，已有品牌时只替换其 id
     */
    private static ClassicTag toClassicTag(Tag defaultTag, Brand brand) {
        ClassicTag tag;
        // Without a default tag a fresh ClassicTag is used; otherwise the tag is copied through
        // its JSON form, so the caller's tag is not modified.
        if (defaultTag == null) {
            tag = new ClassicTag();
        } else {
            tag = ClassicTag.getInstance(defaultTag.toJSONObject());
        }
        // If the tag already carries a brand, only its id is replaced by the given brand's id;
        // otherwise the whole brand is set. With both arguments null the result is an empty
        // ClassicTag.
        if (tag.brand != null && brand != null) {
            tag.brand.id = brand.id;
        } else if (brand != null) {
            tag.brand = brand;
        }
        return tag;
    }

    /**
     * Central switch between history and results: empty text shows history, any other text shows
     * results and searches once per distinct query.
     */
    private void handleQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            // Only the first empty query after input resets the layouts; hadInput is then false,
            // so later empty calls do nothing visible.
            if (hadInput) {
                this.lastQuery = "";
                clearButton.setVisibility(View.GONE);
                historyScrollView.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                resultVisible = false;
            }
            hadInput = false;
        } else {
            hadInput = true;
            clearButton.setVisibility(View.VISIBLE);
            historyScrollView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            // Example: typing "abc", then "abc " trimmed back to "abc", searches only once because
            // lastQuery already equals "abc".
            if (!lastQuery.equals(query)) {
                this.lastQuery = query;
                search(query);
            }
        }
        // Runs for empty and non-empty queries alike; setLocalData ignores the empty case.
        setLocalData(query);
    }

    /**
     * Drops characters from the end one at a time until StringUtils.getASCIILength of the prefix
     * is at most 40, and returns that prefix.
     */
    private String trimToAsciiLength(String str) {
        String result = "";
        // Example: if cutting five characters is the first cut bringing the measure to 40, the
        // loop stops at i = 5. An empty input skips the loop and returns "".
        for (int i = 0; i < str.length(); i++) {
            result = str.substring(0, str.length() - i);
            if (StringUtils.getASCIILength(result) <= 40) {
                break;
            }
        }
        return result;
    }

    /**
     * Every text change, including those made by setText, passes through here and then into
     * handleQuery.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the results on any change, even one that empties the box; afterTextChanged
            // then calls handleQuery, which restores history for empty text.
            clearButton.setVisibility(VISIBLE);
            if (!resultVisible) {
                historyScrollView.setVisibility(GONE);
                resultLayout.setVisibility(VISIBLE);
                resultVisible = true;
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            try {
                String query = searchInput.getText().toString().trim();
                String tag = s.toString().trim();
                // Over-long text is not searched: a toast is shown and a shortened copy is written
                // back on the main thread. That setText fires this watcher again, and the second
                // pass reaches handleQuery.
                if (StringUtils.getASCIILength(tag) > 40) {
                    Toaster.show(R.string.tag_limit);
                    // Posted rather than run inline so the text is not replaced from inside
                    // afterTextChanged; the cursor then moves to the end of the shortened text.
                    Worker.postMain(() -> {
                        searchInput.setText(trimToAsciiLength(s.toString().trim()));
                        searchInput.setSelection(searchInput.getText().length());
                    });
                    return;
                }
                handleQuery(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Any IME action searches the raw, untrimmed text, skipping the lastQuery check but still
     * cancelling the previous request, then hides the keyboard. Returning true consumes the
     * action.
     */
    private final TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        try {
            if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                search(searchInput.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SysUtilsNew.hideSoftInput(getContext(), searchInput);
        return true;
    };

    /**
     * Shared by all three result pages: a selection is handled like a history click, and any
     * scroll-state change hides the emoji panel and keyboard.
     */
    private final SearchTagResultView.OnResultActionListener resultScrollListener = new SearchTagResultView.OnResultActionListener() {
        @Override
        public void onBrandSelected(Brand brand) {
            if (brand == null) {
                return;
            }
            // The brand goes into history before it is dispatched, so it appears in the list the
            // next time showHistory runs.
            tagHistoryManager.addBrand(brand);
            if (brand.type == Brand.Type.USER) {
                showConnectUser(brand);
            } else {
                EventBus.getDefault().post(new TagSelectedEvent(toClassicTag(null, brand)));
            }
        }

        @Override
        public void onStateChanged(int newState) {
            hideEmojiPanel();
            KeyboardUtils.hideSoftInput((Activity) getContext());
        }
    };

    /**
     * Receives brands from the TagDataProvider set up in initAnimator; a null list is ignored.
     */
    private final ApiCallback searchCallback = new ApiCallback() {
        @Override
        public void onBrandsLoaded(List<Brand> brands, String keyword, String statId) {
            if (brands == null) return;
            // The recommend adapter is created on the first non-null result, so updateRecommend
            // does nothing before that.
            if (recommendAdapter == null) {
                recommendAdapter = new HistoryTagAdapter();

            }
            lastKeyword = keyword;
            recommendAdapter.append(brands);
        }
    };

    /**
     * Handles the cancel button, the clear button and the emoji toggle; a click on this view
     * itself matches none of these ids and does nothing.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Cancelling posts an empty ClassicTag, since both arguments to toClassicTag are null.
            EventBus.getDefault().post(new TagSelectedEvent(toClassicTag(null, null)));
        } else if (id == R.id.btn_search_cancel) {
            // Clearing the text goes through the text watcher, which brings back the history
            // layout.
            searchInput.setText("");
        } else if (id == R.id.btn_emoji) {
            toggleEmojiPanel();
        }

    }

    /**
     * Delivered on the main thread, and only while show() has registered this view; it inserts the
     * chosen emoji into the search box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiInputEvent event) {
        NiceEmojiconsFragment.input(searchInput, event.emojicon);
    }

    /**
     * Null or empty lists are ignored; others are applied on the main thread via
     * applyRecommendData.
     */
    public void setRecommendData(List<Brand> tags) {
        if (tags != null && !tags.isEmpty()) {
            Worker.postMain(() -> applyRecommendData(tags));
        }
    }

    private void initAnimator() {
        searchProvider = new TagDataProvider();
        searchProvider.setListener(searchCallback);
        // The button positions are read once, inside the constructor before the first layout pass,
        // and every start reuses this same animator.
        translateAnimator = ObjectAnimator.ofFloat(emojiButton, "translationY", emojiButton.getBottom() + 400, emojiButton.getTop()).setDuration(300);

    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * Order matters: inflate creates the children, findViews looks them up and builds resultViews,
     * and only then can the animator, pager and listeners be set up.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_edit_search_tag, this);
        findViews();
        initAnimator();
        setupViews();
        bindClickListeners();
    }

    /**
     * Creates one result page per tab, in TAB_ order, each bound to its brand type and to the
     * shared resultScrollListener.
     */
    private void initResultViews() {
        resultViews = new ArrayList<>();
        SearchTagResultView v1 = new SearchTagResultView(getContext());
        // sourceId is read now; during construction it is still null because setSourceId can only
        // run after the constructor.
        v1.setSource(Brand.Type.BRAND, sourceId);
        v1.setOnScrollListener(resultScrollListener);
        resultViews.add(v1);

        SearchTagResultView v2 = new SearchTagResultView(getContext());
        v2.setSource(Brand.Type.OFFICIAL_GEOLOCATION, sourceId);
        v2.setOnScrollListener(resultScrollListener);
        resultViews.add(v2);

        SearchTagResultView v3 = new SearchTagResultView(getContext());
        v3.setSource(Brand.Type.USER, sourceId);
        v3.setOnScrollListener(resultScrollListener);
        resultViews.add(v3);
    }

    private void findViews() {
        backgroundView = findViewById(R.id.background);
        searchInput = findViewById(R.id.txt_search);
        clearButton = findViewById(R.id.btn_search_cancel);
        cancelButton = findViewById(R.id.btn_cancel);
        listTitleView = findViewById(R.id.tv_list_title);
        historyRecyclerView = findViewById(R.id.rv_history_tag);
        historyScrollView = findViewById(R.id.layout_history);
        historyTagLayout = findViewById(R.id.layout_history_tag);
        emptyView = findViewById(R.id.tv_empty_view);
        resultLayout = findViewById(R.id.layout_result);
        emojiButton = findViewById(R.id.btn_emoji);
        emojiPanelContainer = findViewById(R.id.layout_edit_emoji_panel_container);
        resultPager = findViewById(R.id.searchViewPager);

        searchTagLayout = findViewById(R.id.layout_search_tag);
        connectUserView = findViewById(R.id.cv_edit_connect_user);
        hintLayout = findViewById(R.id.et_hint);
        searchInputIcon = findViewById(R.id.iv_search_input);
        segmentController = findViewById(R.id.segment_controller);
        // Result views must exist before setupViews gives the pager an adapter that reads them.
        initResultViews();
    }

    /**
     * Switches from the placeholder hint layout to the real input hint, icon and emoji button;
     * resetSearch reverses this.
     */
    private void showHintInput() {
        hintLayout.setVisibility(GONE);
        searchInputIcon.setVisibility(VISIBLE);
        searchInput.setHint(getResources().getString(R.string.input_tag_hint));
        emojiButton.setVisibility(VISIBLE);
    }

    /**
     * Posted so the hint swap runs after the focus change has been handled, while the emoji button
     * slide starts at once.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            Worker.postMain(this::showHintInput);
            translateAnimator.start();
        }
    }

    /**
     * Brings the emoji button back if something hid it, such as showConnectUser, while the box
     * already had focus.
     */
    private void onSearchClick(View v) {
        if (emojiButton.getVisibility() == GONE) {
            translateAnimator.start();
            emojiButton.setVisibility(VISIBLE);
        }
    }

    private void onHistoryScroll(ScrollView v, int x, int y, int oldX, int oldY) {
        hideEmojiPanel();
        KeyboardUtils.hideSoftInput((Activity) getContext());
    }


    /**
     * 搜索结果分发到各个 tab
     */
    private void onSearchResult(BrandSearchResult searchResult) throws Exception {
        // Results are dropped silently when null; results that arrive late after a newer query are
        // already prevented by disposal in search.
        if (searchResult == null) {
            return;
        }
        // The current trimmed box text, not the query that produced this result, becomes every
        // page's search word.
        final String query = searchInput.getText().toString().trim();

        // Rebuilds the list when it holds fewer than three pages, so the TAB_ index lookups below
        // cannot go out of range.
        if (resultViews == null || resultViews.size() < 3) {
            initResultViews();
        }
        // Empty or null lists leave the location or brand page showing its previous data.
        if (searchResult.recPointTags != null && !searchResult.recPointTags.isEmpty()) {
            resultViews.get(TAB_LOCATION).setStatID(searchResult.id);
            resultViews.get(TAB_LOCATION).setData(searchResult.recPointTags);
            resultViews.get(TAB_LOCATION).setSearchWord(query);
        }
        if (searchResult.recTags != null && !searchResult.recTags.isEmpty()) {
            resultViews.get(TAB_BRAND).setStatID(searchResult.id);
            resultViews.get(TAB_BRAND).setData(searchResult.recTags);
            resultViews.get(TAB_BRAND).setSearchWord(query);
        }

        // The person page is always updated and is fed the same recTags list as the brand page,
        // through applyBrandList.
        resultViews.get(TAB_PERSON).setStatID(searchResult.id);
        resultViews.get(TAB_PERSON).applyBrandList(searchResult.recTags, query);

    }

    /**
     * Assumes three result views; any failure in setting the word is caught and printed.
     */
    private void setResultSearchWord(String searchWord) {
        try {
            if (resultViews != null && !resultViews.isEmpty()) {
                for (int i = 0; i < 3; i++) {
                    resultViews.get(i).setSearchWord(searchWord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty words are skipped; others are applied to the result pages on the main thread.
     */
    private void setLocalData(String searchWord) {
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        Worker.postMain(() -> setResultSearchWord(searchWord));
    }

    /**
     * 搜索建议推荐
     */
    private void applyRecommendData(final List<Brand> tags) {
        // Copies the list into a fresh one so later changes to the caller's list do not reach the
        // adapter.
        recommendBrands = new ArrayList<>();
        recommendBrands.addAll(tags);
        updateRecommend(recommendBrands);
    }


    private void search(final String kw) {
        if (!TextUtils.isEmpty(kw)) {
            // Cancels any earlier request that is still running, so its result never reaches
            // onSearchResult.
            if (searchDisposable != null && !searchDisposable.isDisposed()) {
                searchDisposable.dispose();
            }
            // Each emitted BrandSearchResult is passed to onSearchResult.
            searchDisposable = TagDataProvider.searchBrandSuggest(kw, statSource, statModule)
                    .subscribe(this::onSearchResult);
        }
    }

    /**
     * A null tag is not logged; the image id comes from sourceId and any failure while building or
     * sending is caught.
     */
    private void logSearchTagClick(final Brand tag, final String resultType, final String statId) {
        if (tag == null) {
            return;
        }
        try {
            final PostTapLogger.SearchTapInfo searchTapInfo = new PostTapLogger.SearchTapInfo();
            searchTapInfo.imageId = sourceId;
            searchTapInfo.resultType = resultType;
            searchTapInfo.fullText = tag.name;
            searchTapInfo.tagType = tag.type.raw;
            searchTapInfo.statId = statId;

            PostTapLogger.logPostSearchTapped(searchTapInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isEmojiPanelShown() {
        return emojiPanelContainer.getVisibility() == VISIBLE;
    }

    /**
     * Switches between the emoji panel and the keyboard, setting the button icon to the mode the
     * next tap will open.
     */
    private void toggleEmojiPanel() {
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
            // Binding KeyboardConflictHelper after hiding lets the keyboard take the place of the
            // panel.
            bindEmojiPanel();
            emojiButton.setImageResource(R.drawable.ic_emoji_search_tag);
        } else {
            showEmojiPanel();
            // Set after showEmojiPanel, which resets the icon, so the keyboard icon is the one
            // left showing.
            emojiButton.setImageResource(R.drawable.ic_keyboard_search_tag);
        }
    }

    /**
     * The soft keyboard is hidden so it does not cover or overlap the panel.
     */
    private void showEmojiPanel() {
        emojiPanelContainer.setVisibility(VISIBLE);
        emojiButton.setImageResource(R.drawable.ic_emoji_search_tag);
        KeyboardUtils.hideSoftInput((Activity) getContext());
    }

    /**
     * Always resets the button to the emoji icon, whether or not the panel was showing.
     */
    private void hideEmojiPanel() {
        emojiPanelContainer.setVisibility(GONE);
        emojiButton.setImageResource(R.drawable.ic_emoji_search_tag);
    }

    private void updateHistory(List<Brand> tags) {
        if (historyAdapter == null || tags == null) {
            return;
        }
        historyAdapter.update(tags);
    }

    /**
     * Does nothing until searchCallback has created the recommend adapter.
     */
    private void updateRecommend(List<Brand> tags) {
        if (recommendAdapter == null) {
            return;
        }
        recommendAdapter.update(tags);
    }

    /**
     * Ties the emoji panel container to the search box through KeyboardConflictHelper.
     */
    private void bindEmojiPanel() {
        KeyboardConflictHelper.bind(emojiPanelContainer, searchInput);
    }

    /**
     * 重置搜索框
     */
    public void resetSearch() {
        // Clearing the text fires the watcher and handleQuery; the visibilities set below then
        // apply even if hadInput had already suppressed the reset.
        searchInput.setHint(null);
        searchInput.setText("");
        hintLayout.setVisibility(VISIBLE);
        searchInputIcon.setVisibility(GONE);

        clearButton.setVisibility(GONE);
        resultLayout.setVisibility(GONE);
        historyScrollView.setVisibility(VISIBLE);
    }

    /**
     * 是否消费了返回键
     */
    public boolean handleBackPressed() {
        // The emoji panel is closed first, then the connect-user view; false means neither was
        // open and the caller should handle back itself.
        if (isEmojiPanelShown()) {
            hideEmojiPanel();
            return true;
        }

        if (connectUserView.getVisibility() == View.VISIBLE) {
            hideConnectUserView();
            return true;
        }
        return false;
    }

    /**
     * Slides the search layout out and the connect-user view in, filled with a ClassicTag built
     * from the user brand; the view's callback slides back.
     */
    private void showConnectUser(final Brand user) {
        emojiButton.setVisibility(GONE);
        hideEmojiPanel();
        KeyboardUtils.hideSoftInput((Activity) getContext());
        Animation hideTagAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pull_left_out_half);
        searchTagLayout.startAnimation(hideTagAnim);
        searchTagLayout.setVisibility(GONE);
        Animation connectUserShowAnim;
        connectUserShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pull_right_in);
        connectUserView.startAnimation(connectUserShowAnim);
        final ClassicTag tag = toClassicTag(null, user);
        connectUserView.setData(tag);
        connectUserView.setVisibility(VISIBLE);
        connectUserView.setCallBack(() -> hideConnectUserView());
    }

    private void hideConnectUserView() {
        // Reloads history first, so a user brand just added by onBrandSelected is listed when the
        // search layout returns.
        showHistory();
        final Animation connectUserHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pull_right_out);
        connectUserView.startAnimation(connectUserHideAnim);
        connectUserView.setVisibility(GONE);
        final Animation tagShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pull_left_in_half);
        searchTagLayout.startAnimation(tagShowAnim);
        searchTagLayout.setVisibility(VISIBLE);
    }

    public void dismiss() {
        try {
            // Unregistering here stops emoji events from reaching the search box until show()
            // registers again.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            SysUtilsNew.hideSoftInput(getContext(), searchInput);
            // Built fresh each time from the button's current position, sliding it 200 pixels
            // below its bottom.
            ObjectAnimator dismissTranslateAnimator = ObjectAnimator.ofFloat(emojiButton, "translationY", emojiButton.getTop(), emojiButton.getBottom() + 200).setDuration(300);
            dismissTranslateAnimator.start();
            emojiButton.setVisibility(GONE);
            hideEmojiPanel();
            connectUserView.setVisibility(GONE);
            searchInput.setText("");
            clearButton.setVisibility(GONE);
            searchTagLayout.setVisibility(VISIBLE);
            searchTagLayout.setTranslationX(0F);
            historyScrollView.setVisibility(VISIBLE);
            resultLayout.setVisibility(GONE);
            // Clearing the background drawable's callback stops it from invalidating the search
            // box until a new callback is set.
            searchInput.getBackground().setCallback(null);
            historyScrollView.scrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for emoji events, resets the box to its placeholder state, reloads history and
     * animates the layout in.
     */
    public void show() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        resetSearch();
        showHistory();
        final Animation tagShowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pull_up);
        final Animation resultBackgroundAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha0_1);
        backgroundView.startAnimation(resultBackgroundAnim);
        searchTagLayout.startAnimation(tagShowAnim);
        //默认显示品牌tab
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && resultPager != null) {
            resultPager.setCurrentItem(0);
        }

    }

    /**
     * Returns this so setters can be chained; only result views created after this call get the
     * new id.
     */
    public SearchTagView setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public SearchTagView setIntelligentTags(List<IntelligentTag> intelligentTags) {
        // A null list leaves the current list in place, so the field never becomes null.
        if (intelligentTags != null) {
            this.intelligentTags = intelligentTags;
        }
        return this;
    }

    public void clearRecommend() {
        updateRecommend(new ArrayList<>());
    }


    /**
     * Stored for the next search call; statSource may be null while statModule may not.
     */
    public SearchTagView setStatInfo(@NonNull final String statModule, @Nullable final String statSource) {
        this.statModule = statModule;
        this.statSource = statSource;
        return this;
    }

    /**
     * Like the emoji input handler, this runs on the main thread only while registered and deletes
     * one emoji or character from the box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiBackspaceEvent event) {

        NiceEmojiconsFragment.backspace(searchInput);
    }

    /**
     * Pushes both the search layout and the connect-user view below the status bar by its height.
     */
    public void applyStatusBarPadding() {
        searchTagLayout.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        connectUserView.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }


    /**
     * Sends a "tag_display" event with function_tapped, tag_id and tag_name through NiceLogAgent
     * on a worker.
     */
    public void logDisplayIntelligentTag(String id, String name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("function_tapped", "display_intelligent_tag");
        params.put("tag_id", id);
        params.put("tag_name", name);
        NiceLogAgent.onActionDelayEventByWorker(getContext().getApplicationContext(),
                "tag_display", params);
    }


    /**
     * Serves the prebuilt resultViews as pages instead of creating views, so each page keeps its
     * state across tab switches.
     */
    private class ResultPagerAdapter extends PagerAdapter {

        public ResultPagerAdapter() {
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the tabs and resultViews.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity; positions outside the list yield null.
            if (resultViews.size() > position) {
                View v = resultViews.get(position);
                if (v != null) {
                    container.addView(v);
                }
                return resultViews.get(position);
            }
            return null;
        }

        @Override
        public void destroyItem(final @NonNull ViewGroup container, final int position, final @NonNull Object object) {
            super.destroyItem(container, position, object);
            if (resultViews.size() > position) {
                View v = resultViews.get(position);
                if (v != null) {
                    container.removeView(v);
                }
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return o == view;
        }
    }
}
