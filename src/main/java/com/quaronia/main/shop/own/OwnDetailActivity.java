/*
 * Shows one user's items on two swipeable tabs: an "own" list and a "want" list, each a fragment
 * built for the uid passed in. The tabs list sets both the segment labels and which fragment sits
 * at each pager index, so labels and pages follow the same order. On first view setup the screen
 * may show a one-time guide prompt, then links the pager to the segment control. It stays
 * registered with the default EventBus while alive and closes itself when a FindGoodsEvent
 * arrives.
 */
package com.quaronia.main.shop.own;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.shop.events.FindGoodsEvent;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentManager;
import unnamed.KeyValueStore;
import unnamed.Logger;
import unnamed.PromptDialog;
import unnamed.di;

/**
 * 我的商品tab的详情页面
 */
@ActivityCenterTitleRes(value = R.string.own)
@EActivity
public class OwnDetailActivity extends TitledActivity {
    /**
     * Tab keys. Both setupViews and the pager adapter match the values in tabs against these.
     */
    public final static String OWN = "own";
    public final static String WANT = "want";

    @ViewById
    protected SegmentController segmentController;

    @ViewById
    protected ViewPager viewPager;
    private OwnDetailPagerAdapter pagerAdapter;

    /**
     * Default order is own, then want. An "orders" intent extra replaces the whole list.
     */
    @Extra
    protected ArrayList<String> tabs = new ArrayList<>(Arrays.asList(OWN, WANT));
    /**
     * The user whose items are shown. It is compared with the current user's uid to choose the
     * own-tab label and is passed to every page fragment.
     */
    @Extra
    protected long uid;

    @AfterViews
    protected void setupViews() {
        // The stored flag comes back through a callback. If the flag is not "yes" in any letter
        // case, the prompt is shown.
        KeyValueStore.getInstance().get("GUIDE_OWN_DETAIL_DIALOG", new KeyValueStore.Callback() {
            @Override
            public void onResult(String value) {
                if (TextUtils.isEmpty(value) || !value.equalsIgnoreCase("yes")) {
                    // The flag is written before the dialog is shown, so later visits to this
                    // screen skip the prompt.
                    KeyValueStore.getInstance().put("GUIDE_OWN_DETAIL_DIALOG", "yes");
                    PromptDialog.with(getSupportFragmentManager()).title(getString(R.string.your_fashion_wish_list))
                            .message(getString(R.string.your_fashion_wish_list_desc)).positiveText(getString(R.string.i_know)).gravity(3).positiveListener(new PromptDialog.DefaultClickListener())
                            .show();
                }
            }
        });
        // Each entry in tabs gets one page; see OwnDetailPagerAdapter.getCount.
        pagerAdapter = new OwnDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // pageChangeListener is a field set during construction, so it is already non-null here.
        viewPager.addOnPageChangeListener(pageChangeListener);
        segmentController.setViewPager(viewPager);
        List<String> tabList = new ArrayList<>();
        // Labels are built in tabs order, so label i belongs to pager page i. A key other than OWN
        // or WANT adds no label.
        for (String tab : this.tabs) {
            switch (tab) {
                case OWN:
                    // Viewing your own items gives the own label. Viewing anyone else's items
                    // gives the other-profile label.
                    tabList.add(getResources().getString(this.uid == Me.getCurrentUser().uid ? R.string.own : R.string.own_profile_others));
                    break;
                case WANT:
                    tabList.add(getResources().getString(R.string.want));
                    break;
            }
        }
        segmentController.setItems(tabList);
    }

    @Click
    protected void onBackClicked() {
        this.finish();
    }

    /**
     * Registered in setupViews. All three callbacks are empty, so changing pages does no work
     * here.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration of the same instance, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy, so no further FindGoodsEvent reaches this
        // instance after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The event is delivered on the main thread, so finish runs on the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindGoodsEvent event) {
        this.finish();
    }

    /**
     * Maps pager positions to page fragments through the shared tabs list and passes uid to each
     * one.
     */
    class OwnDetailPagerAdapter extends di {

        /**
         * Constructor.
         *
         * @param fm fragment manager
         */
        OwnDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int page) {
            Logger.info("OwnDetailActivity", "ShowIndexListFragmentAdapter getItem " + page);
            Fragment fragment = null;
            try {
                // tabs.get throws for a position past the end of the list. That error, or any
                // builder failure, is reported and null is returned.
                switch (tabs.get(page)) {
                    case OWN:
                        fragment = OwnDetailFragment_.builder().setUid(uid).create();
                        break;
                    case WANT:
                        fragment = WantDetailFragment_.builder().setUid(uid).create();
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            return fragment;
        }

        @Override
        @NonNull
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.debug("OwnDetailActivity", "instantiateItem " + position);
            Logger.info("OwnDetailActivity", "container " + container);
            // The cast assumes the superclass returns a Fragment for every position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}
