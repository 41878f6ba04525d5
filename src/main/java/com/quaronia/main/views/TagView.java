/*
 * Draws one photo tag as a ViewGroup: a pulsing point with ripple rings, a text label and, for
 * personal tags, a shimmering label, plus tap, long-press and drag handling for subclasses that
 * lay it out and move it. setSize gives the host size, and setData stores the Tag and runs
 * updateView, which maps the tag's coordinates to pixels, picks the style, sets the text and
 * restarts the animations. The pulse-and-ripple loop runs on one of two paths, chosen once per
 * view by a device-name check: XML view animations chained by their listeners, or animator sets
 * restarted by AnimatorRestarter. Attach, window visibility, list scroll events and release start
 * or stop the loop, the shimmer and the style animation together, and the active and animating
 * flags keep a second start from stacking on a running loop.
 */
package com.quaronia.main.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.ListViewScrollStatusEvent;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.listview.ScrollStateCallback;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class TagView extends ViewGroup implements TagDataView {

    /**
     * Shared by every instance; -1 means not yet computed, and the first constructor sets it to
     * 15dp.
     */
    protected static int defaultPadding = -1;
    protected TagViewWhitePoint whitePoint;
    protected FastEmojiTextView textView;
    protected ImageView blackImageView;
    protected ImageView whiteImageView;
    private static final String TAG = "TagView";
    protected Tag tag;
    private ShimmerLayoutProvider shimmerProbe;
    protected ShimmerFrameLayout shimmerLayout;
    protected  FastEmojiTextView shimmerTextView;
    /**
     * Shared by every instance and set lazily to 30dp by getTagHeight; -1 marks it unset.
     */
    protected static int tagHeight = -1;
    /**
     * Pixel position of the tag point in the host, derived from tag.x and tag.y in updateView and
     * written back by syncTagPosition.
     */
    protected Point position = new Point();
    protected FrameLayout.LayoutParams defaultLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private Animation blackAnim1;
    private Animation blackAnim2;
    private Animation whiteAnim;
    /**
     * Fixed in the constructor; true selects the XML view-animation loop, false the AnimatorSet
     * loop.
     */
    private boolean isMeizu;
    /**
     * Context held weakly; it is read back to inflate the shimmer layout, load animations and
     * create the special point.
     */
    protected WeakReference<Context> contextRef;
    /**
     * Set when a loop starts and cleared only by cancelAnims, so startWhiteAnim and startSetAnim
     * do nothing until the running loop has been cancelled.
     */
    protected boolean animating = false;
    /**
     * Host width set by setSize; zero means unknown, and then position is neither derived nor
     * synced back.
     */
    protected int viewWidth;
    private AnimatorSet blackAnimSet;
    private AnimatorSet whiteAnimSet;
    protected int viewHeight;
    /**
     * Wall-clock time of the last ACTION_DOWN. It is reset to 0 on up, on cancel and after a long
     * press, which makes both the pending long-press check and the tap check fail.
     */
    private long touchDownTime;
    /**
     * Latest touch point in view coordinates; downPoint keeps the one from ACTION_DOWN.
     */
    private PointF currentPoint = new PointF();
    private PointF downPoint = new PointF();
    /**
     * Raw screen coordinates, used only by the long-press movement check.
     */
    private PointF rawDownPoint = new PointF();
    private PointF rawCurrentPoint = new PointF();
    private TagMode mode = TagMode.NORMAL;
    /**
     * Cleared by stopAnimations and set by resume; while false neither start method runs.
     */
    private boolean active = true;
    /**
     * Last text colour applied, so applyTagStyle sets the colour only when it changes.
     */
    private int textColor = 0;
    /**
     * Last background drawable applied; 0 means none yet.
     */
    private int backgroundRes = 0;
    private TagClickListener clickListener;
    private AnimatorSet mainAnimSet;
    private AnimatorSet styleAnimSet;
    /**
     * Each restarter serves one start of its set and is cancelled and dropped before the set is
     * started again.
     */
    private AnimatorRestarter mainRestarter;
    private AnimatorRestarter styleRestarter;
    protected SpecialTargetPoint specialPoint;
    /**
     * Generation counter for delayed shimmer starts: a pending start runs only if no later
     * startShimmer or pauseShimmer has bumped it.
     */
    private int shimmerToken = 0;

    /**
     * Restarts the animator set each time it ends, until cancelled.
     */
    private static class AnimatorRestarter implements Animator.AnimatorListener {
        /**
         * The set is held weakly; if it has been collected, the restart message does nothing.
         */
        private WeakReference<AnimatorSet> animatorRef;

        public AnimatorRestarter(AnimatorSet animatorSet) {
            animatorRef = new WeakReference<>(animatorSet);
        }

        /**
         * Once set, this restarter never restarts its set again, so a fresh one is made for each
         * start.
         */
        private volatile boolean cancelled = false;

        public void cancel() {
            cancelled = true;
        }

        /**
         * Created with the default constructor, so it is bound to the looper of the thread that
         * builds the restarter. The restart is posted as message 1 instead of being called inside
         * onAnimationEnd, so start runs only after the end callback has returned.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (cancelled) {
                    return;
                }
                if (msg.what == 1) {
                    try {
                        if (animatorRef != null && animatorRef.get() != null) {
                            AnimatorSet animatorSet = animatorRef.get();
                            if (animatorSet != null) {
                                animatorSet.start();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Every natural end queues a restart; cancelAnims and cancelStyleAnim remove this
            // listener before ending the set, so their end does not get here.
            handler.obtainMessage(1).sendToTarget();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

    }


    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
        // Device-name check that picks the view-animation path for the whole life of the view.
        isMeizu = !TextUtils.isEmpty(SysUtilsNew.getDeviceName()) && SysUtilsNew.getDeviceName().contains("Meizu MX4");
        // Computed once for all instances, because the field is static.
        if (defaultPadding == -1) {
            defaultPadding = ScreenUtils.dp2px(15);
        }
    }

    /**
     * Lazily caches 30dp in the shared static field.
     */
    protected static int getTagHeight() {
        if (tagHeight == -1) {
            tagHeight = ScreenUtils.dp2px(30);
        }
        return tagHeight;
    }

    /**
     * Order matters: the old shimmer is recycled first so a reused view does not keep the previous
     * tag's shimmer, and cancelAnims runs before prepareAnims and the start call, because it is
     * what clears animating. setSize has to run before this, or the position stays unchanged.
     */
    protected void updateView() {
        recycleShimmerLayout();
        if (viewWidth != 0 && viewHeight != 0) {
            // Both axes scale by the width, so a width of 300 units maps onto the host width.
            // Example: viewWidth 1080, tag.x 150 and tag.y 100 give position (540, 360).
            position.x = (int) ((tag.x * viewWidth) / 300.0);
            position.y = (int) ((tag.y * viewWidth) / 300.0);
        }
        if (textView != null) {
            if (tag != null) {
                //shimmer layout

                if (tag.isPersonal) {
                    // A layout already attached from this update is reused; the text view is
                    // looked up once per layout.
                    if (shimmerLayout == null) {
                        shimmerLayout = addShimmerLayout();
                    }
                    if (shimmerTextView == null) {
                        shimmerTextView = (FastEmojiTextView) shimmerLayout.findViewById(R.id.personal_tag_shimmer_text_view);
                    }
                    shimmerLayout.setVisibility(View.VISIBLE);
                }
                //change graphics
                applyTagStyle(tag);
                updateText(tag);
                // Also clears animating, which the start call below needs.
                cancelAnims();
            }
        }
        // Runs even when textView or tag is null, so the point animation restarts in every case.
        prepareAnims();
        if (isMeizu) {
            startWhiteAnim();
        } else {
            startSetAnim();
        }
    }

    /**
     * Style 0 and personal tags use the default look: a 15dp point with a brand icon and both
     * ripple images. Any other style hides those and shows a special point whose size, icon,
     * background and looping animation come from TagStyleHelper. The label text is always white.
     */
    private void applyTagStyle(Tag tag) {
        boolean isLeft = tag.direct == Tag.Direction.LEFT;//是否是左侧的标签
        int bgResId = 0;
        if (tag.tagStyle == 0 || tag.isPersonal) {
            whitePoint.setVisibility(View.VISIBLE);
            blackImageView.setVisibility(View.VISIBLE);
            whiteImageView.setVisibility(View.VISIBLE);
            if (specialPoint != null) {
                specialPoint.setVisibility(View.GONE);
            }
            // Fixed 15dp square, whatever size a special style used before.
            whitePoint.setLayoutParams(new LayoutParams(ScreenUtils.dp2px(15), ScreenUtils.dp2px(15)));
            Brand.Type brandType = tag.brand.type;
            // Brand icon: geolocation brands get the place icon, user brands the user icon, music
            // the music icon, and any other type the custom icon.
            int poiResId = R.drawable.tag_custom_icon_1;
            if (brandType == Brand.Type.OFFICIAL_GEOLOCATION
                    || brandType == Brand.Type.CUSTOM_GEOLOCATION) {
                poiResId = R.drawable.tag_poi_icon_1;
            } else if (brandType == Brand.Type.USER) {
                poiResId = R.drawable.tag_user_icon_1;
            } else if (brandType == Brand.Type.MUSIC) {
                poiResId = R.drawable.common_add_tag_music;
            }

            bgResId = R.drawable.tag_custom_background_left_1;
            // The tag's direction only chooses the mirrored background drawable.
            if (!isLeft) {
                bgResId = R.drawable.tag_custom_background_right_1;
            }
            whitePoint.setRes(poiResId);
        } else {
            // Created once through the subclass hook and reused afterwards.
            if (specialPoint == null) {
                specialPoint = createSpecialPoint(contextRef.get());
            }
            whitePoint.setVisibility(View.GONE);
            blackImageView.setVisibility(View.GONE);
            whiteImageView.setVisibility(View.GONE);
            specialPoint.setVisibility(View.VISIBLE);
            specialPoint.setLayoutParams(new LayoutParams(TagStyleHelper.getPointSize(tag.tagStyle),
                    TagStyleHelper.getPointSize(tag.tagStyle)));
            int subTagStyle = TagStyleHelper.getPointRes(tag.tagStyle,
                    tag.subTagStyle);
            bgResId = TagStyleHelper.getBackgroundRes(tag.tagStyle,
                    tag.subTagStyle, isLeft);
            specialPoint.setRes(subTagStyle);
            // A new style set is built on each call and started right away.
            styleAnimSet = TagStyleHelper.getPointAnimSet(specialPoint);
            startStyleAnim();
        }
        if (shimmerTextView != null) {
            shimmerTextView.setTextColor(Color.WHITE);
        }

        // The background is set only when the resource changes; the alpha below is applied at the
        // same time.
        if (backgroundRes != bgResId) {
            backgroundRes = bgResId;
            textView.setBackgroundResource(bgResId);
            // 178 of 255 is about 70% opacity, applied for style 0, personal tags and style 3.
            if (tag.tagStyle == 0 || tag.isPersonal || tag.tagStyle == 3) {
                textView.getBackground().setAlpha(178);
            }
        }
        if (textColor != Color.WHITE) {
            textColor = Color.WHITE;
            textView.setTextColor(Color.WHITE);
        }
    }

    protected void onPrepare() {

    }


    /**
     * Subclasses supply the point view used for non-default styles; it is called at most once per
     * view.
     */
    protected abstract SpecialTargetPoint createSpecialPoint(Context context);

    public boolean isAnimating() {
        return animating;
    }


    /**
     * Takes a layout from the provider's pool when one is set, else inflates one, then lets the
     * subclass adapt it. It sets 70% background alpha and a 5dp top padding, and inserts it at
     * child index 1.
     */
    private ShimmerFrameLayout addShimmerLayout() {
        ShimmerFrameLayout shimmerLayout = null;
        if (shimmerProbe != null) {
            shimmerLayout = shimmerProbe.obtain();
        } else {
            shimmerLayout = inflateShimmerLayout(contextRef.get());
        }
        shimmerLayout = createShimmerLayout(shimmerLayout);
        shimmerLayout.getBackground().setAlpha(178);
        shimmerLayout.setPadding(shimmerLayout.getPaddingLeft(), ScreenUtils.dp2px(5), shimmerLayout.getPaddingRight(), shimmerLayout.getPaddingBottom());
        addView(shimmerLayout, 1);
        return shimmerLayout;
    }

    /**
     * Subclass hook that may return a different layout from the one passed in; the result is what
     * gets attached.
     */
    protected abstract ShimmerFrameLayout createShimmerLayout(ShimmerFrameLayout shimmerLayout);


    /**
     * update tag text
     *
     * @param tag
     */
    private void updateText(Tag tag) {
        // With an empty brand name, both the label and the shimmer are hidden.
        if (!TextUtils.isEmpty(tag.brand.name)) {
            textView.setText(tag.brand.name);
            if (shimmerTextView != null) {
                shimmerTextView.setText(tag.brand.name);
            }
            // Personal tags show only the shimmer copy of the name, and the plain label is hidden.
            if (tag.isPersonal) {//个人标签 闪动光条
                hideTextView();
                startShimmer();
            } else {
                showTextView();
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }
            }

        } else {
            hideTextView();
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showTextView() {
        textView.setVisibility(View.VISIBLE);
    }

    private void hideTextView() {
        textView.setVisibility(View.GONE);
    }

    /**
     * Inverse of the mapping in updateView, also based only on the width. Example: position (540,
     * 360) with viewWidth 1080 gives tag (150, 100).
     */
    private void syncTagPosition() {
        //calculate x,y
        if (position == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // record to tag
        float tagX = position.x * 300f / viewWidth;
        float tagY = position.y * 300f / viewWidth;
        tag.x = tagX;
        tag.y = tagY;
        Log.d(TAG, "current tag.x is: " + tag.x + " tag.y is: " + tag.y + " positionX is: " + position.x + " positionY is: " + position.y);
    }


    /**
     * Subclasses move the tag by the drag offset measured from the touch-down point in view
     * coordinates.
     */
    public abstract void moveBy(int deltaX, int deltaY);

    /**
     * Starts the view-animation loop only when the context is a ScrollStateCallback with loading
     * not enabled. In every other case nothing runs and animating stays false.
     */
    private void startWhiteAnim() {
        if (!active) {
            return;
        }
        if (getContext() instanceof ScrollStateCallback) {
            if (((ScrollStateCallback) getContext()).isLoadingEnabled()) {
                return;
            }
            if (animating) {
                return;
            }
            animating = true;
            // Loads the XML animations if any of them is missing.
            if (whiteAnim == null || blackAnim2 == null || blackAnim1 == null) {
                prepareAnims();
            }
            playWhiteAnim();
        }
    }


    /**
     * Same guards as startWhiteAnim, and it also needs mainAnimSet to have been built by
     * prepareAnims.
     */
    private void startSetAnim() {
        if (!active) {
            return;
        }
        if (getContext() instanceof ScrollStateCallback) {
            if (((ScrollStateCallback) getContext()).isLoadingEnabled()) {
                return;
            }
            if (mainAnimSet == null) {
                return;
            }
            if (animating) {
                return;
            }
            animating = true;
            // Resets the point scale, which a cancelled pulse may have left between 0.8 and 1.25.
            whitePoint.setScaleX(1f);
            whitePoint.setScaleY(1f);
            // All listeners were just removed, so the check below always attaches one fresh
            // restarter for this start.
            mainAnimSet.removeAllListeners();
            if (mainRestarter != null) {
                mainRestarter.cancel();
                mainRestarter = null;
            }
            if (mainAnimSet.getListeners() == null || mainAnimSet.getListeners().size() == 0) {
                mainRestarter = new AnimatorRestarter(mainAnimSet);
                mainAnimSet.addListener(mainRestarter);
            }
            mainAnimSet.start();
        }
    }


    /**
     * Plays the first ripple on blackImageView and resets it when it ends; this animation's end
     * does not continue the loop.
     */
    private void startBlackAnim1() {
        blackImageView.startAnimation(blackAnim1);
        blackAnim1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackAnim1.reset();
            }
        });
    }

    /**
     * Only personal tags with a shimmer layout shimmer. The start is delayed 100ms and skipped if
     * the token changed meanwhile. Example: startShimmer makes the token 4, and pauseShimmer 50ms
     * later makes it 5, so the pending run sees 4 != 5 and does nothing.
     */
    private void startShimmer() {
        if (shimmerLayout == null) {
            return;
        }
        if (tag == null || !tag.isPersonal) {
            return;
        }
        shimmerLayout.resetShimmerAnimation();
        final int token = ++shimmerToken;
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                if (shimmerLayout != null && token == shimmerToken) {
                    shimmerLayout.startShimmerAnimation();
                }
            }
        }, 100);
    }

    /**
     * Its end replays the white pulse, which closes the view-animation loop; cancelAnims removes
     * this listener to break it.
     */
    private void startBlackAnim2() {
        whiteImageView.startAnimation(blackAnim2);
        blackAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blackAnim2.reset();
                playWhiteAnim();
            }
        });
    }

    /**
     * Only non-personal tags with a non-zero style have a style loop. Any previous restarter is
     * cancelled so two restarters never drive the same set.
     */
    private void startStyleAnim() {
        if (styleAnimSet == null) {
            return;
        }
        if (tag != null) {

            if (!tag.isPersonal && tag.tagStyle != 0) {
                styleAnimSet.removeAllListeners();
                if (styleRestarter != null) {
                    styleRestarter.cancel();
                    styleRestarter = null;
                }
                styleRestarter = new AnimatorRestarter(styleAnimSet);
                styleAnimSet.addListener(styleRestarter);
                styleAnimSet.start();
            }
        }
    }

    /**
     * Listeners are removed before end and cancel so the restarter is not triggered by this stop.
     * Exceptions are printed and ignored, and animating is cleared whatever happened.
     */
    private void cancelAnims() {

        try {
            if (mainAnimSet != null) {
                if (mainAnimSet.isStarted() || mainAnimSet.isRunning()) {
                    mainAnimSet.removeAllListeners();
                    mainAnimSet.end();
                    mainAnimSet.cancel();
                }
            }
            if (mainRestarter != null) {
                mainRestarter.cancel();
                mainRestarter = null;
            }
            if (whiteAnimSet != null) {
                whiteAnimSet.cancel();
            }
            if (whiteAnim != null) {
                whiteAnim.setAnimationListener(null);
                whiteAnim.cancel();
            }
            if (blackAnim1 != null) {
                blackAnim1.cancel();
            }
            if (blackAnim2 != null) {
                blackAnim2.setAnimationListener(null);
                blackAnim2.cancel();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        animating = false;
    }

    /**
     * The token is bumped before the early returns, so a pending shimmer start is dropped even
     * when there is nothing to stop.
     */
    private void pauseShimmer() {
        shimmerToken++;
        if (shimmerLayout == null) {
            return;
        }

        if (tag == null || !tag.isPersonal) {
            return;
        }
        shimmerLayout.stopShimmerAnimation();
    }

    /**
     * Mirrors startStyleAnim: the same style condition, with listeners removed before the set is
     * ended.
     */
    private void cancelStyleAnim() {
        if (styleAnimSet == null) {
            return;
        }
        if (tag != null) {
            if (!tag.isPersonal && tag.tagStyle != 0) {
                if (styleAnimSet.isStarted() || styleAnimSet.isRunning()) {
                    styleAnimSet.removeAllListeners();
                    styleAnimSet.end();
                    styleAnimSet.cancel();
                }
                if (styleRestarter != null) {
                    styleRestarter.cancel();
                    styleRestarter = null;
                }
            }
        }
    }

    /**
     * First ripple: blackImageView grows from 4.8x to 30x while fading to transparent over 900ms.
     */
    private AnimatorSet getBlackAnim1Set() {
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(blackImageView, "scaleX", 4.8f, 30f);
        scaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(blackImageView, "scaleY", 4.8f, 30f);
        scaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(blackImageView, "alpha", 1.0f, 0f)
                .setDuration(900);
        anim.playTogether(scaleXAnim, scaleYAnim, alphaAnim);

        anim.setDuration(900);
        return anim;
    }


    /**
     * Second ripple on whiteImageView, identical to the first but delayed 450ms, so the pair takes
     * 1350ms.
     */
    private AnimatorSet getBlackAnim2Set() {
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(whiteImageView, "scaleX", 4.8f, 30f);
        scaleXAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(whiteImageView, "scaleY", 4.8f, 30f);
        scaleYAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(whiteImageView, "alpha", 1.0f, 0f);
        alphaAnim.setDuration(900);

        anim.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        anim.setDuration(900);
        anim.setStartDelay(450);
        return anim;
    }

    /**
     * Pulse on the point in three 200ms steps, 1 to 0.8 to 1.25 to 1, 600ms in total.
     */
    private AnimatorSet getWhiteAnimSet() {
        AnimatorSet whiteAnim1 = new AnimatorSet();
        ObjectAnimator white1AnimX = ObjectAnimator.ofFloat(whitePoint, "scaleX", 1.0f, 0.8f);
        ObjectAnimator white1AnimY = ObjectAnimator.ofFloat(whitePoint, "scaleY", 1.0f, 0.8f);
        whiteAnim1.setDuration(200);
        whiteAnim1.setInterpolator(new AccelerateDecelerateInterpolator());
        whiteAnim1.playTogether(white1AnimX, white1AnimY);

        AnimatorSet whiteAnim2 = new AnimatorSet();
        ObjectAnimator white2AnimX = ObjectAnimator.ofFloat(whitePoint, "scaleX", 0.8f, 1.25f);
        ObjectAnimator white2AnimY = ObjectAnimator.ofFloat(whitePoint, "scaleY", 0.8f, 1.25f);
        whiteAnim2.setDuration(200);
        whiteAnim2.setInterpolator(new AccelerateDecelerateInterpolator());
        whiteAnim2.playTogether(white2AnimX, white2AnimY);

        AnimatorSet whiteAnim3 = new AnimatorSet();
        ObjectAnimator white3AnimX = ObjectAnimator.ofFloat(whitePoint, "scaleX", 1.25f, 1f);
        ObjectAnimator white3AnimY = ObjectAnimator.ofFloat(whitePoint, "scaleY", 1.25f, 1f);
        whiteAnim3.setDuration(200);
        whiteAnim3.setInterpolator(new AccelerateDecelerateInterpolator());
        whiteAnim3.playTogether(white3AnimX, white3AnimY);

        AnimatorSet whiteAnim = new AnimatorSet();
        whiteAnim.playSequentially(whiteAnim1, whiteAnim2, whiteAnim3);
        whiteAnim.setTarget(whitePoint);
        return whiteAnim;
    }


    /**
     * Stores the tag and redraws at once; call setSize first so the position can be derived.
     */
    public TagView setData(Tag tag) {
        this.tag = tag;
        updateView();
        return this;
    }

    /**
     * Only stores the size; it takes effect at the next setData or updateView, and getData uses it
     * as well.
     */
    public TagView setSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        return this;
    }

    /**
     * Sets active back on and starts the loop for this device path; it does nothing while a loop
     * is already running.
     */
    public void resume() {
        active = true;
        if (isMeizu) {
            startWhiteAnim();
        } else {
            startSetAnim();
        }
    }


    /**
     * View-animation loop: the white pulse's end starts both ripples, and the second ripple's end
     * calls this again.
     */
    public void playWhiteAnim() {
        whitePoint.startAnimation(whiteAnim);
        whiteAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                whiteAnim.reset();
                startBlackAnim1();
                startBlackAnim2();

            }
        });
    }

    /**
     * Stops the loop and clears active so that scroll-idle and attach events do not restart it
     * until resume.
     */
    public void stopAnimations() {
        active = false;
        cancelAnims();
    }

    /**
     * Returns a copy, so callers cannot move the tag through it.
     */
    public Point getPoint() {
        return new Point(position.x, position.y);
    }

    /**
     * Writes the current pixel position back into tag.x and tag.y before returning the tag.
     */
    @Override
    public Tag getData() {
        syncTagPosition();
        return tag;
    }

    /**
     * The view-animation path reloads the three XML animations on every call. The animator path
     * builds its sets once, pulse then both ripples in sequence, about 1950ms per cycle, and
     * returns early once mainAnimSet exists.
     */
    private void prepareAnims() {
        if (isMeizu) {
            blackAnim1 = AnimationUtils.loadAnimation(contextRef.get(), R.anim.black_anim1);
            blackAnim2 = AnimationUtils.loadAnimation(contextRef.get(), R.anim.black_anim2);
            whiteAnim = AnimationUtils.loadAnimation(contextRef.get(), R.anim.white_anim);
        } else {
            if (mainAnimSet != null) {
                return;
            }
            if (blackAnimSet == null) {
                blackAnimSet = new AnimatorSet();
                blackAnimSet.playTogether(getBlackAnim1Set(), getBlackAnim2Set());
            }
            if (mainAnimSet == null) {
                whiteAnimSet = getWhiteAnimSet();
                mainAnimSet = new AnimatorSet();
            }
            // Reached only on the first build, because the method returns earlier once mainAnimSet
            // exists.
            whiteAnimSet.setTarget(whitePoint);
            mainAnimSet.playSequentially(whiteAnimSet, blackAnimSet);
        }
    }


    /**
     * Builds a bare, visible shimmer layout with its animation stopped; used when the provider has
     * no hidden layout to give.
     */
    public static ShimmerFrameLayout createHiddenShimmer(Context context) {
        ShimmerFrameLayout layout = new ShimmerFrameLayout(context);
        layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setVisibility(View.VISIBLE);
        layout.stopShimmerAnimation();
        return layout;
    }

    /**
     * Inflates the shimmer label layout 26dp high, hidden and with its animation stopped, ready
     * for addShimmerLayout to show.
     */
    public static ShimmerFrameLayout inflateShimmerLayout(Context context) {
        ShimmerFrameLayout layout = (ShimmerFrameLayout) LayoutInflater.from(context).inflate(R.layout.viewstub_shimmer_frame_layout_normal, null, false);
        layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(26)));
        layout.setVisibility(View.GONE);
        layout.stopShimmerAnimation();
        return layout;
    }

    /**
     * An empty title gives 30dp. Otherwise the width is the title measured at size 12 plus 40dp
     * for the point and padding.
     */
    public static int getTagWidth(Context context, TextPaint paint, String title) {
        if (TextUtils.isEmpty(title)) {
            return ScreenUtils.dp2px(30f);
        }
        return ScreenUtils.getTextWidth(paint, title, 12f) + ScreenUtils.dp2px(40);
    }

    /**
     * Same rule as getTagWidth, but the text is measured without a caller-supplied paint.
     */
    @Deprecated
    public static int getTagWidthCompat(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            return ScreenUtils.dp2px(30f);
        }
        return ScreenUtils.getTextWidth(title) + ScreenUtils.dp2px(40);
    }


    /**
     * EDIT turns on dragging through moveBy and the long-press callback; NORMAL allows only taps.
     */
    public TagView setMode(TagMode mode) {
        this.mode = mode;
        return this;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Prefers the provider's hidden layout and falls back to a new one from createHiddenShimmer.
     */
    public ShimmerFrameLayout getHideShimmerFrameLayout() {
        ShimmerFrameLayout hiddenShimmerLayout = null;
        if (shimmerProbe != null) {
            hiddenShimmerLayout = shimmerProbe.getHidden();
        }
        if (hiddenShimmerLayout == null) {
            hiddenShimmerLayout = createHiddenShimmer(getContext());
        }
        return hiddenShimmerLayout;
    }

    public void checkShimmerParent() {
        if (getParent() != null) {
            if (getParent() instanceof ShimmerFrameLayout) {
            }
        }
    }

    /**
     * Guarded so repeated attach and visibility events never register twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Pool for shimmer layouts: obtain and recycle lend and return label layouts, getHidden gives
     * a hidden one, and releaseFromParent is called on release when this view sits inside a
     * shimmer layout.
     */
    public interface ShimmerLayoutProvider {
        ShimmerFrameLayout obtain();

        ShimmerFrameLayout getHidden();

        void recycle(ShimmerFrameLayout shimmerFrameLayout);

        void releaseFromParent(ShimmerFrameLayout shimmerFrameLayout);
    }

    /**
     * Registers for scroll events and restarts the loop, the shimmer and the style animation.
     */
    @Override
    protected void onAttachedToWindow() {
        registerEventBus();
        resume();
        startShimmer();
        startStyleAnim();
        super.onAttachedToWindow();
    }

    /**
     * Undoes every start from onAttachedToWindow; stopAnimations also clears active.
     */
    @Override
    protected void onDetachedFromWindow() {
        unregisterEventBus();
        pauseShimmer();
        cancelStyleAnim();
        stopAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * Mirrors attach and detach so a tag in a hidden window runs no animation.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            registerEventBus();
            startShimmer();
            startStyleAnim();
            resume();
        } else {
            unregisterEventBus();
            pauseShimmer();
            cancelStyleAnim();
            stopAnimations();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Tap: up within 200ms and within 3dp of the down point. Long press, in EDIT mode only: a
     * check posted 600ms after down. Drag, in EDIT mode only: moves past 3px call moveBy with the
     * offset from the down point.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        currentPoint.set(event.getX(), event.getY());
        rawCurrentPoint.set(event.getRawX(), event.getRawY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "action down-----------------");
                touchDownTime = System.currentTimeMillis();
                downPoint.set(currentPoint);
                rawDownPoint.set(rawCurrentPoint);
                if (mode == TagMode.EDIT) {
                    // Fires only for the same, unmoved press: elapsed time between 550 and 650ms
                    // and raw movement under 5px each way. Example: an up at 300ms resets
                    // touchDownTime to 0, so at 600ms the elapsed time is huge and nothing fires.
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            long deltaTime = System.currentTimeMillis() - touchDownTime;
                            if (deltaTime > 550 && deltaTime < 650 && Math.abs(rawCurrentPoint.x - rawDownPoint.x) < 5f && Math.abs(rawCurrentPoint.y - rawDownPoint.y) < 5f) {
                                if (clickListener != null) {
                                    clickListener.onLongPress(TagView.this);
                                    // Reset after firing so the following up cannot also count as
                                    // a tap.
                                    touchDownTime = 0L;
                                }
                            }
                        }
                    }, 600);
                }

                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "action up-----------------");
                // Example: an up 150ms after down and 2dp away is a tap; an up after a long press
                // never is, because touchDownTime is 0.
                if (System.currentTimeMillis() - touchDownTime < 200) {
                    if (Math.abs(currentPoint.x - downPoint.x) <= ScreenUtils.dp2px(3) && Math.abs(currentPoint.y - downPoint.y) <= ScreenUtils.dp2px(3)) {
                        if (clickListener != null) {
                            clickListener.onClick(this);
                        }
                    }
                }
                touchDownTime = 0L;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "action move-----------------");
                if (mode == TagMode.EDIT) {
                    if (Math.abs(currentPoint.x - downPoint.x) > 3f ||
                            Math.abs(currentPoint.y - downPoint.y) > 3f) {
                        int deltaX = (int) (currentPoint.x - downPoint.x);
                        int deltaY = (int) (currentPoint.y - downPoint.y);
                        Log.d(TAG, " deltaX is: " + deltaX + " deltaY is: "+ deltaY);
                        moveBy(deltaX, deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "action cancel-----------------");
                touchDownTime = 0L;
                break;
        }
        // Every event is consumed, so the parent never receives touches that start on a tag.
        return true;
    }


    /**
     * Callbacks for the tap and the EDIT-mode long press detected in onTouchEvent.
     */
    public interface TagClickListener {
        void onClick(View view);

        void onLongPress(View view);
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.clickListener = listener;
    }


    public enum TagMode {
        EDIT, NORMAL
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Only when the parent is a shimmer layout with a running animation: the shimmer is stopped
     * and this tag hidden.
     */
    public void cancelHide() {
        if (getParent() != null && getParent() instanceof ShimmerFrameLayout) {
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) getParent();
            Log.e(TAG, "cancelHideAnim " + shimmerFrameLayout.isAnimationStarted());
            if (shimmerFrameLayout.isAnimationStarted()) {
                shimmerFrameLayout.stopShimmerAnimation();
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recycle shimmer layout
     */
    private void recycleShimmerLayout() {
        // The layout is detached from this view before it goes back to the pool, and both cached
        // references are cleared so the next update builds or obtains a new one.
        if (shimmerLayout == null) {
            return;
        }
        Log.v(TAG, "recycleShimmerLayout " + shimmerProbe);
        removeView(shimmerLayout);
        if (shimmerProbe != null) {
            shimmerProbe.recycle(shimmerLayout);
        }
        shimmerTextView = null;
        shimmerLayout = null;
    }

    /**
     * Full teardown: stops events and animations, drops the click listener and restarters, returns
     * the shimmer layout, lets the provider release a shimmer parent, detaches from the parent and
     * forgets the provider. Exceptions during teardown are printed and ignored.
     */
    public void release() {
        unregisterEventBus();
        pauseShimmer();
        cancelStyleAnim();
        try {
            setOnTagClickListener(null);
            if (mainAnimSet != null) {
                cancelAnims();
                mainAnimSet.removeAllListeners();
            }
            if (whiteAnim != null) {
                cancelAnims();
            }

            if (mainRestarter != null) {
                mainRestarter.cancel();
                mainRestarter = null;
            }
            if (styleRestarter != null) {
                styleRestarter.cancel();
                styleRestarter = null;
            }
            // Runs while the provider is still set, so the layout can return to the pool before
            // the provider is forgotten below.
            recycleShimmerLayout();
            if (shimmerProbe != null && getParent() != null) {
                if (getParent() instanceof ShimmerFrameLayout) {
                    shimmerProbe.releaseFromParent((ShimmerFrameLayout) getParent());
                }
            }
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            shimmerProbe = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on a background thread, so all view work is posted to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final ListViewScrollStatusEvent event) {
        Worker.postMain(new Runnable() {
            @Override
            public void run() {
                switch (event.getScrollState()) {
                    // Flinging and touch scrolling stop the loop, the shimmer and the style
                    // animation; idle restarts them.
                    case OnScrollListener.SCROLL_STATE_FLING:
                    {
                        cancelAnims();
                        pauseShimmer();
                        cancelStyleAnim();
                    }
                    break;
                    case OnScrollListener.SCROLL_STATE_IDLE: {
                        // Restart only succeeds while active is true and the loop is not already
                        // running.
                        if (isMeizu) {
                            startWhiteAnim();
                        } else {
                            startSetAnim();
                        }
                        startShimmer();
                        startStyleAnim();
                    }
                    break;
                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                        cancelAnims();
                        pauseShimmer();
                        cancelStyleAnim();
                    }
                    break;
                }
            }
        });

    }

    /**
     * Set before setData so addShimmerLayout takes layouts from the pool; recycleShimmerLayout
     * gives them back only while it is set.
     */
    public void setShimmerLayoutProbe(ShimmerLayoutProvider shimmerProbe) {
        this.shimmerProbe = shimmerProbe;
    }

    private unnamed.SkinHolder.Listener cropListener;
    private Tag.Direction cropDirection;

    /** Keeps the photo editor's crop listener with the side this tag points to. */
    public void bindCropListener(unnamed.SkinHolder.Listener listener, Tag.Direction direction) {
        this.cropListener = listener;
        this.cropDirection = direction;
    }
}
