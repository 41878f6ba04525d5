/*
 * Tab bar with two ranking tabs, weekly and total, that passes the tapped position to a single
 * TabClickListener. The tabs are set up after the views are bound, and the view uses no bound
 * data.
 */
package com.quaronia.main.coin.view;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_info_tab_bar)
public class RankingBarView extends BaseItemView {

    @ViewById(R.id.indicator_layout)
    public IndicatorLayout indicatorLayout;

    private TabClickListener tabClickListener;

    public RankingBarView(Context context) {
        super(context);
    }

    public void setOnTabClickListener(TabClickListener listener) {
        this.tabClickListener = listener;
    }

    private void notifyTabClick(int position) {
        // Exceptions thrown by the listener are caught and printed, so a failing handler does not
        // escape the tab click; with no listener set, the tap is ignored.
        try {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing here depends on data, so binding does nothing.
     */
    @Override
    protected void bindData() {

    }

    @AfterViews
    protected void setupTabs() {
        indicatorLayout.setTabs(new int[]{
                R.string.live_ranking_weekly,
                R.string.live_ranking_total});
        indicatorLayout.setOnTabClickListener(new IndicatorLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                notifyTabClick(position);
            }
        });
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
