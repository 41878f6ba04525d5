/*
 * Renders one live-stream feed card. setData stores a Live, and refreshLiveInfo chooses between
 * the cover image and a lazily inflated FM entrance view, then shows or hides the event icon, the
 * class-event badge and the type mark. A pulse animation on animImage is created and started once
 * in initViews, and startPulse can run it again. pauseLive and resumeLive are posted to the main
 * thread through Worker; each cancels the pulse, then either fades the covers out or brings them
 * back, or for FM lives activates or deactivates the entrance view. A tap on the cover goes
 * through onLiveClick, which may ask for confirmation first; openLive then logs analytics and
 * routes to the live channel.
 */
package com.quaronia.main.feed.vertical.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.view.ClassEventView;
import com.quaronia.main.live.view.FMEntranceView;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_feed_live_info)
public class FeedLiveInfoView extends RelativeLayout implements FeedItemView<Live> {
    private final static String TAG = "FeedLiveInfoView";

    @ViewById(R.id.img_pic)
    protected SquareDraweeView picView;
    @ViewById(R.id.mask)
    protected SquareDraweeView maskView;
    @ViewById(R.id.iv_anim_1)
    protected ImageView animImage;
    @ViewById(R.id.layout_icon_live)
    protected FrameLayout iconLayout;

    @ViewById(R.id.mask_container)
    protected LinearLayout maskContainer;
    @ViewById(R.id.live_event_icon)
    protected RemoteDraweeView liveEventIcon;
    @ViewById(R.id.class_event)
    protected ClassEventView classEventView;
    @ViewById(R.id.ic_live)
    protected ImageView liveIcon;
    @ViewById(R.id.viewstub_fm_entrance)
    protected ViewStub fmEntranceStub;

    /**
     * Null until an FM live is first bound; after that it is reused for every later binding,
     * because a ViewStub can be inflated only once.
     */
    private FMEntranceView fmEntranceView;
    /**
     * Built once in initViews; startPulse, pauseLive and resumeLive check it for null before use.
     */
    private Animator pulseAnimator;

    private Live live;
    /**
     * Reported as the "from" field by openLive, so it stays "unknown" unless setViewFrom is called
     * before the tap.
     */
    private String viewFrom = "unknown";

    public FeedLiveInfoView(Context context) {
        super(context);
    }

