/*
 * Row in a gift-ranking list. bindData unwraps a GiftBillRecord and passes its fields to bindBill,
 * which stores the user and ranking type and fills the avatar, name, coin total and rank badge.
 * AndroidAnnotations injects the views from bill_top_item_view and then calls initViews, which
 * makes the whole row clickable. A click logs a contributor analytics event for the stored ranking
 * type, then posts a UserLiveHolder on the default EventBus.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.GiftBillRecord;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.views.avatars.Avatar40View;

import java.util.HashMap;
import java.util.Map;

import app.event.UserLiveHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.bill_top_item_view)
public class BillTopItemView extends BaseItemView {

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.user_name_tv)
    protected TextView userNameView;

    @ViewById(R.id.gift_ranking)
    protected TextView rankingView;

    @ViewById(R.id.gift_medal)
    protected ImageView medalView;

    @ViewById(R.id.bill_count_tv)
    protected TextView billCountView;

    private User user;


    /**
     * Compared with the current user's uid when logging, to mark the tap as coming from the anchor
     * or the audience.
     */
    private long userId;
    /**
     * Set by bindBill; it chooses the analytics event and is sent with the click event.
     */
    private RankingType rankType;

    public BillTopItemView(Context context) {
        super(context);
    }

    public BillTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TOP logs "current_list" and TOTAL_RANKING logs "total_list", both under
     * "liveroom_contributor_tapped"; USER and PROFILE log "icon_user" under "contributor_tapped";
     * any other type logs empty strings.
     */
    private void logContributorTapped() {
        Map<String, String> properties = new HashMap<>();
        String functionTapped = "icon_user";
        String eventName = "contributor_tapped";
        switch (rankType) {
            case TOP:
                functionTapped = "current_list";
                eventName = "liveroom_contributor_tapped";
                break;
            case TOTAL_RANKING:
                functionTapped = "total_list";
                eventName = "liveroom_contributor_tapped";
                break;
            case USER:
            case PROFILE:
                functionTapped = "icon_user";
                eventName = "contributor_tapped";
                break;
            default:
                functionTapped = "";
                eventName = "";
        }
        properties.put("function_tapped", functionTapped);
        properties.put("terminal",
                userId == Me.getCurrentUser().uid ? "anchor" : "audience");
        NiceLogAgent.onActionDelayEventByWorker(getContext(),
                eventName,
                properties);
    }


    /**
     * Returns without change when there is no item. Otherwise createTime, owner, giftItem and
     * finished go to bindBill as date, rankType, item and isLastItem.
     */
    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        GiftBillRecord giftBillRecord = (GiftBillRecord)this.data.getItem();

        bindBill(giftBillRecord.createTime, giftBillRecord.owner, giftBillRecord.giftItem, giftBillRecord.finished);
    }

    @AfterViews
    protected void initViews() {
        this.setBackgroundResource(R.drawable.btn_white_bg);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    /**
     * The event is logged before the holder is posted, so the log reflects the row's current
     * rankType.
     */
    protected void onItemClick() {
        logContributorTapped();
        EventBus.getDefault().post(new UserLiveHolder(user, rankType));
    }

    /**
     * A null item returns before anything is stored. A null userInfo returns after rankType is
     * stored, leaving the views with whatever an earlier bind set.
     */
    public void bindBill(long date, RankingType rankType, GiftBillItem item, boolean isLastItem) {
        if (item == null) {
            return;
        }
        this.userId = date;
        this.rankType = rankType;
        if (item.userInfo == null) {
            return;
        }
        user = User.valueOf(item.userInfo);

        if (user != null) {
            // The avatar's extra flag is true only for the last item when the follow is mutual.
            avatarView.bindAvatar(user, isLastItem && user.follow && user.followMe);
            userNameView.setText(user.getName());
        }
        billCountView.setText(String.valueOf(item.totalNcoin));

        // Ranks 1 to 3 show a medal image instead of the number, while any other rank shows its
        // number; for example, rank 5 hides the medal and shows "5". Each branch sets both views,
        // so nothing from a previous bind remains.
        int currentItemMedalId = -1;
        switch (item.rank) {
            case 1:
                currentItemMedalId = R.drawable.live_gift_list_medal_first;
                break;
            case 2:
                currentItemMedalId = R.drawable.live_gift_list_medal_second;
                break;
            case 3:
                currentItemMedalId = R.drawable.live_gift_list_medal_third;
                break;
            default:
                break;
        }

        if (currentItemMedalId != -1) {
            medalView.setImageResource(currentItemMedalId);
            medalView.setVisibility(View.VISIBLE);
            rankingView.setVisibility(GONE);
        } else {
            rankingView.setText(String.valueOf(item.rank));
            medalView.setVisibility(GONE);
            rankingView.setVisibility(View.VISIBLE);
        }
    }
}
