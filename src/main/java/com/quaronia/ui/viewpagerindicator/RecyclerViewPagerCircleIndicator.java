/*
 * Draws a row of page dots for a RecyclerViewPager, with the current page shown as a wider rounded
 * bar in place of its dot. Constructors set default sizes and colors, let XML attributes override
 * them, then configure the two paints. Binding a pager through setViewPager registers this view
 * for page changes; onPageScrolled and setCurrentItem both store the new page in currentPage and
 * invalidate. onDraw then reads that page and the adapter's item count to lay out the row.
 * Measuring also uses the item count to size the view to its content when the parent does not fix
 * the size.
 */
package com.quaronia.ui.viewpagerindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;

import unnamed.DisplayUtils;
import unnamed.R;

public class RecyclerViewPagerCircleIndicator extends View implements PageIndicator {

    /**
     * Fills the circles for every page except the current one.
     */
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Paints the current-page bar as a thick stroked line; its width, caps and color are set in
     * initPaints.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int defaultRadius = DisplayUtils.dpToPx(4.0F);

    /**
     * The default gap and the default bar width both derive from the default radius: the gap is
     * two radii and the bar is four.
     */
    private final int defaultPadding = 2 * defaultRadius;

    private final int defaultBlockWidth = 4 * defaultRadius;

    private RecyclerViewPager viewPager;

    /**
     * Optional extra listener that onPageScrolled forwards each event to.
     */
    private RecyclerViewPager.OnPageChangedListener pageChangeListener;

    private int scrolledPosition;

    /**
     * Page to highlight; onDraw reduces it modulo the item count.
     */
    private int currentPage;

    private boolean enabled;

    private float indicatorRadius;
    private float blockWidth;
    private float indicatorPadding;
    @ColorInt
    private int pageColor;
    @ColorInt
    private int blockColor;

    /**
     * Each constructor assigns the same defaults before readAttributes. With no AttributeSet, as
     * here, those defaults stay and only the paints are set up.
     */
    public RecyclerViewPagerCircleIndicator(final Context context) {
        super(context);
        this.enabled = true;
        this.indicatorRadius = (float)this.defaultRadius;
        this.blockWidth = (float)this.defaultBlockWidth;
        this.pageColor = -2130706433;
        this.blockColor = -1;
        this.indicatorPadding = (float)this.defaultPadding;
        this.readAttributes(context, null);
    }

    public RecyclerViewPagerCircleIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.enabled = true;
        this.indicatorRadius = (float)this.defaultRadius;
        this.blockWidth = (float)this.defaultBlockWidth;
        this.pageColor = -2130706433;
        this.blockColor = -1;
        this.indicatorPadding = (float)this.defaultPadding;
        this.readAttributes(context, attrs);
    }

    public RecyclerViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.enabled = true;
        this.indicatorRadius = (float)this.defaultRadius;
        this.blockWidth = (float)this.defaultBlockWidth;
        this.pageColor = -2130706433;
        this.blockColor = -1;
        this.indicatorPadding = (float)this.defaultPadding;
        this.readAttributes(context, attrs);
    }

    @RequiresApi
    public RecyclerViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.enabled = true;
        this.indicatorRadius = (float)this.defaultRadius;
        this.blockWidth = (float)this.defaultBlockWidth;
        this.pageColor = -2130706433;
        this.blockColor = -1;
        this.indicatorPadding = (float)this.defaultPadding;
        this.readAttributes(context, attrs);
    }

    /**
     * XML values override the defaults, and each falls back to the same default when absent. The
     * paints are configured afterwards in both cases, so they reflect the final radius and colors.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RecycleBlockIndicator);
            this.indicatorRadius = ta.getDimension(R.styleable.RecycleBlockIndicator_indicator_radius, (float)this.defaultRadius);
            this.indicatorPadding = ta.getDimension(R.styleable.RecycleBlockIndicator_indicator_padding, (float)this.defaultPadding);
            this.blockWidth = ta.getDimension(R.styleable.RecycleBlockIndicator_block_width, (float)this.defaultBlockWidth);
            this.blockColor = ta.getColor(R.styleable.RecycleBlockIndicator_block_color, -1);
            this.pageColor = ta.getColor(R.styleable.RecycleBlockIndicator_page_color, -2130706433);
            // The TypedArray must be recycled once read and not used afterwards.
            ta.recycle();
        }

        this.initPaints();
    }

    private void initPaints() {
        this.pagePaint.setStyle(Paint.Style.FILL);
        this.pagePaint.setColor(this.pageColor);
        this.indicatorPaint.setDither(true);
        // A stroke 2r wide with round caps extends r past each endpoint, so the bar is exactly as
        // tall as a dot; onDraw relies on this when it shortens the line by 2r.
        this.indicatorPaint.setStrokeWidth(2.0F * this.indicatorRadius);
        this.indicatorPaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint.setColor(this.blockColor);
        this.indicatorPaint.setStrokeJoin(Paint.Join.ROUND);
        this.indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int width = MeasureSpec.getSize(measureSpec);
        int result = width;
        // Any mode but EXACTLY sizes to content once a pager is bound; getAdapter() cannot be
        // null here because setViewPager rejects that.
        if(mode != MeasureSpec.EXACTLY && this.viewPager != null) {
            int count = this.viewPager.getAdapter().getItemCount();
            // Content width is the horizontal padding, count-1 dot diameters, one bar width and
            // count-1 gaps, plus one pixel. For example, radius 4, gap 8, bar 16, three pages and
            // no padding give 16 + 16 + 16 + 1 = 49.
            float sumRadioPadding = (float)(this.getPaddingLeft() + this.getPaddingRight())
                    + (float)((count - 1) * 2) * this.indicatorRadius + this.blockWidth;
            result = (int)((float)(count - 1) * this.indicatorPadding + sumRadioPadding + 1.0F);
            // Under AT_MOST the content size is capped by the parent.
            if(mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, width);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int height = MeasureSpec.getSize(measureSpec);
        int result = height;
        if(mode != MeasureSpec.EXACTLY) {
            // Content height is one dot diameter plus the vertical padding and three extra pixels;
            // under UNSPECIFIED it is used unchanged.
            int indicatorHeight = (int)(2.0F * this.indicatorRadius
                    + (float)(this.getPaddingTop() + this.getPaddingBottom()) + 3.0F);
            if(mode == MeasureSpec.AT_MOST) {
                result = Math.min(indicatorHeight, height);
            } else {
                result = indicatorHeight;
            }
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(this.viewPager != null) {
            int count = this.viewPager.getAdapter().getItemCount();
            // With zero or one page nothing is drawn.
            if(count > 1) {
                int width = this.getWidth();
                int paddingLeft = this.getPaddingLeft();
                int paddingRight = this.getPaddingRight();
                float yPos = (float)this.getPaddingTop() + this.indicatorRadius;
                float xPos = (float)paddingLeft + this.indicatorRadius;
                // among is the horizontal space left over after the content. Half of it is added
                // to the start so the row is centered, and it is negative when the view is
                // narrower than the content.
                float among = (float)(width - paddingLeft - paddingRight) - this.indicatorRadius
                        * 2.0F * (float)(count - 1) - this.blockWidth
                        - (float)(count - 1) * this.indicatorPadding;
                xPos += among / 2.0F;
                // Pages at or past the count wrap around, so page 5 with three items highlights
                // index 2.
                int currentPosition = this.currentPage % count;

                for(int i = 0; i < count; ++i) {
                    float xPosition = 0.0F;
                    if(i == currentPosition) {
                        xPosition = xPos + (float)i * (this.indicatorRadius * 2.0F
                                + this.indicatorPadding);
                        // The line runs from xPosition to xPosition + blockWidth - 2r, and the
                        // round caps add r at each end. The visible bar therefore spans exactly
                        // blockWidth, starting at the same left edge a dot in that slot would
                        // have.
                        canvas.drawLine(xPosition, yPos, xPosition + this.blockWidth
                                - 2.0F * this.indicatorRadius, yPos, this.indicatorPaint);
                    } else {
                        if(i < currentPosition) {
                            xPosition = xPos + (float)i * (this.indicatorRadius * 2.0F
                                    + this.indicatorPadding);
                        } else if(i > currentPosition) {
                            // dots after the current page are shifted by the block width
                            xPosition = xPos + (float)i * this.indicatorPadding
                                    + 2.0F * this.indicatorRadius * (float)(i - 1)
                                    + this.blockWidth;
                        }

                        canvas.drawCircle(xPosition, yPos, this.indicatorRadius, this.pagePaint);
                    }
                }

            }
        }
    }

    /**
     * Rebinding the same pager does nothing; otherwise the old pager stops notifying this view.
     * The new pager must already have an adapter, because measuring and drawing read its item
     * count.
     */
    public void setViewPager(RecyclerViewPager viewPager) {
        if(this.viewPager != viewPager) {
            if(this.viewPager != null) {
                this.viewPager.removeOnPageChangedListener(this);
            }

            if(viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = viewPager;
                this.viewPager.addOnPageChangedListener(this);
                this.invalidate();
            }
        }
    }

    /**
     * Requires a bound pager. It moves the pager first, then records the page and redraws without
     * waiting for a scroll callback.
     */
    public void setCurrentItem(int item) {
        if(this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.viewPager.setCurrentItem(item);
            this.currentPage = item;
            this.invalidate();
        }
    }

    @Deprecated
    public void setOnPageChangeListener(RecyclerViewPager.OnPageChangedListener listener) {
        // Only one extra listener is kept, so a later call replaces the earlier one and null turns
        // forwarding off.
        this.pageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int oldPosition, int newPosition) {
        // The new position becomes the highlighted page, and the redraw is requested before the
        // event is forwarded.
        this.scrolledPosition = newPosition;
        this.currentPage = newPosition;
        this.invalidate();
        if(this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(oldPosition, newPosition);
        }

    }


}
