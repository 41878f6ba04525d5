/*
 * Renders one day's star progress: an arrow offset by the day's index, a reward icon with its
 * description, and three progress rows for live duration, hot value and star gift. bind stores the
 * index and the two data objects, then redraws everything through updateAll. The update methods
 * read those fields and the views, which LiveStarDayItemView_ fills after inflating
 * view_live_star_day_item, so bind must come after inflation. Clicks claim the reward, show a tip
 * toast, or post the gift sender on the default EventBus.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveStarGift;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.views.avatars.Avatar24View;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.event.CommentUserPair;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_live_star_day_item)
public class LiveStarDayItemView extends RelativeLayout {

    @ViewById(R.id.iv_arrow)
    protected ImageView arrowIcon;

    @ViewById(R.id.tv_daily_task)
    protected TextView dailyTaskText;

    @ViewById(R.id.tv_daily_task_desc)
    protected TextView dailyTaskDesc;

    @ViewById(R.id.iv_reward)
    protected ImageView rewardIcon;

    @ViewById(R.id.tv_live_duration)
    protected TextView liveDurationText;

    @ViewById(R.id.tv_live_duration_done)
    protected TextView liveDurationDone;

    @ViewById(R.id.tv_live_duration_progress)
    protected TextView liveDurationProgressText;

    @ViewById(R.id.progress_bar_live_duration)
    protected ProgressBar liveDurationBar;

    @ViewById(R.id.tv_hot_done)
    protected TextView hotDoneText;

    @ViewById(R.id.tv_hot_progress)
    protected TextView hotProgressText;

    @ViewById(R.id.progress_bar_hot)
    protected ProgressBar hotProgressBar;

    @ViewById(R.id.tv_star_gift)
    protected TextView starGiftText;

    @ViewById(R.id.tv_star_gift_progress)
    protected TextView starGiftProgressText;

    @ViewById(R.id.iv_star_gift_tip)
    protected ImageView starGiftTipIcon;


    @ViewById(R.id.progress_bar_star_gift)
    protected ProgressBar starGiftProgressBar;

    @ViewById(R.id.avatar_star_gift_sender)
    protected Avatar24View senderAvatar;

    /**
     * Offset of the day; only updateArrowMargin reads it.
     */
    private int dayIndex;
    /**
     * Shared task data; only its awardDesc is read, in updateRewardIcon, but updateAll still
     * requires it to be non-null.
     */
    private LiveStarGift starGift;
    /**
     * Per-day values. onClaimReward writes its awardStatus, and since this is the object passed to
     * bind, the caller sees that change too.
     */
    private LiveStarGift.DayStatus dayStatus;

    public LiveStarDayItemView(Context context) {
        super(context);
    }

    public LiveStarDayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveStarDayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveStarDayItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * If either object is null nothing is redrawn, so the views keep whatever an earlier bind
     * showed. updateRewardIcon must run before updateLiveDuration, which reads the dailyTaskDesc
     * visibility that updateRewardIcon sets.
     */
    private void updateAll() {
        if (this.starGift == null || this.dayStatus == null) {
            return;
        }
        updateArrowMargin();
        updateRewardIcon();
        updateLiveDuration();
        updateHotProgress();
        updateStarGift();
    }

    private void updateArrowMargin() {
        try {
            // The left value centres a row of seven 36dp slots on the screen; each day then steps
            // 40dp, and the arrow shifts back 17dp. At 1080px and density 3: left = (1080 - 756) /
            // 2 = 162, and day 2 gives 162 + 240 - 51 = 351px.
            int itemWidth = ScreenUtils.dp2px(36);
            int left = Math.round((ScreenUtils.getScreenWidthPx() - 7 * itemWidth) / 2f);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.arrowIcon.getLayoutParams();
            lp.leftMargin = left + dayIndex * ScreenUtils.dp2px(40) - ScreenUtils.dp2px(17);
            this.arrowIcon.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHotProgress() {
        if (this.dayStatus == null || dayStatus.vitality == null) {
            return;
        }
        LiveStarGift.BaseValue baseValue = this.dayStatus.vitality;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.hotProgressText.getLayoutParams();
        int numerator = Integer.valueOf(baseValue.numerator);
        int denominator = Integer.valueOf(baseValue.denominator);
        // Reaching or passing the target pins the bar at 100, shows the done label and places the
        // count text left of it; otherwise the label is hidden and the text goes flush right.
        if (numerator >= denominator) {
            this.hotProgressBar.setProgress(100);
            this.hotDoneText.setVisibility(VISIBLE);
            // Each branch removes the other branch's rule, because the params object is reused
            // across binds and would otherwise keep both LEFT_OF and ALIGN_PARENT_RIGHT.
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.LEFT_OF, this.hotDoneText.getId());
        } else {
            // The ratio is taken in float and rounded to a percent: 3 of 8 gives 37.5, which
            // rounds to 38.
            int progress = Math.round(numerator * 1f / denominator * 100);
            this.hotProgressBar.setProgress(progress);
            this.hotDoneText.setVisibility(GONE);
            params.removeRule(RelativeLayout.LEFT_OF);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        this.hotProgressText.setLayoutParams(params);
        // The text shows the raw strings, so "3" and "8" read 3/8 whatever rounding the bar used.
        this.hotProgressText.setText(baseValue.numerator + "/" + baseValue.denominator);
    }

    private void updateLiveDuration() {
        if (this.dayStatus == null || this.dayStatus.liveLong == null) {
            return;
        }
        // Place the duration row below whichever task line is showing
        View previousView = this.dailyTaskDesc.getVisibility() == VISIBLE ? this.dailyTaskDesc : this.dailyTaskText;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.liveDurationText.getLayoutParams();
        // addRule with BELOW replaces any earlier anchor for that rule, so rebinding moves the row
        // rather than stacking rules.
        params.addRule(BELOW, previousView.getId());
        params.addRule(ALIGN_PARENT_LEFT);
        this.liveDurationText.setLayoutParams(params);

        LiveStarGift.BaseValue baseValue = this.dayStatus.liveLong;
        params = (RelativeLayout.LayoutParams) this.liveDurationProgressText.getLayoutParams();
        // Parsed as float, unlike the hot row, so fractional values count: 1.5 of 2 gives 75.
        float numerator = Float.valueOf(baseValue.numerator);
        float denominator = Float.valueOf(baseValue.denominator);
        if (numerator >= denominator) {
            this.liveDurationBar.setProgress(100);
            this.liveDurationDone.setVisibility(VISIBLE);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.LEFT_OF, this.liveDurationDone.getId());
        } else {
            int progress = Math.round(numerator / denominator * 100);
            this.liveDurationBar.setProgress(progress);
            this.liveDurationDone.setVisibility(GONE);
            params.removeRule(RelativeLayout.LEFT_OF);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        this.liveDurationProgressText.setLayoutParams(params);
        // The tip string is a format pattern that receives the "numerator/denominator" text as its
        // one argument.
        this.liveDurationProgressText.setText(String.format(getContext().getResources().getString(R.string.live_star_duration_tip),
                        baseValue.numerator + "/" + baseValue.denominator));
    }

    private void updateRewardIcon() {
        if (this.dayStatus == null) {
            return;
        }
        try {
            int iconId = -1;
            String awardStatus = this.dayStatus.awardStatus;
            // A "hide" status hides both the icon and the description and returns before anything
            // is set; each other listed status picks its icon and shows the description from
            // starGift.awardDesc.
            switch (awardStatus) {
                case "hide":
                    this.dailyTaskDesc.setVisibility(View.GONE);
                    this.rewardIcon.setVisibility(GONE);
                    return;
                case "available":
                    iconId = R.drawable.live_star_reward_get;
                    break;
                case "achieved":
                    iconId = R.drawable.live_star_reward_received;
                    break;
                case "unavailable":
                    iconId = R.drawable.live_star_reward_unable;
                    break;
                case "expired":
                    iconId = R.drawable.live_star_reward_expired;
                    break;
            }
            this.rewardIcon.setImageDrawable(getContext().getResources().getDrawable(iconId));
            this.rewardIcon.setVisibility(VISIBLE);
            this.dailyTaskDesc.setText(starGift.awardDesc);
            this.dailyTaskDesc.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateStarGift() {
        if (this.dayStatus == null || dayStatus.starGift == null) {
            return;
        }
        LiveStarGift.GiftValue giftValue = this.dayStatus.starGift;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.starGiftProgressText.getLayoutParams();
        int numerator = giftValue.numerator;
        int denominator = giftValue.denominator;
        // Once the count reaches the target, the bar fills, the sender avatar appears and becomes
        // the anchor for the text, which switches to the sender label. Below the target the avatar
        // is hidden and the unreceived text sits flush right; 2 of 5 gives 40.
        if (numerator >= denominator) {
            this.starGiftProgressBar.setProgress(100);
            this.senderAvatar.setData(giftValue.getUser());
            this.senderAvatar.setVisibility(VISIBLE);
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.LEFT_OF, this.senderAvatar.getId());
            this.starGiftProgressText.setText(getContext().getResources().getString(R.string.live_star_gift_sender));
        } else {
            int progress = Math.round(numerator * 1f / denominator * 100);
            this.starGiftProgressBar.setProgress(progress);
            this.senderAvatar.setVisibility(GONE);
            params.removeRule(RelativeLayout.LEFT_OF);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.starGiftProgressText.setText(getContext().getResources().getString(R.string.live_star_unreceived_gift));

        }
        this.starGiftProgressText.setLayoutParams(params);
    }

    @Click(R.id.iv_reward)
    protected void onClaimReward() {
        // Only an available reward can be claimed; taps in any other status do nothing.
        if (this.dayStatus != null && TextUtils.equals(this.dayStatus.awardStatus, "available")) {
            LiveDataProvider.claimStarAward().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    // On true, the local status moves to achieved and only the reward icon is
                    // redrawn; false and errors both show the network error toast.
                    if (aBoolean) {
                        dayStatus.awardStatus = "achieved";
                        updateRewardIcon();
                    } else {
                        Toaster.show(getContext().getResources().getString(R.string.network_error));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Toaster.show(getContext().getResources().getString(R.string.network_error));
                }
            });

        }
    }

    @Click({R.id.tv_star_gift, R.id.iv_star_gift_tip})
    protected void onTipClicked() {
        ToastUtils.show(getContext(), R.string.live_star_gift_tip);
    }

    @Click(R.id.avatar_star_gift_sender)
    protected void onSenderClicked() {
        // Posts only when the gift and its user exist; the first field of CommentUserPair is left
        // null.
        if (this.dayStatus != null && this.dayStatus.starGift != null && this.dayStatus.starGift.getUser() != null) {
            EventBus.getDefault()
                    .post(new CommentUserPair(null,
                            this.dayStatus.starGift.getUser()));
        }
    }

    /**
     * Entry point for data: stores all three values, then redraws. Call it after the views are
     * inflated, since the update methods write into them.
     */
    public void bind(int dayIndex, LiveStarGift starGift, LiveStarGift.DayStatus dayStatus) {
        this.dayIndex = dayIndex;
        this.starGift = starGift;
        this.dayStatus = dayStatus;
        this.updateAll();
    }
}
