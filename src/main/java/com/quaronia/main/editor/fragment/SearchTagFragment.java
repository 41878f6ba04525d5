/*
 * Fragment for choosing a tag. It combines a search box with emoji input, a list of saved history
 * brands, a suggestion list and a three-page pager of SearchFragment_ instances for brand,
 * geolocation and user tags. The subclass fills the view fields and then calls setupViews, after
 * which onActivityCreated creates the suggestion loader and loads history. If no brands were
 * passed but an upload thumbnail was, it also asks for suggestions for that image. Text edits go
 * through onSearchTextChanged, which sends a search/generalSuggest request only when the text has
 * changed. While resumed, the fragment listens on the default EventBus for emoji input and
 * backspace events.
 */
package com.quaronia.main.editor.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.IntelligentTag;
import com.quaronia.main.editor.adapter.HistoryTagAdapter;
import com.quaronia.main.editor.view.HistTagListView;
import com.quaronia.main.helpers.events.AddTagEvent;
import com.quaronia.main.views.UnderlinePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AssetUriUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseListFragment;
import unnamed.BrandTagEvent;
import unnamed.DelayedInitRunnable;
import unnamed.DisplayUtils;
import unnamed.EmojiPanelHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.HistTagSelectListener;
import unnamed.HistoryLoadedRunnable;
import unnamed.InputMethodUtils;
import unnamed.LineItemDecoration;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchInputClickListener;
import unnamed.SearchTagSuggestCallback;
import unnamed.SearchTextChangedRunnable;
import unnamed.SearchTextWatcher;
import unnamed.SuggestItemSelectListener;
import unnamed.SuggestResponseHandler;
import unnamed.TabPageChangeListener;
import unnamed.TagGestureListener;
import unnamed.TagItemSelectListener;
import unnamed.TagLinearLayoutManager;
import unnamed.TagSuggestCallback;
import unnamed.TagSuggestLoader;

@EFragment
public class SearchTagFragment extends BaseListFragment {

