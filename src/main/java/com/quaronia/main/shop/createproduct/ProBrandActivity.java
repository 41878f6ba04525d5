/*
 * Lets the user pick a brand and returns it to the caller. The choice comes either from a full
 * list grouped by first letter, with a side index bar, or from server search results. setupViews
 * builds both lists and the search box, then loadBrands fetches the full list for the id extra;
 * replies arrive on the main thread and fill the brand list, sidebar and sticky headers. Each edit
 * with text starts a search and swaps to the search list, and emptying the text swaps back.
 * Tapping a row in either list puts that row's ListBean under EXTRA_BRAND_ITEM and finishes with
 * RESULT_OK.
 */
package com.quaronia.main.shop.createproduct;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.createproduct.adapter.BrandListAdapter;
import com.quaronia.main.shop.createproduct.adapter.BrandSearchAdapter;
import com.quaronia.main.shop.enumerable.BrandList;
import com.quaronia.main.shop.enumerable.BrandSearchListResult;
import com.quaronia.main.shop.enumerable.BrandItem;
import com.quaronia.main.shop.provider.ProductProvider;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_pro_category_select)
public class ProBrandActivity extends TitledActivity {

    public final static String TAG = "ProBrandActivity";

    /**
     * Key under which the picked ListBean is put into the result Intent; the caller reads the
     * selection back with the same key.
     */
    public final static String EXTRA_BRAND_ITEM = "extra_brand_item";

    @ViewById(R.id.root_view)
    protected RelativeLayout rootView;
    @ViewById(R.id.ll_hint_text)
    protected LinearLayout hintTextLayout;
    @ViewById(R.id.ll_search_container)
    protected LinearLayout searchContainer;
    @ViewById(R.id.tv_hit_text)
    protected TextView hitText;
    @ViewById(R.id.et_input_search)
    protected EditText searchInput;
    @ViewById(R.id.iv_clear_search)
    protected ImageView clearSearchButton;

    @ViewById(R.id.search_recyclerview)
    protected RecyclerView searchRecyclerView;
    @ViewById(R.id.brand_recyclerview)
    protected RecyclerView brandRecyclerView;

    @ViewById(R.id.sidebar)
    protected IndexBar sidebar;

    @ViewById(R.id.empty_view)
    protected FrameLayout emptyView;

    // The extra key is derived from this field's name
    @Extra
    protected String id;

    private BrandListAdapter brandListAdapter;
    private BrandSearchAdapter searchAdapter;
    /**
     * Kept as a field because setupViews hands it to the sidebar; initBrandList must run first, or
     * the sidebar would get null.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Rebuilt on each showBrands call; it draws the letter headers from the same item list that
     * the adapter and sidebar use.
     */
    private SuspensionDecoration suspensionDecoration;


    /**
     * Flattens the grouped reply into one BrandItem per brand, tagged with its first letter;
     * groups with an empty key or a null or empty brand list are skipped. Example: group A with
     * two brands and group B with none give two items, both from A. The one list then feeds the
     * adapter, the sidebar and the header decoration, so their positions line up.
     */
    private void showBrands(BrandList brandList) {
        sidebar.setVisibility(View.VISIBLE);
        brandRecyclerView.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);

        emptyView.setVisibility(View.GONE);

        List<BrandItem> items = new ArrayList<>();
        for (int i = 0, l = brandList.getList().size(); i < l; i++) {
            BrandList.ListBeanX tmp = brandList.getList().get(i);
            if (TextUtils.isEmpty(tmp.getKey()) || tmp.getList() == null || tmp.getList().isEmpty()) {
                continue;
            }

            for (BrandList.ListBeanX.ListBean subTmp : tmp.getList()) {
                BrandItem item = new BrandItem();
                item.setListBean(subTmp);
                item.setFirstLetter(subTmp.getFirstLetter());
                items.add(item);
            }
        }

        // Header strips are 32 dp tall and use the background and secondary colours from
        // resources.
        suspensionDecoration = new SuspensionDecoration(
                this,
                items).setmTitleHeight(ScreenUtils.dp2px(32.0F))
                .setColorTitleBg(getResources().getColor(R.color.background_color))
                .setColorTitleFont(getResources().getColor(R.color.secondary_color_01));
        brandRecyclerView.addItemDecoration(suspensionDecoration);

        brandListAdapter.addAll(items);
        // The sidebar gets the new items and is redrawn so its letters match them.
        sidebar.setmSourceDatas(items).invalidate();

