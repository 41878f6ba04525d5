/*
 * Shows a row of avatar images for a list of data sources, laid out and drawn by hand rather than
 * by LinearLayout. The constructor creates a fixed number of avatar children up front, and setData
 * stores the list and binds each child to one entry. Each measure pass recomputes how many avatars
 * fit in the width, and that count limits which children onLayout positions and dispatchDraw
 * draws. Clicks go from each child's own listener through onAvatarClick to the single
 * ItemClickListener.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LikeAvatarBaseView extends LinearLayout {

    private static final String TAG = "LikeAvatarBaseView";
    /**
     * Static, so padding and avatarSize are shared by every instance; each is set to 6dp or 30dp
     * by the first init that finds it at 0.
     */
    private static int padding;
    private static int avatarSize;
    private int displayAvatarSize;
    protected WeakReference<Context> contextRef;

    private List<AvatarViewDataSource> likeAvatars;
    private List<BaseAvatarView> avatarViews;
    private ItemClickListener onSingleClickListener;
    /**
     * Number of avatars actually shown; setData sets it from the list, and onMeasure recomputes it
     * and may lower it so the row fits.
     */
    private int avatarCount;

    private void init(Context context) {
        contextRef = new WeakReference<>(context);

        if (padding == 0) {
            padding = ScreenUtils.dp2px(6f);
        }
        if (avatarSize == 0) {
            avatarSize = ScreenUtils.dp2px(30f);
        }
        // The child count is fixed here from the constructor argument, and bindData later requires
        // the data list to have exactly that many entries.
        createAvatarViews(getDisplayAvatarSize());
    }

    private void createAvatarViews(int size) {
        if (contextRef == null) {
            return;
        }
        if (avatarViews != null) {
            avatarViews.clear();
        }
        if (avatarViews == null) {
            avatarViews = new ArrayList<>();
        }
        Context context = contextRef.get();
        for (int i = 0; i < size; i++) {
            Avatar20View avatarView = new Avatar20View(context, null);
            addView(avatarView);
            avatarViews.add(avatarView);
        }
    }

    /**
     * Drops the outer listener and each child's click listener and images; the children themselves
     * stay in the layout.
     */
    public void release() {
        setOnSingleClickListener(null);
        if (avatarViews == null) {
            return;
        }
        for (BaseAvatarView avatarView : avatarViews) {
            avatarView.setOnClickListener(null);
            avatarView.clearImages();
        }
    }

    public void onAvatarClick(View view, final int index) {
        if (onSingleClickListener != null) {
            onSingleClickListener.onItemClick(view, index);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws nothing for empty data, and otherwise only the first avatarCount children, so
        // avatars that don't fit the width stay hidden.
        if (likeAvatars == null || likeAvatars.size() <= 0) {
            return;
        }
        if (avatarCount == 0) {
            return;
        }
        long drawingTime = getDrawingTime();
        for (int i = 0; i < avatarCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                drawChild(canvas, child, drawingTime);
            }
        }
    }


    public void bindData() throws Exception {
        if (likeAvatars == null || likeAvatars.size() == 0 || avatarViews==null || avatarViews.size() == 0) {
            DebugUtils.log(new NullPointerException());
            return;
        }

        // With 3 avatar views and 2 data sources this logs and binds nothing, leaving every child
        // as it was.
        if (likeAvatars.size() != avatarViews.size()) {
            DebugUtils.log(new Exception("AvatarViewList size is " + avatarViews.size() + ";\tUserList size is " + likeAvatars.size()));
            return;
        }
        int len = avatarViews.size();
        for (int index = 0; index < len; index++) {
            BaseAvatarView avatarView = avatarViews.get(index);
            // Each listener captures its own index, so a click reports the position of the tapped
            // avatar.
            attachClickListener(avatarView, index);
            avatarView.setData(likeAvatars.get(index));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout's own layout runs first, then the first avatarCount children are placed by
        // hand: with avatarSize 30 and padding 6, child 2 spans left 72 to right 102 and top 0 to
        // 30.
        super.onLayout(changed, l, t, r, b);
        if (avatarCount == 0) {
            return;
        }
        for (int i = 0; i < avatarCount; i++) {
            View avatar = getChildAt(i);
            int left = (padding + avatarSize) * i;
            int right = left + avatarSize;
            if (avatar != null) {
                avatar.layout(left, 0, right, avatarSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.EXACTLY 准确；
        // MeasureSpec.AT_MOST 大小可变（小于MeasureSpec指定大小）；
        // MeasureSpec.UNSPECIFIED 大小不确定（未指定大小）。
        int totalPaddingSize = 0;
        // Clears the top two mode bits so only the size in pixels remains, the same value
        // MeasureSpec.getSize would return.
        widthMeasureSpec &= ~(0x3 << 30);
        avatarCount = likeAvatars == null ? 0 : likeAvatars.size();
        if (avatarCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // When the avatars don't fit, avatarCount drops to the number that do. For example, 300 px
        // fits 2 avatars of 90 with padding 18 (2 × 108 + 1 = 217). The count is recomputed from
        // the data on each measure.
        if ((avatarSize + padding) * avatarCount + (avatarCount - 1) > (widthMeasureSpec - totalPaddingSize)) {
            avatarCount = (widthMeasureSpec - totalPaddingSize + 1) / (avatarSize + padding + 1);
        }
        // Width is one slot (avatarSize + padding) per avatar plus one pixel between each pair;
        // height is one avatar.
        setMeasuredDimension((avatarSize + padding) * avatarCount + (avatarCount - 1) * 1, avatarSize);

        for (int i = 0; i < avatarCount; i++) {
            View avatar = getChildAt(i);
            if (avatar != null) {
                measureChild(avatar, avatarSize, avatarSize);
            }
        }
    }

    /**
     * @param displayAvatarSize 显示头像的数量
     */
    public LikeAvatarBaseView(Context context, AttributeSet attrs, int displayAvatarSize) {
        super(context, attrs);
        this.displayAvatarSize = displayAvatarSize;
        init(context);
    }

    public void setData(List<AvatarViewDataSource> avatars) {
        // A null list is ignored and the previous data stays bound; exceptions from bindData are
        // printed, not thrown.
        if (avatars == null) {
            return;
        }
        this.likeAvatars = avatars;
        this.avatarCount = avatars.size();
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachClickListener(BaseAvatarView child, final int index) {
        if (child == null || index < 0) {
            return;
        }
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick(v, index);
            }
        });
    }

    public void clearListener() {
        setOnSingleClickListener(null);
    }

    public int getDisplayAvatarSize() {
        return displayAvatarSize;
    }

    public List<AvatarViewDataSource> getLikeAvatars() {
        return likeAvatars;
    }

    public ItemClickListener getOnSingleClickListener() {
        return onSingleClickListener;
    }

    public int getPadding() {
        return padding;
    }

    public void setOnSingleClickListener(ItemClickListener onSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener;
    }

    /**
     * This is not View's four-argument setPadding: it sets the static spacing, so every instance
     * picks it up at its next layout. A value of 0 is replaced by 6dp on the next init.
     */
    public void setPadding(int padding) {
        LikeAvatarBaseView.padding = padding;
    }
}
