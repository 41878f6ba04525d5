/*
 * Shows the ranked goods as five pages in a ViewPager, one per RankCategory, with a tab strip kept
 * in step both ways. Tapping a tab scrolls the pager, and a page change selects the matching tab
 * silently. The defaultType extra chooses the opening page through RankCategory.fromTypeName, and
 * defaultRank goes to every page through SkuRankPagerAdapter. RankCategory also turns categories
 * into the type strings used to request each ranking.
 */
package com.quaronia.main.shop.skurank;

import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.ScrollableViewPager;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.SkuRankPagerAdapter;

/**
 * 好货排行全部列表的 Activity
 */
@EActivity(R.layout.activity_sku_all_rank)
public class SkuAllRankActivity extends TitledActivity {

    @ViewById protected IndicatorLayout indicatorLayout;
    @ViewById protected ScrollableViewPager viewPager;

    private SkuRankPagerAdapter pagerAdapter;

    /**
     * Both extras may be null; an empty or unknown defaultType leaves the pager on its first page.
     */
    @Extra public String defaultType;
    @Extra public String defaultRank;

    /**
     * Entry i is the category of page i and of tab i, so indexOf turns a category into a page
     * index.
     */
    private List<RankCategory> rankCategories = new ArrayList<>();

    @AfterViews
    protected void setupViews() {
        setTitle("好货排行");

        // 自定义 indicator 的样式
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.tab_title_rank_all));
        tabTitles.add(getString(R.string.tab_title_rank_stock));
        tabTitles.add(getString(R.string.tab_title_rank_storage));
        tabTitles.add(getString(R.string.tab_title_rank_ensure_futures));
        tabTitles.add(getString(R.string.tab_title_rank_futures));
        indicatorLayout.setOnTabClickListener(position -> selectPage(position));
        // The tabs share the screen width less 32dp.
        indicatorLayout.setTabsWithWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0F), tabTitles);

        // viewpager
        viewPager.setOffscreenPageLimit(4);
        // Keeps the tab strip on whatever page the pager reaches, whether by swipe, by selectPage
        // or by the default selection below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                indicatorLayout.selectTabSilently(index);
            }
        });

        // 顺序与上面 tab 标题的顺序一致
        rankCategories.add(RankCategory.ALL);
        rankCategories.add(RankCategory.STOCK);
        rankCategories.add(RankCategory.STORAGE);
        rankCategories.add(RankCategory.ENSURE_FUTURES);
        rankCategories.add(RankCategory.FUTURES);

        // The category list fixes the number and order of pages, and defaultRank is handed over
        // with it.
        pagerAdapter = new SkuRankPagerAdapter(getSupportFragmentManager(), defaultRank, rankCategories);
        viewPager.setAdapter(pagerAdapter);

        // 默认选中指定排行榜 页面
        RankCategory defaultCategory = RankCategory.fromTypeName(defaultType);
        // For example defaultType "quickgoods" maps to STORAGE at index 2, so the third tab and
        // page are selected without animation; null keeps the first page.
        if (defaultCategory != null) {
            indicatorLayout.selectTabSilently(rankCategories.indexOf(defaultCategory));
            viewPager.setCurrentItem(rankCategories.indexOf(defaultCategory), false);
        }
    }

    /**
     * 选择指定页面
     *
     * @param index index
     */
    private void selectPage(int index) {
        // Smooth scroll; the page-change listener then selects the same tab again.
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 排行榜的分类
     */
    public enum RankCategory {

        ALL,            // 全部
        STOCK,          // 现货
        STORAGE,        // 囤货
        ENSURE_FUTURES, // 信任期货
        FUTURES;        // 期货

        /**
         * 根据分类的枚举值，得到对应的 type 字符串
         *
         * @param category category
         * @return type 字符串
         */
        public static String toTypeName(RankCategory category) {
            // A null category gives the empty string. Each constant maps to one name, the inverse
            // of fromTypeName, so STORAGE becomes "quickgoods" and back.
            String typeName = "";
            if (category != null) {
                switch (category) {
                    case ALL:
                        typeName = "allgoods";
                        break;
                    case STOCK:
                        typeName = "spotgoods";
                        break;
                    case ENSURE_FUTURES:
                        typeName = "warrbeforehandgoods";
                        break;
                    case FUTURES:
                        typeName = "beforehandgoods";
                        break;
                    case STORAGE:
                        typeName = "quickgoods";
                        break;
                }
            }
            return typeName;
        }

        /**
         * 根据 type 字符串，得到对应的枚举值
         *
         * @param typeName type 字符串
         * @return RankCategory
         */
        public static RankCategory fromTypeName(String typeName) {
            // Null, empty and unrecognised names, including ones in another letter case, return
            // null.
            if (!TextUtils.isEmpty(typeName)) {
                switch (typeName) {
                    case "allgoods":
                        return ALL;
                    case "spotgoods":
                        return STOCK;
                    case "warrbeforehandgoods":
                        return ENSURE_FUTURES;
                    case "beforehandgoods":
                        return FUTURES;
                    case "quickgoods":
                        return STORAGE;
                }
            }
            return null;
        }
    }
}
