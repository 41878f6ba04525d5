/*
 * Bottom dialog that shows three contributor ranking lists (top, weekly, total) as BillFragment
 * pages in a view pager driven by a segment controller. After the views are bound, initViews
 * builds the pages from the liveId, userId and isStreaming arguments, locks pager swiping until a
 * page reports through ScrollableListener, and selects the starting tab from reputeType. Switching
 * to the first or third tab sends an analytics event tagged by whether userId is the signed-in
 * user.
 */
package com.quaronia.main.live.fragments;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.SmartFragmentStatePagerAdapter;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.bill_dialog_fragment)
public class StreamingBillDialogFragment extends AbsBottomDialog {

    private BillPagerAdapter pagerAdapter;

    @FragmentArg
    protected long liveId;

    @FragmentArg
    protected long userId;

    @FragmentArg
    protected String reputeType;

    @FragmentArg
    protected boolean isStreaming;

    @ViewById(R.id.segment_controller)
    protected SegmentController segmentController;

    @ViewById(R.id.viewpager)
    protected ScrollableViewPager viewPager;

    /**
     * Shared by all three pages: the first page to call onScrollEnabled turns swiping on for the
     * whole pager, which initViews starts with swiping off.
     */
    private ScrollableListener scrollableListener = new ScrollableListener() {
        @Override
        public void onScrollEnabled() {
            viewPager.setScrollable(true);
        }
    };

    /**
     * Serves a fixed list of pages, supplied at construction, through the child fragment manager.
     */
    private class BillPagerAdapter extends SmartFragmentStatePagerAdapter {
        private final List<BillFragment> fragments;

        public BillPagerAdapter(FragmentManager fragmentManager, List<BillFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * The title for page n comes from the n-th constant of RankingType.values(), not from the
         * fragment at that position, so the page order in initViews and the enum's declaration
         * order have to agree.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return StreamingBillDialogFragment.this.getContext().getString(RankingType.values()[position].getLabelRes());
        }
    }

    /**
     * 滚动界面接口
     */
    public interface ScrollableListener {
        /**
         * 允许滚动
         */
        void onScrollEnabled();
    }

    @Override
    public String getDialogTag() {
        return "streaming_bill_dialog";
    }

    @Override
    public int getDialogHeight() {
        // Seventy percent of the screen height, truncated to whole pixels; a 2400 px screen gives
        // 1680.
        return (int) (ScreenUtils.getScreenHeightPx() * 0.7);
    }

    @AfterViews
    protected void initViews() {
        // The order of these adds fixes the tab indexes used below: 0 is TOP, 1 is WEEKLY, 2 is
        // TOTAL_RANKING.
        List<BillFragment> billFragments = new ArrayList<>();
        BillFragment topBillFragment = BillFragment.newInstance(liveId, userId, RankingType.TOP, isStreaming);
        BillFragment weeklyBillFragment = BillFragment.newInstance(liveId, userId, RankingType.WEEKLY, isStreaming);
        BillFragment totalBillFragment = BillFragment.newInstance(liveId, userId, RankingType.TOTAL_RANKING, isStreaming);

        topBillFragment.setBillListener(scrollableListener);
        totalBillFragment.setBillListener(scrollableListener);
        weeklyBillFragment.setBillListener(scrollableListener);

        billFragments.add(topBillFragment);
        billFragments.add(weeklyBillFragment);
        billFragments.add(totalBillFragment);

        this.pagerAdapter = new BillPagerAdapter(getChildFragmentManager(), billFragments);

        this.viewPager.setAdapter(this.pagerAdapter);
        // Segment labels follow the same order as the pages so each segment selects its matching
        // page.
        this.segmentController.setItems(new int[]{
                RankingType.TOP.getLabelRes(),
                RankingType.WEEKLY.getLabelRes(),
                RankingType.TOTAL_RANKING.getLabelRes()
        });
        this.segmentController.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first and third tabs are tracked; selecting the weekly tab sends no
                // event.
                if (position == 0) {
                    trackTabSwitch("current_list");
                } else if (position == 2) {
                    trackTabSwitch("total_list");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Swiping stays off until scrollableListener is called by one of the pages.
        this.viewPager.setScrollable(false);

        // A null or empty reputeType keeps the pager on its first page. Matching is
        // case-insensitive, so WEEK selects page 1, and any unrecognised value also leaves the
        // first page.
        if (TextUtils.isEmpty(this.reputeType)) {
            return;
        }
        if ("current".equalsIgnoreCase(this.reputeType)) {
            this.viewPager.setCurrentItem(0);
        } else if ("week".equalsIgnoreCase(this.reputeType)) {
            this.viewPager.setCurrentItem(1);
        } else if ("total".equalsIgnoreCase(this.reputeType)) {
            this.viewPager.setCurrentItem(2);
        }
    }

    private void trackTabSwitch(String functionTapped) {
        try {
            Map<String, String> eventInfo = new HashMap<>();
            eventInfo.put("function_tapped", functionTapped);
            // The terminal is anchor when the dialog's userId equals the signed-in user's uid, and
            // audience otherwise.
            eventInfo.put("terminal", userId == Me.getCurrentUser().uid ? "anchor" : "audience");
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "liveroom_contributors_switch", eventInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
