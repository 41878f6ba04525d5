/*
 * Shows a dialog for the author of an anonymous live comment, with avatar, name, a cancel button
 * and one action button. In block mode the action toggles the blacklist; otherwise it reports the
 * user for this live. initViews labels the button from the passed user. fetchUserProfile then
 * replaces user, and refreshUser redraws the view. Blacklist toggles go through
 * LiveUserProvider.toggleFriend, and its status string is written back into user.userBlock and the
 * button text by blockCallback.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.data.providable.LiveUserProvider;
import com.quaronia.main.live.view.data.LiveUser;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * 显示匿名消息信息的弹窗
 */
public class LiveAnonymousUserInfoDialog extends Dialog {
    /**
     * Starts as the passed user and is replaced by the fetched profile. blockCallback changes its
     * userBlock flag.
     */
    private LiveUser user;
    private LiveComment comment;
    private Live live;
    /**
     * 拉黑模式，否则为举报模式
     */
    private boolean blockMode = false;
    /**
     * 头像 昵称 取消按钮 操作按钮（拉黑/举报）
     */
    private LiveCircleAvatarView avatarView;
    private TextView nameView;
    private Button cancelButton;
    private Button actionButton;
    /**
     * 黑名单操作回调
     */
    private Consumer<String> blockCallback = new Consumer<String>() {
        @Override
        public void accept(String status) {
            // Only "yes" marks the user blocked. The label shows the block action when the status
            // is "no" in any case, and the unblock action otherwise.
            user.userBlock = status.equals("yes");
            if (blockMode) {
                actionButton.setText("no".equalsIgnoreCase(status) ?
                        getContext().getString(R.string.block_user_live) : getContext().getString(R.string.unblock_user));
            }
        }
    };

    public LiveAnonymousUserInfoDialog(Context context, int style, Live live, LiveUser user, LiveComment comment) {
        // Defaults to report mode.
        this(context, style, live, user, comment, false);
    }

    public LiveAnonymousUserInfoDialog(Context context, int style, Live live, LiveUser user, LiveComment comment, boolean blockMode) {
        super(context, style);
        this.live = live;
        this.user = user;
        this.comment = comment;
        this.blockMode = blockMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nice_live_anonymous_user_info);
        initViews();
    }

    private void showBlockConfirm(final LiveUser user) {
        new AlertDialogHelper.AlertDialogBuilder(getContext())
                .setTitle(getContext().getString(R.string.set_user_block_tip))
                .setPositiveText(getContext().getString(R.string.ok))
                .setNegativeText(getContext().getString(R.string.cancel))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirmation is asked only before blocking. Cancelling it also
                        // dismisses this info dialog.
                        LiveUserProvider.toggleFriend(user).subscribe(blockCallback);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                })
                .show();
    }

    /**
     * 按钮执行 拉黑或者举报
     */
    private void onActionClicked() {
        if (blockMode) {
            // Unblocking goes ahead without confirmation.
            if (!this.user.userBlock) {
                showBlockConfirm(this.user);
            } else {
                LiveUserProvider.toggleFriend(user).subscribe(blockCallback);
            }
        } else {
            // Success shows a toast. The shown subscription has no error handler.
            LiveUserProvider.reportUser(user, this.live).subscribe(new Action() {
                @Override
                public void run() {
                    Toaster.show(R.string.report_success);
                }
            });
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        avatarView = (LiveCircleAvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        cancelButton = (Button) findViewById(R.id.cancel);
        actionButton = (Button) findViewById(R.id.btn_report);

        if (blockMode) {
            actionButton.setText(user.userBlock ? getContext().getString(R.string.unblock_user) : getContext().getString(R.string.block_user_live));
        } else {
            actionButton.setText(R.string.report_abuse);
        }

        // The avatar is forced to a circle with a 3px border in the white button color, so the
        // corner radius is overridden by setRoundAsCircle.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(68.0F);
        roundingParams.setBorder(getContext().getResources().getColor(R.color.white_button_normal_color), 3.0F);
        roundingParams.setRoundAsCircle(true);
        avatarView.setRoundingParams(roundingParams);
        if (null != user) {
            avatarView.setData(user);
            nameView.setText(user.name);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClicked();
            }
        });

        // The fetched profile replaces user, so later actions use its userBlock flag.
        LiveUserProvider.fetchUserProfile(user).subscribe(new Consumer<LiveUser>() {
            @Override
            public void accept(LiveUser user) {
                LiveAnonymousUserInfoDialog.this.user = user;
                refreshUser();
            }
        });
    }

    /**
     * 更新user信息
     */
    private void refreshUser() {
        if (null == user) {
            return;
        }

        avatarView.setData(user);
        // The button is enabled once a profile has loaded. Until then it keeps the enabled state
        // from the layout.
        actionButton.setEnabled(true);
        if (blockMode) {
            // Relabels the button from the fetched block state in block mode only. Report mode
            // keeps its fixed label.
            actionButton.setText(!user.userBlock ? getContext().getString(R.string.block_user_live) : getContext().getString(R.string.unblock_user));
        }
    }
}
