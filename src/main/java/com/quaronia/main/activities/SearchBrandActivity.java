/*
 * Drives a brand search screen with three list sources: hot brands shown first, suggestions while
 * typing, and full search results. The suggest and search paths each keep a pair of fields: a busy
 * flag that stops a second request from starting while one is still out, and an offset string sent
 * as the paging cursor, where "" asks for the first page. The static accessors let the separate
 * callback, watcher and listener classes read and change this private state. `setup` must run
 * after `searchEditText` and `brandList` are assigned, because it attaches the adapter, the
 * watcher and the scroll listener to them.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.graphics.Rect;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import unnamed.AppUtils;
import unnamed.BrandAdapter;
import unnamed.CommentRequestParams;
import unnamed.HotBrandsCallback;
import unnamed.HotBrandsResponseHandler;
import unnamed.KeyboardUtils;
import unnamed.LoadMoreListener;
import unnamed.RecyclerPauseOnScrollListener;
import unnamed.SearchBrandItemClickListener;
import unnamed.SearchBrandItemSelectListener;
import unnamed.SearchBrandLoadMoreListener;
import unnamed.SearchBrandTextWatcher;
import unnamed.SearchBrandsCallback;
import unnamed.SearchBrandsResponseHandler;
import unnamed.SuggestBrandsCallback;
import unnamed.SuggestBrandsResponseHandler;

public class SearchBrandActivity extends BaseActivity {
    private static String TAG = SearchBrandActivity.class.getSimpleName();
    private BrandAdapter adapter;
    public ImageButton clearButton;
    public Button cancelButton;
    public EditText searchEditText;
    public RecyclerView brandList;
    private CommentRequestParams api;
    private int pageIndex = 0;
    /**
     * The mode values are 0 for hot brands (set in `loadHotBrands`), 1 for suggest and 2 for
     * search; `mode` records which source the list last asked for.
     */
    public int modeSuggest = 1;
    public int modeSearch = 2;
    private String keyword = "";
    public int mode = 0;
    /**
     * Each busy flag is set when a request starts and cleared only by `clearSuggestRequesting`,
     * `clearSearchRequesting` or `resetPaging`.
     */
    private boolean suggestRequesting = false;
    private String suggestOffset = "";
    private boolean searchRequesting = false;
    private String searchOffset = "";

    public static int getMode(SearchBrandActivity activity) {
        return activity.mode;
    }

    public static int setMode(SearchBrandActivity activity, int mode) {
        activity.mode = mode;
        return mode;
    }

    /**
     * The mode switches to suggest before the busy check, so a call made while a suggest request
     * is out changes `mode` but sends nothing. For example, two calls in quick succession send one
     * request with offset "", and the second only sets `mode` to 1.
     */
    public static void loadSuggestBrands(SearchBrandActivity activity, String key) {
        activity.mode = activity.modeSuggest;
        if (!activity.suggestRequesting) {
            activity.suggestRequesting = true;
            CommentRequestParams api = activity.api;
            String offset = activity.suggestOffset;
            SuggestBrandsCallback callback = new SuggestBrandsCallback(activity);
            SuggestBrandsResponseHandler handler = new SuggestBrandsResponseHandler(api, callback);
            // The request carries two parameters: the typed key and the current suggest offset.
            Map<String, String> params = new ArrayMap<>();
            params.put("key", key);
            params.put("offset", offset);
            AppUtils.request("search/suggestGoodsBrand", params, handler).start();
        }
    }

    // Always clears the flag, whatever is passed.
    public static boolean clearSearchRequesting(SearchBrandActivity activity, boolean requesting) {
        activity.searchRequesting = false;
        return false;
    }

    public static String getKeyword(SearchBrandActivity activity) {
        return activity.keyword;
    }

    /**
     * Works the same way as `loadSuggestBrands`, but for full results: it sets `mode` to 2 even
     * when skipped, sends only while `searchRequesting` is false, and pages with `searchOffset`.
     */
    public static void searchBrands(SearchBrandActivity activity, String key) {
        activity.mode = activity.modeSearch;
        if (!activity.searchRequesting) {
            activity.searchRequesting = true;
            CommentRequestParams api = activity.api;
            String offset = activity.searchOffset;
            SearchBrandsCallback callback = new SearchBrandsCallback(activity);
            SearchBrandsResponseHandler handler = new SearchBrandsResponseHandler(api, callback);
            Map<String, String> params = new ArrayMap<>();
            params.put("key", key);
            params.put("offset", offset);
            AppUtils.request("search/goodsBrand", params, handler).start();
        }
    }

    // Always clears the flag, whatever is passed.
    public static boolean clearSuggestRequesting(SearchBrandActivity activity, boolean requesting) {
        activity.suggestRequesting = false;
        return false;
    }

    public static String setKeyword(SearchBrandActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    /**
     * A static bridge so outside helper classes can reach the private `loadHotBrands`.
     */
    public static void requestHotBrands(SearchBrandActivity activity) {
        activity.loadHotBrands();
    }

    public static String setSearchOffset(SearchBrandActivity activity, String offset) {
        activity.searchOffset = offset;
        return offset;
    }

    // Resets the paging state of both the search and the suggest requests.
    public static void resetPaging(SearchBrandActivity activity) {
        // Clearing the flags along with the offsets lets the next load call send at once, even if
        // an earlier request has not yet come back.
        activity.searchOffset = "";
        activity.searchRequesting = false;
        activity.suggestOffset = "";
        activity.suggestRequesting = false;
    }

    public static BrandAdapter getAdapter(SearchBrandActivity activity) {
        return activity.adapter;
    }

    public static String setSuggestOffset(SearchBrandActivity activity, String offset) {
        activity.suggestOffset = offset;
        return offset;
    }

    public static String getSearchOffset(SearchBrandActivity activity) {
        return activity.searchOffset;
    }

    public static String getSuggestOffset(SearchBrandActivity activity) {
        return activity.suggestOffset;
    }

    /**
     * The keyboard is hidden from `searchEditText` before `finish()`, using the context held in
     * `activityRef`.
     */
    public final void hideKeyboardAndFinish() {
        KeyboardUtils.hideKeyboard((Context) this.activityRef.get(), this.searchEditText);
        finish();
    }

    /**
     * The item click and select listeners are set on the adapter before it is attached to the
     * list. `searchWatcher` and `loadMoreListener` already exist here, because field initializers
     * run when the instance is constructed.
     */
    public final void setup() {
        this.adapter = new BrandAdapter();
        this.adapter.onItemClickListener = new SearchBrandItemClickListener(this);
        this.adapter.onItemSelectListener = new SearchBrandItemSelectListener(this);
        this.api = new CommentRequestParams();
        this.searchEditText.addTextChangedListener(this.searchWatcher);
        this.brandList.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        this.brandList.addItemDecoration(new SearchBrandActivity.BrandSpacingDecoration(), -1);
        this.brandList.setAdapter(this.adapter);
        // The scroll listener wraps the shared `ImageLoader` instance and forwards to
        // `loadMoreListener`.
        this.brandList.addOnScrollListener(new RecyclerPauseOnScrollListener(ImageLoader.getInstance(), false, true, this.loadMoreListener));
        // The screen first shows hot brands; typing then moves to suggest or search mode.
        this.loadHotBrands();
    }

    /**
     * Unlike the suggest and search paths, this request has no busy flag, no offset and no
     * parameters. Every call sends a new request and resets `mode` to 0.
     */
    private void loadHotBrands() {
        this.mode = 0;
        CommentRequestParams api = this.api;
        HotBrandsCallback callback = new HotBrandsCallback(this);
        AppUtils.request("search/hotGoodsBrand", new HotBrandsResponseHandler(api, callback)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is shown for the search field each time the screen returns to the
        // foreground.
        KeyboardUtils.showKeyboard(this.activityRef.get(), this.searchEditText);
    }

    private LoadMoreListener loadMoreListener = new SearchBrandLoadMoreListener(this);

    private TextWatcher searchWatcher = new SearchBrandTextWatcher(this);

    /**
     * Gives every list item 1 unit of top and bottom offset, in the units `getItemOffsets` uses,
     * and none on the sides. Two neighbouring items therefore end up 2 apart.
     */
    public static final class BrandSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = 0;
            outRect.left = 0;
            outRect.bottom = 1;
            outRect.top = 1;
        }
    }

}
