/*
 * A vertical layout that shows a text view with an expand button and animates between a clamped
 * height of collapsedLines lines and the full text height. setText marks a pending check. The next
 * onMeasure measures the text unclamped; if the text has more lines than the limit, it records the
 * full text height, clamps the text while expanded is true, shows the button and saves the clamped
 * height. Clicks on the text or the button flip expanded, store the new state per position in a
 * shared SparseBooleanArray, and run HeightAnimation while touches are intercepted. Static
 * accessors let the animation listener and the offset runnable read and reset private fields.
 */
package com.quaronia.main.views.trendgoodsview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ExpandAnimationListener;
import unnamed.ExpandOffsetRunnable;
import com.quaronia.main.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * True while a height animation runs; onInterceptTouchEvent returns it so children get no
     * touches until clearAnimating resets it.
     */
    private boolean isAnimating;
    /**
     * While true the text is clamped to collapsedLines, and while false all lines show. It starts
     * true and setText restores it per position.
     */
    private boolean expanded = true;
    public TextView contentView;
    private ImageButton expandButton;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int collapsedLines;
    private int animationDuration;
    /**
     * Layout height measured with the text clamped, taken in onMeasure; the animation goes back to
     * it when expanded turns true.
     */
    private int expandedHeight;
    private float minAlpha;
    /**
     * Set from outside through setVerticalOffset and subtracted from the layout height when the
     * animation sets the text's max height.
     */
    private int verticalOffset;
    /**
     * Full text height: compound top and bottom padding plus the top of the line after the last,
     * which is the bottom of the last line.
     */
    private int overflowHeight;
    /**
     * Set by setText so the next visible onMeasure checks the line count again; that pass clears
     * it.
     */
    private boolean pendingMeasure;
    private OnExpandStateChangeListener expandStateListener;
    /**
     * Shared with the caller and keyed by position; a position with no entry reads as true.
     */
    private SparseBooleanArray expandStates;
    private int position;

    static {
        ExpandableTextView.class.getSimpleName();
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    private static Drawable getDrawableCompat(Context context, int resId) {
        Resources resources = context.getResources();
        // The theme-aware getDrawable overload exists from API 21; older versions use the overload
        // without a theme.
        if (Build.VERSION.SDK_INT >= 21)
            return resources.getDrawable(resId, context.getTheme());
        return resources.getDrawable(resId);
    }

    public static float getMinAlpha(ExpandableTextView view) {
        return view.minAlpha;
    }

    public static int setVerticalOffset(ExpandableTextView view, int verticalOffset) {
        view.verticalOffset = verticalOffset;
        return verticalOffset;
    }

    public static void setViewAlpha(View view, float alpha) {
        // View.setAlpha exists from API 11; before that, a zero-length AlphaAnimation with
        // fillAfter holds the alpha instead.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setAlpha(alpha);
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0L);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Ignores the argument; it always clears isAnimating and returns false.
     */
    public static boolean clearAnimating(ExpandableTextView view, boolean animating) {
        view.isAnimating = false;
        return false;
    }

    public static OnExpandStateChangeListener getExpandStateListener(ExpandableTextView view) {
        return view.expandStateListener;
    }

    public static boolean isExpanded(ExpandableTextView view) {
        return view.expanded;
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes are read by index in styleable order, with defaults of 8 lines, 300 ms and
        // alpha 0.7.
        this.collapsedLines = typedArray.getInt(0, 8);
        this.animationDuration = typedArray.getInt(1, 300);
        this.minAlpha = typedArray.getFloat(2, 0.7F);
        this.expandDrawable = typedArray.getDrawable(3);
        this.collapseDrawable = typedArray.getDrawable(4);
        if (this.expandDrawable == null)
            this.expandDrawable = getDrawableCompat(getContext(), R.drawable.expandable_text_view_expand_drawable);
        if (this.collapseDrawable == null)
            this.collapseDrawable = getDrawableCompat(getContext(), R.drawable.expandable_text_view_collapse_drawable);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // The view stays hidden until setText gets non-empty text.
        setVisibility(GONE);
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing when the text fits, because onMeasure shows the button only when there
        // are more lines than collapsedLines.
        if (this.expandButton.getVisibility() != VISIBLE)
            return;
        this.expanded = !this.expanded;
        this.expandButton.setImageDrawable(this.expanded ? this.expandDrawable : this.collapseDrawable);
        if (this.expandStates != null)
            this.expandStates.put(this.position, this.expanded);
        this.isAnimating = true;
        Animation animation;
        // When expanded turns true, the animation goes back to the saved clamped height. When it
        // turns false, the layout grows by the hidden part: current height plus full text height
        // minus current text height. For example, a 300 layout with 260 of text and 500 of full
        // text goes to 540.
        if (this.expanded)
            animation = new HeightAnimation(this, getHeight(), this.expandedHeight);
        else
            animation = new HeightAnimation(this, getHeight(), getHeight() + this.overflowHeight - this.contentView.getHeight());
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        // Cancels any running animation so the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.isAnimating;
    }

    @Override
    protected void onFinishInflate() {
        this.contentView = ((TextView) findViewById(R.id.content_view_2));
        this.contentView.setOnClickListener(this);
        this.expandButton = ((ImageButton) findViewById(R.id.expand_button));
        this.expandButton.setImageDrawable(this.expanded ? this.expandDrawable : this.collapseDrawable);
        this.expandButton.setOnClickListener(this);
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A normal measure runs unless setText has run since the last check and the view is not
        // GONE; a GONE view keeps the flag for later.
        if (!this.pendingMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        this.pendingMeasure = false;
        // The button is hidden and the line limit removed so this pass measures the whole text.
        this.expandButton.setVisibility(GONE);
        this.contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits keeps the button hidden and uses the single measurement.
        if (this.contentView.getLineCount() > this.collapsedLines) {
            // full height of the text including its compound padding
            this.overflowHeight = this.contentView.getCompoundPaddingTop() + this.contentView.getCompoundPaddingBottom() + this.contentView.getLayout().getLineTop(this.contentView.getLineCount());
            if (this.expanded)
                this.contentView.setMaxLines(this.collapsedLines);
            this.expandButton.setVisibility(VISIBLE);
            // Measured again so the clamped text and the now visible button are included.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.expanded) {
                // Posted to run on the text view's queue after this pass, while expandedHeight
                // takes the clamped measurement now.
                this.contentView.post(new ExpandOffsetRunnable(this));
                this.expandedHeight = getMeasuredHeight();
            }
        }
    }

    /** Told when an expand / collapse animation ends. */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * Reads the saved state for position, defaulting to true, and cancels any running animation
     * before applying it.
     */
    public void setText(CharSequence text, SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;
        boolean state = expandStates.get(position, true);
        clearAnimation();
        this.expanded = state;
        this.expandButton.setImageDrawable(this.expanded ? this.expandDrawable : this.collapseDrawable);
        setText(text);
        // This drops the fixed height left by an earlier animation.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public void setText(CharSequence text) {
        // The flag is set before the empty check, so the line count is checked again only once the
        // view is visible.
        this.pendingMeasure = true;
        this.contentView.setText(text);
        if (TextUtils.isEmpty(text))
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
    }

    /**
     * Changes the target's layout height from startHeight to endHeight. On each frame it sets the
     * text's max height to that value minus verticalOffset and fades the text from minAlpha up to
     * 1.
     */
    final class HeightAnimation extends Animation {
        private final View target;
        private final int startHeight;
        private final int endHeight;

        public HeightAnimation(View targetView, int startHeight, int endHeight)
        {
            this.target = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // For example, from 300 to 540 at time 0.5 gives 420.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentView.setMaxHeight(newHeight - verticalOffset);
            // When minAlpha is exactly 1, the alpha step is skipped.
            if (Float.compare(minAlpha, 1.0F) != 0) {
                setViewAlpha(contentView, minAlpha + (1.0F - minAlpha) * interpolatedTime);
            }
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
