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
    /**
     * Tag variant whose anchor point sits on the right end, with the text extending to its left.
     */
    private static final String LOG_TAG = "TagViewRight";

    public TagViewRight(Context context) {
        this(context, null);
    }

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child views are created before initTagView runs, so it sees the fields already assigned.
        this.initChildViews(context);
        initTagView();
    }

    /**
     * Children are added in draw order: the two points, then the text, then the white point on top
     * of them.
     */
    private void initChildViews(Context context) {
        int height = ScreenUtils.dp2px(26f);
        int whiteCircleWidth = ScreenUtils.dp2px(15f);
        int pointSize = ScreenUtils.dp2px(1f);

        pointImage = new ImageView(context);
        pointImage.setLayoutParams(new ViewGroup.LayoutParams(pointSize, pointSize));
        pointImage.setImageResource(R.drawable.brand_tag_point_black_bg);
        this.addView(pointImage);

        secondPointImage = new ImageView(context);
        secondPointImage.setLayoutParams(new ViewGroup.LayoutParams(pointSize, pointSize));
        secondPointImage.setImageResource(R.drawable.brand_tag_point_black_bg);
        this.addView(secondPointImage);

        tagText = new FastEmojiTextView(context, null);
        tagText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        tagText.setDrawRequest(tagText.getDrawRequest().builder().color(Color.WHITE).sp(12).get());
        // The text starts hidden and must be made visible elsewhere before it shows.
        tagText.setVisibility(GONE);
        tagText.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(tagText);

        whitePoint = new TagViewWhitePoint(context);
        whitePoint.setLayoutParams(new ViewGroup.LayoutParams(whiteCircleWidth, whiteCircleWidth));
        this.addView(whitePoint);

    }

    @Override
    protected SpecialTargetPoint createSpecialPoint(Context context) {
        int height = ScreenUtils.dp2px(26f);
        // A 26dp square, added after the other children so it draws above them.
        targetPoint = new SpecialTargetPoint(context, null);
        targetPoint.setLayoutParams(new ViewGroup.LayoutParams(height, height));
        this.addView(targetPoint);
        return targetPoint;
    }

    @Override
    protected ShimmerFrameLayout createShimmerLayout(ShimmerFrameLayout shimmerLayout) {
        shimmerLayout.setBackgroundResource(R.drawable.tag_custom_background_right_1);
        return shimmerLayout;
    }

    @Override
    public void moveBy(int offsetX, int offsetY) {
        int lastX = position.x;
        int lastY = position.y;
        int left = this.position.x + offsetX;
        int top = this.position.y + offsetY;
        // position.x is set to the clamped base, so that a rejected move below falls back to it.
        left = TagStyleHelper.adjustX(this.tagData.tagStyle, left, false);
        position.x = left - offsetX;
        //不要让标签跑到图片画框外侧
        top = TagStyleHelper.adjustY(this.tagData.tagStyle, top, false);
        position.y = top - offsetY;
        //保证右侧不隐藏在画框左侧太多
        if (left + pointOffset <= containerWidth
                && left + pointOffset >= measureTagWidth(contextRef.get(), tagText.getPaint(), this.tagData.brand.name)) {
            this.tagLayoutParams.leftMargin = left - measureTagWidth(contextRef.get(), tagText.getPaint(), this.tagData.brand.name) + pointOffset;
            position.x = left;
        } else {
            this.tagLayoutParams.leftMargin = position.x - measureTagWidth(contextRef.get(), tagText.getPaint(), this.tagData.brand.name) + pointOffset;
        }
        //保证标签top和底部都不超出画框
        int tagHeight = getTagHeight();
        // The move is accepted only when the tag's top and bottom, shifted by pointOffset, both
        // stay inside the container height.
        if (top >= pointOffset && top + tagHeight - pointOffset <= containerHeight) {
            this.tagLayoutParams.topMargin = top - pointOffset;
            position.y = top;
        } else {
            this.tagLayoutParams.topMargin = position.y - pointOffset;
        }

        // When the view is scaled, leftMargin shifts by the shrink fraction times (half the tag
        // width minus 20dp). Example: scale 0.8, width 200px, 20dp = 40px gives 0.2 * 60 = 12. The
        // float is truncated when added to the int margin.
        if (getScaleX() != 1) {
            float lastShrinkScale = 1 - getScaleX();
            float finalShrinkOffset = lastShrinkScale * (((float) measureTagWidth(contextRef.get(), tagText.getPaint(), this.tagData.brand.name)) / 2 - ScreenUtils.dp2px(20f));
            this.tagLayoutParams.leftMargin += finalShrinkOffset;
        }

        this.setLayoutParams(this.tagLayoutParams);
        // Undo the temporary writes to position made above.
        position.x = lastX;
        position.y = lastY;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int textWidth = tagText.getMeasuredWidth();
        // The text is pinned at x 0 and shifted down by a style-specific offset.
        tagText.layout(0, ScreenUtils.dp2px(2f) + TagStyleHelper.getTextTopOffset(this.tagData.tagStyle, false),
                textWidth, ScreenUtils.dp2px(28f) + TagStyleHelper.getTextTopOffset(this.tagData.tagStyle, false));

        if (tagTextShimmer != null) {
            tagTextShimmer.layout(0, ScreenUtils.dp2px(3f),
                    tagTextShimmer.getMeasuredWidth(), ScreenUtils.dp2px(28f));
        }
        int tagHeight = bottom - top;
        // The points sit 6dp right of the text's end and are centred vertically.
        int pointLeft = ScreenUtils.dp2px(6f) + textWidth;
        int pointRight = pointImage.getMeasuredWidth() + pointLeft;
        int pointTop = (tagHeight - pointImage.getMeasuredHeight()) >> 1;
        int pointBottom = pointImage.getMeasuredHeight() + pointTop;
        pointImage.layout(pointLeft, pointTop, pointRight, pointBottom);
        secondPointImage.layout(pointLeft, pointTop, pointRight, pointBottom);

        int whitePointWidth = whitePoint.getMeasuredWidth();
        int whitePointHeight = whitePoint.getMeasuredHeight();
        // The white point overlaps the text's end by 1dp and is nudged 0.5dp below centre.
        int white_point_left = textWidth - ScreenUtils.dp2px(1f);
        int white_point_top = (tagHeight - whitePointHeight) / 2 + ScreenUtils.dp2px(0.5f);
        whitePoint.layout(white_point_left,
                white_point_top,
                white_point_left + whitePointWidth,
                white_point_top + whitePointHeight);

        if (targetPoint != null) {
            int targetPointWidth = targetPoint.getMeasuredWidth();
            // The target point gets 12dp of extra height, centred the same way.
            int targetPointHeight = targetPoint.getMeasuredHeight() + ScreenUtils.dp2px(12f);
            int target_point_left = textWidth + TagStyleHelper.getTargetPointLeftOffset(this.tagData.tagStyle, this.tagData.subTagStyle);
            int target_point_top = (tagHeight - targetPointHeight) >> 1;
            targetPoint.layout(target_point_left, target_point_top,
                    target_point_left + targetPointWidth,
                    target_point_top + targetPointHeight);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureChild(tagText, widthMeasureSpec, heightMeasureSpec);
        if (tagTextShimmer != null) {
            this.measureChild(tagTextShimmer, widthMeasureSpec, heightMeasureSpec);
        }
        // These children have fixed LayoutParams sizes, which measureChild uses whatever spec is
        // passed.
        this.measureChild(pointImage, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        this.measureChild(secondPointImage, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        this.measureChild(whitePoint, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        if (targetPoint != null) {
            this.measureChild(targetPoint, View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
        }
        // Width is 31dp plus the text width plus a style extra. Height is 30dp plus the text top
        // offset.
        this.setMeasuredDimension(ScreenUtils.dp2px(31f) + tagText.getMeasuredWidth() + TagStyleHelper.getExtraWidth(this.tagData.tagStyle, this.tagData.subTagStyle, false), ScreenUtils.dp2px(30f) + TagStyleHelper.getTextTopOffset(this.tagData.tagStyle, false));

    }
}
