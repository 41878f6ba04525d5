/*
 * Shows one user's status for a goods item, either owning it or wanting it. bindData casts the
 * bound object to a UserStatus and fills the avatar, name, relative time, verified badge and
 * status text. It also stores that status so that followUser can later open the same user's page.
 * The view fields must be assigned by a subclass before bindData runs. followUser reads the stored
 * status, so bindData has to be called first.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData;

import java.lang.ref.WeakReference;

import com.quaronia.main.views.ViewWrapper;
import unnamed.TimeFormatter;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
/**
 * 单个鞋柜用户拥有或想拥有
 *
 */
public class TrendGoodsUserStatusView extends RelativeLayout implements ViewWrapper.Bindable {

    /**
     * Held weakly so that this view does not keep its creating Context alive; followUser resolves
     * it only at the moment of routing.
     */
    private WeakReference<Context> contextRef;
    private TrendGoodsUserStatusData.UserStatus userStatus;

    public TrendGoodsUserStatusView(Context context) {
        super(context);
        this.contextRef = new WeakReference<>(context);
    }

    protected SquareDraweeView avatarView;

    protected ImageView badgeView;

    protected TextView statusView;

    protected TextView nameView;

    protected TextView timeView;

    @Override
    public final void bindData(Object data) {
        TrendGoodsUserStatusData.UserStatus userStatus = (TrendGoodsUserStatusData.UserStatus) data;
        this.userStatus = userStatus;
        User user = userStatus.userInfo;
        Uri uri = Uri.parse(user.avatar);
        avatarView.setUri(uri);

        nameView.setText(user.name);

        // addTime is treated as seconds and scaled to milliseconds to match
        // System.currentTimeMillis. For example, an addTime of 90 becomes 90000L, and the long
        // literal keeps the product in long arithmetic.
        String sharedTime = TimeFormatter.formatTime(
                NiceApplication.getApplication(), userStatus.addTime * 1000L,
                System.currentTimeMillis()
        );
        timeView.setText(sharedTime);

        // The badge is shown only when verified is exactly "yes". Any other value sets it to GONE,
        // so it also takes no layout space.
        badgeView.setVisibility(user.verified.equals("yes") ? View.VISIBLE : View.GONE);
        String text = getResources().getString(R.string.trend_goods_user_status_view_text);
        String status = "";
        // "want" and "have" each choose a different suffix string. Any other status leaves the
        // suffix empty, so only the prefix text is shown.
        switch (userStatus.status) {
            case "want":
                status = getResources().getString(R.string.trend_goods_user_status_view_status_2);
                break;
            case "have":
                status = getResources().getString(R.string.trend_goods_user_status_view_status);
                break;
        }
        statusView.setText(text + status);
    }

    /**
     * Opens the bound user's page through Router. Any exception raised while routing is caught and
     * printed, so a failed navigation changes nothing on screen.
     */
    public final void followUser() {
        try {
            Router.handleUrl(Router.userUri(this.userStatus.userInfo),
                    new ContextRouteHandler(contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
