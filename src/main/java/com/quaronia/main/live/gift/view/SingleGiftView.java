/*
 * A pressable gift button that sends its bound gift when the touch is released. For continued
 * gifts it also runs a combo round with a 3-second donut countdown. A touch down shrinks the icon
 * and rewinds the ring. A touch up springs the icon back and calls sendGift. sendGift checks the
 * stored coin balance, advances the round state and sends through GiftApi, passing the round's
 * shared startTime. If the countdown finishes without another send, reset() ends the round and
 * tells the DribbleListener. The live and giftInfo fields read by sendGift come from setGift.
 */
package com.quaronia.main.live.gift.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.gift.data.GiftBundle;
import com.quaronia.main.live.gift.data.GiftKeyHolder;
import com.quaronia.main.live.gift.data.GiftType;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.gift.data.LiveGiftInfo;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.ui.progressbar.DonutProgress;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 单个礼物展示，支持连续发送
 *
 */
@EViewGroup(R.layout.view_single_gift)
public class SingleGiftView extends RelativeLayout {
    /**
     * Filled in by the subclass in onViewChanged after the layout is inflated; they are null
     * before that.
     */
    @ViewById(R.id.gift_progress)
    protected DonutProgress progressView;
    @ViewById(R.id.gift_icon)
    protected RemoteDraweeView iconView;
    private LiveGiftInfo giftInfo;
    /**
     * One animator is reused for every progress run. Its listeners are removed before each cancel,
     * so a cancelled run never calls reset().
     */
    private ObjectAnimator progressAnimator;
    private Animator releaseAnimator;
    private Animator pressAnimator;
    private Live live;

    /**
     * Round state: NONE means no round is open, NORMAL follows the first send of a continued gift,
     * and DRIBBLING follows the second and any later send in the same round.
     */
    private enum GiftState {
        NONE,
        NORMAL,
        DRIBBLING
    }

    private GiftState state = GiftState.NONE;
    /**
     * Set at the first send of a round and kept until the next round starts. Every send and log
     * entry in one round therefore carries the same value.
     */
    private long startTime = 0;

    private DribbleListener dribbleListener;

    public interface DribbleListener {
        /**
         * 连续发送一轮结束
         */
        void onDribbleFinish();

        /**
         * 连续发送滴答了一个记数
         */
        void onDribbleTick(LiveGiftInfo giftInfo);
    }

