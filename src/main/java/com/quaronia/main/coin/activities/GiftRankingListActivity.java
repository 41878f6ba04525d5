/*
 * Hosts the contribution ranking list fragment and chooses whose list to show from the launch
 * extras. When type is "profile", it builds a profile ranking for the given uid and shows income
 * only when that uid is the signed-in user. Any other or missing type shows the signed-in user's
 * own list, with income. While registered on the default EventBus, it handles UserLiveHolder
 * events by opening the tapped user's page.
 */
package com.quaronia.main.coin.activities;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.coin.fragments.GiftRankingListFragment;
import com.quaronia.main.coin.fragments.GiftRankingListFragment_;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import app.event.UserLiveHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贡献榜页面
 */
@EActivity(R.layout.activity_gift_ranking_list)
public class GiftRankingListActivity extends TitledActivity {

    /**
     * Only this exact, case-sensitive value selects the profile branch.
     */
    public static final String PROFILE_TYPE = "profile";

    /**
     * Launch extras that must be filled before setupFragment runs.
     */
    @Extra
    public String type;

    @Extra
    public long uid;

    @Extra
    public StarLevel starLevel;

    @AfterViews
    public void setupFragment() {
        GiftRankingListFragment fragment = null;
        setCenterTitleRes(R.string.contribution_list);

        if (!TextUtils.isEmpty(type) && type.equals(PROFILE_TYPE)) {
            // For example, uid 42 while signed in as 42 shows income; uid 7 hides it.
            boolean isSelf = uid == Me.getCurrentUser().uid ? true : false;
            fragment = GiftRankingListFragment_.builder()
                    .uid(uid)
                    .starLevel(starLevel)
                    .showIncome(isSelf)
                    .billType(RankingType.PROFILE).build();
        } else {
            // The uid and starLevel extras are ignored here; both come from the signed-in user.
            fragment = GiftRankingListFragment_.builder()
                    .uid(Me.getCurrentUser().uid)
                    .starLevel(Me.getCurrentUser().starLevel)
                    .showIncome(true).billType(RankingType.USER).build();
        }
        replaceFragment(R.id.fragment, fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLiveHolder holder) {
        // Only events tagged with the USER or PROFILE ranking type open a user page; events with
        // any other tag are ignored.
        if (holder.liveInfo == RankingType.USER || holder.liveInfo == RankingType.PROFILE) {
            Router.handleUrl(Router.userUri(holder.user),new ContextRouteHandler(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard matters because onResume can run again after onPause without onStop, and
        // EventBus throws when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop stops delivery while the page is hidden. The guard pairs this
        // with the conditional register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
