/*
 * Displays a title, a sum and a prize icon for one gift-income ranking row, with its views bound
 * through AndroidAnnotations. The row is filled either by bindItem from a GiftBillItem or by
 * bindData from a LiveOwnerTitle item. Both store the ranking type and show the prize icon only
 * for total and weekly rankings. On a prize click, the type of the hosting context decides which
 * screen opens a prize dialog for the stored ranking type and which role is logged.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.LiveOwnerTitle;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.live.activities.NiceLiveActivityV3;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.RankingType;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_gift_total_income)
public class TotalIncomeView extends BaseItemView {
    @ViewById(R.id.live_income_title)
    protected TextView titleView;
    @ViewById(R.id.live_income_sum)
    protected TextView sumView;
    @ViewById(R.id.rank_prize_iv)
    protected ImageView prizeImage;
    private RankingType rankType;
    /**
     * A weak reference does not keep the context reachable, so onPrizeClicked checks that it is
     * still set before it casts it.
     */
    private WeakReference<Context> contextRef;

    public TotalIncomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }

    @Click({R.id.prize})
    public void onPrizeClicked() {
        // Two host types are recognised. The live activity logs an audience tap and opens the
        // share popup, and the photo select activity logs an anchor tap and opens the rank prize
        // dialog. Any other context does nothing.
        if (this.contextRef != null && this.contextRef.get() != null) {
            if (this.contextRef.get() instanceof NiceLiveActivityV3) {
                logPrivilegeTapped("audience");
                ((NiceLiveActivityV3) this.contextRef.get()).showSharePopupWrapper(this.rankType);
            } else if (this.contextRef.get() instanceof NicePhotoSelectActivity) {
                logPrivilegeTapped("anchor");
                ((NicePhotoSelectActivity) this.contextRef.get()).showRankPrizeDialog(this.rankType);
            }
        }
    }

    private void setSumAndRank(String text, RankingType rankingType) {
        this.sumView.setText(text);
        this.rankType = rankingType;
        // Only TOTAL_RANKING and WEEKLY show the prize icon; every other ranking type, including
        // null, removes it from the layout.
        if (rankingType == RankingType.TOTAL_RANKING || rankingType == RankingType.WEEKLY) {
            this.prizeImage.setVisibility(View.VISIBLE);
        } else {
            this.prizeImage.setVisibility(View.GONE);
        }
    }

    public void bindItem(GiftBillItem giftBillItem, RankingType rankingType, String audience) {
        this.rankType = rankingType;
        this.sumView.setText(giftBillItem.remark);
        if (rankingType == RankingType.TOTAL_RANKING || rankingType == RankingType.WEEKLY) {
            this.prizeImage.setVisibility(View.VISIBLE);
        } else {
            this.prizeImage.setVisibility(View.GONE);
        }
        // A null or empty audience leaves the title text as it already was.
        if (!TextUtils.isEmpty(audience)) {
            this.titleView.setText(audience);
        }
    }

    @Override
    protected void bindData() {
        // Only a LiveOwnerTitle item is bound, with its title as the sum text and its owner as the
        // ranking type; missing data or any other item leaves the views unchanged.
        if (this.data != null && this.data.getItem() != null && (this.data.getItem() instanceof LiveOwnerTitle)) {
            LiveOwnerTitle liveIncomeTitle = (LiveOwnerTitle) this.data.getItem();
            setSumAndRank(liveIncomeTitle.title, liveIncomeTitle.owner);
            this.rankType = liveIncomeTitle.owner;
        }
    }

    private void logPrivilegeTapped(String str) {
        // The event carries a fixed function_tapped value and terminal, which onPrizeClicked sets
        // to audience or anchor.
        Map hashMap = new HashMap();
        try {
            hashMap.put("function_tapped", "liveroom_total_list");
            hashMap.put("terminal", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.contextRef.get(), "contributor_privilege_tapped", hashMap);
    }
}
