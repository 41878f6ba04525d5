/*
 * Shows one gift notice at a time during a live stream. bindGift stores a LiveGift, fills in the
 * avatar, name and content text, and loads the gift image, which starts the enter animation either
 * at once or after the image loads. When the enter animation ends, the animated image and the
 * combo-number pulse play. Handler messages later swap the text to the like count and start the
 * exit animation, whose end calls reset. A GiftDisplayStatus bit set records the active phases,
 * and each change made through addStatus or removeStatus is reported to the GiftDisplayListener.
 */
package com.quaronia.main.live.gift.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.gift.data.GiftDisplayStatus;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import app.event.CommentUserPair;
import giftresource.AnimationDurationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播礼物展示 view
 */
@EViewGroup(R.layout.view_live_gift_display)
public class LiveGiftDisplayView extends RelativeLayout {

    private static final String TAG = LiveGiftDisplayView.class.getSimpleName();

    // 礼物入场、退场 动画时长
    private static final long DISPLAY_DURATION_MS = 350;
    /**
     * The exit duration is subtracted from displayDelay when the hide message is scheduled, so the
     * exit animation ends at about displayDelay after the enter animation starts.
     */
    private static final long EXIT_DURATION_MS = 250;

    /**
     * Message codes for the handler: MSG_HIDE starts the exit animation, and MSG_COMBO replaces
     * the content text with the like count.
     */
    private static final int MSG_HIDE = 0;
    private static final int MSG_COMBO = 1;

    /**
     * Shared by all instances and filled in by the first constructor, with -1 meaning not yet
     * computed; the values are negative, so the enter animation slides views in from the left.
     */
    private static int contentOffsetX = -1;
    private static int avatarOffsetX = -1;

    // 礼物展示相关信息，用户头像、用户昵称、礼物内容、礼物图片
    @ViewById(R.id.avatar)
    protected BaseAvatarView avatarView;
    @ViewById(R.id.user_name)
    protected TextView userNameView;
    @ViewById(R.id.gift_content_switcher)
    protected TextSwitcher contentSwitcher;
    @ViewById(R.id.gift_dribble_number)
    protected DribbleNumberView dribbleNumberView;
    @ViewById(R.id.gift_anim)
    protected SimpleDraweeView giftAnimView;
    @ViewById(R.id.gift_layout)
    protected RelativeLayout giftLayout;
    @ViewById(R.id.black_background)
    protected View blackBackground;

    //声明回调
    private LiveGiftDisplayContainer.GiftDisplayListener giftDisplayListener;

    /**
     * Read only by bindGift, which passes the friend part of the verified icon as true only while
     * streaming.
     */
    private boolean streaming;           // 是否正在直播

    // 当前展示的礼物
    private LiveGift gift;

    // 入场动画
    private AnimatorSet enterAnimatorSet;

    // 展示礼物host View 动画播放完成后，消失时间
    private long displayDelay = 2100;

    // 出场动画
    private Animator exitAnimator;

    // 连击数字动画
    private ObjectAnimator comboAnimator;

    // 连击延迟展示
    private long comboDelay;

    // 动态礼物
    private Animatable animatable;

    // 当前状态
    private GiftDisplayStatus status = new GiftDisplayStatus();

