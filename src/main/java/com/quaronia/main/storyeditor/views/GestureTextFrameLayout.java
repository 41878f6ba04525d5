/*
 * Shows one story text label and lets the user move, scale and rotate it as a single unit.
 * textConfig's matrix is applied to the canvas in dispatchDraw and to child dirty rectangles, and
 * its inverse maps each touch point back into untransformed child coordinates before dispatch.
 * dispatchTouchEvent keeps the raw event, and onTouchEvent passes it either to the
 * GestureTransformer while a gesture is active outside edit mode, or to the GestureDetector
 * otherwise. setTextConfiguration must run before any draw, non-edit touch, setColor or setSize,
 * since those read textConfig without a null check.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;

import unnamed.DisplayUtils;
import unnamed.FontManager;
import unnamed.FrameTransformListener;
import unnamed.GestureTransformConfig;
import unnamed.GestureTransformer;
import unnamed.StoryTextConfig;
import unnamed.StoryTextEditListener;
import unnamed.TextTouchListener;
import unnamed.TransformChangeListener;
import unnamed.TransformGestureListener;
import unnamed.TransformListener;
import unnamed.TransformState;

public class GestureTextFrameLayout extends FrameLayout {
    /**
     * Supplies the text, color and size plus the forward matrix and its inverse; setTransformState
     * keeps the two matrices in step.
     */
    StoryTextConfig textConfig;
    String text;

    /**
     * Set through markGestureActive and cleared on ACTION_UP or ACTION_CANCEL; while set outside
     * edit mode, touches go to the transformer instead of the gesture detector.
     */
    private boolean gestureActive;
    /**
     * Raw screen-space event kept so onTouchEvent can use it instead of its argument, which in
     * non-edit mode is the remapped copy that dispatchTouchEvent recycles.
     */
    private MotionEvent lastTouchEvent;

    /**
     * Reused buffers, so invalidation and each touch event allocate nothing.
     */
    private final RectF tempRect = new RectF();
    private final float[] touchPoint = new float[2];

    @ColorInt
    private int textColor = 0xffffffff;
    /**
     * Passed to TextView.setTextSize(float), so the unit is sp.
     */
    private int textSize = 36;
    private boolean inEditMode;
    private boolean locked;
    NiceEmojiTextView textView;
    private StoryTextEditListener storyTextEditListener;

    private TransformListener transformListener = new FrameTransformListener(this);
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new TransformGestureListener(this);

    GestureTransformer transformer;

    public static StoryTextEditListener getStoryTextEditListener(GestureTextFrameLayout layout) {
        return layout.storyTextEditListener;
    }

    // Always marks the gesture as active, whatever value is passed
    public static boolean markGestureActive(GestureTextFrameLayout layout, boolean active) {
        layout.gestureActive = true;
        return true;
    }

    public static boolean isEditModeActive(GestureTextFrameLayout layout) {
        return layout.inEditMode;
    }

    public GestureTextFrameLayout(Context context) {
        this(context, null, 0);
    }

    public GestureTextFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureTextFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The detector and the transformer both report back to this view through listener objects
        // built with this.
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        this.transformer = new GestureTransformer(this);
        this.transformer.changeListeners.add(new TransformChangeListener(this));
        this.transformer.transformListener = this.transformListener;
        GestureTransformConfig config = this.transformer.config;
        // Scale limits handed to the transformer, from 0 up to 10.
        config.minScale = 0.0f;
        config.maxScale = 10.0f;
        config.gesturesEnabled = true;
        config.returnAnimationEnabled = true;
        config.focusedTransformationOrder = true;
        config.boundsRestricted = false;

        // Builds the single child label, which stays GONE until setTextConfiguration supplies
        // non-empty text.
        if (this.textView == null) {
            this.textView = new NiceEmojiTextView(context);
            this.textView.setTag(System.currentTimeMillis());
            // If the font can't be loaded, the default typeface stays.
            Typeface english = FontManager.getInstance().getFont("fonts/SystemSanFranciscoDisplayBold.ttf");
            if (english != null) {
                this.textView.setTypeface(english);
            }
            this.textView.setText("");
            LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lParams.gravity = Gravity.CENTER;
            this.textView.setLayoutParams(lParams);
            this.textView.setGravity(Gravity.CENTER);
            this.textView.setTextSize(textSize);
            this.textView.setTextColor(this.textColor);
            // 16 dp of horizontal padding keeps the glyphs and their shadow away from the label's
            // edges.
            this.textView.setPadding(DisplayUtils.dp2px(16), 0, DisplayUtils.dp2px(16), 0);
            this.textView.setRotation(0);
            this.textView.setShadowLayer(2, 0, 0, Color.parseColor("#2d000000"));
            this.textView.setVisibility(View.GONE);
            this.textView.setOnTouchListener(new TextTouchListener(this));
            // This is the only child, and the addView override rejects any second one.
            this.addView(this.textView);
        }
    }

    // WRAP_CONTENT children are measured without a size limit in that dimension
    private static int resolveChildMeasureSpec(int parentSize, int padding, int childDimension) {
        if (childDimension == LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentSize), View.MeasureSpec.UNSPECIFIED);
        }
        return ViewGroup.getChildMeasureSpec(parentSize, padding, childDimension);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A locked frame returns false, so neither it nor its child sees any event.
        if (this.locked) {
            return false;
        }
        this.lastTouchEvent = ev;
        if (this.inEditMode) {
            // In edit mode events pass through unchanged, so the child gets plain coordinates.
            return super.dispatchTouchEvent(ev);
        } else {
            Matrix mInverseMatrix = textConfig.inverseMatrix;

            this.touchPoint[0] = ev.getX();
            this.touchPoint[1] = ev.getY();
            // Maps the screen point into child space. For example, with a matrix that translates
            // by (100, 50), a touch at (150, 80) becomes (50, 30).
            mInverseMatrix.mapPoints(this.touchPoint);

            // The remapped copy is dispatched so the caller's event keeps its coordinates; the
            // finally block recycles it even if dispatch throws.
            MotionEvent changedEv = MotionEvent.obtain(ev);

            changedEv.setLocation(this.touchPoint[0], this.touchPoint[1]);

            boolean bool;
            try {
                bool = super.dispatchTouchEvent(changedEv);
            } finally {
                // Do recycle when done
                changedEv.recycle();
            }

            return bool;
        }
    }

@Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        if (this.textConfig != null) {
            Matrix transformMatrix = this.textConfig.matrix;

            // The child reports dirty areas in untransformed coordinates, and the forward matrix
            // turns them into on-screen areas. For example, at scale 2 the rect (10, 10, 20, 20)
            // becomes (20, 20, 40, 40), and edges are rounded to the nearest pixel.
            this.tempRect.set(dirty.left, dirty.top, dirty.right, dirty.bottom);
            transformMatrix.mapRect(this.tempRect);
            dirty.set(Math.round(this.tempRect.left), Math.round(this.tempRect.top), Math.round(this.tempRect.right), Math.round(this.tempRect.bottom));
        }

        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.locked) {
            if (!this.inEditMode && this.gestureActive) {
                // Uses the raw lastTouchEvent, because the transformer works in screen
                // coordinates.
                boolean touchTransformResult = this.transformer.onTouch((View) this, this.lastTouchEvent);
                // The flag is cleared only after the transformer has consumed the event, so the UP
                // that ends a gesture still reaches it.
                this.clearGestureStateOnUp(this.lastTouchEvent);
                return touchTransformResult;
            } else {
                boolean onTouchResult = this.gestureDetector.onTouchEvent(this.lastTouchEvent);
                this.clearGestureStateOnUp(this.lastTouchEvent);
                return onTouchResult;
            }
        } else {
            return false;
        }
    }

    private void clearGestureStateOnUp(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.gestureActive = false;
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        // The cast holds for FrameLayout children, whose LayoutParams extend MarginLayoutParams.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = resolveChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight()
                + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        final int childHeightMeasureSpec = resolveChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom()
                + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    public final void setTransformState(TransformState lastTransformState) {
        this.textConfig.matrix.set(lastTransformState.matrix);
        // If the matrix is singular, for example at zero scale, invert returns false and leaves
        // the previous inverse in place.
        this.textConfig.matrix.invert(this.textConfig.inverseMatrix);
        this.invalidate();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Save and restore confine the transform to the children's drawing.
        canvas.save();
        canvas.concat(this.textConfig.matrix);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (this.getChildCount() > 0) {
            throw new IllegalArgumentException("GestureFrameLayout can contain only one child");
        }
        super.addView(child, index, params);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setInEditMode(boolean enabled) {
        this.inEditMode = enabled;
    }

    public void setColor(@ColorInt int textColor) {
        this.textColor = textColor;
        // Writes the color to both the config and the label; textConfig must already be set.
        this.textConfig.color = textColor;
        if (textView != null) {
            textView.setTextColor(this.textColor);
        }
    }

    public void setSize(int textSize) {
        this.textSize = textSize;
        this.textConfig.size = textSize;
        if (textView != null) {
            textView.setTextSize(textSize);
        }
    }


    public void setAlpha(int progress) {
    }

    public final String getText() {
        // Reads the label's current text, not the text field.
        if (this.textView != null) {
            return this.textView.getText().toString();
        } else {
            return "";
        }
    }

    public void setStoryTextEditListener(StoryTextEditListener listener) {
        this.storyTextEditListener = listener;
    }

    public void setTextConfiguration(StoryTextConfig storyTextConfig) {
        this.textConfig = storyTextConfig;
        // Empty text leaves the label's visibility as it was, which is GONE right after
        // construction.
        if (!TextUtils.isEmpty(this.textConfig.text)) {
            textView.setText(this.textConfig.text);
            textView.setVisibility(View.VISIBLE);
        }
        textView.setTextColor(this.textConfig.color);
        textView.setTextSize(this.textConfig.size);
        // Seeds the transformer with the saved state so the next gesture continues from it, then
        // updates the matrices and redraws.
        this.transformer.transformState.set(this.textConfig.transformState);
        this.setTransformState(this.textConfig.transformState);
        // Kept apart from the label's text, which getText reads.
        this.text = this.textConfig.getDisplayText();
    }
}
