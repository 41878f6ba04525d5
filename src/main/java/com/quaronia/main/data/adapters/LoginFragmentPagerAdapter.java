/*
 * Pager adapter for four login guide pages, with optional looping. With looping on, getCount
 * reports Integer.MAX_VALUE and each position maps to a page by position % 4, so the same four
 * view types repeat without end; with looping off there are exactly four positions. Pages are
 * built only when no view is supplied, and each one gets its position as its view id. The visitor
 * listener is handed to a page when it is created.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.login.fragments.LoginWithVisitorFragment;
import com.quaronia.main.login.views.guides.LoginBaseGuideView;
import com.quaronia.main.login.views.guides.LoginGuideViewNewFirst_;
import com.quaronia.main.login.views.guides.LoginGuideViewNew_;
import com.quaronia.ui.salvage.RecyclingPagerAdapter;

/**
 * 登录页面引导页Adapter
 */
public class LoginFragmentPagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private LoginWithVisitorFragment.Listener visitorListener;

    private boolean looping;

    public LoginFragmentPagerAdapter(Context context) {
        this.context = context;
        looping = false;
    }

    /**
     * Set this before the pager builds its pages, because createGuideView passes the listener in
     * at creation and this setter does not touch pages already built.
     */
    public void setVisitorListener(LoginWithVisitorFragment.Listener listener) {
        this.visitorListener = listener;
    }

    /**
     * 循环模式下返回极大值，实现无限滑动
     */
    @Override
    public int getCount() {
        return looping ? Integer.MAX_VALUE : 4;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getRealCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position maps to one of the four page types, e.g. position 10 maps to type 2.
        return position % 4;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        LoginBaseGuideView guideView = (LoginBaseGuideView) view;
        if (guideView == null) {
            guideView = createGuideView(position);
        }
        if (guideView != null) {
            // The id is the raw position, e.g. 9 in looping mode, even though that position shows
            // page 9 % 4 = 1.
            guideView.setId(position);
        }
        return guideView;
    }

    private LoginBaseGuideView createGuideView(int position) {
        // Example: position 6 gives 6 % 4 = 2, the third image. The default branch is reached only
        // by a negative position and returns null.
        switch (position % 4) {
            case 0:
                return LoginGuideViewNewFirst_.create(context, null, "asset:///ui/login_pager_0.png", this.visitorListener);
            case 1:
                return LoginGuideViewNew_.create(context, null, "asset:///ui/login_pager_1.png", this.visitorListener);
            case 2:
                return LoginGuideViewNew_.create(context, null, "asset:///ui/login_pager_2.png", this.visitorListener);
            case 3:
                return LoginGuideViewNew_.create(context, null, "asset:///ui/login_pager_3.png", this.visitorListener);
            default:
                return null;
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public LoginFragmentPagerAdapter setLooping(boolean isLooping) {
        this.looping = isLooping;
        return this;
    }
}
