/*
 * Shows a shop category screen with a tab list of categories and one SkuCategoryFragment for the
 * selected category. After the views are bound, initViews fills in the search hint, wires the tab
 * adapter, requests categories from ShopSkuApi and records an enter log. When the categories
 * arrive, the tab matching the categoryId extra is selected and its fragment shown; later tab
 * clicks call showFragment. Fragments are created lazily, cached by index and hidden rather than
 * removed, so each keeps its list while another is visible.
 */
package com.quaronia.main.shop.category;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.shop.enumerable.SkuCategoryEntity;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.ShopSkuSearchActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.DrawableCenterTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sku_category)
public class SkuCategoryActivity extends TitledActivity {

    @Extra
    protected String searchHint;

    @Extra
    protected String categoryId;

    @ViewById(R.id.tv_search)
    protected DrawableCenterTextView searchTextView;

    @ViewById(R.id.rv_category)
    protected RecyclerView categoryRecyclerView;

    private SkuCategoryTabAdapter tabAdapter;

    private List<SkuCategoryEntity.CategoryItem> categoryItems;

    /**
     * Index of the fragment currently shown. It starts at -1, so the first showFragment call is
     * never skipped as a repeat.
     */
    private int selectedIndex = -1;
    /**
     * Fragments keyed by tab index. Entries are only ever added, so returning to a tab reuses its
     * fragment.
     */
    private SparseArray<SkuCategoryFragment> fragmentsByIndex = new SparseArray<>();

    /**
     * Returns 0 when no categoryId was passed or no item matches, and skips null items. Example:
     * categoryId "7" with item ids "3" and "7" gives 1.
     */
    private int findSelectedCategoryIndex() {
        if (TextUtils.isEmpty(categoryId)) {
            return 0;
        }

        for (SkuCategoryEntity.CategoryItem item : categoryItems) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.id, categoryId)) {
                // indexOf compares with equals, so an earlier item equal to this one would give
                // its earlier index.
                return categoryItems.indexOf(item);
            }
        }

        return 0;
    }

    private void setupTabAdapter() {
        // With no item animator, selection changes redraw without change animations.
        categoryRecyclerView.setItemAnimator(null);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tabAdapter = new SkuCategoryTabAdapter();
        // Clicks go through the adapter, which marks the tab selected before this callback shows
        // its fragment.
        tabAdapter.setOnItemClickListener(this::onTabClick);

        categoryRecyclerView.setAdapter(tabAdapter);
    }

    /**
     * A page with null items leaves the tabs empty and shows no fragment.
     */
    private void onCategoriesLoaded(ListPage<SkuCategoryEntity.CategoryItem> page) throws Exception {
        categoryItems = page.items;
        if (categoryItems != null) {
            // This local shadows the field; the selectedIndex field changes only inside
            // showFragment.
            int selectedIndex = findSelectedCategoryIndex();
            updateTabs(selectedIndex);
            showFragment(selectedIndex);
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();

        // 异常处理
        ToastUtils.show(this, R.string.network_error);
    }

    private void loadCategories() {
        // Errors go to onLoadError, which shows a network error toast; nothing retries the request
        // here.
        ShopSkuApi.getCategorySearch().subscribe(this::onCategoriesLoaded, this::onLoadError);
    }

    /**
     * Extra log parameters returned by getLogParams; the map stays empty when the enter extras are
     * null or empty.
     */
    private HashMap<String, String> logParams = new HashMap<>();

    private void initEnterLog() {
        Map<String, String> extra = SceneModuleConfig.getEnterExtras();
        // category_id is added only when some enter extras exist; the enter event below is logged
        // either way.
        if (extra != null && extra.size() > 0) {
            if (extra.containsKey("channel")) {
                logParams.put("channel", extra.get("channel"));
            }
            if (extra.containsKey("recommend_key")) {
                logParams.put("recommend_key", extra.get("recommend_key"));
            }
            if (extra.containsKey("position")) {
                logParams.put("position", extra.get("position"));
            }

            logParams.put("category_id", categoryId);
        }
        NiceLogAgent.onXLogEnterEvent("enterGoodsCategory");
    }

    /**
     * An empty or null category list, an index out of range or the index already shown each return
     * without starting a transaction.
     */
    private void showFragment(int index) {
        if (categoryItems == null || categoryItems.isEmpty()) {
            return;
        }

        if (index < 0 || index >= categoryItems.size()) {
            return;
        }

        if (selectedIndex == index) {
            return;
        }

        SkuCategoryFragment fragment = fragmentsByIndex.get(index);
        if (fragment == null) {
            fragment = SkuCategoryFragment_.builder().setCategory(categoryItems.get(index)).build();
            fragmentsByIndex.put(index, fragment);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A cached fragment that is already attached is only shown again; a new one is added into
        // R.id.fragment.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment, fragment, null);
        }

        // Hides every other cached fragment in the same transaction, so only the chosen one stays
        // visible after the commit.
        for (int i = 0; i < fragmentsByIndex.size(); ++i) {
            int key = fragmentsByIndex.keyAt(i);
            SkuCategoryFragment valueFragment = fragmentsByIndex.get(key);
            if (valueFragment == null || key == index) {
                continue;
            }
            transaction.hide(valueFragment);
        }

        // Permits committing after the state is saved, accepting that this change can be lost if
        // the activity is restored.
        transaction.commitAllowingStateLoss();
        selectedIndex = index;
    }

    private void onTabClick(int pos) {
        showFragment(pos);
    }

    /**
     * update replaces the adapter's selection map, so setItemSelected has to come after it.
     */
    private void updateTabs(int selectedIndex) {
        tabAdapter.update(categoryItems);
        tabAdapter.setItemSelected(selectedIndex);
    }

    @AfterViews
    protected void initViews() {
        if (!TextUtils.isEmpty(searchHint)) {
            searchTextView.setText(searchHint);
        }

        setupTabAdapter();

        loadCategories();

        initEnterLog();
    }

    @Click(R.id.iv_back)
    protected void onBackClick() {
        onBackPressed();
    }

    @Click(R.id.tv_search)
    protected void onSearchClick() {
        ShopSkuSearchActivity_.intent(this).start();
        overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWhiteStatusBar(findViewById(R.id.fragment));
    }

    /**
     * Returns the field itself, so callers see entries added later.
     */
    public Map<String, String> getLogParams() {
        return logParams;
    }
}
