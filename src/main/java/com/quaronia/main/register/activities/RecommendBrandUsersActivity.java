/*
 * Shows a list of recommended accounts, each preselected from its checked flag, and on the title
 * bar's action button follows all still-selected ones in one request before closing. initView
 * builds the RecyclerView and fills it from the local database, or from a TagDataProvider request
 * when that cache is empty. Both paths put a header item in front of the mapped rows.
 * submitFollows later walks the same adapter list, so the follow state changed in the rows is what
 * gets sent. Each normal exit of submitFollows goes through finishWithFollowEvent, while back
 * presses are ignored and the return button is hidden.
 */
package com.quaronia.main.register.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Action;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.RefreshEvent;
import com.quaronia.main.register.adapters.RecommendBrandUsersAdapter;
import com.quaronia.main.register.views.RecommendBrandUserItemView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import db.DbQuery;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.register_recommend_brand_layout)
public class RecommendBrandUsersActivity extends TitledActivity {
    /**
     * Also used as the database key when reading cached recommendations in loadRecommendFriends.
     */
    public static final String TAG = "RecommendBrandUsersActi";
    private static final String LOG_TAG = "RecommendBrandUsersActi";
    @ViewById(R.id.recyclerview_for_recommend_brand)
    protected RecyclerView recyclerView;
    private RecommendBrandUsersAdapter adapter;
    /**
     * Filled, like regist below, from the intent extra of the same name by
     * RecommendBrandUsersActivity_ before onCreate; stays false when the extra is absent.
     */
    @Extra
    boolean required = false;
    @Extra
    boolean regist = false;
    private String pendingUids = "";

    private static final String KEY_RECOMMEND_BRAND_ACTIVITY_COUNT = "KEY_RECOMMEND_BRAND_ACTIVITY_COUNT";

