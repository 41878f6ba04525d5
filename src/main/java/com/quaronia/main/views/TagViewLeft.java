/*
 * A tag label drawn to the left of its anchor point, with all child views built in code. initViews
 * adds two point images, a white text label that starts hidden, and a white point. Superclass
 * hooks add an optional special point and a shimmer layout. onMeasure and onLayout place every
 * child at fixed dp offsets, shifted by TagStyleHelper amounts for the tag's style. moveBy turns
 * the saved position plus a drag offset into margins on defaultLayoutParams, keeping the label
 * inside viewWidth and viewHeight where it can, and leaves position itself unchanged.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;

/**
 * 左标签
 */
public class TagViewLeft extends TagView {
    private static final String TAG = "TagViewLeft";

    public TagViewLeft(Context context) {
        this(context, null);
    }

    public TagViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initViews runs before the onPrepare hook, so the child fields it assigns are already set
        // when that hook runs.
        initViews(context);
        onPrepare();
    }

    private void initViews(Context context) {
        // 26dp is the label height. The two point images start with 1dp layout params, and the
        // white point is 15dp square.
        int blackBgSize = ScreenUtils.dp2px(26);
        int whitePointSize = ScreenUtils.dp2px(15);
        int pineSize = ScreenUtils.dp2px(1);

        blackImageView = new ImageView(context, null);
        blackImageView.setLayoutParams(new ViewGroup.LayoutParams(pineSize, pineSize));
        blackImageView.setImageResource(R.drawable.brand_tag_point_black_bg);
        addView(blackImageView);

        whiteImageView = new ImageView(context, null);
        whiteImageView.setLayoutParams(new ViewGroup.LayoutParams(pineSize, pineSize));
        whiteImageView.setImageResource(R.drawable.brand_tag_point_black_bg);
        addView(whiteImageView);

        textView = new FastEmojiTextView(context, null);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT,
                blackBgSize));
        // The label draws in white at 12sp.
        textView.setDrawRequest(
                textView.getDrawRequest().builder()
                        .color(Color.WHITE)
                        .sp(12)
                        .get());

        // The label starts hidden.
        textView.setVisibility(GONE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView);

        whitePoint = new TagViewWhitePoint(context, null);
        whitePoint.setLayoutParams(new ViewGroup.LayoutParams(whitePointSize, whitePointSize));
        addView(whitePoint);
    }

    /**
     * The point is added as the last child, stored in specialPoint, and returned.
     */
    @Override
    protected SpecialTargetPoint createSpecialPoint(Context context) {
        //target point大小
        int size = ScreenUtils.dp2px(26);
        specialPoint = new SpecialTargetPoint(context, null);
        specialPoint.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        addView(specialPoint);
        return specialPoint;
    }

    @Override
    public void moveBy(int offsetX, int offsetY) {
        // The original position is saved here and put back at the end, so a move changes only the
        // layout margins and never position.
        int clearX = this.position.x;
        int clearY = this.position.y;

        // Say position.x is 100 and offsetX is 20. If adjustX returns 120, position.x temporarily
        // becomes 100, which is the adjusted value minus the offset.
        int adjustedX = TagStyleHelper.adjustX(tag.tagStyle, clearX + offsetX, true);
        position.x = adjustedX - offsetX;
        int adjustedY = TagStyleHelper.adjustY(tag.tagStyle, clearY + offsetY, true);
        position.y = adjustedY - offsetY;

        // This branch applies when the label fits horizontally. For example, with defaultPadding
        // 10, a label width of 80 and viewWidth 300, adjustedX 120 gives 80 + 110 = 190, which is
        // no more than 300, so leftMargin becomes 110.
        if (adjustedX >= defaultPadding && getTagWidth(contextRef.get(),
                textView.getPaint(), tag.brand.name) + adjustedX - defaultPadding <= viewWidth) {
            defaultLayoutParams.leftMargin = adjustedX - defaultPadding;
            position.x = adjustedX;
        } else if (adjustedX < defaultPadding) {
            // Too far left: the margin falls back to the unmoved x, which is adjustedX minus
            // offsetX, less the padding.
            defaultLayoutParams.leftMargin = position.x - defaultPadding;
        } else {
            // 超出右边界时贴右边放置
            defaultLayoutParams.leftMargin = viewWidth - getTagWidth(contextRef.get(),
                    textView.getPaint(), tag.brand.name);
        }

        // Vertically, the label either fits at adjustedY or falls back to the unmoved y. There is
        // no separate bottom-edge clamp.
        if (adjustedY >= defaultPadding && getTagHeight() + adjustedY - defaultPadding <=
                viewHeight) {
            defaultLayoutParams.topMargin = adjustedY - defaultPadding;
            position.y = adjustedY;
        } else {
            defaultLayoutParams.topMargin = position.y - defaultPadding;
        }

        // When the view is scaled, the margin is shifted by (half the label width minus 20dp)
        // times (1 minus the scale). For example, a width of 100px, 20dp = 40px and a scale of 0.8
        // give (50 - 40) × 0.2 = 2, so leftMargin drops from 110 to 108. The compound -= truncates
        // the float back to an int.
        if (this.getScaleX() != 1f) {
            float centerX = getTagWidth(contextRef.get(),
                    textView.getPaint(), tag.brand.name) / 2f;
            centerX -= ScreenUtils.dp2px(20);
            centerX *= (1 - getScaleX());
            defaultLayoutParams.leftMargin -= centerX;
        }
        setLayoutParams(defaultLayoutParams);

        position.x = clearX;
        position.y = clearY;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The text box spans from 22dp to 28dp plus any style offset, which matches the 26dp label
        // height. Both edges also move right by the style's extra width.
        int left = ScreenUtils.dp2px(22);
        left += TagStyleHelper.getExtraWidth(tag.tagStyle, tag.subTagStyle, true);
        int top = ScreenUtils.dp2px(2);
        top += TagStyleHelper.getTextTopOffset(tag.tagStyle, true);
        int right = ScreenUtils.dp2px(22) + textView.getMeasuredWidth();
        right += TagStyleHelper.getExtraWidth(tag.tagStyle, tag.subTagStyle, true);
        int bottom = ScreenUtils.dp2px(28);
        bottom += TagStyleHelper.getTextTopOffset(tag.tagStyle, true);
        textView.layout(left, top, right, bottom);

        if (shimmerLayout != null) {
            // The shimmer uses fixed dp bounds with no style offsets.
            shimmerLayout.layout(ScreenUtils.dp2px(22), ScreenUtils.dp2px(3),
                    ScreenUtils.dp2px(22) + shimmerLayout.getMeasuredWidth(),
                    ScreenUtils.dp2px
                            (28));
        }

        left = ScreenUtils.dp2px(14.5f);
        right = left + blackImageView.getMeasuredWidth();
        // Shifting right by one halves the free height, which centers the image vertically.
        top = (b - t - blackImageView.getMeasuredHeight()) >> 1;
        bottom = top + blackImageView.getMeasuredHeight();
        blackImageView.layout(left, top, right, bottom);

        // The white image takes the same rectangle as the black one and is stacked over it.
        whiteImageView.layout(left, top, right, bottom);


        right = whitePoint.getMeasuredWidth();
        bottom = whitePoint.getMeasuredHeight();
        // The white point sits at 7.5dp and is centered vertically, then moved 0.5dp lower.
        left = ScreenUtils.dp2px(7.5f);

        top = (b - t - bottom) / 2;
        top = ScreenUtils.dp2px(0.5f) + top;

        whitePoint.layout(left, top, left + right, top + bottom);
        if (specialPoint != null) {
            right = specialPoint.getMeasuredWidth();
            bottom = specialPoint.getMeasuredHeight();
            // The special point shares the white point's left edge and is centered without the
            // 0.5dp nudge.
            left = ScreenUtils.dp2px(7.5f);
            top = (b - t - bottom) >> 1;
            specialPoint.layout(left, top, left + right, top + bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(textView, widthMeasureSpec, heightMeasureSpec);
        if (shimmerLayout != null) {
            measureChild(shimmerLayout, widthMeasureSpec, heightMeasureSpec);
        }
        // MeasureSpec.EXACTLY on its own is a spec with size 0, but measureChild still gives each
        // child an exact measure of its fixed layout-param size (1dp, 15dp or 26dp), because those
        // sizes are not negative.
        measureChild(blackImageView, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        measureChild(whiteImageView, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        measureChild(whitePoint, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);

        if (specialPoint != null) {
            measureChild(specialPoint, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        }

        // For example, at density 2 with a 100px label and no extra width, the width is 44 + 100 =
        // 144px and the height is 60px. The point children get no width of their own here.
        int width = ScreenUtils.dp2px(22) + textView.getMeasuredWidth();
        width += TagStyleHelper.getExtraWidth(tag.tagStyle, tag.subTagStyle, true);
        int height = ScreenUtils.dp2px(30) + TagStyleHelper.getTextTopOffset(tag.tagStyle, true);
        setMeasuredDimension(width, height);
    }

    @Override
    protected ShimmerFrameLayout createShimmerLayout(ShimmerFrameLayout layout) {
        // Gives the shimmer layout the left-side tag background and returns the same instance it
        // was passed.
        layout.setBackgroundResource(R.drawable.tag_custom_background_left_1);
        return layout;
    }
}