    public SingleGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when the stored balance is at least the display price. For example, a balance
     * of "10" against a price of 10 passes, and "9.5" fails. An empty or unparsable stored value
     * returns false.
     */
    private static boolean hasEnoughBalance(LiveGiftInfo giftInfo) {
        String coin = LocalDataPrvdr.get("nice_coin_balance");
        if (TextUtils.isEmpty(coin)) {
            return false;
        }

        try {
            float coinBalance = Float.valueOf(coin);
            return !(coinBalance < giftInfo.getDisplayPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ends a round: stops every animation, hides the ring, returns to NONE and reports
     * onDribbleFinish.
     */
    private void reset() {
        cancelAnimators();
        progressView.setVisibility(GONE);
        state = GiftState.NONE;
        if (dribbleListener != null) {
            dribbleListener.onDribbleFinish();
        }
    }

    /**
     * On success, the remaining coin value is stored when it is non-empty, so the next balance
     * check uses the server's figure, and a GiftBundle is posted on the EventBus. On failure,
     * three known codes show a toast and any other code is ignored.
     */
    private GiftApi.GiftSendCallback sendListener = new GiftApi.GiftSendCallback() {
        @Override
        public void onSuccess(LiveGift gift) {
            gift.isSelected = true;
            String remainingCoin = gift.remainingCoin;
            if (!TextUtils.isEmpty(remainingCoin)) {
                LocalDataPrvdr.set("nice_coin_balance", remainingCoin);
            }
            EventBus.getDefault().post(new GiftBundle(gift, remainingCoin));
        }

        @Override
        public void onFailure(int code, @Nullable LiveGift gift) {
            switch (code) {
                case 203600:
                    Toaster.show("nice币不足");
                    break;
                case 203601:
                    Toaster.show("限制发送");
                    break;
                case 203602:
                    Toaster.show(R.string.send_gift_fail_live_end);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Queues a deliver_gift event; startTime is passed as groupId, so every send in one round logs
     * under one group.
     */
    private void logDeliverGift(long liveId, long giftId, String type, long groupId) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", "from_live_room");
            params.put("live_id", String.valueOf(liveId));
            params.put("id", String.valueOf(giftId));
            params.put("type", type);
            params.put("groupid", String.valueOf(groupId));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "deliver_gift", params);
    }

    private void cancelAnimators() {
        if (progressAnimator != null) {
            // Listeners are removed first because cancel() also delivers onAnimationEnd, which
            // would otherwise run reset() and close the round.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
        if (releaseAnimator != null) {
            releaseAnimator.cancel();
        }
        // Puts the icon back to full size, because a cancelled press or release animation would
        // leave it at whatever scale it had reached.
        iconView.setScaleX(1);
        iconView.setScaleY(1);
    }

    /**
     * The balance check comes first; on a shortage the dialog shows, the round resets and nothing
     * is sent. For a continued gift, the first send moves NONE to NORMAL with a new startTime, and
     * the second moves it to DRIBBLING. Any other gift is sent as NORMAL with a new startTime and
     * leaves the state at NONE.
     */
    private void sendGift(final LiveGiftInfo giftInfo) {
        try {
            // check數字幣是否足夠購買
            if (!hasEnoughBalance(giftInfo)) {
                AlertDialogHelper
                        .builder(getContext())
                        .setTitle(getContext().getString(R.string.please_recharge))
                        .setPositiveText(getContext().getString(R.string.go_recharge))
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setCancelOnTouchOutside(false)
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new GiftKeyHolder("live_room_gift"));
                                logRechargeClick("recharge");
                            }
                        })
                        .setNegativeListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logRechargeClick("cancel");
                            }
                        }).show();
                // Closes any open round, so a running countdown stops and the listener gets
                // onDribbleFinish even though nothing was sent.
                reset();
                LiveGiftContainerView.logRechargeTapped(getContext(), "display_insufficient_balance_win", "live_room");
                return;
            }
            GiftType type = GiftType.CONTINUED;
            if (giftInfo.type == GiftType.CONTINUED) {
                // Restarts the 3-second countdown before the state moves on, so each tap gives the
                // round another full window.
                startProgress();
                if (state == GiftState.NONE) {
                    state = GiftState.NORMAL;
                    startTime = System.currentTimeMillis();
                } else if (state == GiftState.NORMAL) {
                    state = GiftState.DRIBBLING;
                }
            } else {
                state = GiftState.NONE;
                startTime = System.currentTimeMillis();
            }
            // Only DRIBBLING is sent as CONTINUED. Three quick taps on a continued gift therefore
            // send NORMAL, CONTINUED, CONTINUED, all with the same startTime.
            if (GiftState.DRIBBLING == state) {
                type = GiftType.CONTINUED;
            } else {
                type = GiftType.NORMAL;
            }
            GiftApi.sendLiveGift(live, giftInfo, type, startTime, "none", sendListener);
            logDeliverGift(live.liveId, giftInfo.id, type.label, startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the ring is hidden, it fades in over 300 ms, reports one onDribbleTick, then fills from
     * 0 to 100 over 3000 ms. When the ring is already showing, only the fill restarts and no tick
     * is sent. A fill that runs to its end resets the round.
     */
    private void startProgress() {
        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(100f);
            progressView.setAlpha(0f);
            progressView.animate()
                    .alpha(1f)
                    .setDuration(300L)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (dribbleListener != null) {
                                dribbleListener.onDribbleTick(giftInfo);
                            }
                            animateProgress(0, 100f, 3000, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        } else {
            animateProgress(0, 100f, 3000, true);
        }
    }

    /**
     * Cancels and reconfigures the single shared animator, adding the new end listener only after
     * the cancel so that cancel cannot trigger it. With cancelOnEnd true, a run that finishes
     * naturally ends the round; with false, it only moves the ring.
     */
    private void animateProgress(float from, float to, int duration, final boolean cancelOnEnd) {
        if (progressAnimator == null) {
            progressAnimator = ObjectAnimator.ofFloat(progressView, "progress", from, to);
        } else {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator.setFloatValues(from, to);
        }
        progressAnimator.setDuration(duration);
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelOnEnd) {
                    reset();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressAnimator.start();
    }

    public void logRechargeClick(String function_tapped) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("function_tapped", function_tapped);
            params.put("from", "live_room");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "coin_recharge_popup", params);
    }

    /**
     * Freezes the countdown so the round does not expire while a dialog is open. Any Throwable
     * from the animator is printed and swallowed.
     */
    public void pauseAnimation() {
        try {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.pause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void resumeAnimation() {
        try {
            if (progressAnimator != null && progressAnimator.isPaused()) {
                progressAnimator.resume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Until the user confirms once, shows a confirmation dialog with the gift's count and name
     * before sending. Confirming stores "yes" under key_large_amount_guide and sends. Cancelling
     * resumes the paused countdown without sending. Once the flag is "yes" (case ignored), the
     * gift is sent directly.
     */
    public void showLargeAmountGuide(final LiveGiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        try {
            final String flag = LocalDataPrvdr.get("key_large_amount_guide");
            if (!flag.equalsIgnoreCase("yes")) {
                String content = String.format(getResources().getString(
                        R.string.large_amount_guide), String.valueOf(giftInfo.displayCount))
                        + giftInfo.name + getResources().getString(R.string.combo);
                AlertDialogHelper
                        .builder(getContext())
                        .setContent(content)
                        .setPositiveText(
                                getResources().getString(R.string.large_amount_send))
                        .setNegativeText(
                                getResources().getString(R.string.large_amount_cancel))
                        .setPositiveListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LocalDataPrvdr.set(
                                        "key_large_amount_guide",
                                        "yes");
                                sendGift(giftInfo);
                            }
                        })
                        .setNegativeListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                resumeAnimation();
                            }
                        })
                        .setCancelOnTouchOutside(false).show();
                // Paused after the dialog is shown. The send triggered by confirming restarts the
                // countdown through startProgress, which cancels this paused run.
                pauseAnimation();
            } else {
                sendGift(giftInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps the touch stream and receives ACTION_UP after
        // its own ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelAnimators();
                if (releaseAnimator == null) {
                    PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f);
                    PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f);
                    releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, holderX, holderY);
                    releaseAnimator.setDuration(200);
                }
                releaseAnimator.start();
                // ACTION_CANCEL also reaches here, so a cancelled touch still sends the gift.
                sendGift(giftInfo);
                break;
            case MotionEvent.ACTION_DOWN:
                // Progress is read before the animators are cancelled, so the rewind starts from
                // the value on screen. For example, at 60 the ring drops to 0 over 200 ms, and
                // because cancelOnEnd is false the round stays open while the button is held.
                float progress = progressView.getProgress();
                cancelAnimators();
                if (pressAnimator == null) {
                    PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f);
                    PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f);
                    pressAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, holderX, holderY);
                    pressAnimator.setDuration(200);
                }
                pressAnimator.start();
                animateProgress(progress, 0, 200, false);
                break;
        }
        return true;
    }

    public void setGift(Live live, LiveGiftInfo giftInfo) {
        this.giftInfo = giftInfo;
        this.live = live;

        // With a null gift or an empty picUrl, the icon keeps whatever image it showed before.
        if (giftInfo != null && !TextUtils.isEmpty(giftInfo.picUrl)) {
            iconView.setUri(Uri.parse(giftInfo.picUrl));
        }
    }

    public void setDribbleListener(DribbleListener dribbleListener) {
        this.dribbleListener = dribbleListener;
    }
}
