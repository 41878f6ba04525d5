/*
 * Floating button that expands into a small menu of image buttons. The first tap on the main area
 * measures how much room lies below it and chooses between a normal and a flipped arrangement;
 * after that, each tap switches the container between its open and close animations. Closing
 * starts a slide-in animation on three item buttons, picked by the flipped flag, together with the
 * container's close animation, and every item click handler here only calls closeMenu. The
 * animation sets are built once in the constructor. Child view fields are filled by the
 * FeedFloatButtonMenu_ subclass after inflation, so they are still null while the constructor
 * runs.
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

import unnamed.PreferenceUtils;
import unnamed.FeedMenuFanOutDiagRightListener;
import unnamed.FeedMenuFanInLeftListener;
import unnamed.FeedMenuFanOutUpLeftListener;
import unnamed.FeedMenuFanInUpLeftListener;
import unnamed.FeedMenuCloseAnimListener;
import unnamed.FeedMenuOpenAnimListener;
import unnamed.FeedMenuFanInDiagRightListener;
import unnamed.FeedMenuFanOutUpListener;
import unnamed.FeedMenuFanInUpListener;
import unnamed.FeedMenuFanOutDownListener;
import unnamed.FeedMenuFanInDownListener;
import unnamed.FeedMenuFanOutUpRightListener;
import unnamed.FeedMenuFanInUpRightListener;
import unnamed.FeedMenuFanOutLeftListener;
import unnamed.DisplayUtils;

@EViewGroup(R.layout.upload_fan_button)
public class FeedFloatButtonMenu extends RelativeLayout {
    private static final String TAG = FloatButtonMenu.class.getSimpleName();

    /**
     * Scaled window touch slop shared by all instances; 0 means it has not been read yet, and the
     * first menu constructed reads it from ViewConfiguration.
     */
    private static int touchSlop = 0;
    /**
     * Duration in milliseconds given to every translate animation built in initAF.
     */
    private static int animDuration = 200;
    @ViewById
    protected RelativeLayout container;
    @ViewById
    public ImageButton fanRightButton;
    @ViewById
    public ImageButton fanUpButton;
    @ViewById
    public ImageButton upButton;
    @ViewById
    public ImageButton downButton;
    @ViewById
    public ImageButton leftButton;
    @ViewById
    public ImageButton fanLeftUpButton;
    @ViewById
    public ImageButton hideUpButton;
    @ViewById
    public ImageButton hideDownButton;

    /**
     * Set once the room-below check in onMainClick completes without throwing, so the measurement
     * runs on the first tap, or again after a tap whose check threw.
     */
    private boolean positionChecked = false;
    /**
     * True when too little room lies below the container. It chooses which buttons closeMenu
     * animates and which button setUpImageSelected marks, and this class only ever sets it to
     * true.
     */
    private boolean flipped = false;
    private boolean unusedFlag = false;
    private Animation openAnim;
    private Animation closeAnim;
    /**
     * Each fan-out set starts its button at an offset and ends at its laid-out position; the
     * matching fan-in set does the reverse. Both run for animDuration ms and are filled in initAF.
     */
    private AnimationSet fanOutUpRight = new AnimationSet(true);
    private AnimationSet fanOutUpLeft = new AnimationSet(true);
    private AnimationSet fanInUpRight = new AnimationSet(true);
    private AnimationSet fanInUpLeft = new AnimationSet(true);
    private AnimationSet fanOutLeft = new AnimationSet(true);
    private AnimationSet fanInLeft = new AnimationSet(true);
    private AnimationSet fanOutDown = new AnimationSet(true);
    private AnimationSet fanOutUp = new AnimationSet(true);
    private AnimationSet fanInDown = new AnimationSet(true);
    private AnimationSet fanInUp = new AnimationSet(true);
    private AnimationSet fanOutDiagRight = new AnimationSet(true);
    private AnimationSet fanInDiagRight = new AnimationSet(true);
    /**
     * True from the tap that starts openAnim until closeMenu runs; while it is false, closeMenu
     * does nothing.
     */
    private boolean menuOpen = false;

    private NavigationView.OnNavigationItemSelectedListener menuListener;
    /**
     * Read through get() for the animations and for the Activity cast in onMainClick; get()
     * returns null once the context has been collected.
     */
    private WeakReference<Context> contextRef;

    public FeedFloatButtonMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<Context>(context);
        // Only the first instance queries ViewConfiguration; later instances reuse the static
        // value.
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        }
        closeAnim = AnimationUtils.loadAnimation(contextRef.get(), R.anim.flip_close);
        closeAnim.setAnimationListener(new FeedMenuCloseAnimListener(this));
        openAnim = AnimationUtils.loadAnimation(contextRef.get(), R.anim.flip_open);
        openAnim.setAnimationListener(new FeedMenuOpenAnimListener(this));
        // Fills the fan sets with their translations and listeners here, before any tap can start
        // them.
        initAF();
        // Counts constructions in a preference; see showGuideHint.
        showGuideHint();
    }

    public FeedFloatButtonMenu(Context context) {
        this(context, null);
    }

    public FeedFloatButtonMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setListener(NavigationView.OnNavigationItemSelectedListener listener) {
        this.menuListener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {

    }

    /**
     * Each image setter catches any exception, such as the NullPointerException raised when it is
     * called before the subclass has bound the button.
     */
    public void setUpImageResource(int resId) {
        try {
            upButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDownImageResource(int resId) {
        try {
            downButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLeftImageResource(int resId) {
        try {
            leftButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFanLeftUpImageResource(int resId) {
        try {
            fanLeftUpButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHideUpImageResource(int resId) {
        try {
            hideUpButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHideDownImageResource(int resId) {
        try {
            hideDownButton.setImageResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When flipped, hideUpButton takes the place of upButton, so the selected state goes to it
     * instead.
     */
    public void setUpImageSelected(boolean selected) {
        if (flipped) {
            hideUpButton.setSelected(selected);
            return;
        }
        upButton.setSelected(selected);
    }

    public void setDownImageSelected(boolean selected) {
        downButton.setSelected(selected);
    }

    private void initAF() {
        // TranslateAnimation takes fromX, toX, fromY, toY as pixel deltas. This one starts the
        // view dp2px(24) right of and dp2px(48) below its place, then ends at that place.
        TranslateAnimation tmpAnim = new TranslateAnimation(DisplayUtils.dp2px(24.0f), 0.0f, DisplayUtils.dp2px(48.0f), 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutUpRight.addAnimation(tmpAnim);
        fanOutUpRight.setAnimationListener(new FeedMenuFanOutUpRightListener(this));
        tmpAnim = new TranslateAnimation(0.0f, DisplayUtils.dp2px(24.0f), 0.0f, DisplayUtils.dp2px(48.0f));
        tmpAnim.setDuration((long) animDuration);
        fanInUpRight.addAnimation(tmpAnim);
        fanInUpRight.setAnimationListener(new FeedMenuFanInUpRightListener(this));
        // Same X start as fanOutUpRight but a negative Y start, so the button slides down into
        // place from above.
        tmpAnim = new TranslateAnimation(DisplayUtils.dp2px(24.0f), 0.0f, -DisplayUtils.dp2px(48.0f), 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutUpLeft.addAnimation(tmpAnim);
        fanOutUpLeft.setAnimationListener(new FeedMenuFanOutUpLeftListener(this));
        tmpAnim = new TranslateAnimation(0.0f, DisplayUtils.dp2px(24.0f), 0.0f, -DisplayUtils.dp2px(48.0f));
        tmpAnim.setDuration((long) animDuration);
        fanInUpLeft.addAnimation(tmpAnim);
        fanInUpLeft.setAnimationListener(new FeedMenuFanInUpLeftListener(this));
        // Vertical-only pair, starting dp2px(56) below its place; fanOutUp further down starts the
        // same distance above.
        tmpAnim = new TranslateAnimation(0.0f, 0.0f, DisplayUtils.dp2px(56.0f), 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutDown.addAnimation(tmpAnim);
        fanOutDown.setAnimationListener(new FeedMenuFanOutDownListener(this));
        tmpAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, DisplayUtils.dp2px(56.0f));
        tmpAnim.setDuration((long) animDuration);
        fanInDown.addAnimation(tmpAnim);
        fanInDown.setAnimationListener(new FeedMenuFanInDownListener(this));
        tmpAnim = new TranslateAnimation(0.0f, 0.0f, -DisplayUtils.dp2px(56.0f), 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutUp.addAnimation(tmpAnim);
        fanOutUp.setAnimationListener(new FeedMenuFanOutUpListener(this));
        tmpAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -DisplayUtils.dp2px(56.0f));
        tmpAnim.setDuration((long) animDuration);
        fanInUp.addAnimation(tmpAnim);
        fanInUp.setAnimationListener(new FeedMenuFanInUpListener(this));
        // Horizontal-only pair: the button starts dp2px(56) to the right and slides left into
        // place.
        tmpAnim = new TranslateAnimation(DisplayUtils.dp2px(56.0f), 0.0f, 0.0f, 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutLeft.addAnimation(tmpAnim);
        tmpAnim = new TranslateAnimation(0.0f, DisplayUtils.dp2px(56.0f), 0.0f, 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanInLeft.addAnimation(tmpAnim);
        fanOutLeft.setAnimationListener(new FeedMenuFanOutLeftListener(this));
        fanInLeft.setAnimationListener(new FeedMenuFanInLeftListener(this));
        // Diagonal pair using equal X and Y offsets of dp2px(40).
        tmpAnim = new TranslateAnimation(DisplayUtils.dp2px(40.0f), 0.0f, DisplayUtils.dp2px(40.0f), 0.0f);
        tmpAnim.setDuration((long) animDuration);
        fanOutDiagRight.addAnimation(tmpAnim);
        fanOutDiagRight.setAnimationListener(new FeedMenuFanOutDiagRightListener(this));
        tmpAnim = new TranslateAnimation(0.0f, DisplayUtils.dp2px(40.0f), 0.0f, DisplayUtils.dp2px(40.0f));
        tmpAnim.setDuration((long) animDuration);
        fanInDiagRight.addAnimation(tmpAnim);
        fanInDiagRight.setAnimationListener(new FeedMenuFanInDiagRightListener(this));
    }

    public static boolean isDismissed(FeedFloatButtonMenu menu) {
        return menu.unusedFlag;
    }

    /**
     * Static accessors that expose a given menu's flipped flag and fan-out sets to other classes;
     * the fan-in sets have no accessor.
     */
    public static boolean isFlipped(FeedFloatButtonMenu menu) {
        return menu.flipped;
    }

    public static AnimationSet getFanOutUpRightSet(FeedFloatButtonMenu menu) {
        return menu.fanOutUpRight;
    }

    public static AnimationSet getFanOutUpLeftSet(FeedFloatButtonMenu menu) {
        return menu.fanOutUpLeft;
    }

    public static AnimationSet getFanOutUpSet(FeedFloatButtonMenu menu) {
        return menu.fanOutUp;
    }

    public static AnimationSet getFanOutLeftSet(FeedFloatButtonMenu menu) {
        return menu.fanOutLeft;
    }

    public static AnimationSet getFanOutDownSet(FeedFloatButtonMenu menu) {
        return menu.fanOutDown;
    }

    public static AnimationSet getFanOutDiagRightSet(FeedFloatButtonMenu menu) {
        return menu.fanOutDiagRight;
    }

    /**
     * Clears menuOpen before starting anything, so repeated item taps start the close animations
     * only once per opening.
     */
    private void closeMenu() {
        if (this.menuOpen) {
            try {
                this.menuOpen = false;
                // Flipped and normal layouts animate different buttons back in; leftButton uses
                // fanInLeft in both.
                if (flipped) {
                    leftButton.startAnimation(fanInLeft);
                    hideUpButton.startAnimation(fanInDown);
                    fanLeftUpButton.startAnimation(fanInDiagRight);
                } else {
                    upButton.startAnimation(fanInUpRight);
                    leftButton.startAnimation(fanInLeft);
                    downButton.startAnimation(fanInUpLeft);
                }
                // The container's close animation runs alongside the button animations. An
                // exception from any of these calls is printed, and menuOpen stays false.
                this.container.startAnimation(this.closeAnim);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Click
    public final void onMainClick() {
        // Measured on the first tap, once the container has a position on screen. A failed check,
        // for example a context that is not an Activity, leaves positionChecked false so the next
        // tap tries again.
        if (!this.positionChecked) {
            try {
                int[] location = new int[2];
                container.getLocationOnScreen(location);
                // location[1] is the container's top edge in screen pixels.
                int y = location[1];
                // Receives the visible part of the window. Example: with bottom 1920, y 1700, and
                // dp2px giving 303 for 101 and 150 for 50, 1920 - 1700 - 303 = -83, which is below
                // 150, so the layout flips; with y 1200 the result is 417 and the normal layout
                // stays.
                Rect windowRect = new Rect();
                ((Activity) contextRef.get()).getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
                // too little room below the menu: use the flipped layout
                if (windowRect.bottom - y - DisplayUtils.dp2px(7.0f + 50.0f + 44.0f) < DisplayUtils.dp2px(50.0f)) {
                    this.flipped = true;
                }
                this.positionChecked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Opening only starts openAnim on the container; this method starts none of the fan-out
        // sets.
        if (!this.menuOpen) {
            this.menuOpen = true;
            this.container.startAnimation(this.openAnim);
        } else {
            closeMenu();
        }

    }

    @Click
    public final void onUpClick() {
        closeMenu();
    }

    @Click
    public final void onDownClick() {
        closeMenu();
    }

    @Click
    public final void onLeftClick() {
        closeMenu();
    }

    @Click
    public final void onFanLeftUpClick() {
        closeMenu();
    }

    @Click
    public final void onHideUpClick() {
        closeMenu();
    }

    @Click
    public final void onHideDownClick() {
        closeMenu();
    }

    /**
     * Counts constructions in the float_button_guide preference: 0 becomes 1, 2 becomes 3, and
     * from 3 on the value is left as it is. A stored value that is not an integer makes
     * Integer.valueOf throw; the exception is caught and nothing is written.
     */
    private void showGuideHint() {
        try {
            String guide = PreferenceUtils.getString("float_button_guide", "0");
            int guide_int = Integer.valueOf(guide).intValue();
            if (guide_int < 3) {
                PreferenceUtils.putString("float_button_guide", String.valueOf(guide_int + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The two fan buttons, like the other items, only close the menu.
    @Click
    public final void onFanRightClick() {
        closeMenu();
    }

    @Click
    public final void onFanUpClick() {
        closeMenu();
    }
}
