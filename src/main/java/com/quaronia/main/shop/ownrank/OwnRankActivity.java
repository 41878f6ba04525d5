/*
 * Loads a ranking and shows one OwnRankFragment per tab in a ViewPager driven by a
 * SegmentController, with an optional user-type filter. After the views are bound, loadData
 * fetches the rank list using the tab and uid extras. showData sets the title, the filter label
 * and selectedType, builds the fragments with that type, and jumps to the page named by the index
 * extra. Choosing a type in OwnRankFilterFragment updates selectedType and pushes it to each
 * OwnRankFragment already built.
 */
package com.quaronia.main.shop.ownrank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.OwnRankData;
import com.quaronia.main.shop.sale.TabViewPagerAdapter;
import com.quaronia.main.views.SegmentController;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * index 初始化展示的页码
 */
@EActivity(R.layout.activity_own_rank)
public class OwnRankActivity extends TitledActivity {

    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;

    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    @ViewById(R.id.linear_select)
    protected LinearLayout selectLayout;

    @ViewById(R.id.tv_select)
    protected TextView selectText;

    @ViewById(R.id.iv_arrow)
    protected ImageView arrowIcon;

    @Extra
    String uid;

    @Extra
    String index;

    @Extra
    String tab;

    @ViewById(R.id.title)
    protected TextView rankTitle;

    /**
     * Filled by showData in tab order, so position i in the pager holds fragment i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ArrayList<OwnRankData.UserType> userTypes;

    /**
     * Empty until showData picks the first user type, so the first fetch sends an empty type.
     */
    private String selectedType = "";

    @AfterViews
    protected void initViews() {
        loadData();
    }

    private void showData(OwnRankData ownRankData) throws Exception {
        rankTitle.setText(ownRankData.title);
        if("yes".equals(ownRankData.isShowUserType)) {
            selectLayout.setVisibility(View.VISIBLE);
        } else {
            selectLayout.setVisibility(View.GONE);
        }
        // This check decides the final visibility and replaces the one set from isShowUserType:
        // the filter shows exactly when userType has at least one entry.
        userTypes = ownRankData.userType;
        if (userTypes != null && userTypes.size() > 0) {
            selectLayout.setVisibility(View.VISIBLE);
            selectText.setText(userTypes.get(0).name);
            selectedType = userTypes.get(0).type;
        } else {
            selectLayout.setVisibility(View.GONE);
        }

        List<OwnRankData.IconsBean> iconBeans = ownRankData.getIcons();
        // With no tabs, the pager and segments are left unset.
        if (iconBeans == null || iconBeans.size() <= 0) return;
        TabViewPagerAdapter viewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager());

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < iconBeans.size(); i++) {
            OwnRankFragment fragment = OwnRankFragment_
                    .builder()
                    .setTab(iconBeans.get(i).getTab())
                    .setSelect(selectedType)
                    .setUid(uid)
                    .build();
            fragments.add(fragment);
            titles.add(iconBeans.get(i).getName());
        }
        viewPagerAdapter.setFragments(fragments);
        // Keeps every page alive; for 3 tabs the limit is 2. With a single tab the value is 0,
        // which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(viewPagerAdapter);
        segmentController.setViewPager(viewPager);
        segmentController.setItems(titles);
        // index arrives as a string; only values inside 0..size-1 move the pager, so "2" with
        // three tabs opens the third page, while "5" leaves the first page showing.
        int indexInt = Integer.parseInt(index);
        if (indexInt < fragments.size() && indexInt >= 0)
            viewPager.setCurrentItem(indexInt);

    }

    private void loadData() {
        addDisposable(OwnRankApi.fetchRankList("", tab, selectedType, uid).subscribe(
                this::showData,
                OwnRankActivity::showNetworkError
        ));
    }

    /**
     * Static because it uses no instance state; every fetch error shows the same network-error
     * toast.
     */
    private static void showNetworkError(Throwable error) throws Exception {
        Toaster.show(R.string.network_error);
    }

    /**
     * Sets the new type only on OwnRankFragment instances; other Fragment types in the list are
     * skipped.
     */
    private void refreshFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof OwnRankFragment) {
                    ((OwnRankFragment) fragment).setSelect(selectedType);
                }
            }
        }
    }
    

    @Click({R.id.linear_select,R.id.img_return})
    public void onClickSelect(View view){
        switch (view.getId()){
            case R.id.img_return:
                finish();
            break;
            case R.id.linear_select:
                // The arrow turns up while the filter is open and turns back down in onDismiss,
                // which also runs after a selection because the dialog then dismisses itself.
                if (userTypes != null && userTypes.size() > 0) {
                    arrowIcon.setImageResource(R.drawable.haohuo_rank_select_up);
                    OwnRankFilterFragment dialog = OwnRankFilterFragment_.builder().setDatas(userTypes).build();
                    dialog.setOnSelectListener(new OwnRankFilterFragment.SelectListener() {
                        @Override
                        public void onSelect(OwnRankData.UserType userType) {
                            selectText.setText(userType.name);
                            selectedType = userType.type;
                            refreshFragments();
                        }

                        @Override
                        public void onDismiss() {
                            arrowIcon.setImageResource(R.drawable.haohuo_rank_select_down);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
                }
            break;
        }
    }
}
