package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.common.data.enumerable.NoticePageType;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.helpers.events.NoticeUpdateEvent;
import com.quaronia.main.views.NotificationTipView;
import com.quaronia.main.views.notice.SegmentControllerWithRedDot;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import push.NotificationHelper;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class MessageFragmentV2 extends BaseFragment implements Reloadable {
    protected static final String TAG = MessageFragmentV2.class.getSimpleName();

    @ViewById(R.id.messageViewPager)
    protected ViewPager viewPager;

    @ViewById(R.id.segment_controller)
    protected SegmentControllerWithRedDot segmentController;

    @ViewById(R.id.tip_view_container)
    protected RelativeLayout tipViewContainer;

    @ViewById(R.id.border1)
    protected View border;

    public static final String KEY_INDEX = "key_index";

    private int[] titleIds;


    /**
     * Filled only by the adapter's getItem. FragmentPagerAdapter reuses fragments it already finds
     * in the child manager without calling getItem, so a position can be missing here and every
     * lookup must allow null.
     */
    private Map<Integer, Fragment> fragmentsByPosition;
    private int currentPage = -1;

    /**
     * Praise maps to segment 1 and every other type to segment 0. Errors from the segment
     * controller are only printed.
     */
    private void hideRedDot(NoticePageType pageType) {
        try {
            if (pageType == NoticePageType.praise) {
                segmentController.showRedDot(1);
            } else {
                segmentController.showRedDot(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A count is cleared only when its page is the current one, so an off-screen page keeps its
     * badge.
     */
    private void clearNoticeIfVisible(NoticePageType type) {
        if (type == NoticePageType.notification) {
            if (this.currentPage == 0) {
                clearNoticeCount(0);
            }
        } else if (type == NoticePageType.praise && this.currentPage == 1) {
            clearNoticeCount(1);
        }
    }

    /**
     * Position 0 is the notification count and 1 the likes count. Both live on the
     * application-wide NoticeNum and are zeroed before the dots are redrawn.
     */
    private void clearNoticeCount(int position) {
        if (position == 0) {
            NiceApplication.getApplication().noticeNum.noticeNum = 0;
        }
        if (position == 1) {
            NiceApplication.getApplication().noticeNum.zanNum = 0;
        }
        this.refreshRedDots(position);
    }

    /**
     * 在顶部展示通知提示view
     */
    private void showTipView() {
        // Each call adds another tip view. Closing it removes every child and hides both the
        // container and the border.
        final NotificationTipView tipView = new NotificationTipView(getContext());
        tipViewContainer.addView(tipView);
        border.setVisibility(View.VISIBLE);
        tipViewContainer.setVisibility(View.VISIBLE);
        tipView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                NotificationHelper.openNotificationSettings(getContext());
            }
        });
        tipView.setListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                tipViewContainer.removeAllViews();
                border.setVisibility(View.GONE);
                tipViewContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Uses the same type-to-segment mapping as hideRedDot.
     */
    private void showRedDot(NoticePageType pageType) {
        try {

            if (pageType == NoticePageType.praise) {
                segmentController.hideRedDot(1);
            } else {
                segmentController.hideRedDot(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A positive count always calls showRedDot for its type. A zero count calls hideRedDot only
     * for the page passed in, which leaves the other page's dot as it was. Nothing happens without
     * a NoticeNum.
     */
    private void refreshRedDots(int pageIndex) {
        final NoticeNum notices = NiceApplication.getApplication().noticeNum;
        if (notices != null) {
            if (notices.noticeNum > 0) {
                showRedDot(NoticePageType.notification);
            } else if (pageIndex == 0) {
                hideRedDot(NoticePageType.notification);
            }
            if (notices.zanNum > 0) {
                showRedDot(NoticePageType.praise);
            } else if (1 == pageIndex) {
                hideRedDot(NoticePageType.praise);
            }
        }
    }

    @AfterViews
    protected void initViews() {
        NoticePagerAdapter adapter = new NoticePagerAdapter(getChildFragmentManager());

        initTitles();
        viewPager.setAdapter(adapter);
        this.segmentController.setItems(titleIds);
        this.segmentController.setViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int pagePosition) {
                refreshRedDots(pagePosition);
                setCurrentPage5(pagePosition);
                MessageFragmentV2.this.selectPage(pagePosition);
            }

        });

        // Runs after the listener is attached, so a page change made here also goes through
        // onPageSelected.
        initPageFromArguments();

        if (!NotificationHelper.isNotificationEnabled(getContext())) {
            showTipView();
        }

        // initViews runs on every view creation, but unregistering happens only in onDestroy. This
        // check keeps EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void initPageFromArguments() {
        try {
            // No arguments selects page 0. Arguments without KEY_INDEX give -1, which falls
            // through to choosing by unread counts, as does any value other than 0 or 1.
            int pageIndex = this.getArguments() != null ? this.getArguments().getInt(KEY_INDEX, -1) : 0;
            if (pageIndex == 0 || pageIndex == 1) {
                this.selectPage(pageIndex);
                this.setCurrentPage5(pageIndex);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final NoticeNum notices = NiceApplication.getApplication().noticeNum;
        // The likes page is chosen only when there are no notifications but some likes. For
        // example, noticeNum 0 and zanNum 3 gives page 1, while noticeNum 2 and zanNum 5 gives
        // page 0.
        int pageIndex = notices != null && notices.noticeNum <= 0  && notices.zanNum > 0 ? 1 : 0;
        this.selectPage(pageIndex);
        this.setCurrentPage5(pageIndex);
    }


    @Click(R.id.titlebar_return)
    protected void onBackClick() {
        // Back is forwarded only while the activity reference is still set.
        Activity activity = this.activityRef.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }


    public void onNoticeChanged(NoticePageType noticePageType) {
        if (noticePageType == NoticePageType.notification) {
            if (this.currentPage == 0) {
                clearNoticeCount(0);
            }
        } else if (noticePageType == NoticePageType.praise && this.currentPage == 1) {
            clearNoticeCount(1);
        }
    }


    private final ShowNotificationFragment.OnRefreshNoticeListener noticeListener = new ShowNotificationFragment.OnRefreshNoticeListener() {
        @Override
        public void onRefresh(NoticePageType pageType) {
            clearNoticeIfVisible(pageType);
        }
    };

    private final ShowNotificationFragment.OnEmptyNoticeListener noticeTypeListener = new ShowNotificationFragment.OnEmptyNoticeListener() {
        @Override
        public void onEmpty(NoticePageType noticePageType) {
            onNoticeChanged(noticePageType);
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        fragmentsByPosition = new ArrayMap<>();
        super.onCreate(bundle);
    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the guarded registration in initViews.
        this.fragmentsByPosition.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.trackCurrentPage();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * currentPage changes only if posting the refresh does not throw.
     */
    public void setCurrentPage5(int currentPage) {
        try {
            this.refreshFragment(currentPage);
            this.currentPage = currentPage;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reload() {
        try {
            // Runs half a second later, so the checks are made again at that point. Only the
            // fragment recorded for the visible page is reloaded.
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    if (getContext() != null && viewPager != null && fragmentsByPosition != null) {
                        if (fragmentsByPosition.get(viewPager.getCurrentItem()) != null) {
                            ((PullToRefreshListFragment) fragmentsByPosition.get(viewPager.getCurrentItem())).reload();
                        }
                    }
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void selectPage(final int current) {
        int select = viewPager.getCurrentItem();
        // Setting the page that is already shown fires no onPageSelected. This branch therefore
        // reloads directly after half a second, and only when that page has unread items.
        if (select == current) {
            Worker.postMain(new Runnable() {
                @Override
                public void run() {
                    NoticeNum notices = NiceApplication.getApplication().noticeNum;
                    if (notices == null) {
                        return;
                    }
                    if (current == 0 && notices.noticeNum > 0) {
                        reload();
                    }
                    if (current == 1 && notices.zanNum > 0) {
                        reload();
                    }
                }
            }, 500);


        } else {
            viewPager.setCurrentItem(current);
        }
    }


    public void trackCurrentPage() {
        int currentItem = this.viewPager.getCurrentItem();
        // Positions other than 0 and 1 record nothing.
        if(currentItem != 0) {
            if (currentItem == 1) {
                this.setPreviousPageAndFlag(NoticePageType.praise.name(), false);
            }
        } else {
            this.setPreviousPageAndFlag(NoticePageType.notification.name(), false);
        }
    }

    private void initTitles() {
        this.titleIds = new int[2];
        this.titleIds[0] = R.string.notification;
        this.titleIds[1] = R.string.notice_tag_likes;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_message_v2, inflater, container, savedInstanceState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeUpdateEvent event) {
        // Delivered on the main thread, so the dots are updated directly.
        refreshRedDots(viewPager.getCurrentItem());
    }


    public void refreshFragment(final int index) throws Exception  {
        // Posted rather than run inline. If no fragment is recorded for the index when it runs,
        // nothing is loaded.
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = fragmentsByPosition.get(index);
                if(fragment instanceof ShowNotificationFragment) {
                    ((ShowNotificationFragment) fragment).loadCurrentPageType();
                }
            }
        }, 10);
    }


    class NoticePagerAdapter extends FragmentPagerAdapter {
        public NoticePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pagerPosition) {
            Log.d(TAG, "MessageFragmentAdapter getItem " + pagerPosition);
            ShowNotificationFragment fragment = null;
            try {
                Bundle bundle = new Bundle();
                // Only positions 0 and 1 get a pageType. Any further position counted by getCount
                // gets an empty bundle.
                switch (pagerPosition) {
                    case 0:
                        bundle.putSerializable("pageType", NoticePageType.notification);
                        break;
                    case 1:
                        bundle.putSerializable("pageType", NoticePageType.praise);
                        break;
                }
                fragment = ShowNotificationFragment.newInstance(bundle);
                fragment.setArguments(bundle);

                fragmentsByPosition.put(pagerPosition, fragment);
                fragment.setOnRefreshListener(noticeListener);
                fragment.setOnEmptyListener(noticeTypeListener);
            } catch (Exception e) {
                // After a failure the adapter returns null for this position.
                e.printStackTrace();
            }
            refreshRedDots(pagerPosition);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the number of NoticePageType values, while initTitles defines
            // two titles.
            return NoticePageType.values().length;
        }
    }

}
