/*
 * Abstract editing view for a classic tag. bindClassicTag chooses an icon from the brand type and
 * shows the brand name, either as plain text or in a shimmer layout for personal brands. It then
 * starts a looping icon animation and, after the first layout, calls the edit listener. None of
 * the view fields is assigned in this class, so they must be set before bind or any animation
 * call. The animation cycle runs thirdAnim on the current icon, then firstAnim and secondAnim
 * together, and the end of secondAnim starts thirdAnim again until stopAnimations breaks the loop.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

/**
 * 普通标签(经典标签)的编辑view
 */
public abstract class TagClassicEditView extends TagEditView {
    protected RelativeLayout contentContainer;

    // shimmer 标签
    protected ShimmerFrameLayout shimmerLayout;
    protected FastEmojiTextView shimmerText;
    protected ViewStub shimmerStub;

    protected ImageView userIcon;
    protected ImageView defaultIcon;
    protected ImageView geoIcon;
    protected ImageView musicIcon;
    protected TextView nameText;

    // Animations
    protected ImageView currentIcon;
    protected ImageView firstIcon;
    protected ImageView secondIcon;
    /**
     * Loaded once per instance and reused on every cycle, which is why each one is reset when it
     * ends.
     */
    protected Animation firstAnim;
    protected Animation secondAnim;
    protected Animation thirdAnim;
    /**
     * Guards startAnimationsOnce so two loops never run at once; stopAnimations clears it.
     */
    protected boolean animating = false;

    public TagClassicEditView(Context context) {
        this(context, null);
    }

