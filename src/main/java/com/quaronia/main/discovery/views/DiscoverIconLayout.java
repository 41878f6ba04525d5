/*
 * Draws up to maxIconNum round avatars that overlap side by side. setData stores the list and
 * refreshIcons rebuilds the child views; each child is made by createIconView with a left margin
 * that grows by 21dp per position.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverIconUrl;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 重叠显示的圆形头像列表
 */

public class DiscoverIconLayout extends RelativeLayout {

    private List<DiscoverIconUrl> icons;
    /**
     * Held weakly. Once this reference is cleared, createIconView returns null and that avatar is
     * skipped.
     */
    private WeakReference<Context> contextRef;
    /**
     * Defaults to 3, and a new value takes effect only on the next setData.
     */
    private int maxIconNum = 3;

    public DiscoverIconLayout(Context context) {
        super(context);
        initContext(context);
    }

    private void initContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public void setMaxIconNum(int maxNum) {
        this.maxIconNum = maxNum;
    }

    private void refreshIcons() {
        // A null or empty list leaves the existing avatars in place rather than clearing them.
        if (icons != null && icons.size() > 0) {
            removeAllViews();
            // The shown count is the smaller of the list size and maxIconNum; for example, 5 icons
            // with the default of 3 show 3.
            int index = icons.size() > maxIconNum ? maxIconNum : icons.size();
            // Avatars are added from last to first, so position 0 is the last child and is drawn
            // on top of the others.
            for (int i = index - 1; i >= 0; i--) {
                SquareDraweeView avatar = createIconView(i, index);
                if (avatar != null) {
                    addView(avatar);
                }
            }
        }
    }

    /**
     * 创建头像ICON
     *
     * @param pos   在列表中的位置
     * @param count 显示的头像Item总数
     */
    private SquareDraweeView createIconView(int pos, int count) {
        if (contextRef.get() == null) {
            return null;
        }
        SquareDraweeView avatar = new SquareDraweeView(getContext());
        int avatarSize = ScreenUtils.dp2px(28);
        // Each avatar is 28dp wide but offset only 21dp from the previous one, so neighbours
        // overlap by 7dp; the third avatar starts at 42dp.
        int marginSize = ScreenUtils.dp2px(21);
        LayoutParams lpAvatar = new LayoutParams(avatarSize, avatarSize);
        lpAvatar.leftMargin = pos * marginSize;
        avatar.setLayoutParams(lpAvatar);
        GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        hierarchy.setPlaceholderImage(R.drawable.avatar);
        RoundingParams roundParams = new RoundingParams();
        roundParams.setRoundAsCircle(true);
        // A white border of width 2 around each circle visually separates the overlapping avatars.
        roundParams.setBorder(contextRef.get().getResources().getColor(R.color.white), 2);
        hierarchy.setRoundingParams(roundParams);
        // Entries with an empty iconUrl keep the placeholder avatar drawable.
        if (icons != null && icons.size() > pos) {
            if (!TextUtils.isEmpty(icons.get(pos).iconUrl)) {
                avatar.setUri(Uri.parse(icons.get(pos).iconUrl));
            }
        }
        return avatar;
    }

    public void setData(List<DiscoverIconUrl> iconData) {
        icons = iconData;
        refreshIcons();
    }

    public DiscoverIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public DiscoverIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

}
