/*
 * Builds a 31dp square avatar in code. It holds a 28dp rounded image with a placeholder and a 12dp
 * verification badge, hidden at first, over its lower right corner. The children are added image
 * first, so the badge draws above it. onMeasure forces the fixed size, and refresh re-shows the
 * image's top-level drawable.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import app.refresh2.Refreshable;

public class SmallAvatar extends AvatarView implements Refreshable {
    /**
     * Static and set only while still 0, so the dp conversion runs on the first construction and
     * is shared afterwards.
     */
    private static int avatarWidth;
    private static int avatarHeight;

    private static int borderColor = Color.parseColor("#1D000000");

    /** The level badge of the layout (R.id.level), bound by SmallAvatar_. */
    protected View levelView;

    public SmallAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lets the parent measure the children, then replaces the result with the fixed 31dp size
     * whatever the specs say.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(avatarWidth, avatarHeight);
    }

    @Override
    public void refresh() {
        try {
            // setVisible(true, false) shows the drawable without restarting it. A failure is
            // printed and ignored.
            avatarView.getHierarchy().getTopLevelDrawable().setVisible(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SmallAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (0 == avatarWidth) {
            avatarWidth = ScreenUtils.dp2px(31f);
        }

        if (0 == avatarHeight) {
            avatarHeight = ScreenUtils.dp2px(31f);
        }

        int avatarSize = ScreenUtils.dp2px(28.0f);

        RoundingParams r = RoundingParams.fromCornersRadius(ScreenUtils.dp2px(2.0f));
        // The same RoundingParams object, with a 1-pixel border, is given to both hierarchies
        // below.
        r.setBorder(borderColor, 1.0f);

        Resources res = context.getResources();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(res)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setPlaceholderImage(R.drawable.avatar)
                .setRoundingParams(r)
                .setBackground(res.getDrawable(R.color.dianping_history_alpha1)).build();
        avatarView = new SquareDraweeView(context, hierarchy);
        avatarView.setLayoutParams(new ViewGroup.LayoutParams(avatarSize, avatarSize));

        addView(avatarView);

        // verified badge
        final int verifyWidth = ScreenUtils.dp2px(12.0f);
        hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(res)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setRoundingParams(r)
                .build();
        verifiedView = new RemoteDraweeView(context, hierarchy);
        // A 19dp top and left margin plus the 12dp badge ends at 31dp, the container's size, which
        // places the badge in the lower right corner.
        int margin = ScreenUtils.dp2px(19.0f);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(verifyWidth, verifyWidth);
        lp3.setMargins(margin, margin, 0, 0);
        verifiedView.setLayoutParams(lp3);
        verifiedView.setVisibility(View.GONE);

        addView(verifiedView);
    }
}