    /**
     * A missing or non-numeric stored value makes parseInt throw, which is caught, so the result
     * falls back to 0.
     */
    public static int getRecommendActivityCount() {
        int count = 0;
        try {
            String value = LocalDataPrvdr.get(KEY_RECOMMEND_BRAND_ACTIVITY_COUNT);
            count = Integer.parseInt(value);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return count;
    }

    /**
     * Read-then-write, not atomic: a stored "2" becomes "3", and an unreadable value restarts the
     * count at 1.
     */
    public static void incrementRecommendActivityCount() {
        int count = getRecommendActivityCount();
        try {
            LocalDataPrvdr.set(KEY_RECOMMEND_BRAND_ACTIVITY_COUNT, String.valueOf(count + 1));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Shared exit of submitFollows: closes the progress dialog, posts a sticky RefreshEvent so
     * listeners that register after this screen closes still receive it, then finishes.
     */
    private void finishWithFollowEvent() {
        dismissProgressDialogOnUi();
        EventBus.getDefault().postSticky(new RefreshEvent());
        finish();
    }

    /**
     * Each RecommendFriend becomes a RecommendFriendData whose followed flag starts from checked,
     * and blockingGet runs the mapping synchronously. The header item goes at index 0 and the
     * whole adapter list is replaced.
     */
    private void bindFriendsFromResponse(ListPage page) throws Exception {
        List<Object> list = (List) Flowable.fromIterable(page.items).map(new Function<RecommendFriend, RecommendBrandUserItemView.RecommendFriendData>() {
            @Override
            public RecommendBrandUserItemView.RecommendFriendData apply(RecommendFriend recommendFriend1) {
                RecommendBrandUserItemView.RecommendFriendData recommendFriendData = new RecommendBrandUserItemView.RecommendFriendData();
                recommendFriendData.recommendFriend = recommendFriend1;
                recommendFriendData.followed = recommendFriend1.checked;
                return recommendFriendData;
            }
        }).toList().blockingGet();
        List<Object> arrayList = new ArrayList<>();
        arrayList.add(new RecommendForRegisterHeaderItem());
        arrayList.addAll(list);
        this.adapter.updateData(arrayList);
    }

    private void loadRecommendFriends() {
        // Cached recommendations are used when present; a null or empty result falls back to a
        // request with an empty tag list, whose disposable is tracked by the activity.
        List<RecommendFriend> friends = DbQuery.from(TAG, RecommendFriend.class).findAll();
        if (friends == null || friends.size() == 0) {
            addDisposable(TagDataProvider.followMultipleTags(new ArrayList<>())
                    .subscribe(this::bindFriendsFromResponse));
        } else {
            // Same mapping as bindFriendsFromResponse, applied to the cached list.
            List<Object> lists = (List) Flowable.fromIterable(friends).map(new Function<RecommendFriend, RecommendBrandUserItemView.RecommendFriendData>() {
                @Override
                public RecommendBrandUserItemView.RecommendFriendData apply(RecommendFriend recommendFriend) {
                    RecommendBrandUserItemView.RecommendFriendData recommendFriendData = new RecommendBrandUserItemView.RecommendFriendData();
                    recommendFriendData.recommendFriend = recommendFriend;
                    recommendFriendData.followed = recommendFriend.checked;
                    return recommendFriendData;
                }
            }).toList().blockingGet();
            List<Object> arrayList = new ArrayList<>();
            arrayList.add(new RecommendForRegisterHeaderItem());
            arrayList.addAll(lists);
            this.adapter.updateData(arrayList);
        }
    }

    /**
     * Sends a delayed analytics event with how many accounts were selected, including 0 when none
     * were.
     */
    public static void logFollowTapped(Context context, int n) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", "follow_talent");
            map.put("follow_num", String.valueOf(n));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "brand_guide_tapped", map);
    }

    /**
     * Shows the loading indicator first; finishWithFollowEvent dismisses it on each normal exit of
     * submitFollows.
     */
    private void onNextStep() {
        showLoading();
        submitFollows();
    }

    public void submitFollows() {
        try {
            // Only RecommendFriendData rows count; the header item and any other type are skipped
            // by the instanceof check.
            List<Object> dataList = this.adapter.getData();
            if (dataList == null || dataList.size() == 0) {
                finishWithFollowEvent();
            } else {
                String uids = "";
                int followedCount = 0;
                for (Object object : dataList) {
                    if (object instanceof RecommendBrandUserItemView.RecommendFriendData) {
                        if (((RecommendBrandUserItemView.RecommendFriendData) object).followed) {
                            // Builds a comma-joined uid list: with uids 12 and 34 selected this
                            // gives "12,34," and followedCount 2, and the trailing comma is cut
                            // below to "12,34".
                            uids += ((RecommendBrandUserItemView.RecommendFriendData) object).recommendFriend.user.uid + ",";
                            followedCount += 1;
                        }
                    }
                }
                if (uids.length() > 0) {
                    uids = uids.substring(0, uids.length() - 1);
                }

                logFollowTapped(RecommendBrandUsersActivity.this, followedCount);
                // With nothing selected no request is made and the screen closes directly.
                if (!TextUtils.isEmpty(uids)) {
                    // Both success and error close the screen, so a failed follow request does not
                    // keep the user here.
                    UserInfoProvider.followMultiUsers(uids, "").subscribe(new Action() {
                        @Override
                        public void run() {
                            finishWithFollowEvent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            finishWithFollowEvent();
                        }
                    });
                    Log.e(LOG_TAG, uids);
                } else {
                    finishWithFollowEvent();
                }
            }
        } catch (Exception e) {
            // An exception while collecting uids or starting the request is only logged, and the
            // screen stays open.
            e.printStackTrace();

            DebugUtils.log("follow more followers fail");
            DebugUtils.log(e);
        }
    }

    @AfterViews
    protected void initView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.adapter = new RecommendBrandUsersAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        // Items land with an overshoot animation; adding and removing both take 300 ms.
        this.recyclerView.setItemAnimator(new LandingAnimator(new OvershootInterpolator(1.0f)));
        this.recyclerView.getItemAnimator().setAddDuration(300);
        this.recyclerView.getItemAnimator().setRemoveDuration(300);
        // Separates rows with a 16 dp decoration.
        this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this, 1, ScreenUtils.dp2px(16)));

        // Must come after the adapter is set, because both loading paths write into this.adapter.
        this.loadRecommendFriends();

        setActionText(getString(R.string.complete));
        setActionTextBold(true);
        // Together with the empty onBackPressed this leaves no back route from the title bar.
        hideReturnButton();
    }

    @Override
    protected void onActionButtonClick() {
        onNextStep();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }
}
