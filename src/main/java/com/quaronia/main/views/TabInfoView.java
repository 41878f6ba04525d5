/*
 * Shows a row with a title on the left and, on the right, a count badge plus either user avatars
 * or tag labels taken from a user's tab info. setData rebuilds the avatar or tag children.
 * onMeasure works out how many fit and whether the badge shows, storing that in visibleCount and
 * showCount. onLayout reads those two fields and places items from right to left, starting at the
 * badge. displayMode starts as AVATAR and the class never changes it. Tapping an avatar opens that
 * user's page; tapping the row opens the tab link.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar24View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示标签信息
 */
public class TabInfoView extends ViewGroup {
    /**
     * Cap on the avatars plus the badge shown together in avatar mode.
     */
    private static final int MAX_VISIBLE = 5;

    private final int tagHeight = ScreenUtils.dp2px(24);
    private final int tagSpacing = ScreenUtils.dp2px(7);
    private final int avatarSpacing = ScreenUtils.dp2px(8);
    private final int sidePadding = ScreenUtils.dp2px(16);
    private final int avatarOffset = ScreenUtils.dp2px(3);

    private boolean showCount = true;
    /**
     * Written by onMeasure and read by onLayout, so a layout pass relies on the measure pass
     * before it.
     */
    private int visibleCount;
    private TextView titleView;
    private TextView countView;
    /**
     * Ten slots cap how many tag or avatar views setData creates, whatever the list sizes.
     */
    private TextView[] tagViews = new TextView[10];
    private Avatar24View[] avatarViews = new Avatar24View[10];

    enum DisplayMode {
        AVATAR,
        TAG
    }

    private DisplayMode displayMode = DisplayMode.AVATAR;

    private User user;
    private User.TabInfo tabInfo;
    private List<User> users = new ArrayList<>();
    private List<Brand> tags;

