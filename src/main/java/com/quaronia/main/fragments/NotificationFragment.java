package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import java.util.Map;

import unnamed.NoticeCounter;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.AllNoticeFragment;
import unnamed.NotificationPageChangeListener;
import app.refresh2.Refreshable;
import unnamed.NoticeCountEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts three notification pages in a ViewPager with tab headers. Position 0 is all, 1 is
 * notifications and 2 is praise, everywhere in this class.
 */
public class NotificationFragment extends BaseFragment implements Refreshable {

    public TextView allTabText;

    public TextView notificationTabText;

    public TextView praiseTabText;

    protected RelativeLayout allTabLayout;

    protected ViewPager viewPager;

    protected RelativeLayout notificationTabLayout;

    protected RelativeLayout praise_tab;

    protected UnderlinePageIndicator pageIndicator;

    public Map<Integer, Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pager adapter fills this as it creates pages, and refresh() reads from it.
        fragments = new ArrayMap<Integer, Fragment>();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.choose_country_char_view, inflater, container);
    }

    public final void onTabClick(View view) {
        int position = 0;
        // Any view other than the notification or praise tab leaves position at 0, the all tab.
        switch (view.getId()) {
            case R.id.notification_tab:
                position=1;
                break;
            case R.id.praise_tab:
                position=2;
                break;
        }
        viewPager.setCurrentItem(position);
    }

    protected final void setupViewPager() {
        NotificationPagerAdapter pagerAdapter = new NotificationPagerAdapter(getChildFragmentManager());
        pageIndicator.setFades(false);
        pageIndicator.setOffset(10);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setOnPageChangeListener(new NotificationPageChangeListener(this));
        // A freshly set pager is already on page 0. So this highlights the all tab and goes
        // through refresh() instead of moving the pager.
        this.selectTab(0);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int position=-1;
        NoticeCounter tips = NiceApplication.getApplication().noticeCounter;
        // The pager jumps only when some counter is nonzero. Priority is all, then
        // comment/mention/follow, then praise. For example, allCount 0, commentCount 2 and
        // praiseCount 5 select tab 1.
        if ((tips.praiseCount + tips.allCount + tips.commentCount + tips.mentionCount + tips.followCount) > 0L) {
            if (tips.allCount != 0) {
                position = 0;
            } else if (tips.commentCount + tips.mentionCount + tips.followCount != 0) {
                position = 1;
            } else if (tips.praiseCount != 0) {
                position = 2;
            }
            this.selectTab(position);
        }
    }

    /**
     * Selecting the page already shown reloads it instead of moving. A position outside 0–2
     * changes no highlight.
     */
    private void selectTab(int position) {
        int oldPosition = viewPager.getCurrentItem();

        switch (position) {
            case 0:
                allTabText.setSelected(true);
                notificationTabText.setSelected(false);
                praiseTabText.setSelected(false);
                break;

            case 1:
                allTabText.setSelected(false);
                notificationTabText.setSelected(true);
                praiseTabText.setSelected(false);
                break;
            case 2:
                allTabText.setSelected(false);
                notificationTabText.setSelected(false);
                praiseTabText.setSelected(true);
                break;
        }

        if (oldPosition == position) {
            refresh();
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the current page is refreshed, found by position. A page not yet created fails here,
     * and the exception is printed and swallowed.
     */
    @Override
    public final void refresh() {
        try {
            ((Refreshable) fragments.get(viewPager.getCurrentItem())).refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The notification badge sums comment, mention and follow counts, which is the same grouping
     * onResume uses.
     */
    @Subscribe(sticky = true)
    public void onEvent(NoticeCountEvent event) {
        if (event.praiseCount > 0) {
            this.showNewNotice(praise_tab);
        } else {
            this.hideNewNotice(praise_tab);
        }

        if ((event.commentCount + event.mentionCount + event.followCount) > 0) {
            this.showNewNotice(notificationTabLayout);
        } else {
            this.hideNewNotice(notificationTabLayout);
        }

        if (event.allCount > 0) {
            this.showNewNotice(allTabLayout);
        } else {
            this.hideNewNotice(allTabLayout);
        }
    }

    /**
     * The badge is a child view tagged "new_notice". If a tab lacks it, the failure is printed and
     * ignored.
     */
    private static void showNewNotice(View view) {
        try {
            view.findViewWithTag("new_notice").setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void hideNewNotice(View view) {
        try {
            view.findViewWithTag("new_notice").setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static enum PageType {
        praise("likeInfo"),
        notification("otherInfo"),
        action("actions");

        public String key;

        PageType(String key) {
            this.key = key;
        }
    }

    final class NotificationPagerAdapter extends FragmentPagerAdapter {

        public NotificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            new StringBuilder("ShowIndexListFragmentAdapter getItem ").append(position);
            Fragment fragment = null;
            try {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        fragment = AllNoticeFragment.newInstance();
                        break;
                    case 1:
                        // Pages 1 and 2 use the same fragment class and differ only in the
                        // "pageType" argument.
                        bundle.putSerializable("pageType", PageType.notification);
                        fragment = ShowNotificationFragment.newInstance(bundle);
                        break;
                    case 2:
                        bundle.putSerializable("pageType", PageType.praise);
                        fragment = ShowNotificationFragment.newInstance(bundle);
                        break;
                }
                if (fragment != null) {
                    fragment.setArguments(bundle);
                    // Each created page is recorded under its position so that refresh() can reach
                    // it.
                    fragments.put(position, fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            // This must match the three tabs and the positions used by selectTab and onTabClick.
            return 3;
        }
    }


}
