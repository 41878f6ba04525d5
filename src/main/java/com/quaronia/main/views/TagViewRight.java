/*
 * Builds a brand tag whose body extends leftward from its anchor point. A text label, a shimmer
 * background, two 1dp image dots and a white circle are children, and the overrides add the target
 * point and style the shimmer for this right-hand variant. onMeasure sizes every child before
 * onLayout reads those sizes, placing the dots and circle just right of the text width. moveBy
 * turns a drag offset into leftMargin and topMargin on defaultLayoutParams, keeps the tag inside
 * viewWidth and viewHeight, and leaves position as it was.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;

/**
 * 品牌标签（右侧）
 */
public class TagViewRight extends TagView {
    private static final String LOG_TAG = "TagViewRight";

    public TagViewRight(Context context) {
        this(context, null);
    }

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initChildViews(context);
        onPrepare();
    }

    /**
     * Children are added in this order, so later ones draw over earlier ones: the two dots, the
     * text, then the white circle. The text starts GONE, is 26dp high, and draws white at 12sp.
     */
    private void initChildViews(Context context) {
        int height = ScreenUtils.dp2px(26f);
        int whiteCircleWidth = ScreenUtils.dp2px(15f);
        int pointSize = ScreenUtils.dp2px(1f);

        blackImageView = new ImageView(context);
        blackImageView.setLayoutParams(new ViewGroup.LayoutParams(pointSize, pointSize));
        blackImageView.setImageResource(R.drawable.brand_tag_point_black_bg);
        this.addView(blackImageView);

        whiteImageView = new ImageView(context);
        whiteImageView.setLayoutParams(new ViewGroup.LayoutParams(pointSize, pointSize));
        whiteImageView.setImageResource(R.drawable.brand_tag_point_black_bg);
        this.addView(whiteImageView);

        textView = new FastEmojiTextView(context, null);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        textView.setDrawRequest(textView.getDrawRequest().builder().color(Color.WHITE).sp(12).get());
        textView.setVisibility(GONE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(textView);

        whitePoint = new TagViewWhitePoint(context);
        whitePoint.setLayoutParams(new ViewGroup.LayoutParams(whiteCircleWidth, whiteCircleWidth));
        this.addView(whitePoint);

    }

    @Override
    protected SpecialTargetPoint createSpecialPoint(Context context) {
        int height = ScreenUtils.dp2px(26f);
        specialPoint = new SpecialTargetPoint(context, null);
        specialPoint.setLayoutParams(new ViewGroup.LayoutParams(height, height));
        this.addView(specialPoint);
        return specialPoint;
    }

    @Override
    protected ShimmerFrameLayout createShimmerLayout(ShimmerFrameLayout shimmerLayout) {
        shimmerLayout.setBackgroundResource(R.drawable.tag_custom_background_right_1);
        return shimmerLayout;
    }

    @Override
    public void moveBy(int offsetX, int offsetY) {
        // lastX and lastY let the method restore position at the end, so position is only scratch
        // space here and every call measures its offsets from the same stored position.
        int lastX = position.x;
        int lastY = position.y;
        // left and top are the candidate anchor after the move. adjustX and adjustY clamp them for
        // the tag style, and position is set to the clamped value minus the offset, which the else
        // branches below fall back to.
        int left = this.position.x + offsetX;
        int top = this.position.y + offsetY;
        left = TagStyleHelper.adjustX(this.tag.tagStyle, left, false);
        position.x = left - offsetX;
        //不要让标签跑到图片画框外侧
        top = TagStyleHelper.adjustY(this.tag.tagStyle, top, false);
        position.y = top - offsetY;
        //保证右侧不隐藏在画框左侧太多
        if (left + defaultPadding <= viewWidth
                && left + defaultPadding >= getTagWidth(contextRef.get(), textView.getPaint(), this.tag.brand.name)) {
            // The anchor is the tag's right side, with the body spanning tagWidth to the left of
            // left + defaultPadding. Example: position.x 300 and offsetX 20 give left 320 if
            // unclamped; with defaultPadding 10, tagWidth 200 and viewWidth 1080, 330 lies in
            // 200..1080, so leftMargin = 320 - 200 + 10 = 130.
            this.defaultLayoutParams.leftMargin = left - getTagWidth(contextRef.get(), textView.getPaint(), this.tag.brand.name) + defaultPadding;
            position.x = left;
        } else {
            // position.x here is the clamped left minus offsetX, which is the starting x when
            // adjustX changed nothing, so a rejected move leaves the tag where it was
            // horizontally.
            this.defaultLayoutParams.leftMargin = position.x - getTagWidth(contextRef.get(), textView.getPaint(), this.tag.brand.name) + defaultPadding;
        }
        //保证标签top和底部都不超出画框
        int tagHeight = getTagHeight();
        // The move is accepted only when the tag's top and bottom, shifted by defaultPadding, both
        // stay inside the container height.
        if (top >= defaultPadding && top + tagHeight - defaultPadding <= viewHeight) {
            this.defaultLayoutParams.topMargin = top - defaultPadding;
            position.y = top;
        } else {
            // A rejected vertical move uses position.y minus defaultPadding, the starting y when
            // adjustY changed nothing.
            this.defaultLayoutParams.topMargin = position.y - defaultPadding;
        }

        // When the tag is scaled, leftMargin is nudged by (1 - scaleX) times half the tag width
        // less 20dp. Example: scaleX 0.8, tagWidth 200 and 20dp = 40px give 0.2 * (100 - 40) =
        // 12px. The compound assignment truncates the float to int.
        if (getScaleX() != 1) {
            float lastShrinkScale = 1 - getScaleX();
            float finalShrinkOffset = lastShrinkScale * (((float) getTagWidth(contextRef.get(), textView.getPaint(), this.tag.brand.name)) / 2 - ScreenUtils.dp2px(20f));
            this.defaultLayoutParams.leftMargin += finalShrinkOffset;
        }

        // Only the layout params move the view; position is restored right after, so this method
        // never changes it.
        this.setLayoutParams(this.defaultLayoutParams);
        position.x = lastX;
        position.y = lastY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The text sits at x 0. The style's text top offset shifts both its top and bottom down,
        // and onMeasure adds the same offset to the tag height.
        int textWidth = textView.getMeasuredWidth();
        textView.layout(0, ScreenUtils.dp2px(2f) + TagStyleHelper.getTextTopOffset(this.tag.tagStyle, false),
                textWidth, ScreenUtils.dp2px(28f) + TagStyleHelper.getTextTopOffset(this.tag.tagStyle, false));

        if (shimmerLayout != null) {
            shimmerLayout.layout(0, ScreenUtils.dp2px(3f),
                    shimmerLayout.getMeasuredWidth(), ScreenUtils.dp2px(28f));
        }
        int tagHeight = bottom - top;
        int pointLeft = ScreenUtils.dp2px(6f) + textWidth;
        int pointRight = blackImageView.getMeasuredWidth() + pointLeft;
        // Both dots share one rect 6dp right of the text, centered vertically; >> 1 halves the
        // free height, so a tag height of 60 and a dot of 2 give a top of 29.
        int pointTop = (tagHeight - blackImageView.getMeasuredHeight()) >> 1;
        int pointBottom = blackImageView.getMeasuredHeight() + pointTop;
        blackImageView.layout(pointLeft, pointTop, pointRight, pointBottom);
        whiteImageView.layout(pointLeft, pointTop, pointRight, pointBottom);

        int whitePointWidth = whitePoint.getMeasuredWidth();
        int whitePointHeight = whitePoint.getMeasuredHeight();
        // The white circle starts 1dp left of the text's right edge, so it overlaps the end of the
        // text, and sits 0.5dp below center.
        int white_point_left = textWidth - ScreenUtils.dp2px(1f);
        int white_point_top = (tagHeight - whitePointHeight) / 2 + ScreenUtils.dp2px(0.5f);
        whitePoint.layout(white_point_left,
                white_point_top,
                white_point_left + whitePointWidth,
                white_point_top + whitePointHeight);

        if (specialPoint != null) {
            int targetPointWidth = specialPoint.getMeasuredWidth();
            // The target point's box is 12dp taller than its measured height, is centered
            // vertically, and starts at the text width plus a style-dependent offset.
            int targetPointHeight = specialPoint.getMeasuredHeight() + ScreenUtils.dp2px(12f);
            int target_point_left = textWidth + TagStyleHelper.getTargetPointLeftOffset(this.tag.tagStyle, this.tag.subTagStyle);
            int target_point_top = (tagHeight - targetPointHeight) >> 1;
            specialPoint.layout(target_point_left, target_point_top,
                    target_point_left + targetPointWidth,
                    target_point_top + targetPointHeight);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because onLayout reads their measured sizes. The tag's own
        // size is 31dp plus the text width plus a style extra, by 30dp plus the text top offset.
        this.measureChild(textView, widthMeasureSpec, heightMeasureSpec);
        if (shimmerLayout != null) {
            this.measureChild(shimmerLayout, widthMeasureSpec, heightMeasureSpec);
        }
        this.measureChild(blackImageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        this.measureChild(whiteImageView, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        this.measureChild(whitePoint, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        if (specialPoint != null) {
            this.measureChild(specialPoint, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        }
        this.setMeasuredDimension(ScreenUtils.dp2px(31f) + textView.getMeasuredWidth() + TagStyleHelper.getExtraWidth(this.tag.tagStyle, this.tag.subTagStyle, false), ScreenUtils.dp2px(30f) + TagStyleHelper.getTextTopOffset(this.tag.tagStyle, false));

    }
}
