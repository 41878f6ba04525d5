/*
 * Header bar for the discover screen, holding a tab strip plus publish and search buttons. setTabs
 * rebuilds the tabs from a list and forwards each selection as a tab index to a
 * TabSelectionListener. After that, selectTab, showTabs and hideTabs act on the tabs. A publish
 * click starts the live publish flow and logs an event; a search click opens search with a fade
 * transition.
 */
package com.quaronia.main.discovery.views;

import android.app.Activity;
import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.router.routers.RouteStartPublish;
import com.quaronia.main.search.activities.SearchActivity_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TabIndicatorDrawable;

@EViewGroup
public class DiscoverTabHeaderView extends RelativeLayout {

    public DiscoverTabHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @ViewById
    protected TabLayout tabLayout;

    @ViewById
    protected ImageView createLiveButton;

    @ViewById
    protected TextView createLiveText;

    @AfterViews
    public void onViewsReady() {
    }

    @Click
    protected void onPublishClick() {
        // The source string "discover_top" is passed to the publish route, and the enter event is
        // logged after the activity starts.
        getContext().startActivity(RouteStartPublish.onStartPublishOnlyLive(getContext(), "discover_top"));
        logEnterFeed();
    }

    @Click
    protected void onSearchClick() {
        if (getContext() != null) {
            // The context must be an Activity, since the next line casts it to apply the fade
            // transition.
            getContext().startActivity(SearchActivity_.intent(getContext()).setBlockHotUser(false).get());
            ((Activity)getContext()).overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
        }
    }

    private void logEnterFeed() {
        Map<String, String> values = new HashMap<>();
        values.put("function_tapped", "enter_feed");
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_enter_tapped", values);
    }

    public void setTabs(List<String> tabsList, final TabSelectionListener listener) {
        // A null list leaves the current tabs untouched; any other list first clears both tabs and
        // listeners, so repeated calls do not stack callbacks.
        if (null != tabsList) {
            tabLayout.removeAllTabs();
            tabLayout.clearOnTabSelectedListeners();
            int size = tabsList.size();
            if (size >= 1) {
                tabLayout.addTab(
                    tabLayout.newTab()
                    .setText(tabsList.get(0))
                    .setTag(0)
                );
            }
            // At most two tabs are built: the first takes the list's first string, and the second
            // always shows the nearby label whatever the list holds.
            if (size >= 2) {
                tabLayout.addTab(
                    tabLayout.newTab()
                    .setText(getResources().getString(R.string.live_nearby))
                    .setTag(1)
                );
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Each tab's tag holds its index, so the listener receives 0 or 1.
                    int position = (Integer)tab.getTag();
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // The TabLayout's first child is its tab strip; its background is replaced with the
            // custom indicator drawable.
            View tabStripIndicator = tabLayout.getChildAt(0);
            tabStripIndicator.setBackground(new TabIndicatorDrawable(tabStripIndicator));
            tabLayout.setVisibility(VISIBLE);
        }
    }

    public void selectTab(int position) {
        // Position must be an existing tab index, since getTabAt returns null otherwise.
        tabLayout.getTabAt(position).select();
    }

    public void showTabs() {
        tabLayout.setVisibility(VISIBLE);

    }

    public void hideTabs() {
        tabLayout.setVisibility(GONE);

    }


    public interface TabSelectionListener {
        public void onTabSelected(int position);
    }
}