    public TagClassicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        firstAnim = AnimationUtils.loadAnimation(context, R.anim.black_anim1);
        secondAnim = AnimationUtils.loadAnimation(context, R.anim.black_anim2);
        thirdAnim = AnimationUtils.loadAnimation(context, R.anim.white_anim);
    }

    /**
     * The legacy height is 58dp, against 30dp for the current height.
     */
    @Deprecated
    public static int getTagHeightLegacy(Context context) {
        return ScreenUtils.dp2px(58);
    }

    public static int getTagHeight(Context context) {
        return ScreenUtils.dp2px(30);
    }

    @Deprecated
    public static int measureTagWidthLegacy(Context context, String text) {
        return (TextUtils.isEmpty(text) ? ScreenUtils.dp2px(30) : ScreenUtils.getTextWidth(text) + ScreenUtils.dp2px(40))
                + ScreenUtils.dp2px(32);
    }

    public static int measureTagWidth(Context context, String text) {
        // Empty text gives 30dp. Otherwise the width is the text width plus 40dp: a 100 px label
        // is 100 px + 40dp, and the legacy form adds another 32dp.
        return (TextUtils.isEmpty(text) ? ScreenUtils.dp2px(30) : ScreenUtils.getTextWidth(text) + ScreenUtils.dp2px(40));
    }

    protected abstract ShimmerFrameLayout createShimmerLayout();

    private void startFirstAnim() {
        firstIcon.startAnimation(firstAnim);
        firstAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset so the same Animation can start again on the next cycle; firstAnim does
                // not drive the loop.
                firstAnim.reset();
            }
        });
    }

    private void startSecondAnim() {
        secondIcon.startAnimation(secondAnim);
        secondAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondAnim.reset();
                // The end of secondAnim closes the loop by starting the icon animation again.
                startThirdAnim();
            }
        });
    }

    public void startThirdAnim() {
        currentIcon.startAnimation(thirdAnim);
        thirdAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thirdAnim.reset();
                // Both side animations start together once the icon animation ends.
                startFirstAnim();
                startSecondAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void stopAnimations() {
        // Listeners are cleared before clearAnimation, because clearing a running animation
        // reports its end, which would otherwise restart the loop.
        firstAnim.setAnimationListener(null);
        secondAnim.setAnimationListener(null);
        thirdAnim.setAnimationListener(null);
        currentIcon.clearAnimation();
        firstIcon.clearAnimation();
        secondIcon.clearAnimation();
        animating = false;
    }

    @Override
    public void bind(final Tag tag, final TagEditListener listener) {
        // Tags that are not ClassicTag are ignored.
        if (tag instanceof ClassicTag) {
            final ClassicTag classicTag = (ClassicTag) tag;
            bindClassicTag(classicTag, listener);
        }
    }

    public void bindClassicTag(final ClassicTag classicTag, final TagEditListener listener) {
        setCurrentOperateTag(classicTag);

        final Brand brand = classicTag.brand;

        Brand.Type type = brand.type;
        // A null type leaves the icons and currentIcon as the previous bind set them.
        if (type != null) {
            // Three types share the geo icon: custom geolocation, official geolocation and point.
            if (type == Brand.Type.CUSTOM_GEOLOCATION || type == Brand.Type.OFFICIAL_GEOLOCATION
                    || type == Brand.Type.POINT) {
                // geo type
                currentIcon = geoIcon;
                geoIcon.setVisibility(View.VISIBLE);
                defaultIcon.setVisibility(View.GONE);
                userIcon.setVisibility(View.GONE);
                musicIcon.setVisibility(View.GONE);
            } else if (type == Brand.Type.USER) {
                // user type
                currentIcon = userIcon;
                geoIcon.setVisibility(View.GONE);
                defaultIcon.setVisibility(View.GONE);
                userIcon.setVisibility(View.VISIBLE);
                musicIcon.setVisibility(View.GONE);
            } else if (type == Brand.Type.MUSIC) {
                // music type
                currentIcon = musicIcon;
                geoIcon.setVisibility(View.GONE);
                defaultIcon.setVisibility(View.GONE);
                userIcon.setVisibility(View.GONE);
                musicIcon.setVisibility(View.VISIBLE);
            } else {
                currentIcon = defaultIcon;
                geoIcon.setVisibility(View.GONE);
                defaultIcon.setVisibility(View.VISIBLE);
                userIcon.setVisibility(View.GONE);

                musicIcon.setVisibility(View.GONE);
            }
        }

        // The name is always written to nameText, even for personal brands, where nameText is then
        // hidden.
        if (!TextUtils.isEmpty(brand.name)) {
            nameText.setText(brand.name);
            nameText.setVisibility(View.VISIBLE);

            if (brand.isPersonal) {
                // The shimmer layout and its text view are created once and reused on later binds.
                if (shimmerLayout == null) {
                    shimmerLayout = createShimmerLayout();
                }
                if (shimmerText == null) {
                    shimmerText = (FastEmojiTextView) shimmerLayout.findViewById(R.id.personal_tag_shimmer_text_view);
                }
                shimmerLayout.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
                shimmerText.setText(brand.name);
                if (getContext() != null) {
                    shimmerText.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                shimmerLayout.resetShimmerAnimation();
                // The shimmer is reset first, then restarted through a delayed post to the main
                // thread.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.startShimmerAnimation();
                    }
                }, 200);
            } else {
                if (shimmerLayout != null)
                    shimmerLayout.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
            }
            // Stopping first clears animating, so startAnimationsOnce always restarts the loop,
            // now on the newly chosen currentIcon.
            stopAnimations();
            startAnimationsOnce();
        } else {
            // With an empty name, both text displays are hidden and the icon animation stays
            // stopped.
            if (shimmerLayout != null)
                shimmerLayout.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            stopAnimations();
        }
        if (contentContainer != null) {
            // A one-shot listener. onTagLaidOut, requestLayout and listener.onConfirm run once, at
            // the first layout after bind. Without contentContainer, onConfirm is never called
            // from here.
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = contentContainer.getViewTreeObserver();
                    onTagLaidOut();
                    // The listener is removed before requestLayout, so the layout that request
                    // triggers does not run it again.
                    obs.removeOnGlobalLayoutListener(this);

                    requestLayout();
                    listener.onConfirm();
                }
            });
        }

    }

    /**
     * Hook called at the first global layout after bind, before requestLayout and
     * listener.onConfirm; it does nothing here.
     */
    public void onTagLaidOut() {

    }

    public void setContentContainer(RelativeLayout container) {
        this.contentContainer = container;
    }

    /**
     * Has no effect while a loop is running.
     */
    public void startAnimationsOnce() {
        if (animating)
            return;
        animating = true;
        startThirdAnim();
    }

    /** Size of the tag's point in dp; a flipped copy is placed so the two points meet. */
    public float pointSize = 10f;
}
