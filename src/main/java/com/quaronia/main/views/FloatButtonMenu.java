/*
 * Builds a floating menu view: tapping the menu layout fades it in, and tapping it again or any of
 * its buttons closes it with slide and fade animations. The constructor loads two fade animations
 * and builds six translate sets up front. Each of these is given a listener object that receives
 * this menu, and all of them are reused on every open and close. The first tap measures once where
 * the layout sits on screen and stores nearBottom, which decides whether closing slides
 * downAltButton or downButton. The child view fields are assigned by the FloatButtonMenu_ subclass
 * after inflation, so they are null until then.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DisplayUtils;
import unnamed.HideAnimationListener;
import unnamed.HideDownAnimationListener;
import unnamed.HideLeftAnimationListener;
import unnamed.HideUpAnimationListener;
import unnamed.PreferenceUtils;
import unnamed.ShowAnimationListener;
import unnamed.ShowDownAnimationListener;
import unnamed.ShowRightAnimationListener;
import unnamed.ShowUpAnimationListener;

@EViewGroup
public class FloatButtonMenu extends RelativeLayout {
    private static final String TAG = FloatButtonMenu.class.getSimpleName();
    // 表示尚未获取过触摸阈值
    private static final int WINDOW_TOUCH_SLOP_UNDEFINED = 0;
    // 定义Window是否会截获某个触摸事件的最小移动距离
    private static int windowTouchSlop = WINDOW_TOUCH_SLOP_UNDEFINED;
    /**
     * Null until the subclass's onViewChanged assigns it after inflation. Setters wrapped in
     * try/catch print and ignore the resulting NullPointerException; the two setters for the
     * selected state do not catch it.
     */
    @ViewById
    protected RelativeLayout menuLayout;
    @ViewById
    public ImageButton menuButton;
    @ViewById
    public ImageButton closeButton;
    @ViewById
    public ImageButton upButton;
    @ViewById
    public ImageButton downButton;
    @ViewById
    public ImageButton downAltButton;
    /**
     * Distance in dp, converted to pixels through DisplayUtils.dpToPx each time a translation is
     * built. Both values are static and are read only in the constructor, so changing them affects
     * only menus built afterwards.
     */
    private static int animationDistance = 50;
    /**
     * Passed to Animation.setDuration, so it is in milliseconds.
     */
    private static int animationDuration = 200;

    /**
     * The tap handler casts this context to Activity to measure the window. A context that is not
     * an Activity, or one already collected, makes that measurement fail and be retried on the
     * next tap.
     */
    private WeakReference<Context> contextRef;
    private NavigationView.OnNavigationItemSelectedListener listener;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Set only after a measurement succeeds. After that, nearBottom stays fixed for the life of
     * this view.
     */
    private boolean positionChecked = false;
    private boolean nearBottom = false;

    /**
     * Passing true makes the animations in each set share the set's interpolator. Every set here
     * holds a single translation.
     */
    private AnimationSet showUpSet = new AnimationSet(true);
    private AnimationSet showDownSet = new AnimationSet(true);
    private AnimationSet hideDownSet = new AnimationSet(true);
    private AnimationSet hideUpSet = new AnimationSet(true);
    private AnimationSet showRightSet = new AnimationSet(true);
    private AnimationSet hideLeftSet = new AnimationSet(true);
    /**
     * Flipped before any animation starts, so a second tap during a fade already counts as the new
     * state.
     */
    private boolean opened = false;


    public FloatButtonMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
        // Read from the system only on the first construction in the process; later instances
        // reuse the static value. Zero is the not-yet-read marker, so a reported slop of 0 would
        // be queried again on each construction.
        if (windowTouchSlop == WINDOW_TOUCH_SLOP_UNDEFINED) {
            windowTouchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        }

        // Each fade animation keeps one listener built around this menu.
        this.hideAnimation = AnimationUtils.loadAnimation(this.contextRef.get(), R.anim.fade_out);
        this.hideAnimation.setAnimationListener(new HideAnimationListener(this));
        this.showAnimation = AnimationUtils.loadAnimation(this.contextRef.get(), R.anim.fade_in);
        this.showAnimation.setAnimationListener(new ShowAnimationListener(this));

        // Arguments are fromX, toX, fromY, toY. The view starts 50 dp below its rest position and
        // slides up into place.
        TranslateAnimation upAnimation = new TranslateAnimation(0.f, 0.f, DisplayUtils.dpToPx(animationDistance), 0.f);
        upAnimation.setDuration(animationDuration);
        this.showUpSet.addAnimation(upAnimation);
        this.showUpSet.setAnimationListener(new ShowUpAnimationListener(this));

        // The view moves from rest to 50 dp below it.
        TranslateAnimation hideDownAnimation = new TranslateAnimation(0.f, 0.f, 0.f, DisplayUtils.dpToPx(animationDistance));
        hideDownAnimation.setDuration(animationDuration);
        this.hideDownSet.addAnimation(hideDownAnimation);
        this.hideDownSet.setAnimationListener(new HideDownAnimationListener(this));

        // The view starts 50 dp above rest and slides down into place.
        TranslateAnimation showDownAnimation = new TranslateAnimation(0.f, 0.f, -DisplayUtils.dpToPx(animationDistance), 0.f);
        showDownAnimation.setDuration(animationDuration);
        this.showDownSet.addAnimation(showDownAnimation);
        this.showDownSet.setAnimationListener(new ShowDownAnimationListener(this));

        // The view moves from rest to 50 dp above it.
        TranslateAnimation hideUpAnimation = new TranslateAnimation(0.f, 0.f, 0.f, -DisplayUtils.dpToPx(animationDistance));
        hideUpAnimation.setDuration(animationDuration);
        this.hideUpSet.addAnimation(hideUpAnimation);
        this.hideUpSet.setAnimationListener(new HideUpAnimationListener(this));

        // The view starts 50 dp to the right and slides left into place.
        TranslateAnimation showRightAnimation = new TranslateAnimation(DisplayUtils.dpToPx(animationDistance), 0.f, 0.f, 0.f);
        showRightAnimation.setDuration(animationDuration);
        this.showRightSet.addAnimation(showRightAnimation);

        // The view moves from rest to 50 dp to the right.
        TranslateAnimation hideLeftAnimation = new TranslateAnimation(0.f, DisplayUtils.dpToPx(animationDistance), 0.f, 0.f);
        hideLeftAnimation.setDuration(animationDuration);
        this.hideLeftSet.addAnimation(hideLeftAnimation);

        this.showRightSet.setAnimationListener(new ShowRightAnimationListener(this));
        this.hideLeftSet.setAnimationListener(new HideLeftAnimationListener(this));

        // Runs on every construction, so each new menu counts once toward the stored total.
        updateGuideCount();
    }

    public FloatButtonMenu(Context context) {
        // Chains to the three-argument constructor with null attributes and a default style
        // attribute of 0.
        this(context, null);
    }

    public FloatButtonMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(NavigationView.OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean b) {

    }

    public void setUpImageResource(int resId) {
        try {
            this.upButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpImageBackground(int resId) {
        try {
            this.upButton.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both down variants get the same icon because either one may be the control in use, depending
     * on nearBottom. Only downButton receives a background in the next method.
     */
    public void setDownImageResource(int resId) {
        try {
            this.downButton.setImageResource(resId);
            this.downAltButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDownImageBackgroundResource(int resId) {
        try {
            this.downButton.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUpImageSelected(boolean selected) {
        this.upButton.setSelected(selected);
    }

    public void setDownImageSelected(boolean selected) {
        this.downButton.setSelected(selected);
    }

    /**
     * The old state is captured before it is cleared, so a call while already closed starts no
     * animation. When closing, upButton slides down, then either downAltButton moves right (near
     * the bottom) or downButton moves up, and finally the whole layout fades out.
     */
    private void closeMenu() {
        boolean isOpened = this.opened;
        this.opened = false;
        try {
            if (isOpened) {
                this.upButton.startAnimation(this.hideDownSet);
                if (this.nearBottom) {
                    this.downAltButton.startAnimation(this.hideLeftSet);
                } else {
                    this.downButton.startAnimation(this.hideUpSet);
                }
                this.menuLayout.startAnimation(this.hideAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click
    public final void onMenuLayoutClick() {
        // y is the layout's top edge in screen pixels, and rect.bottom is the bottom edge of the
        // visible window frame. Example at a scale where dpToPx doubles its input: bottom 1920 and
        // top 1700 give a gap of 220. Subtracting 202 for 101 dp leaves 18, which is below 100 (50
        // dp), so nearBottom becomes true.
        if (!this.positionChecked) {
            try {
                int menuButtonTopY[] = new int[2];
                this.menuLayout.getLocationOnScreen(menuButtonTopY);
                int menuButtonTopDistance = menuButtonTopY[1];

                Rect rect = new Rect();
                ((Activity) contextRef.get()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.bottom;

                int gapDistance = statusBarHeight - menuButtonTopDistance;
                int remainDistance = gapDistance - DisplayUtils.dpToPx(101);
                if (remainDistance < DisplayUtils.dpToPx(50)) {
                    this.nearBottom = true;
                }
                this.positionChecked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opening only starts the fade-in of the layout. Closing goes through closeMenu so the
        // per-button exit animations run as well.
        if (!this.opened) {
            this.opened = true;
            this.menuLayout.startAnimation(this.showAnimation);
        } else {
            closeMenu();
        }
    }

    @Click
    public final void onMenuButtonClick() {
        closeMenu();
    }

    @Click
    public final void onCloseButtonClick() {
        closeMenu();
    }

    /**
     * The count is stored as a string with "0" as the default and is raised by one until it
     * reaches 3, so "2" becomes "3" and then stays there. A stored value that is not a number
     * throws NumberFormatException, which is caught, leaving the preference unchanged.
     */
    private void updateGuideCount() {
        try {
            String guideCountKey = "float_button_guide";
            String guideCount = PreferenceUtils.getString(guideCountKey, "0");
            int count = Integer.valueOf(guideCount);
            if (count < 3) {
                PreferenceUtils.putString(guideCountKey, String.valueOf(Integer.valueOf(guideCount) + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The up and down buttons, like the menu and close buttons, only close the menu.
    @Click
    public final void onUpButtonClick() {
        closeMenu();
    }

    @Click
    public final void onDownButtonClick() {
        closeMenu();
    }

    @Click
    public final void onDownAltButtonClick() {
        closeMenu();
    }

    // For the animation listeners: the position choice and the live show sets.
    public static boolean isNearBottom(FloatButtonMenu menu) {
        // Returns false until the first successful position check.
        return menu.nearBottom;
    }

    public static AnimationSet getShowUpSet(FloatButtonMenu menu) {
        return menu.showUpSet;
    }

    public static AnimationSet getShowDownSet(FloatButtonMenu menu) {
        return menu.showDownSet;
    }

    public static AnimationSet getShowRightSet(FloatButtonMenu menu) {
        return menu.showRightSet;
    }
}