    public FeedLiveInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FeedLiveInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * One 1.5 s run that scales the view from 1.0 to 1.54 on both axes while fading alpha from 1
     * to 0. No repeat is set, so each pulse needs its own start call, and the image is left
     * transparent at the end.
     */
    private static Animator createPulseAnimator(final ImageView view) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.54f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.54f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);

        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha);
        pulse.setDuration(1500);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        return pulse;
    }

    /**
     * The pulse image is hidden at once, then the picture, mask and live-icon layout fade to alpha
     * 0 together over 200 ms. They are made INVISIBLE only when the set ends, so they stop drawing
     * but keep their layout space.
     */
    private void fadeOutCovers() {
        animImage.setVisibility(INVISIBLE);
        ObjectAnimator fadeOutPic = ObjectAnimator.ofFloat(picView, "alpha", 1.0f, 0.0f).setDuration(200);
        ObjectAnimator fadeOutMask = ObjectAnimator.ofFloat(maskView, "alpha", 1.0f, 0.0f).setDuration(200);
        ObjectAnimator fadeOutTip = ObjectAnimator.ofFloat(iconLayout, "alpha", 1.0f, 0.0f).setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                picView.setVisibility(INVISIBLE);
                maskView.setVisibility(INVISIBLE);
                iconLayout.setVisibility(INVISIBLE);
                // The set is local and not reused, so its listener is removed once the covers are
                // hidden.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.playTogether(fadeOutPic, fadeOutMask, fadeOutTip);
        set.start();
    }

    /**
     * Uses two separate try blocks, so a failure while building or sending the play-entered event
     * cannot stop navigation. The FM-only event has its own inner catch, so its failure still lets
     * Router.handleUrl run. Needs a bound live; with a null live each block throws, the exception
     * is only printed, and nothing opens.
     */
    private void openLive() {
        try {
            Map<String, String> data = new HashMap<>();
            data.put("from", "feed");
            data.put("live_id", String.valueOf(live.liveId));
            data.put("from", viewFrom);
            data.put("status", live.getStatusLabel());
            data.put("stat_id", live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", data);
            // Sends the bound Live to AdLogAgent as an ITEM click.
            AdLogAgent.getInstance().click(this.live, AdLogAgent.ClickType.ITEM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 记录fm_event
        try {
            try {
                if (live.liveType == Live.LiveType.FM_LIVE) {
                    Map<String, String> data = new HashMap<>();
                    data.put("function_tapped", "feed");
                    data.put("live_id", String.valueOf(live.liveId));
                    // A live with a playback URL is tagged "playback", any other as "live".
                    data.put("type", Live.hasPlaybackUrl(live)?"playback":"live");
                    NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered", data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The channel URI is built from live alone, with null for the other four arguments,
            // and is opened with this view's Context.
            Router.handleUrl(Router.discoverLiveChannelUri(live, null, null, null, null),
                    new ContextRouteHandler(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the layout is bound. The animator is created only when the field is still null,
     * so a second call neither adds another listener nor restarts the pulse.
     */
    @AfterViews
    protected void initViews() {
        picView.setProgressiveRendering(true);
        picView.setWebPEnabled(true);

        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(animImage);
            pulseAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Start, end and cancel all reset the scale to 1, so a cancelled pulse never
                    // leaves the image enlarged; alpha is not reset here.
                    animImage.setScaleX(1.0f);
                    animImage.setScaleY(1.0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animImage.setScaleX(1.0f);
                    animImage.setScaleY(1.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animImage.setScaleX(1.0f);
                    animImage.setScaleY(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            pulseAnimator.start();
        }
    }

    @Click(R.id.img_pic)
    protected void onLiveClick() {
        // When the network is not WLAN and NiceApplication.isInForeground is false, a dialog that
        // cannot be cancelled by back or an outside touch asks before opening. Cancelling does
        // nothing. Otherwise, or after the user confirms, openLive runs.
        if (!NetworkUtils.isWlan(getContext()) && !NiceApplication.isInForeground) {
            AlertDialogHelper.builder(getContext()).setContent(getContext().getString(R.string.live_network_watch_tip)).setCancelable(false)
                    .setCancelOnTouchOutside(false).setPositiveText(getContext().getString(R.string.continue_watch))
                    .setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The flag is set before opening, so the prompt is skipped on
                                // later taps for as long as the flag stays true, even if opening
                                // fails.
                                NiceApplication.isInForeground = true;
                                openLive();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeText(getContext().getString(R.string.cancel_watch))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).show();
        } else {
            openLive();
        }
    }

    @Override
    public Live getData() {
        return live;
    }

    @Override
    public void setData(Live live) {
        // Rebinds at once. A null live is stored, but refreshLiveInfo then returns without
        // touching any view, so the previous item's content stays visible.
        this.live = live;
        refreshLiveInfo();
    }

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }

    @Override
    public void setType(FeedType type) {
    }

    /**
     * Position is not kept: setPosition ignores its argument, and this always returns 0.
     */
    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }

    @Override
    public void setListener(CommentActionListenerAdapter actionListenerAdapter) {
    }

    private void refreshLiveInfo() {
        if (live == null) {
            return;
        }

        // With an empty pic, the cover and FM entrance keep whatever state the last binding left.
        if (!TextUtils.isEmpty(live.pic)) {
            // FM lives show the pic in the entrance view and hide picView. Other lives load the
            // pic into picView and hide the entrance view if it was ever inflated.
            if (live.liveType == Live.LiveType.FM_LIVE) {
                if (fmEntranceView == null) {
                    // The cast needs the stub's layout root to be an FMEntranceView.
                    fmEntranceView = (com.quaronia.main.live.view.FMEntranceView) fmEntranceStub.inflate();
                }
                fmEntranceView.setData(live.pic);
                fmEntranceView.setVisibility(VISIBLE);
                picView.setVisibility(INVISIBLE);
            } else {
                picView.setUri(Uri.parse(live.pic));
                picView.setVisibility(VISIBLE);
                if (fmEntranceView != null) {
                    fmEntranceView.setVisibility(INVISIBLE);
                }
            }

        }

        // GONE, not INVISIBLE, so a live without an activity icon gives up the icon's space.
        if (!TextUtils.isEmpty(live.activityIcon)) {
            liveEventIcon.setUri(Uri.parse(live.activityIcon));
            liveEventIcon.setVisibility(VISIBLE);
        } else {
            liveEventIcon.setVisibility(GONE);
        }

        // The badge is shown only when activity is present and its type matches "activity"
        // ignoring case, so "ACTIVITY" also shows it.
        if (live.activity != null && "activity".equalsIgnoreCase(live.activity.type)) {
            classEventView.setData(live.activity);
            classEventView.setVisibility(VISIBLE);
        } else {
            classEventView.setVisibility(GONE);
        }

        liveIcon.setImageResource(live.liveType == Live.LiveType.FM_LIVE ?
                R.drawable.common_fm_mark_icon : R.drawable.common_live_mark_icon);
        // The cast needs liveIcon's parent to be a LinearLayout. Both margins are set to 12 dp on
        // each bind by changing the existing params object in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveIcon.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.dp2px(12);
        layoutParams.topMargin = ScreenUtils.dp2px(12);

    }

    /**
     * Lets a parent reuse the cover's tap handling on other views; the listener calls onLiveClick,
     * so the same network prompt applies.
     */
    public View.OnClickListener getOpenVideoClickListener() {
        return openVideoClickListener;
    }

    private View.OnClickListener openVideoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onLiveClick();
        }
    };

    /**
     * Posted to the main thread, because animators and views must be touched there. The scale is
     * reset before the run starts.
     */
    public void startPulse() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                animImage.setScaleX(1.0f);
                animImage.setScaleY(1.0f);
                if (pulseAnimator != null) {
                    pulseAnimator.start();
                }
            }
        });
    }

    /**
     * Runs after a 200 ms delay. It reads live.liveType without a null check, so a Live must be
     * bound before the task runs.
     */
    public void pauseLive() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (pulseAnimator != null && pulseAnimator.isRunning()) {
                    pulseAnimator.cancel();
                }
                // fm live
                if (live.liveType == Live.LiveType.FM_LIVE) {
                    if (fmEntranceView != null) {
                        fmEntranceView.activate();
                    }
                } else {
                    fadeOutCovers();
                }
            }
        }, 200);
    }

    /**
     * Undoes fadeOutCovers. Alpha must go back to 1 first, because the fade leaves it at 0 and
     * setting visibility alone would keep the views transparent.
     */
    private void showCovers() {
        picView.setAlpha(1f);
        maskView.setAlpha(1f);
        iconLayout.setAlpha(1f);
        picView.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        iconLayout.setVisibility(VISIBLE);
        animImage.setVisibility(VISIBLE);
    }

    /**
     * Posted with no delay; it cancels the pulse and then deactivates the FM entrance or restores
     * the covers. The pulse is not restarted here, so startPulse has to be called for that.
     */
    public void resumeLive() {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (pulseAnimator != null && pulseAnimator.isRunning()) {
                    pulseAnimator.cancel();
                }
                // fm live
                if (live.liveType == Live.LiveType.FM_LIVE) {
                    if (fmEntranceView != null) {
                        fmEntranceView.deactivate();
                    }
                } else {
                    showCovers();
                }
            }
        }, 0);
    }
}
