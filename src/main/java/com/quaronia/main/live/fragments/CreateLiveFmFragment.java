/*
 * Hosts two creation pages in a ViewPager: the live page at position 0 and the FM page at position
 * 1. loadData, called by the lazy-loading base class, starts a gift-resource fetch on every call
 * and runs onFirstLoad once. While resumed, the fragment receives CallbackHolder events on the
 * main thread and moves the pager to the page each one selects. The public page methods pass the
 * call to the fragment at currentPosition only when that fragment is a CreateLiveFragment, and
 * they assume initViews has already built pagerAdapter.
 */
package com.quaronia.main.live.fragments;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.layouts.adapter.SurvivableFragmentPagerAdapter;
import com.quaronia.main.R;
import com.quaronia.main.fragments.LazyLoadFragment;
import com.quaronia.main.live.gift.data.GiftResource;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.live.utils.ImagePrefetcher2;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;

import app.event.CallbackHolder;
import giftresource.AnimationDurationHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_create_livefm)
public class CreateLiveFmFragment extends LazyLoadFragment {

    private static final String TAG = "CreateLiveFmFragment";
    @ViewById(R.id.viewPager)
    protected ScrollableViewPager viewPager;

    private FragmentAdapter pagerAdapter;
    private int currentPosition = 0;
    private boolean firstLoad = true;

    /**
     * On success, it collects every non-empty fullScreen and dynamic URL for prefetching and then
     * updates the shared animation durations. For example, three resources that each have both
     * URLs yield six prefetches. On failure it only logs.
     */
    private static void loadGiftResources() {
        Log.e(TAG, "initGiftResource");
        GiftApi.loadGiftResources(new GiftApi.GiftResourceCallback() {
            private void prefetchImages(List<GiftResource.Pojo> responses) {
                // Any error during prefetching is caught here, so the duration update in onLoaded
                // still runs.
                try {
                    List<String> urls = new ArrayList<>();
                    for (GiftResource.Pojo pojo : responses) {
                        if (!TextUtils.isEmpty(pojo.fullScreen)) {
                            urls.add(pojo.fullScreen);
                        }

                        if (!TextUtils.isEmpty(pojo.dynamic)) {
                            urls.add(pojo.dynamic);
                        }
                    }

                    ImagePrefetcher2.prefetch(urls);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoaded(List<GiftResource.Pojo> responses) {
                prefetchImages(responses);
                AnimationDurationHelper.getInstance().update(responses);
            }

            @Override
            public void onFailed(String errMsg) {
                Log.e(TAG, "initGiftResource onFailure: " + errMsg);
            }
        });
    }

    @Override
    protected void loadData() {
        // Runs on each loadData call. Only the firstLoad flag limits onFirstLoad to a single run.
        loadGiftResources();

        if (firstLoad) {
            onFirstLoad();
            firstLoad = false;
        }
    }

    /**
     * Does nothing in this class.
     */
    void onFirstLoad() {

    }

    public void refreshCurrentPage() {
        // Does nothing when the page at currentPosition is not a CreateLiveFragment.
        if (pagerAdapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            ((CreateLiveFragment) pagerAdapter.getItem(currentPosition)).refresh();
        }
    }

    @AfterViews
    public void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CreateLiveFragment_.newBuilder().build());
        fragments.add(CreateFmFragment_.builder().build());
        // NORMAL is page 0 and FM page 1, the positions onEvent(CallbackHolder) selects.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setScrollable(false);
        viewPager.setAdapter(pagerAdapter);

        currentPosition = 0;
        // The pager is moved only when the adapter has pages, which initViews ensures by adding
        // two.
        if (pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(currentPosition);
        }

        // This listener does not change currentPosition. Only initViews and onEvent set it, so the
        // page methods act on the position stored there.
        ViewPager.SimpleOnPageChangeListener changeListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    pauseCurrentPage();
                } else {
                    resumeFirstPage();
                }
            }
        };
        viewPager.addOnPageChangeListener(changeListener);
    }

    public void resumeFirstPage() {
        // Always targets page 0, whichever page currentPosition points to.
        if (pagerAdapter.getItem(0) instanceof CreateLiveFragment) {
            try {
                ((CreateLiveFragment) pagerAdapter.getItem(0)).resumePage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean canHandleBackPress() {
        if (pagerAdapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            // Returns the page's own answer. False means this fragment did not handle the back
            // press.
            return ((CreateLiveFragment) pagerAdapter.getItem(currentPosition)).onBackPressed();
        }
        return false;
    }

    public void pauseCurrentPage() {
        if (pagerAdapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            try {
                ((CreateLiveFragment) pagerAdapter.getItem(currentPosition)).pausePage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentChannelState(boolean isInRoom, int type) {
        if (pagerAdapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            ((CreateLiveFragment) pagerAdapter.getItem(currentPosition)).setCommentInputVisibility(isInRoom, type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallbackHolder holder) {
        // Removes the event as a sticky event, so EventBus no longer holds it to hand to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(holder);
        if (holder != null) {
            // Any other callback value leaves currentPosition unchanged, so setCurrentItem below
            // selects the current page again.
            switch (holder.callback) {
                case NORMAL:
                    currentPosition = 0;
                    break;
                case FM:
                    currentPosition = 1;
                    break;
                default:
                    break;
            }
            // Both pages from initViews pass this check; any other position leaves the pager
            // where it is.
            if (currentPosition < pagerAdapter.getCount()) {
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }

    @Override
    public void onPause() {
        // The subscription lasts only from onResume to onPause. Events posted while paused do not
        // reach onEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setCurrentPageEnabled(boolean isEnable) {
        if (pagerAdapter.getItem(currentPosition) instanceof CreateLiveFragment) {
            ((CreateLiveFragment) pagerAdapter.getItem(currentPosition)).setPageEnabled(isEnable);
        }
    }

    /**
     * Returns the same fragment instances from the list it was given, so the forwarding methods
     * above act on the pages that initViews created.
     */
    public static class FragmentAdapter extends SurvivableFragmentPagerAdapter {

        private final List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragments = fragmentList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
