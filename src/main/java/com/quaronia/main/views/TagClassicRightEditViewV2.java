/*
 * Builds the right-facing classic tag editor, set up like the left one: the constructor inflates
 * the right layout, fills the shared base-class fields, hides the label and the geo, user and
 * music icons and starts on the brand icon. It also keeps the black-icon and brand-icon
 * containers, which layoutIconContainers places to the right of the shimmer frame once
 * createShimmerLayout has inflated it. placeCurrentTag anchors the tag near this view's top-right
 * corner instead of its top-left.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;

public class TagClassicRightEditViewV2 extends TagClassicEditView {
    /**
     * findViewById returns null when the id is missing from the inflated layout, which is why
     * layoutIconContainers checks both containers before use.
     */
    private final FrameLayout blackIconContainer;
    private final FrameLayout brandIconContainer;

    public TagClassicRightEditViewV2(Context context) {
        this(context, null);
    }

    public TagClassicRightEditViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_classic_right_tag_edit_v2, this);
        setContentContainer(this);

        nameText = findViewById(R.id.text);
        nameText.getBackground().setAlpha(178);
        nameText.setVisibility(View.GONE);

        firstIcon = findViewById(R.id.blackIcon1);
        secondIcon = findViewById(R.id.blackIcon2);
        defaultIcon = findViewById(R.id.icon_brand);
        shimmerStub = findViewById(R.id.viewstub_shimmer);

        blackIconContainer = findViewById(R.id.black_icon_container);
        brandIconContainer = findViewById(R.id.brand_icon_container);

        geoIcon = findViewById(R.id.icon_geo);
        userIcon = findViewById(R.id.icon_user);
        musicIcon = findViewById(R.id.icon_music);
        geoIcon.setVisibility(View.GONE);
        userIcon.setVisibility(View.GONE);
        musicIcon.setVisibility(View.GONE);

        currentIcon = defaultIcon;

        setOffsetCenter(15);
    }

    public ClassicTag placeCurrentTag(int width, int height) {
        ClassicTag tag = (ClassicTag) getCurrentOperateTag();
        // The anchor is the right edge moved left by dp2px(15) and the top moved down by the same
        // amount; e.g. x=100, width 200, y=40 and dp2px(15)=30 give (270, 70).
        tag.setCurrentPoint(new Point(
                (int) getX() + getWidth() - ScreenUtils.dp2px(15.0f),
                (int) getY() + ScreenUtils.dp2px(15.0f)),
                width, height);
        return tag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    protected void layoutIconContainers() {
        // New params objects replace whatever the layout XML gave the containers. The black
        // container becomes a dp2px(30) square whose negative left margin of dp2px(7.5) pulls it
        // back over the shimmer frame's right edge, while the brand container wraps its content.
        // Both sit to the right of shimmer_frame_layout and are centred vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
        params.setMargins(ScreenUtils.dp2px(-7.5f), 0, 0, 0);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.shimmer_frame_layout);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (blackIconContainer != null) {
            blackIconContainer.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.RIGHT_OF, R.id.shimmer_frame_layout);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        if (brandIconContainer != null) {
            brandIconContainer.setLayoutParams(params1);
        }
    }

    @Override
    protected ShimmerFrameLayout createShimmerLayout() {
        // This matches the left editor except for the right background and a top padding of
        // dp2px(7), and the icon containers are placed here, only after the stub has been
        // inflated.
        shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.setBackgroundResource(R.drawable.tag_custom_background_right_1);
        shimmerLayout.getBackground().setAlpha(178);
        shimmerLayout.setPadding(shimmerLayout.getPaddingLeft(), ScreenUtils.dp2px(7), shimmerLayout.getPaddingRight(), shimmerLayout.getPaddingBottom());
        layoutIconContainers();
        return shimmerLayout;
    }

    @Override
    public void onTagLaidOut() {
        // As in the left editor, this only triggers a new layout pass; no state changes here.
        if (contentContainer != null) {
            contentContainer.requestLayout();
        }
    }
}
