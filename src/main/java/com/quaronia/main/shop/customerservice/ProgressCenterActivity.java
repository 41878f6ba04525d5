/*
 * Shows the customer-service progress center as pages of list fragments under a segmented tab bar.
 * After the views are bound it whitens the status bar and requests the header config for
 * defaultType. bindHeadData then sets the title and builds one ProgressCenterListFragment per
 * non-null entry, with a matching tab title. It attaches the fragments and tabs to the ViewPager
 * and jumps to the server's index when that index is in range.
 */
package com.quaronia.main.shop.customerservice;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.ProgressCenterHeadData;
import com.quaronia.main.shop.customerservice.fragment.ProgressCenterListFragment_;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.SegmentController;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_customer_service_progress_center)
public class ProgressCenterActivity extends TitledActivity {
    public static final String TAG = "ProgressCenterActivity";
    @ViewById(R.id.vp_content)
    ViewPager viewPager;
    @ViewById(R.id.tab_layout)
    SegmentController tabLayout;
    /**
     * Defaults to an empty string, so the request still gets a non-null type when no extra is
     * sent.
     */
    @Extra
    public String defaultType = "";

    @AfterViews
    void initViews() {
        this.applyWhiteStatusBar(this);
        this.loadHeadData();
    }

    private void loadHeadData() {
        this.showLoading();
        addDisposable(CustomerServiceRequests.loadProgressHeadConfig(defaultType).subscribe(
                this::bindHeadData,
                this::onLoadError
        ));
    }

    private void onLoadError(Throwable throwable) {
        this.dismissProgressDialogOnUi();
    }

    private void bindHeadData(ProgressCenterHeadData headData) {
        this.dismissProgressDialogOnUi();

        if (headData == null) return;

        setCenterTitle(headData.title);

        if (headData.list != null) {
            NormalFragmentVPAdapter vpAdapter = new NormalFragmentVPAdapter(
                    this.getSupportFragmentManager());
            viewPager.setAdapter(vpAdapter);

            List<Fragment> fragments = new ArrayList<Fragment>();
            List<String> titles = new ArrayList<String>();
            // Null entries are skipped for both lists together, so fragment i and title i always
            // describe the same entry.
            for (ProgressCenterHeadData.ListBean listBean : headData.list) {
                if (listBean == null) {
                    continue;
                }

                fragments.add(ProgressCenterListFragment_.builder().type(listBean.type).build());
                titles.add(listBean.title);
            }

            if (fragments.isEmpty()) return;
            // The tab bar shows only with two or more titles; one entry gives a single page with
            // no tabs.
            boolean mTabsEnabled = !titles.isEmpty() && titles.size() > 1;
            tabLayout.setVisibility(mTabsEnabled ? View.VISIBLE : View.GONE);
            tabLayout.setItems(titles);
            // 计算平均tab宽度
            tabLayout.setAverageTab(true);
            tabLayout.setViewPager(viewPager);
            vpAdapter.setFragments(fragments);
            // The index must fall inside the adapter's pages. With three pages, an index of 3 or
            // -1 returns early and the pager stays on its first page.
            if (headData.index < 0 || headData.index >= vpAdapter.getCount()) {
                return;
            }
            viewPager.setCurrentItem(headData.index);
        }
    }
}
