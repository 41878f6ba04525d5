/*
 * Builds an avatar from two child views. A rounded image fills the view except a 2dp strip on the
 * right and bottom. A 16dp verification badge is pinned over it at the bottom right corner.
 * initViews creates both from scratch, and onMeasure measures the height under the width's spec.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class WrapAvatarView extends BaseAvatarView {

    public WrapAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(0);
    }

    @Override
    protected void initViews(int avatarDimensionPx) {
        // Clearing first lets initViews run again to rebuild the children instead of stacking a
        // second pair.
        removeAllViews();

        Context mContext = avatarContext.get();

        avatarView = new SquareDraweeView(mContext);
        avatarView.setId(R.id.avatar_drawee_view);
        RelativeLayout.LayoutParams avatarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 2dp right and bottom margins make the bottom-right badge stick out past the image's
        // corner.
        avatarLayoutParams.setMargins(0, 0, ScreenUtils.dp2px(2f), ScreenUtils.dp2px(2f));
        avatarView.setLayoutParams(avatarLayoutParams);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(ScreenUtils.dp2px(4f));
        roundingParams.setBorderColor(getResources().getColor(R.color.avatar_border_color));
        roundingParams.setBorderWidth(1.0f);

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setBackground(getResources().getDrawable(R.color.dianping_history_alpha1))
                .setRoundingParams(roundingParams).build();
        avatarView.setHierarchy(hierarchy);
        // Added before the badge, so the badge is drawn on top of it.
        addView(avatarView);

        verifiedView = new RemoteDraweeView(mContext);
        verifiedView.setId(R.id.verified_drawee_view);
        int verifiedBadgeSize = ScreenUtils.dp2px(16f);
        RelativeLayout.LayoutParams verifiedLayoutParams = new RelativeLayout.LayoutParams(verifiedBadgeSize, verifiedBadgeSize);
        verifiedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        verifiedLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        verifiedView.setLayoutParams(verifiedLayoutParams);
        verifiedView.setScaleType(ImageView.ScaleType.FIT_XY);
        // INVISIBLE rather than GONE, so the badge keeps its place in the layout until shown.
        verifiedView.setVisibility(View.INVISIBLE);
        addView(verifiedView);
        // The avatar drawable is set as the view's background, so it sits behind the drawee's
        // image.
        avatarView.setBackgroundResource(R.drawable.avatar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions. For example, an exact 60px width also gives
        // an exact 60px height spec.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