    // 礼物内容文字 view 工厂
    private ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            // The TextSwitcher calls this through setFactory to create its children: 11sp white
            // text on one line, cut with an ellipsis at the end when too long.
            TextView myText = new TextView(getContext());
            myText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            myText.setTextColor(Color.WHITE);
            myText.setMaxLines(1);
            myText.setIncludeFontPadding(false);
            myText.setEllipsize(TextUtils.TruncateAt.END);
            return myText;
        }
    };

    /**
     * Runs on the looper of the thread that constructs the view. bindGift, reset and
     * startExitAnimation clear all of its pending messages, so a hide or combo message never
     * outlives the gift it was sent for.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE:
                    startExitAnimation();
                    break;
                case MSG_COMBO:

                    // Nothing changes once the gift is cleared or when it has no likes, so the
                    // original content text stays.
                    if (gift == null || gift.giftLikeNum == 0) {
                        break;
                    }
                    contentSwitcher.setText(String.format("送出%d个赞", gift.giftLikeNum));
                    break;
            }
        }
    };

    public LiveGiftDisplayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Computed once, in pixels, for the first instance created; later views reuse the cached
        // values.
        if (contentOffsetX == -1) {
            contentOffsetX = -ScreenUtils.dp2px(52);
        }
        if (avatarOffsetX == -1) {
            avatarOffsetX = -ScreenUtils.dp2px(212);
        }
    }

    /**
     * Both helpers call the listener without a null check, so setGiftDisplayListener must be
     * called before any gift is bound.
     */
    private void addStatus(@GiftDisplayStatus.Status int status) {
        this.status.addFlag(status);
        giftDisplayListener.onStatusChanged(this.status);
    }

    private void removeStatus(@GiftDisplayStatus.Status int status) {
        this.status.removeFlag(status);
        giftDisplayListener.onStatusChanged(this.status);
    }

    /**
     * 初始化礼物样式，礼物内容切换动画
     */
    private void initAnimations() {
        // New text enters from one own-height below and old text leaves upward by its own height,
        // both over 300 ms, so each setText scrolls the content vertically.
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300);

        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(300);

        contentSwitcher.setInAnimation(in);
        contentSwitcher.setOutAnimation(out);
        // The factory must be set before the first setText, because the switcher creates its two
        // text views through it.
        contentSwitcher.setFactory(viewFactory);
    }

    /**
     * 开启动态礼物播放
     */
    private void playAnimatedGift() {
        if (this.gift == null) {
            return;
        }
        // Flag 8 stays set for one loop of the animation. The loop length comes from
        // AnimatedDrawable2; for other Animatable types it is 0 ms, so the flag is removed on the
        // next main-thread pass.
        if (this.animatable != null) {
            addStatus(8);
            this.animatable.start();
            long delay = 0;
            if (this.animatable instanceof AnimatedDrawable2) {
                delay = ((AnimatedDrawable2) this.animatable).getLoopDurationMs();
            }
            this.giftAnimView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    removeStatus(8);
                }
            }, delay);
        } else {
            // No animated image was kept from the load, so flag 8 is cleared at once.
            removeStatus(8);
        }
    }

    /**
     * 加载礼物图片
     */
    private void loadGiftImage() {
        if (this.gift == null) {
            return;
        }
        String giftUri = this.gift.getResourceUrl();
        // An empty URL returns before any enter animation, so the view stays invisible and no hide
        // message is scheduled for this gift.
        if (TextUtils.isEmpty(giftUri)) {
            return;
        }
        Uri uri = Uri.parse(giftUri);
        // Only URLs ending in webp use a controller with autoplay off, so playAnimatedGift can
        // start the animation later. Other images load with setImageURI and never set animatable.
        if (giftUri.endsWith("webp")) {
            // Flag 2 is held from here until the load either succeeds or fails.
            addStatus(2);
            BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    Log.d("lll", "onFailure");
                    DebugUtils.log(throwable);
                    removeStatus(2);
                    // Below Android N the enter animation waits for this callback, so a failed
                    // load still shows the notice, only without the image.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        startEnterAnimation();
                    }
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                              @Nullable Animatable animatable) {
                    // Keeping the Animatable lets playAnimatedGift start it after the enter
                    // animation; a still image hides the image view instead.
                    if (animatable != null) {
                        LiveGiftDisplayView.this.animatable = animatable;
                        giftAnimView.setVisibility(View.VISIBLE);
                    } else {
                        giftAnimView.setVisibility(View.GONE);
                    }
                    removeStatus(2);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        startEnterAnimation();
                    }
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    // An intermediate failure only logs; flag 2 stays until onFinalImageSet or
                    // onFailure runs.
                    Log.d("lll", "fresco-onFailure");
                    DebugUtils.log(throwable);
                }
            };

            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(false)
                            .setOldController(giftAnimView.getController())
                            .setControllerListener(listener)
                            .setUri(uri)
                            .build();
            // N 以下在图片加载完成后开始入场动画，否则先开始入场动画
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                giftAnimView.setController(controller);
            } else {
                startEnterAnimation();
                giftAnimView.setController(controller);
            }
        } else {
            startEnterAnimation();
            giftAnimView.setImageURI(uri);
        }
    }

    /**
     * 重置礼物展示状态
     */
    private void resetStatus() {
        // Unlike bindGift, which resets silently, this also reports the cleared status to the
        // listener.
        status.reset();
        this.giftDisplayListener.onStatusChanged(this.status);
    }

    /**
     * 处理连送动画
     */
    private void playComboAnimation() {
        if (this.gift == null) {
            return;
        }
        // A gift that is not continued, or a count of 1, shows no combo number.
        if (this.gift.isContinued && this.gift.continuedNum > 1) {
            addStatus(16);
            dribbleNumberView.setVisibility(VISIBLE);
            dribbleNumberView.setNumber(gift.continuedNum);
            // Pivot at the horizontal centre of the drawn number and the vertical centre of the
            // view, so the number pulses in place.
            float pivotX = dribbleNumberView.getPaddingLeft() + dribbleNumberView.getTextWidth() / 2F;
            dribbleNumberView.setPivotX(pivotX);
            dribbleNumberView.setPivotY(dribbleNumberView.getMeasuredHeight() / 2);
            // Built once and reused for later combos. Over 350 ms the scale keyframes fall at 0,
            // 175, 280 and 350 ms with 1.93x, 0.5x, 1.25x and 1x, while alpha rises from 0 to 1
            // over the first 175 ms.
            if (comboAnimator == null) {
                Keyframe keyframe0 = Keyframe.ofFloat(0F, 1.93F);
                Keyframe keyframe1 = Keyframe.ofFloat(0.5F, 0.5F);
                Keyframe keyframe2 = Keyframe.ofFloat(0.8F, 1.25F);
                Keyframe keyframe3 = Keyframe.ofFloat(1F, 1F);
                PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe("scaleX", keyframe0, keyframe1, keyframe2, keyframe3);
                PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe("scaleY", keyframe0, keyframe1, keyframe2, keyframe3);
                PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofFloat(0F, 0f),
                        Keyframe.ofFloat(0.5F, 1f)
                );
                comboAnimator = ObjectAnimator.ofPropertyValuesHolder(dribbleNumberView, scaleXHolder, scaleYHolder, alphaHolder);
                comboAnimator.setDuration(DISPLAY_DURATION_MS);
                comboAnimator.addListener(new NoOpAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Flag 16 is cleared 50 ms after the pulse ends, not at once.
                        Worker.postMain(new Runnable() {
                            @Override
                            public void run() {
                                removeStatus(16);
                            }
                        }, 50);
                    }
                });
            }
            comboAnimator.start();
            // Any queued like-count message is replaced by one sent now, so the text swaps to the
            // like count as the number appears.
            handler.removeMessages(MSG_COMBO);
            handler.sendEmptyMessage(MSG_COMBO);
        }
    }

    /**
     * 礼物入场动画
     */
    private void startEnterAnimation() {
        if (this.gift == null) {
            return;
        }
        // Flag 4 covers the enter animation and is removed by its end listener.
        addStatus(4);
        // 设置展示可见
        setVisibility(View.VISIBLE);
        // The listener gets the full display time as the notice becomes visible.
        this.giftDisplayListener.onGiftProgress(gift, displayDelay);
        // 礼物入场动画
        if (enterAnimatorSet == null) {
            PropertyValuesHolder transHolder = PropertyValuesHolder.ofFloat(
                    "translationX", contentOffsetX, 0);
            PropertyValuesHolder alpHolder = PropertyValuesHolder.ofFloat(
                    "alpha", 0.05f, 1f);
            ObjectAnimator giftDisplayAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    giftLayout, transHolder, alpHolder);

            // The background fades in from fully transparent, the gift layout from 0.05 and the
            // image from 0.4. The image slides in from the farther avatar offset.
            transHolder = PropertyValuesHolder.ofFloat(
                    "translationX", contentOffsetX, 0);
            alpHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            ObjectAnimator blackBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    blackBackground, transHolder, alpHolder);

            transHolder = PropertyValuesHolder.ofFloat(
                    "translationX", avatarOffsetX, 0);
            alpHolder = PropertyValuesHolder.ofFloat("alpha", 0.4f, 1f);
            ObjectAnimator giftAnimViewAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    giftAnimView, transHolder, alpHolder);

            enterAnimatorSet = new AnimatorSet();
            enterAnimatorSet.playTogether(giftDisplayAnimator, blackBackgroundAnimator, giftAnimViewAnimator);
            enterAnimatorSet.setDuration(DISPLAY_DURATION_MS);
            enterAnimatorSet.setInterpolator(new DecelerateInterpolator());
            enterAnimatorSet.addListener(new NoOpAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the animated image starts, then the combo pulse, and only then is
                    // flag 4 dropped.
                    playAnimatedGift();
                    // 处理连送动画
                    playComboAnimation();
                    removeStatus(4);
                }
            });
        }
        enterAnimatorSet.start();
        // With a helper duration of 1000 ms, bindGift sets comboDelay to 1100 and displayDelay to
        // 2000. The like-count swap then comes 1100 ms after this start, and the exit animation
        // starts at 1750 ms and ends at 2000 ms.
        handler.sendEmptyMessageDelayed(MSG_HIDE, displayDelay - EXIT_DURATION_MS);
        handler.sendEmptyMessageDelayed(MSG_COMBO, this.comboDelay);
    }

    /**
     * 初始化Views
     */
    @AfterViews
    protected void initViews() {
        initAnimations();
    }

    /**
     * 重置礼物展示View
     */
    public void reset() {
        // Cleared first so no pending hide or combo message acts after the view is cleared.
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.INVISIBLE);
        if (this.animatable != null && this.animatable.isRunning()) {
            this.animatable.stop();
        }
        this.animatable = null;
        // Clearing the image URI drops the previous gift's image before the next gift is bound.
        this.giftAnimView.setImageURI((String) null);
        this.dribbleNumberView.setVisibility(View.INVISIBLE);
        this.gift = null;
        this.contentSwitcher.reset();
        resetStatus();
    }

    /**
     * 开启退出动画
     */
    public void startExitAnimation() {
        if (this.gift == null) {
            return;
        }
        // Flag 32 is set for the exit animation; only reset, or a later bindGift, clears it.
        addStatus(32);
        // Also cancels an already scheduled MSG_HIDE, so the exit animation is not started twice
        // from the handler.
        handler.removeCallbacksAndMessages(null);

        // The listener is told of the end when the exit starts, not when it finishes.
        this.giftDisplayListener.onGiftEnd(gift);
        if (this.exitAnimator == null) {
            // Built once, so the upward slide uses the measured height from the first exit for
            // every later gift.
            this.exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("translationY", 0f, -getMeasuredHeight()),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            );
            this.exitAnimator.setDuration(EXIT_DURATION_MS);
            this.exitAnimator.addListener(new NoOpAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Translation and alpha are restored before reset, so the next enter animation
                    // starts from the normal position and full opacity.
                    setTranslationY(0);
                    setAlpha(1f);
                    reset();
                }
            });
        }
        this.exitAnimator.start();
    }

    /**
     * 绑定礼物实体
     *
     * @param gift 礼物实体
     */
    public void bindGift(LiveGift gift) {
        if (gift == null) {
            return;
        }

        // Any exception, such as Uri.parse on a null avatar string, is printed and swallowed. The
        // stored gift then goes through the exit path so the slot is released.
        try {

            Log.d("lll", "initGiftDisplay gift" + gift.hashCode() + " isContinued  :" + gift.isContinued);
            this.gift = gift;
            // Adds 600 ms to the helper's per-gift duration. comboDelay is 500 ms less than that,
            // and displayDelay adds the 350 ms enter time plus 50 ms.
            long duration = AnimationDurationHelper.getInstance().getDuration(this.gift.giftId) + 600;
            this.comboDelay = duration - 500;
            this.displayDelay = duration + DISPLAY_DURATION_MS + 50;

            // Sets status directly, without telling the listener; the first addStatus call that
            // follows reports it.
            this.status.reset();
            this.status.addFlag(64);

            // Removes messages left over from the previous gift.
            handler.removeCallbacksAndMessages(null);

            // 重置View的状态为隐藏
            setVisibility(View.INVISIBLE);
            // GONE until playComboAnimation shows a count above 1.
            this.dribbleNumberView.setVisibility(View.GONE);

            // 设置头像、用户名、礼物内容
            this.avatarView.setImgAvatar(Uri.parse(gift.userAvatar));
            this.avatarView.updateVerifiedIcon(this.gift.isVerified, this.streaming && this.gift.isFriend);
            this.userNameView.setText(this.gift.userName);
            this.contentSwitcher.setText(this.gift.content);

            // Loading the image is what triggers the enter animation, either now or from the load
            // callback.
            loadGiftImage();
        } catch (Exception e) {
            e.printStackTrace();
            startExitAnimation();
        }
    }

    /**
     * 点击头像或名称，发送用户事件
     */
    @Click({R.id.avatar, R.id.user_name})
    protected void onAvatarClick() {
        if (this.gift == null) {
            return;
        }

        // Only id, name and avatar are copied into the User; the pair posted on the default
        // EventBus carries a null first element.
        User user = new User();
        user.setUid(this.gift.userId);
        user.name = this.gift.userName;
        user.avatar = this.gift.userAvatar;
        EventBus.getDefault().post(new CommentUserPair(null, user));

    }

    /**
     * 连送礼物
     *
     * @param gift 新的礼物
     */
    public void continueGift(LiveGift gift) {
        if (gift == null) {
            return;
        }
        // Replaces the gift without rebinding avatar, name or image, so only the combo number and
        // like-count text change.
        this.gift = gift;
        this.playComboAnimation();
        // 重置消失倒计时
        handler.removeMessages(MSG_HIDE);
        // Restarts the countdown at the full displayDelay from now; unlike the enter path, the
        // exit duration is not subtracted.
        handler.sendEmptyMessageDelayed(MSG_HIDE, displayDelay);
    }

    public long getGiftGroupId() {
        // 0 is returned when no gift is bound.
        return this.gift == null ? 0 : this.gift.clickGroup;
    }

    /**
     * 判断当前礼物是否正在展示
     *
     * @return 是否正在展示
     */
    public boolean isDisplaying() {
        // True while the FLAG_32 bit is clear: it turns false once the exit animation starts and
        // true again after reset.
        return (status.getStatus() & GiftDisplayStatus.Status.FLAG_32) == 0;
    }

    /**
     * 判断是否连送礼物
     *
     * @return 是否正在连送礼物
     */
    public boolean isContinued() {
        return this.gift != null && this.gift.isContinued;
    }

    /**
     * 礼物当前是否处于某一状态
     */
    public boolean hasStatus() {
        return status.isDefaultIgnoringHidden();
    }

    /**
     * 是否为连送礼物
     *
     * @return true, 连送
     * false, 默认
     */
    public boolean isComboGift(){
        return this.gift != null && this.gift.isContinued;
    }

    /**
     * Empty implementations let the listeners above override only onAnimationEnd.
     */
    private static class NoOpAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * 设置回调函数
     */
    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener giftDisplayListener) {
        // Must be set before bindGift, because every status change calls this listener directly.
        this.giftDisplayListener = giftDisplayListener;
    }

    /**
     * 是否直播
     */
    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }
}