        suspensionDecoration.setmDatas(items);
    }

    /**
     * Switches to the search list and hides the sidebar and brand list. A null reply, a null list
     * or an empty list shows the empty view and hands the adapter an empty list, so rows from an
     * earlier query are not left on screen.
     */
    private void showSearchResults(BrandSearchListResult result) {
        sidebar.setVisibility(View.GONE);
        brandRecyclerView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);

        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            searchAdapter.addAll(new ArrayList<>());
            return;
        }
        emptyView.setVisibility(View.GONE);

        searchAdapter.addAll(result.getList());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBrandList() {
        brandListAdapter = new BrandListAdapter();
        brandListAdapter.setClickListener(item -> finishWithBrand(item));

        layoutManager = new LinearLayoutManager(this);
        brandRecyclerView.setLayoutManager(layoutManager);
        brandRecyclerView.setAdapter(brandListAdapter);
        // Touching the list hides the keyboard and drops focus from the search box;
        // onBrandListTouch returns false, so the RecyclerView still scrolls and handles clicks.
        brandRecyclerView.setOnTouchListener((view, motionEvent) -> onBrandListTouch(view, motionEvent));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSearchList() {
        searchAdapter = new BrandSearchAdapter();
        searchAdapter.setClickListener(item -> finishWithSearchBrand(item));

        // A local manager, separate from the field, because the sidebar is tied only to the brand
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setAdapter(searchAdapter);
        searchRecyclerView.setOnTouchListener((view, motionEvent) -> onSearchListTouch(view, motionEvent));
    }

    /**
     * Puts the tapped bean in the result under EXTRA_BRAND_ITEM and closes with RESULT_OK.
     */
    private void finishWithBrand(BrandList.ListBeanX.ListBean bean) {
        Intent data = new Intent();
        data.putExtra(EXTRA_BRAND_ITEM, bean);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean onBrandListTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils2.hideKeyboard(searchInput);
        searchInput.clearFocus();
        return false;
    }

    private void finishWithSearchBrand(BrandList.ListBeanX.ListBean bean) {
        Intent data = new Intent();
        data.putExtra(EXTRA_BRAND_ITEM, bean);
        setResult(RESULT_OK, data);
        finish();
    }

    private boolean onSearchListTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils2.hideKeyboard(searchInput);
        searchInput.clearFocus();
        return false;
    }

    /**
     * When the box loses focus with no text, the tappable hint row comes back and the input row
     * hides; losing focus with text leaves the input and its query on screen.
     */
    private void onSearchFocusChange(View view, boolean hasFocus) {
        String text = searchInput.getText().toString();
        if (!hasFocus && TextUtils.isEmpty(text)) {
            hintTextLayout.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null, list-less or empty reply returns without touching the views. Otherwise, after the
     * list is shown, a non-empty search tip from the server replaces the input hint.
     */
    private void onBrandsLoaded(BrandList result) throws Exception {
        if (result == null || result.getList() == null || result.getList().isEmpty()) {
            return;
        }
        showBrands(result);

        if (!TextUtils.isEmpty(result.getSearchTip())) {
            searchInput.setHint(result.getSearchTip());
        }
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, because onBrandsLoaded changes
     * views; addDisposable takes the subscription.
     */
    private void loadBrands() {
        addDisposable(ProductProvider.fetchBrandList(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onBrandsLoaded(result)));
    }

    /**
     * Each edit starts its own request, so replies can come back out of order. Example: typing
     * "ab" sends "a" and then "ab"; if the reply for "a" arrives last, it no longer equals the box
     * text and is dropped.
     */
    private void searchBrands(String text) {
        addDisposable(ProductProvider.searchBrands(text, id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the reply for the text currently in the box is shown.
                    if (text.equals(searchInput.getText().toString())) {
                        showSearchResults(result);
                    }
                }));
    }

    /**
     * Runs once the views are bound. The order matters: initBrandList creates layoutManager before
     * the sidebar receives it, and both adapters must exist before loadBrands or a search reply
     * calls addAll on them.
     */
    @AfterViews
    public void setupViews() {
        initTitleBar();
        setCenterTitle("选择品牌");

        initBrandList();

        initSearchList();

        searchInput.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChange(view, hasFocus));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button shows only while there is text.
                if (TextUtils.isEmpty(charSequence)) {
                    clearSearchButton.setVisibility(View.GONE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the text, by typing or by the clear button, goes back to the full brand
                // list without a new request; the brand adapter still holds the items loaded
                // earlier.
                if (TextUtils.isEmpty(editable.toString())) {
                    emptyView.setVisibility(View.GONE);
                    sidebar.setVisibility(View.VISIBLE);
                    brandRecyclerView.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.GONE);
                } else {
                    searchBrands(editable.toString());
                }
            }
        });

        // The sidebar is told that its items already come in order, and it is tied to the brand
        // list's layout manager.
        sidebar.setNeedRealIndex(true)
                .setSourceDatasAlreadySorted(true)
                .setmLayoutManager(layoutManager);

        loadBrands();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Hides the keyboard through the root view when the activity is destroyed.
        KeyboardUtils2.hideKeyboard(rootView);
    }

    /**
     * Title bar tap: hides the keyboard and drops focus. Hint row tap: swaps to the input row,
     * focuses it and opens the keyboard. Clear tap: empties the text, which through
     * afterTextChanged brings back the full list.
     */
    @Click({R.id.ll_hint_text, R.id.iv_clear_search, R.id.titlebar_container})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_container:
                KeyboardUtils2.hideKeyboard(searchInput);
                searchInput.clearFocus();
                break;
            case R.id.ll_hint_text:
                hintTextLayout.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
                // Focus comes first so that the keyboard opens for this input.
                searchInput.requestFocus();
                KeyboardUtils2.showKeyboard(searchInput);
                break;
            case R.id.iv_clear_search:
                searchInput.setText("");
                break;
        }
    }

}
