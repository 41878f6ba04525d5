/*
 * Shows a row of up to three small user avatars followed by the tab title, built from a user's tab
 * info. setData rebuilds the avatar children and hides the row when there is no tab info, a zero
 * count or no users. onMeasure gives each child its natural size. onLayout then places the avatars
 * left to right from the left edge and puts the title after them. Tapping an avatar opens that
 * user's page; tapping elsewhere on the row opens the tab link.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar20View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示标签信息
 */
public class TabInfoViewV2 extends ViewGroup {

    private final int avatarSpacing = ScreenUtils.dp2px(4);
    private final int verticalOffset = ScreenUtils.dp2px(2);

    /**
     * Starts at 3 and is set by setData to the number of avatars created; onLayout loops up to it
     * and skips empty slots.
     */
    private int avatarCount = 3;
    private TextView titleView;
    private Avatar20View[] avatarViews = new Avatar20View[3];

    private User.TabInfo tabInfo;
    private List<User> users = new ArrayList<>();

    private View.OnClickListener avatarClickListener = view -> onAvatarClick(view);

    public TabInfoViewV2(Context context) {
        super(context);
        initViews();
    }

    public TabInfoViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabInfoViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(12f);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, lp);
    }

    private void onAvatarClick(View v) {
        Router.handleUrl(Router.userUri((User) v.getTag()), new ContextRouteHandler(getContext()));
    }

    private void onTabClick(Context context, View view) {
        if (tabInfo != null && !TextUtils.isEmpty(tabInfo.link)) {
            Router.handleUrl(Uri.parse(tabInfo.link), new ContextRouteHandler(context));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are recomputed on every layout pass.

        int heightSize = getMeasuredHeight();

        // Unlike the right-to-left TabInfoView, items advance from the left edge, and right holds
        // the next free x.
        int right = 0;
        int cw = 0;
        int ch = 0;

        for (int i = 0; i < avatarCount; i++) {
            Avatar20View v = avatarViews[i];
            if (v == null) {
                continue;
            }

            cw = v.getMeasuredWidth();
            ch = v.getMeasuredHeight();

            v.layout(right, (heightSize - ch + verticalOffset) / 2, right + cw, (heightSize + ch + verticalOffset) / 2);

            // With 60 px avatars and 12 px gaps the avatars span 0..60, 72..132 and 144..204,
            // leaving right at 216.
            right = right + cw + avatarSpacing;
        }

        if (titleView == null) {
            return;
        }

        cw = titleView.getMeasuredWidth();
        ch = titleView.getMeasuredHeight();

        // The title gets an extra 4dp on top of the gap after the last avatar; with no avatars it
        // starts 4dp from the left edge.
        right += ScreenUtils.dp2px(4);
        titleView.layout(right, (heightSize - ch) / 2, right + cw, (heightSize + ch) / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group's own size comes from the super call, which does not look at the children;
        // children are then measured with UNSPECIFIED specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0, c = getChildCount(); i < c; i++) {
            measureChild(getChildAt(i), 0, 0);
        }
    }

    public void setData(User u) {
        this.tabInfo = u.tabInfo;
        if (this.tabInfo != null && this.tabInfo.count != 0) {

            int visibility = View.VISIBLE;
            setVisibility(visibility);

            titleView.setText(tabInfo.title);
            // users and earlier avatar views are cleared, so each call replaces them.
            this.users.clear();
            for (int i = 0; i < avatarViews.length; i++) {
                if (avatarViews[i] != null) {
                    removeView(avatarViews[i]);
                    avatarViews[i] = null;
                }
            }
            for (User.Pojo upojo : this.tabInfo.userInfoPojo) {
                this.users.add(User.valueOf(upojo));
            }

            if ((this.users == null || this.users.size() <= 0)) {
                visibility = View.GONE;
            }

            setVisibility(visibility);
            final Context context = getContext();
            Avatar20View avatar = null;
            // At most three avatars are built, and avatarCount tracks the number actually created
            // for onLayout.
            int ucount = avatarCount = Math.min(avatarViews.length, this.users.size());
            for (int i = 0; i < ucount; i++) {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                avatar = new Avatar20View(context, null);
                avatarViews[i] = avatar;
                avatarViews[i].setTag(this.users.get(i));
                avatarViews[i].setOnClickListener(avatarClickListener);
                // Bound here once, not on every layout pass.
                avatarViews[i].setData(this.users.get(i));
                // Called before the view is added to the row.
                avatarViews[i].showAvatar();
                addView(avatarViews[i], lp);
            }

            // The listener reads the tabInfo field when tapped, so it follows later setData calls.
            setOnClickListener(view -> onTabClick(context, view));
            invalidate();
        } else {
            // Unlike TabInfoView, missing tab info or a zero count hides the row.
            setVisibility(View.GONE);
        }
    }

}
