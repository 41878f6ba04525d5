/*
 * Lays out up to five small avatar views in one horizontally centered row. setData creates and
 * adds one Avatar32View per user, up to the five array slots. onMeasure works out how many avatars
 * fit within the width minus 40dp padding on each side. onLayout positions that many and binds
 * each one to its user.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小头像的容器
 * */
public class AvatarsContainerView extends ViewGroup {

    private final int avatarSpacing = ScreenUtils.dp2px(8);
    private final int horizontalPadding = ScreenUtils.dp2px(40);

    /**
     * Five slots cap both how many avatars are created and how many are shown.
     */
    private Avatar32View[] avatarViews = new Avatar32View[5];
    private List<UserWithRelation> users = new ArrayList<>();
    private int visibleCount;

    public AvatarsContainerView(Context context) {
        super(context);
    }

    public AvatarsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarsContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            for (int i = 0; i < visibleCount; i++) {
                Avatar32View child = avatarViews[i];
                int viewW = child.getMeasuredWidth();
                int viewH = child.getMeasuredHeight();
                // The gap between avatars is twice avatarSpacing. Example: width 1000, avatars 96
                // wide, spacing 24 and three visible give a row of 3*96+2*48=384, so lefts are
                // 308, 452 and 596.
                int left = (width - viewW * visibleCount - (visibleCount - 1) * avatarSpacing * 2) / 2 + viewW * i + avatarSpacing * 2 * i;
                child.layout(left, (height - viewH) / 2, left + viewW, (height + viewH) / 2);
                // Avatars are bound to their users only when the layout bounds change.
                child.setData(users.get(i));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0, count = getChildCount(); i < count; i++) {
            measureChild(getChildAt(i), 0, 0);
        }

        int width = getMeasuredWidth() - horizontalPadding * 2;
        int childWidth = (avatarViews != null && avatarViews.length > 0 && avatarViews[0] != null) ? avatarViews[0].getMeasuredWidth() : 0;

        // When no avatar exists yet its width counts as 0. The result is then capped by the user
        // count and by 5.
        int maxCount = width / (childWidth + avatarSpacing);
        visibleCount = (users.size() <= maxCount) ? users.size() : maxCount;
        if (visibleCount > 5) {
            visibleCount = 5;
        }
    }

    public void setData(List<UserWithRelation> users) {
        this.users = users;
        // Null or empty input leaves visibility and existing children unchanged.
        if(users == null || users.size() == 0){
            return;
        }
        setVisibility(VISIBLE);

        Context context = getContext();

        int min = Math.min(avatarViews.length, users.size());

        for (int i = 0; i < min; i++) {
            ViewGroup.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each call adds new children without removing earlier ones; only the array entries
            // are replaced.
            avatarViews[i] = new Avatar32View(context, null);
            avatarViews[i].setTag(users.get(i));
            addView(avatarViews[i], params);
        }

        invalidate();
    }
}
