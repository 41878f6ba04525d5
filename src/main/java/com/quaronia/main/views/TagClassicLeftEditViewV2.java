/*
 * Builds the left-facing classic tag editor. The constructor inflates its layout into this view
 * and makes the view its own content container. It then fills the base-class fields for the label,
 * icons and shimmer stub, and hides the label and the geo, user and music icons, leaving the brand
 * icon as the current icon. placeCurrentTag later reads this view's position to store an anchor
 * point on the tag being edited. createShimmerLayout supplies the left-style shimmer background
 * when the base class asks for one.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.R;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;

public class TagClassicLeftEditViewV2 extends TagClassicEditView {

    public TagClassicLeftEditViewV2(Context context) {
        this(context, null);
    }

    public TagClassicLeftEditViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_classic_left_tag_edit_v2, this);
        setContentContainer(this);
        nameText = findViewById(R.id.text);
        // Drawable alpha runs from 0 to 255, so 178 leaves the label background about 70% opaque;
        // the shimmer background below uses the same value.
        nameText.getBackground().setAlpha(178);
        nameText.setVisibility(View.GONE);

        firstIcon = findViewById(R.id.blackIcon1);
        secondIcon = findViewById(R.id.blackIcon2);

        defaultIcon = findViewById(R.id.icon_brand);
        shimmerStub = findViewById(R.id.viewstub_shimmer);

        geoIcon = findViewById(R.id.icon_geo);
        userIcon = findViewById(R.id.icon_user);
        musicIcon = findViewById(R.id.icon_music);
        geoIcon.setVisibility(View.GONE);
        userIcon.setVisibility(View.GONE);
        musicIcon.setVisibility(View.GONE);

        currentIcon = defaultIcon;

        // This is the same 15 that placeCurrentTag uses as its point offset.
        setOffsetCenter(15);
    }

    public ClassicTag placeCurrentTag(int width, int height) {
        ClassicTag tag = (ClassicTag) getCurrentOperateTag();
        // The anchor is this view's top-left corner moved right and down by dp2px(15); e.g. at
        // x=100, y=40 with dp2px(15)=30 the stored point is (130, 70), passed along with the area
        // width and height.
        tag.setCurrentPoint(new Point(
                (int) getX() + ScreenUtils.dp2px(15.0f),
                (int) getY() + ScreenUtils.dp2px(15.0f)),
                width, height);
        return tag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected ShimmerFrameLayout createShimmerLayout() {
        // The shimmer layout is inflated on demand rather than in the constructor; it starts GONE
        // with the left background and a top padding of dp2px(6), keeping its other paddings.
        shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.setBackgroundResource(R.drawable.tag_custom_background_left_1);
        shimmerLayout.getBackground().setAlpha(178);
        shimmerLayout.setPadding(shimmerLayout.getPaddingLeft(), ScreenUtils.dp2px(6), shimmerLayout.getPaddingRight(), shimmerLayout.getPaddingBottom());
        return shimmerLayout;
    }

    @Override
    public void onTagLaidOut() {
        // Asks the content container, if one is set, for a new layout pass so the editor is
        // re-measured once the tag has been placed.
        if (contentContainer != null) {
            contentContainer.requestLayout();
        }
    }

}