    @ViewById
    public NiceEmojiEditText searchInput;
    @ViewById
    public ImageButton clearButton;
    @ViewById
    public HistTagListView tagListView;
    @ViewById
    public ScrollView scrollView;
    @ViewById
    public LinearLayout searchTipsLayout;
    @ViewById
    public LinearLayout emptyLayout;
    @ViewById
    public ImageButton toggleButton;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView countText;
    @ViewById
    public TextView hintText;
    /**
     * suggestAdapter backs suggestRecycler and is refilled with history brands in
     * showBrandHistory; historyAdapter backs tagRecycler.
     */
    public HistoryTagAdapter suggestAdapter;
    public HistoryTagAdapter historyAdapter;
    /**
     * The five argument fields are filled from the argument bundle in the subclass onCreate. A key
     * that is present with a null list sets the field to null, which is why brands is null-checked
     * in onActivityCreated.
     */
    @FragmentArg
    protected double longitude;
    @FragmentArg
    protected double latitude;
    @FragmentArg
    protected String uploadThumbUri;
    @FragmentArg
    protected ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();
    @FragmentArg
    protected ArrayList<Brand> brands = new ArrayList<>();
    @ViewById
    protected UnderlinePageIndicator pageIndicator;
    @ViewById
    protected FrameLayout fragmentContainer;
    @ViewById
    protected ViewPager viewPager;
    @ViewById
    protected RecyclerView suggestRecycler;
    @ViewById
    protected RecyclerView tagRecycler;
    @ViewById
    protected LinearLayout searchLayout;
    @ViewById
    protected LinearLayout historyLayout;
    @ViewById
    protected RelativeLayout resultLayout;
    private WeakReference<Activity> activityRef;
    /**
     * Starts true so that the first empty text still runs the reset branch in onSearchTextChanged.
     */
    private boolean hasQuery = true;
    private String lastQuery = "";
    private HistTagListView.Listener tagSelectListener = new HistTagSelectListener(this);
    /**
     * The last text sent for suggestions, used to skip repeat requests for unchanged text; it is
     * cleared when the box empties.
     */
    private String lastSearchText = "";
    private ObjectAnimator toggleAnimator;
    private TabPagerAdapter pagerAdapter;
    private boolean historyLoaded = false;
    private TagSuggestLoader suggestBus;
    /**
     * Pages keyed by pager position, recorded by TabPagerAdapter.instantiateItem.
     */
    private Map<Integer, Fragment> fragmentMap = new ArrayMap<>();
    /**
     * These listener objects are each built around this fragment when it is constructed, and are
     * attached later in setupViews.
     */
    private TagSuggestCallback busCallback = new SearchTagSuggestCallback(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        return inflateLayout(R.layout.search_tag_fragment, inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering in onResume and unregistering in onPause limits emoji events to the time
            // the fragment is in the foreground; any exception is printed instead of crashing the
            // screen.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the subclass onViewChanged, after every view field has been assigned.
     */
    @AfterViews
    protected final void setupViews() {
        pageIndicator.setFades(false);
        pageIndicator.setOffset(10);
        // Slides the toggle button along translationY to its top over 300 ms. The positions are
        // read now, so before the first layout pass both are 0 and the slide goes from 400 to 0.
        this.toggleAnimator = ObjectAnimator.ofFloat(this.toggleButton, "translationY",
                new float[]{this.toggleButton.getBottom() + 400, toggleButton.getTop()}).setDuration
                (300L);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive once it is created, so switching
        // tabs does not recreate any SearchFragment_.
        viewPager.setOffscreenPageLimit(2);
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setOnPageChangeListener(this.pageChangeListener);
        tagListView.setListener(tagSelectListener);
        searchInput.addTextChangedListener(this.textWatcher);
        searchInput.setOnEditorActionListener(this.editorActionListener);
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnClickListener(new SearchInputClickListener(this));
        suggestAdapter = new HistoryTagAdapter();
        suggestRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        suggestRecycler.addItemDecoration(new LineItemDecoration(getContext(), 0, 1, 0xffeeeeee));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // relayout on updates.
        suggestRecycler.setHasFixedSize(true);
        suggestRecycler.setAdapter(this.suggestAdapter);
        // Taps on suggestion rows are turned into row positions by TagTouchListener and passed to
        // SuggestItemSelectListener.
        this.suggestRecycler.addOnItemTouchListener(new TagTouchListener(getContext(),
                suggestRecycler, new SuggestItemSelectListener(this)));
    }

    @Click
    public final void toggleSearchPanel() {
        // hidden is true when the pager container is currently visible, so this branch closes it
        // and goes back to the keyboard. The other branch opens it, hides the keyboard and leaves
        // the _2 image on the button.
        boolean hidden = fragmentContainer.getVisibility() == View.VISIBLE;
        if (hidden) {
            hideSearchPanel();
            EmojiPanelHelper.switchToKeyboard(fragmentContainer, searchInput);
            this.toggleButton.setImageResource(R.drawable.search_tag_fragment_image_resource);
        } else {
            fragmentContainer.setVisibility(View.VISIBLE);
            this.toggleButton.setImageResource(R.drawable.search_tag_fragment_image_resource);
            DisplayUtils.hideKeyboard(activityRef.get());
            toggleButton.setImageResource(R.drawable.search_tag_fragment_image_resource_2);
        }
    }

    /**
     * Shared by toggleSearchPanel and showBrandHistory: hides the pager container and restores the
     * default toggle image.
     */
    private void hideSearchPanel() {
        fragmentContainer.setVisibility(View.GONE);
        this.toggleButton.setImageResource(R.drawable.search_tag_fragment_image_resource);
    }

    /**
     * Delivered on the main thread so that editing searchInput happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiInputEvent event) {
        NiceEmojiconsFragment.input(searchInput, event.emojicon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmojiBackspaceEvent event) {
        NiceEmojiconsFragment.backspace(searchInput);
    }

    /**
     * Hides the soft input, animates the toggle button downward, hides it and clears the input
     * background's drawable callback. All of this sits in one try, so a failure partway is printed
     * and the remaining steps are skipped.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            InputMethodUtils.hideSoftInput(activityRef.get(), searchInput);
            ObjectAnimator.ofFloat(toggleButton,
                    "translationY",
                    new float[]{this.toggleButton.getTop(), toggleButton.getBottom() + 200})
                    .setDuration(300L).start();
            this.toggleButton.setVisibility(View.GONE);
            this.searchInput.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void hideResultLayout() {
        // History is reloaded before the result layout is hidden, so brands saved while results
        // were open appear in the list.
        loadHistoryTags();
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept weakly so the fragment does not hold the activity; the keyboard helpers read it.
        activityRef = new WeakReference<>(activity);
    }

    private void requestSuggestions(String query) {
        // A null or empty query sends nothing. suggestBus must already exist from
        // onActivityCreated, because the response handler wraps it.
        if (!TextUtils.isEmpty(query)) {
            TagSuggestLoader temp = suggestBus;
            double l = latitude;
            double l1 = longitude;
            SuggestResponseHandler handler = new SuggestResponseHandler(temp);
            Map params = new ArrayMap<>();
            try {
                params.put("key", query);
                // Coordinates are sent as decimal strings, so a latitude of 31.5 goes out as
                // "31.5".
                params.put("latitude", "" + l);
                params.put("longitude", "" + l1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AssetUriUtils.createRequest("search/generalSuggest", params, handler).load();
        }
    }

    private void loadHistoryTags() {
        // This local list shadows the brands argument field: it comes from saved history, not from
        // the fragment arguments.
        List<Brand> brands = AssetUriUtils.getHistoryBrands();
        // With no saved history the whole section is hidden; otherwise the tag list is filled and
        // HistoryLoadedRunnable is posted to the background executor.
        if (brands == null || brands.size() <= 0) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            tagListView.setData(brands);
            BackgroundExecutor.post(new HistoryLoadedRunnable(this));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader is created and given its callback before loadSuggestions below and before any
        // text change can call requestSuggestions.
        this.suggestBus = new TagSuggestLoader();
        this.suggestBus.callback = this.busCallback;
        loadHistoryTags();
        historyAdapter = new HistoryTagAdapter();
        tagRecycler.setLayoutManager(new TagLinearLayoutManager(this, getContext(), 1, false));
        tagRecycler.addItemDecoration(new LineItemDecoration(getContext(), 0, 1, 0xffeeeeee));
        tagRecycler.setAdapter(historyAdapter);
        this.tagRecycler.addOnItemTouchListener(new TagTouchListener(
                getContext(), tagRecycler, new TagItemSelectListener(this)));

        // Image-based suggestions are requested only when no brands were passed (the list is empty
        // or null) and an upload thumbnail exists.
        if ((brands == null || brands.size() <= 0) && uploadThumbUri != null) {
            suggestBus.loadSuggestions(uploadThumbUri.toString(), "" + latitude, "" + longitude,
                    this.intelligentTags);
            lastQuery = "";
        }
        // Posts DelayedInitRunnable with a delay of 500 through BackgroundExecutor.
        BackgroundExecutor.postDelayed(new DelayedInitRunnable(this), 500);
    }

    /**
     * Returns true only when it closed a visible result layout; a false result leaves back
     * handling to the caller. History is reloaded as in hideResultLayout, with errors printed
     * rather than thrown.
     */
    public final boolean handleBackPress() {
        boolean handled = false;
        if (resultLayout.getVisibility() == View.VISIBLE) {
            resultLayout.setVisibility(View.GONE);
            try {
                loadHistoryTags();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        }
        return handled;
    }

    @Click
    public final void showBrandHistory() {
        // Hides the toggle button, closes the pager and keyboard, then shows the result layout
        // filled with saved history brands.
        toggleButton.setVisibility(View.GONE);
        hideSearchPanel();
        DisplayUtils.hideKeyboard(activityRef.get());

        resultLayout.setVisibility(View.VISIBLE);

        List<Brand> brands = AssetUriUtils.getHistoryBrands();
        suggestAdapter.update(brands);
    }

    @Click
    public final void onTabClick(View v) {
        // Tab ids map to pager positions: brand to 0, geo to 1 and user to 2, in the same order as
        // TabPagerAdapter.getItem.
        switch (v.getId()) {
            case R.id.text_tab_brand:
                viewPager.setCurrentItem(0);
                break;
            case R.id.text_tab_user:
                viewPager.setCurrentItem(2);
                break;
            case R.id.text_tab_geo:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Click
    public final void onActionClick(View v) {
        switch (v.getId()) {
            case R.id.clear_button:
                searchInput.setText("");
                break;
            case R.id.add_tag_button:
                // Posts an AddTagEvent with a null payload on the default bus.
                EventBus.getDefault().post(new AddTagEvent(null));
                break;
            default:
                break;
        }
    }

    public static void saveBrand(SearchTagFragment tagFragment, Brand brand) {
        // Saves through AssetUriUtils, the same helper that loadHistoryTags and showBrandHistory
        // read history from.
        AssetUriUtils.saveHistoryBrand(brand);
    }

    public static void sendBrandEvent(SearchTagFragment tagFragment, Brand brand, String from, String
            method) {
        // A null brand logs nothing. Any failure while building or logging, such as a brand with
        // no info, is printed and the event is dropped.
        if (brand != null) {
            try {
                BrandTagEvent brandEvent = new BrandTagEvent();

                brandEvent.imageUri = tagFragment.uploadThumbUri;
                brandEvent.source = from;
                brandEvent.brandName = brand.name;
                brandEvent.brandType = brand.info.type;
                brandEvent.method = method;

                AssetUriUtils.logBrandEvent(brandEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Cuts characters off the end until the measured length is at most 40.
    public static String truncateTag(SearchTagFragment tagFragment, String text) {
        // Tries the whole text first (i = 0) and then drops one more character on each pass. With
        // ten extra characters at one unit each, it stops at i = 10 with 40 units left. Empty text
        // returns "", and if no prefix fits, the loop ends holding the one-character prefix.
        String result = "";
        for (int i = 0; i < text.length(); i++) {
            result = text.substring(0, text.length() - i);
            if (AssetUriUtils.getTextLength(result) <= 40) {
                break;
            }
        }
        return result;
    }

    public static void onSearchTextChanged(SearchTagFragment tagFragment, String text) {
        // Example: typing "a" sets hasQuery and requests suggestions for "a", and the same "a"
        // again sends nothing. Clearing to "" hides the clear button and empty layout, shows
        // scrollView and resets lastSearchText, so the next "a" is requested again.
        if (TextUtils.isEmpty(text)) {
            if (tagFragment.hasQuery) {
                tagFragment.lastSearchText = "";
                tagFragment.clearButton.setVisibility(View.GONE);
                tagFragment.scrollView.setVisibility(View.VISIBLE);
                tagFragment.emptyLayout.setVisibility(View.GONE);
                tagFragment.historyLoaded = false;
            }
            tagFragment.hasQuery = false;
        } else {
            tagFragment.hasQuery = true;
            if (!tagFragment.lastSearchText.equals(text)) {
                tagFragment.lastSearchText = text;
                tagFragment.requestSuggestions(text);
            }
        }
        // Posted for every non-empty change, including text that matched the last search.
        if (!TextUtils.isEmpty(text)) {
            BackgroundExecutor.post(new SearchTextChangedRunnable(tagFragment, text));
        }
    }

    /**
     * Receives the RecyclerView child position of the touched row.
     */
    public interface OnTagSelectListener {

        void onItemClick(int position);

        void onItemLongClick(int position);

    }

    /**
     * An inner class because its gesture listener is built with the enclosing fragment.
     */
    public final class TagTouchListener implements RecyclerView.OnItemTouchListener {

        private OnTagSelectListener listener;

        private GestureDetector gestureDetector;

        public TagTouchListener(Context context, RecyclerView recyclerView,
                                OnTagSelectListener listener) {
            this.listener = listener;
            this.gestureDetector = new GestureDetector(context,
                    new TagGestureListener(this, SearchTagFragment.this, recyclerView));
        }

        @Override
        public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            boolean interceptTouchEvent;
            // The event is intercepted only when it lands on a row and the gesture detector
            // reports it handled. The row's position then goes to onItemClick and the event is
            // consumed; otherwise the RecyclerView handles it as usual.
            View findChildViewUnder = recyclerView.findChildViewUnder(event.getX(), event
                    .getY());
            if (findChildViewUnder != null) {
                if (listener != null && gestureDetector.onTouchEvent(event)) {
                    listener.onItemClick(recyclerView.getChildPosition
                            (findChildViewUnder));
                    interceptTouchEvent = true;
                } else {
                    interceptTouchEvent = false;
                }
            } else {
                interceptTouchEvent = false;
            }
            return interceptTouchEvent;
        }

        /**
         * Left empty because the click was already dispatched when the event was intercepted.
         */
        @Override
        public final void onTouchEvent(RecyclerView view, MotionEvent e) {
        }

        @Override
        public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

    }

    /**
     * Three pages, each a SearchFragment_ of one Brand.Type that carries the upload thumbnail URI.
     * If the builder fails, the exception is printed and the page is null.
     */
    final class TabPagerAdapter extends FragmentPagerAdapter {

        private SearchTagFragment host;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            this.host = SearchTagFragment.this;
        }

        @Override
        public final Fragment getItem(int position) {
            switch (position) {
                case 0:
                    try {
                        return SearchFragment_.builder().setType(Brand.Type.BRAND).setUploadThumbUri(host
                                .uploadThumbUri).build();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return null;
                    }
                case 1:
                    try {
                        return SearchFragment_.builder().setType(Brand.Type
                                .OFFICIAL_GEOLOCATION).setUploadThumbUri(host.uploadThumbUri).build();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return null;
                    }
                case 2:
                    try {
                        return SearchFragment_.builder().setType(Brand.Type.USER).setUploadThumbUri(host
                                .uploadThumbUri).build();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return null;
                    }
            }
            return null;
        }

        @Override
        public final int getCount() {
            return 3;
        }

        /**
         * FragmentPagerAdapter calls getItem only for new pages and returns existing fragments
         * from here, so this is where every page, restored ones included, gets recorded in
         * fragmentMap.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem
                    (container, position);
            SearchTagFragment.this.fragmentMap.put(position, fragment);
            return fragment;
        }

    }
}
