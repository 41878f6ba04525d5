/*
 * Shows a waiting screen for a quiz live session that has not started yet, filling the prize,
 * countdown, invite and rule views from the Live object's quiz info. A CountDownTimer runs for the
 * server-given number of seconds and then refetches the Live in the background. If the session is
 * still waiting, the countdown restarts; otherwise the screen routes to the live session and
 * finishes. Pause and stop flags decide whether that switch happens at once or waits for onResume,
 * and a destroyed flag stops late network callbacks from touching the screen. Prize changes arrive
 * over EventBus while the activity is registered.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QAInviteCode;
import com.quaronia.main.data.enumerable.QAShareInfo;
import com.quaronia.main.helpers.events.QAPrizeChangeEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.Avatar48View;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.LanguageUtils;
import unnamed.LiveApi;
import com.quaronia.main.router.Router;
import unnamed.QAInviteCodeDialog;
import unnamed.QAShareHelper;
import unnamed.Logger;
import unnamed.KeyboardUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import unnamed.enq;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class QAWaitingActivity extends BaseActivity {
    public static final String TAG = "QAWaitingActivity";
    @Extra
    protected Live live;
    /**
     * liveId and userId are read only by loadLive, to request a fresh Live.
     */
    @Extra
    protected long liveId;
    @Extra
    protected long userId;
    /**
     * When set, onCreate fetches the Live, and initViews runs again after the first successful
     * fetch; the flag is then cleared so later fetches leave the views alone.
     */
    @Extra
    protected boolean needsInit;
    @ViewById
    protected RemoteDraweeView backgroundImage;
    @ViewById
    protected TextView bannerLinkView;
    @ViewById
    protected TextView countDownView;
    @ViewById
    protected TextView countDownLabelView;
    @ViewById
    protected TextView prizeAmountView;
    @ViewById
    protected TextView prizeLabelView;
    @ViewById
    protected Avatar48View avatarView;
    @ViewById
    protected TextView inviteCodeView;
    @ViewById
    protected TextView prizeView;
    @ViewById
    protected Button inviteButton;
    @ViewById
    protected TextView withdrawView;
    @ViewById
    protected TextView ruleView;

    /**
     * isPaused and isStopped are set by onPause and onStop and cleared together in onResume;
     * pendingRefresh records that the session started while the screen was in the background.
     */
    private boolean isPaused;
    private boolean isStopped;
    private boolean pendingRefresh;
    /**
     * Volatile because loadLive reads it on a background thread while onDestroy writes it on the
     * main thread.
     */
    private volatile boolean destroyed;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call is made only when EventBus.getDefault().isRegistered(this) is false. onDestroy makes the reverse call
        // under the opposite check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (this.needsInit) {
            this.loadLive();
        }
    }

    @AfterViews
    protected void initViews() {
        // Any exception here, such as a non-numeric start time or bonus, is logged, and the views
        // after the failing step keep their layout state.
        try {
            String imageUrl = PreferenceUtils.getString("key_qa_waiting_bg", "");
            if (!TextUtils.isEmpty(imageUrl)) {
                this.backgroundImage.setUri(Uri.parse(imageUrl));
            }

            this.bannerLinkView.setVisibility(TextUtils.isEmpty(this.live.qaInfo.bannerUrl) ?
                    View.INVISIBLE : View.VISIBLE);
            // For example, an empty start time or "0" hides both countdown views; non-numeric text
            // makes Long.valueOf throw into the catch below.
            if (TextUtils.isEmpty(this.live.qaInfo.startTime) || Long.valueOf(this.live.qaInfo.startTime) <= 0) {
                this.countDownView.setVisibility(View.INVISIBLE);
                this.countDownLabelView.setVisibility(View.INVISIBLE);
            } else {
                this.countDownView.setText(getTime());
                this.countDownView.setVisibility(View.VISIBLE);
                this.countDownLabelView.setVisibility(View.VISIBLE);
            }

            // The prize pair shows only for a bonus above zero, so an empty bonus and "0" both
            // hide it.
            if (!TextUtils.isEmpty(this.live.qaInfo.bonus)) {
                long prize = Long.valueOf(this.live.qaInfo.bonus);
                if (prize > 0) {
                    this.prizeAmountView.setText("¥ " + this.live.qaInfo.bonus);
                    this.prizeAmountView.setVisibility(View.VISIBLE);
                    this.prizeLabelView.setVisibility(View.VISIBLE);
                } else {
                    this.prizeAmountView.setVisibility(View.INVISIBLE);
                    this.prizeLabelView.setVisibility(View.INVISIBLE);
                }
            } else {
                this.prizeAmountView.setVisibility(View.INVISIBLE);
                this.prizeLabelView.setVisibility(View.INVISIBLE);
            }

            this.avatarView.setData(this.live.qaInfo.getUser());
            this.inviteCodeView.setText(String.valueOf(this.live.qaInfo.resurrectionCards));
            this.prizeView.setText(this.live.qaInfo.prize);
            this.inviteButton.setVisibility(this.live.qaInfo.inviteCodeUsed ? View.INVISIBLE : View.VISIBLE);
            this.ruleView.setVisibility(TextUtils.isEmpty(this.live.qaInfo.ruleUrl) ?
                    View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    protected void onStart() {
        Logger.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        Logger.d(TAG, "onResume");
        super.onResume();

        this.isStopped = false;
        this.isPaused = false;
        // A session that opened while the screen was hidden is entered now; otherwise a countdown
        // starts only if none exists, so coming back from a pause does not restart a running one.
        if (this.pendingRefresh) {
            this.openLive();
        } else if (this.countDownTimer == null) {
            this.startCountDown();
        }
    }

    @Override
    protected void onPause() {
        Logger.d(TAG, "onPause");
        super.onPause();
        this.isPaused = true;
    }

    @Override
    protected void onStop() {
        Logger.d(TAG, "onStop");
        super.onStop();
        this.isStopped = true;
    }

    private void startCountDown() {
        try {
            // Cancelling first keeps a single live timer when a fetch restarts the countdown with
            // a new duration.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }

            if (this.live.qaInfo.countDownSeconds > 0) {
                // For example, 90 seconds gives a 90000 ms timer ticking every 1000 ms; ticks only
                // log, and onFinish starts a refetch.
                this.countDownTimer = new CountDownTimer(this.live.qaInfo.countDownSeconds * 1000,
                        1000) {
                    @Override
                    public void onFinish() {
                        Logger.d(TAG, "onFinish , " + live.qaInfo.countDownSeconds);
                        loadLive();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger.d(TAG, "onTick , " + millisUntilFinished);
                    }
                };
                this.countDownTimer.start();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void loadLive() {
        // Also stops the five-second retry loop once the screen is gone.
        if (this.destroyed) {
            return;
        }
        // The request starts off the main thread, and its result is posted back to the main thread
        // before any field or view used by the lifecycle methods changes.
        ThreadUtils.runInBackground(new Runnable() {

            @Override
            public void run() {
                try {
                    LiveApi.getLive(liveId, userId).subscribe(new
                            enq<Live>() {
                                @Override
                                public void onSuccess(final Live newLive) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Checked again because the screen may be destroyed
                                            // while the request is in flight.
                                            if (destroyed) {
                                                return;
                                            }
                                            live = newLive;
                                            if (needsInit) {
                                                initViews();
                                                needsInit = false;
                                            }
                                            // Still waiting restarts the countdown from the new
                                            // seconds; started and visible opens the session now;
                                            // started but paused or stopped leaves it for onResume
                                            // through pendingRefresh.
                                            if (live.qaWaiting) {
                                                startCountDown();
                                            } else if (!isPaused && !isStopped) {
                                                openLive();
                                            } else {
                                                pendingRefresh = true;
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Retries every 5 seconds, with no limit, until the request
                                    // succeeds or the screen is destroyed.
                                    ThreadUtils.runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadLive();
                                        }
                                    }, 5000);
                                }
                            });
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    private void openLive() {
        // The flag is cleared on the shared Live before the route URI is built from it; finish
        // then cancels any remaining countdown.
        this.live.qaWaiting = false;
        Router.handleUrlWithContext(Router.liveUri(this.live), QAWaitingActivity.this);
        finish();
    }

    @Click
    protected void onBannerClick() {
        try {
            if (!TextUtils.isEmpty(this.live.qaInfo.bannerUrl)) {
                Router.handleUrlWithContext(Uri.parse(this.live.qaInfo.bannerUrl), this);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onCloseClick() {
        this.finish();
    }

    @Click
    protected void onInviteClick() {
        try {
            QAInviteCodeDialog.show(this, new QAInviteCodeDialog.Listener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onCodeSubmitted(QAInviteCode code) {
                    // The card count from the submitted code replaces the stored count, and the
                    // button is hidden so no second code is offered from this screen.
                    inviteButton.setVisibility(View.INVISIBLE);
                    live.qaInfo.resurrectionCards = code.resurrectionCard;
                    inviteCodeView.setText(String.valueOf(live.qaInfo.resurrectionCards));
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onWithdrawClick() {
        try {
            startActivity(QAWithdrawActivity_.intent(this).get());
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onShareClick() {
        try {
            QAShareHelper.share(this, QAShareInfo.ShareType.NORMAL);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onRuleClick() {
        try {
            if (!TextUtils.isEmpty(this.live.qaInfo.ruleUrl)) {
                Router.handleUrlWithContext(Uri.parse(this.live.qaInfo.ruleUrl), this);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public String getTime() {
        String time = null;
        try {
            // startTime holds seconds, scaled by 1000 to the milliseconds Date expects.
            long delta = 1000 * Long.valueOf(this.live.qaInfo.startTime);
            Calendar currDate = Calendar.getInstance();
            Calendar publishDate = Calendar.getInstance();
            publishDate.setTime(new Date(delta));
            boolean isEnLanguage = TextUtils.equals(LanguageUtils.getLanguage(),
                    "en");
            // For example, a start on the first day of next year, viewed on the last day of this
            // year, has the larger year and gets the full date, not the tomorrow label.
            if (publishDate.get(Calendar.YEAR) > currDate.get(Calendar
                    .YEAR)) {
                time = KeyboardUtils.formatTime(delta, isEnLanguage ? "yyyy-MM-dd" : "" +
                                "yyyy年MM月dd日",
                        Locale.ENGLISH);
            } else {// 当前年或之前
                // The difference compares day-of-year only, so it ignores the year in this branch.
                int day = publishDate.get(Calendar.DAY_OF_YEAR) - currDate.get
                        (Calendar.DAY_OF_YEAR);
                if (day == 0) {// 今天
                    time = getString(R.string.today);
                } else if (day == 1) {// 明天
                    time = getString(R.string.tomorrow);
                } else {// 其他
                    time = KeyboardUtils.formatTime(delta, isEnLanguage ? "MM-dd" : "MM月dd日",
                            Locale.ENGLISH);
                }
            }
            // The clock time is always appended, giving for example the tomorrow label followed by
            // " 20:30"; if any step throws, null is returned instead.
            time = time + " " + KeyboardUtils.formatTime(delta, "HH:mm", Locale.ENGLISH);
        } catch (Exception e) {
            ErrorLogger.log(e);
            time = null;
        }
        return time;
    }

    @Override
    public void finish() {
        // Cancelling here keeps a pending onFinish from starting a fetch after the screen is
        // closed, whether through the close button or openLive.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Set first so any fetch result or retry still queued sees it and returns without changing
        // the screen.
        this.destroyed = true;
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivery allows the view to be updated directly; only the displayed prize changes, not
     * the Live object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QAPrizeChangeEvent event) {
        this.prizeView.setText(event.prize);
    }

}
