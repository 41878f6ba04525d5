/*
 * Shows a list row for a User with an avatar, a name, a line of show and fan counts, and a follow
 * button. bindData stores the user and fills the views from it. The view fields are assigned by
 * ResultUserItemView_ once the layout is inflated, so they must be in place before bindData is
 * called. A follow click passes a chain of checks, each of which can return early, then either
 * follows at once or asks for confirmation before unfollowing. Both paths redraw the button from
 * the user's follow flag.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.main.views.pop.PushOpenPop;
import com.quaronia.utils.NetworkUtils;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_result_user_item)
public class ResultUserItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<User> {

    public static final String TAG = "ResultUserItemView";

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.btn_follow)
    protected Button followButton;

    @ViewById(R.id.tv_name)
    protected TextView nameView;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    private User user;
    /**
     * Sends the follow and unfollow requests for this row; each view has its own provider.
     */
    private final UserInfoProvider followProvider = new UserInfoProvider();

    public ResultUserItemView(Context context) {
        super(context);
    }

    public ResultUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultUserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the views are assigned, so a click anywhere on the row opens the user's page
     * while the follow button keeps its own listener.
     */
    @AfterViews
    protected void initListeners() {
        this.setOnClickListener(v -> onItemClick(v));
    }

    @CheckLogin(desc = "ResultUserItemView.onBtnFollowClick")
    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        // The checks run in order: privacy dialog, login, a bound user and context, network,
        // account limit, then whether the user blocks the viewer. The first check that fails ends
        // the click.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if (!LoginChecker.check()) {
            return;
        }

        // check user
        Context context = getContext();
        if (context == null || user == null) {
            return;
        }

        // check network
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toaster.show(R.string.no_network_tip_msg);
            return;
        }

        // check user limit
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(context);
            return;
        }

        // check block
        if (user.blockMe) {
            UserLimitHelper.showBlacklistToast(context);
            return;
        }

        // do follow
        if (!user.follow) {
            user.follow = true;
            followProvider.followUser(user);
            updateFollowButton();
            // 展示push的弹窗
            PushOpenPop.showCommunityPop(getContext());
        } else {
            // Unfollowing goes through a dialog. The context must be a BaseActivity for this cast
            // to reach its fragment manager, and only the positive button calls onFollowToggle.
            AlertDialogHelper.builderWithManager(
                    ((BaseActivity) getContext()).getSupportFragmentManager())
                    .setContent(context.getResources().getString(R.string.ask_to_unfollow))
                    .setPositiveText(context.getString(R.string.ok))
                    .setNegativeText(context.getString(R.string.cancel))
                    .setPositiveListener(view -> onFollowToggle(view))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false).show();
        }
    }

    private void onItemClick(View view) {
        if (user != null) {
            Router.handleUrlWithContext(Router.userUri(user), getContext());
        }
    }

    /**
     * Reached only from the unfollow dialog, which opens when follow is true, so the toggle sets
     * it to false before unfollowUser is sent.
     */
    private void onFollowToggle(View view) {
        user.follow = !user.follow;
        followProvider.unfollowUser(user);
        updateFollowButton();
    }

    /**
     * Three states from two flags. Follow false shows the follow text, dark and unselected. Follow
     * true with followMe shows the mutual text, and follow true alone shows the followed text;
     * both of these are light grey and selected.
     */
    private void updateFollowButton() {
        if (!user.follow) {
            this.followButton.setSelected(false);
            this.followButton.setTextColor(Color.parseColor("#333333"));
            this.followButton.setText(getContext().getString(R.string.follow));
        } else if (user.followMe) {
            this.followButton.setSelected(true);
            this.followButton.setTextColor(Color.parseColor("#c5c5c5"));
            this.followButton.setText(getContext().getString(R.string.followed_mutual));
        } else {
            this.followButton.setSelected(true);
            this.followButton.setTextColor(Color.parseColor("#c5c5c5"));
            this.followButton.setText(getContext().getString(R.string.followed));
        }
    }

    /**
     * A null user leaves the views showing whatever they showed before.
     */
    private void bindViews() {
        if (user != null) {
            this.avatarView.setData(user);
            this.nameView.setText(user.getName());

            StringBuilder sb = new StringBuilder();
            // Counts are clamped at zero, so a showsNum of -3 shows as 0. The photo part and the
            // fan part are joined by one space.
            sb.append(String.format(getContext().getString(R.string.search_photo),
                    String.valueOf(Math.max(0, user.showsNum))));
            sb.append(" ");
            sb.append(String.format(getContext().getString(R.string.search_fans),
                    String.valueOf(Math.max(0, user.followersNum))));

            this.descView.setText(sb);

            this.updateFollowButton();
        }
    }

    @Override
    public void bindData(User data) {
        // Calling again with another user rebinds every view, so the row can be reused for a new
        // item.
        this.user = data;
        this.bindViews();
    }
}
