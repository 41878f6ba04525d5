/*
 * Shows a profile's star level and its top contributors. Tapping the row, the contribute area or
 * any ranked user opens the gift ranking list for the profile's user. setData stores the user that
 * every tap path later reads, so taps before setData, or after data with no user, do nothing. Each
 * tap goes through openRankingList, which logs an analytics event and then starts the ranking
 * activity with the user's uid and star level. The context is held weakly, and listeners are wired
 * only after view injection.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.coin.activities.GiftRankingListActivity_;
import com.quaronia.main.coin.view.UserTopRankingView;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.contribution_list_item)
public class ThumbnailProfileContributionItemView extends RelativeLayout {

    private static final String TAG = ThumbnailProfileContributionItemView.class.getSimpleName();

    @ViewById(R.id.star_text)
    public TextView starText;

    @ViewById(R.id.star_layout)
    protected LiveStarLayout starLayout;
    @ViewById(R.id.star_num)
    protected TextView starNum;
    @ViewById(R.id.contribute_list_text)
    protected TextView contributeListText;
    @ViewById(R.id.user_top_ranking)
    protected UserTopRankingView userTopRanking;

    /**
     * Weak so the view does not keep its Context alive; every use checks get() for null first.
     */
    private WeakReference<Context> contextRef;

    /**
     * Profile user from the last non-null setData; read by every tap path and by the logging.
     */
    private User user;

    public ThumbnailProfileContributionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
    }

    private void openRankingList() {
        // All three must hold, otherwise the tap is ignored silently, including any tap before
        // setData.
        if (user != null && contextRef != null && contextRef.get() != null) {
            // Logging comes first; its own failures are caught inside, so they never block the
            // launch.
            logContributorListTapped();
            // Type "profile" plus the user's uid and starLevel go into the intent through the
            // builder.
            Intent intent = GiftRankingListActivity_.intentBuilder(contextRef.get())
                    .type("profile")
                    .uid(user.uid)
                    .starLevel(user.starLevel)
                    .get();
            contextRef.get().startActivity(intent);
        }
    }

    private void logContributorListTapped() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "contributor_list");
            // "anchor" when the shown user's id equals the signed-in user's id, otherwise
            // "audience"; any exception here is caught below, so the tap still opens the list.
            params.put("terminal", user.getId() == Me.getCurrentUser().getId() ? "anchor" : "audience");
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "my_live_tapped", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs after fields are injected; it dereferences userTopRanking, so calling it earlier fails.
     */
    @AfterViews
    public void setupListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankingList();
            }
        });
        // The tapped ranked user is ignored; any ranked tap opens the list for the profile user.
        userTopRanking.setRankingListener(new UserTopRankingView.RankingListener() {
            @Override
            public void onUserClick(User user) {
                openRankingList();
            }
        });
    }

    public void setData(ShowThumbnailData data) {
        // Null data returns early and keeps the previous user and views.
        if (data == null) {
            return;
        }
        // Replaced even when null, which disables every tap until the next setData with a user.
        this.user = data.user;
        if (this.user != null) {
            // Star text and count are filled only when a star level exists, otherwise earlier text
            // stays; starLayout still receives starLevel even when it is null.
            if (this.user.starLevel != null) {
                starText.setText(getResources().getString(R.string.star_level) + ":");
                starNum.setText(String.valueOf(this.user.starLevel.stars));
            }
            starLayout.setData(this.user.starLevel);
        }
        // A null or empty contributor list leaves the ranking view as it was.
        if (this.user != null && this.user.contributeUserList != null
                && this.user.contributeUserList.size() > 0) {
            userTopRanking.setUsers(this.user.contributeUserList);
        }
    }

    /**
     * Bound by the subclass to the contribute_layout view.
     */
    @Click(R.id.contribute_layout)
    public void onContributeClicked() {
        openRankingList();
    }

}