    /**
     * Tag labels share this listener, but in TAG mode it does nothing, so the cast to User only
     * meets avatar views, whose view tag is a User.
     */
    private View.OnClickListener avatarClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (displayMode == DisplayMode.AVATAR) {
                Router.handleUrl(Router.userUri((User) v.getTag()), new ContextRouteHandler(getContext()));
            }

        }
    };

    public TabInfoView(Context context) {
        super(context);
        initViews();
    }

    public TabInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#323232"));
        titleView.setTextSize(12f);
        titleView.getPaint().setFakeBoldText(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, lp);

        countView = new TextView(getContext());
        countView.setTextColor(Color.parseColor("#999999"));
        countView.setTextSize(11f);
        // A minimum width equal to the height keeps the badge at least square for short counts.
        countView.setMinWidth(tagHeight);
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(R.drawable.bg_grey);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight);
        addView(countView, lp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are recomputed on every layout pass.

        int widthSize = getMeasuredWidth();
        int heightSize = getMeasuredHeight();

        // Items are placed leftwards from the right edge, and right always holds the left edge of
        // the last one placed.
        int right = widthSize;
        int cw = 0;
        int ch = 0;
        // When the badge is hidden, right stays at the full width, so the first avatar or tag sits
        // one gap from the edge, with no side padding.
        if (showCount) {
            cw = countView.getMeasuredWidth();
            ch = countView.getMeasuredHeight();
            countView.layout(right - cw - sidePadding, (heightSize - ch) / 2, right - sidePadding, (heightSize + ch) / 2);

            right = right - cw - sidePadding;
        }


        cw = titleView.getMeasuredWidth();
        ch = titleView.getMeasuredHeight();
        titleView.layout(sidePadding, (heightSize - ch) / 2, sidePadding + cw, (heightSize + ch) / 2);

        if (displayMode == DisplayMode.AVATAR) {
            for (int i = 0; i < visibleCount; i++) {
                Avatar24View v = avatarViews[i];

                cw = v.getMeasuredWidth();
                ch = v.getMeasuredHeight();

                // Each avatar is centred vertically, then shifted down by half of avatarOffset.
                v.layout(right - avatarSpacing - cw, (heightSize - ch + avatarOffset) / 2, right - avatarSpacing, (heightSize + ch + avatarOffset) / 2);

                right = right - avatarSpacing - cw;
            }
        } else {
            for (int i = 0; i < visibleCount; i++) {
                TextView v = tagViews[i];

                cw = v.getMeasuredWidth();
                ch = v.getMeasuredHeight();

                tagViews[i].layout(right - tagSpacing - cw, (heightSize - ch) / 2, right - tagSpacing, (heightSize + ch) / 2);

                right = right - tagSpacing - cw;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure specs of 0 are UNSPECIFIED, so every child takes its natural size.
        for (int i = 0, c = getChildCount(); i < c; i++) {
            measureChild(getChildAt(i), 0, 0);
        }

        // Width left for avatars or tags after both side paddings, a fixed 40 px and the title.
        int widthSize = getMeasuredWidth() - sidePadding * 2 - 10 * 4 - titleView.getMeasuredWidth();

        int ellipseWidth = countView.getMeasuredWidth();
        if (this.displayMode != null && this.displayMode == DisplayMode.AVATAR) {
            // With no avatars created yet, the width is 0 and each slot only costs avatarSpacing.
            int avatarWidth = this.avatarViews != null && this.avatarViews.length > 0 && this.avatarViews[0] != null ? this.avatarViews[0].getMeasuredWidth() : 0;

            // How many avatars fit without the badge, and how many fit once the badge width is
            // reserved. With 600 px, 72 px avatars and 24 px gaps: 600/96 = 6; with a 72 px badge:
            // 528/96 = 5.
            int avatarCountInitial = widthSize / (avatarSpacing + avatarWidth);
            int avatarCount = (widthSize - ellipseWidth) / (avatarSpacing + avatarWidth);

            // If every user fits, the badge is hidden. Otherwise the badge shows and only
            // avatarCount avatars are shown.
            if (users.size() <= avatarCountInitial) {
                showCount = false;
                visibleCount = users.size();
            } else {
                showCount = true;
                visibleCount = avatarCount;
            }

            // Example: 6 users that all fit give 6 + 0 > 5, so 4 avatars and the badge are shown
            // instead.
            if (visibleCount + (showCount ? 1 : 0) > MAX_VISIBLE) {
                visibleCount = MAX_VISIBLE - 1;
                showCount = true;
            }
        } else if (this.tagViews != null && this.tags != null) {
            int i = 0;
            // Each tag costs its width plus one gap, and the loop stops once the badge width no
            // longer fits in what remains.
            for (; i < this.tagViews.length && i < this.tags.size(); i++) {
                visibleCount = i + 1;

                widthSize -= this.tagViews[i].getMeasuredWidth() + tagSpacing;
                if (widthSize - ellipseWidth < 0) {
                    break;
                }
            }

            // remove the tags from the one that no longer fits
            for (; i < this.tagViews.length && i < this.tags.size(); i++) {
                // On a break, i still indexes the tag that overflowed, so removal starts with that
                // tag. Removed views stay in tagViews until setData clears the array.
                this.removeView(this.tagViews[i]);
            }
        }
    }

    public void setData(User u) {
        this.user = u;
        this.tabInfo = u.tabInfo;
        // When tabInfo is null or count is 0, nothing changes: earlier children and visibility
        // stay as they were.
        if (this.tabInfo != null && this.tabInfo.count != 0) {

            int visibility = View.VISIBLE;
            setVisibility(visibility);

            titleView.setText(tabInfo.title);
            countView.setText(String.valueOf(tabInfo.count));

            // users and earlier tag and avatar views are cleared, so each call replaces them.
            this.users.clear();
            // Both arrays have ten slots, so one index clears both.
            for (int i = 0; i < avatarViews.length; i++) {
                if (avatarViews[i] != null) {
                    removeView(avatarViews[i]);
                    avatarViews[i] = null;
                }
                if (tagViews[i] != null) {
                    removeView(tagViews[i]);
                    tagViews[i] = null;
                }
            }
            for (User.Pojo upojo : this.tabInfo.userInfoPojo) {
                this.users.add(User.valueOf(upojo));
            }
            this.tags = new ArrayList<>();
            for (Brand.Pojo tupojo : this.tabInfo.tagInfo) {
                this.tags.add(Brand.valueOf(tupojo));
            }
            // The row is hidden when there are no users, even when tags exist.
            if (this.users == null || this.users.size() <= 0) {
                visibility = View.GONE;
            }

            setVisibility(visibility);

            final Context context = getContext();

            if (displayMode == DisplayMode.TAG) {
                TextView tv = null;
                int ucount = Math.min(tagViews.length, tags.size());
                for (int i = 0; i < ucount; i++) {
                    tv = new TextView(getContext());
                    tagViews[i] = tv;
                    tv.setText(tags.get(i).name);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setSingleLine();
                    tv.setBackgroundResource(R.drawable.bg_same_tag);
                    tv.setPadding(ScreenUtils.dp2px(15), 0, 20, 0);
                    tv.setTag(tags.get(i));
                    tv.setTextColor(context.getResources().getColor(R.color.black_text_color));
                    tv.setOnClickListener(avatarClickListener);
                    addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, tagHeight));
                }
            } else {
                Avatar24View avatar = null;
                // Avatars are added after the title and the badge, so those two stay children 0
                // and 1.
                int ucount = Math.min(avatarViews.length, this.users.size());
                for (int i = 0; i < ucount; i++) {
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    avatar = new Avatar24View(context, null);
                    avatarViews[i] = avatar;
                    avatarViews[i].setTag(this.users.get(i));
                    avatarViews[i].setOnClickListener(avatarClickListener);
                    // Bound here once, not on every layout pass.
                    avatarViews[i].setData(this.users.get(i));
                    addView(avatarViews[i], lp);
                }
            }

            // Each call replaces the row's click listener; it reads the tabInfo field when tapped,
            // so it always uses the latest data.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tabInfo != null && !TextUtils.isEmpty(tabInfo.link)) {
                        Router.handleUrl(Uri.parse(tabInfo.link), new ContextRouteHandler(context));
                    }
                }
            });


            invalidate();
        }
    }

}
