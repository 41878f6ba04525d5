/*
 * Turns the filterList in tabConfig into a tab strip and a pager, with one list page and one title
 * for each non-null bean. The starting tab is the bean whose type equals defaultType, or the bean
 * marked select when defaultType is empty, and it falls back to 0. If there is no config or the
 * list is empty, the segment controller is hidden and no adapter is set.
 */
package com.quaronia.main.shop.promisesell;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.enumerable.PromiseSellHeadTabConfig;
import com.quaronia.main.shop.enumerable.StorageTabBean;
import com.quaronia.main.shop.sale.TabViewPagerAdapter;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_promise_sell_list)
public class MyPromiseSellListFragment extends BaseFragment {
    public static final String TAG = "MyPromiseSellListFragment";
    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;
    @ViewById(R.id.vp_promise_sell_list)
    protected ScrollableViewPager viewPager;

    /**
     * Both arguments are filled from the fragment arguments that the builder wrote.
     */
    @FragmentArg
    public String defaultType;
    @FragmentArg
    public PromiseSellHeadTabConfig tabConfig;

    private TabViewPagerAdapter<Fragment> pagerAdapter;

    private void setupTabs() {
        // With no tabs, the method returns before an adapter is attached, so the pager stays
        // empty.
        if (this.tabConfig == null || this.tabConfig.filterList == null || this.tabConfig.filterList.isEmpty()) {
            this.segmentController.setVisibility(View.GONE);
            return;
        }

        this.segmentController.setVisibility(View.VISIBLE);
        this.segmentController.setAverageTab(true);
        List<StorageTabBean> beans = this.tabConfig.filterList;

        List<String> titles = new ArrayList<>();
        List<Fragment> subFragments = new ArrayList<>();
        StorageTabBean bean;
        int defaultIndex = 0;
        int selectIndex = 0;
        // Null beans are skipped, so titles and subFragments keep matching indices. The default
        // index is counted among the kept beans, not by i. For example, with beans [null, A, B]
        // and B matching, defaultIndex is 1.
        for (int i = 0, len = beans.size(); i < len; i++) {
            bean = beans.get(i);
            if (bean == null) {
                continue;
            }

            titles.add(bean.title);
            subFragments.add(MyPromiseSellListItemFragment_.builder().setTabBean(bean).build());

            // The loop does not stop at a match, so the last matching bean wins. When nothing
            // matches, the index stays 0.
            if (TextUtils.isEmpty(this.defaultType)) {
                if (bean.select) {
                    defaultIndex = subFragments.size() - 1;
                }
            } else {
                if (TextUtils.equals(this.defaultType, bean.type)) {
                    defaultIndex = subFragments.size() - 1;
                }
            }
        }
        selectIndex = defaultIndex;

        this.pagerAdapter = new TabViewPagerAdapter<>(this.getChildFragmentManager());
        this.pagerAdapter.setFragments(subFragments);
        // A limit of size minus one keeps every tab page alive, so switching tabs does not reload
        // them.
        this.viewPager.setOffscreenPageLimit(subFragments.size() - 1);
        this.viewPager.setAdapter(this.pagerAdapter);
        // The pager is attached to the controller before the titles are set.
        this.segmentController.setViewPager(this.viewPager);
        this.segmentController.setItems(titles);

        // The starting page is selected last, after the adapter and controller are in place.
        this.viewPager.setCurrentItem(selectIndex);
    }

    @AfterViews
    void initAfterViews() {
        // Page swiping is turned on before the tabs are built.
        this.viewPager.setScrollable(true);
        this.setupTabs();
    }
}
