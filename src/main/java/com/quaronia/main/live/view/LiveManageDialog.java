/*
 * A bottom-sheet dialog of moderation actions on one audience member of a live: toggling admin,
 * comment ban and watch removal, plus block for the host or a report for anyone else. Each row tap
 * starts its request and dismisses this sheet at once; results arrive through RxJava callbacks,
 * which update the shared LiveAudienceStatus flags and show toasts. The comment-ban and watch
 * requests are first sent with their last argument false; when the server answers with code
 * 203610, its message is shown in a confirm dialog and the same request is resent with true. Block
 * and report results go through the two inner Consumer classes.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.ReportData;
import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

public class LiveManageDialog extends Dialog implements View.OnClickListener {

    /**
     * Decides whether the admin row can appear and whether the block row blocks users or files a
     * report.
     */
    private boolean isHost;
    private Live live;
    /**
     * The flags on this status object are read to label the rows and are flipped in place by
     * successful requests.
     */
    private LiveAudienceStatus audienceStatus;

    private TextView managerText;
    private TextView commentText;
    private TextView watchText;
    private TextView blockText;
    private TextView cancelText;

    public LiveManageDialog(@NonNull Context context, boolean isHost, Live live, LiveAudienceStatus audienceStatus) {
        super(context);
        this.isHost = isHost;
        this.live = live;
        this.audienceStatus = audienceStatus;
    }

    private void initViews() {
        this.managerText = this.findViewById(R.id.tv_manager);
        this.commentText = this.findViewById(R.id.tv_comment);
        this.watchText = this.findViewById(R.id.tv_watch);
        this.blockText = this.findViewById(R.id.tv_block);
        this.cancelText = this.findViewById(R.id.tv_cancel);

        this.managerText.setOnClickListener(this);
        this.commentText.setOnClickListener(this);
        this.watchText.setOnClickListener(this);
        this.blockText.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);

        // The admin row shows only when the viewer is host and the live allows admin anchors;
        // otherwise it is hidden and cannot be tapped.
        if (this.isHost && this.live.adminAnchor) {
            this.managerText.setVisibility(View.VISIBLE);
            this.managerText.setText(audienceStatus.isAdmin ? R.string.live_manage_disable_manager : R.string.live_manage_enable_manager);
        } else {
            this.managerText.setVisibility(View.GONE);
        }
        // Each label names the opposite of the current state; for example, forbiddenComment true
        // shows the enable-comment text.
        this.commentText.setText(audienceStatus.forbiddenComment ? R.string.live_manage_enable_comment : R.string.live_manage_disable_comment);
        this.watchText.setText(audienceStatus.isRemove ? R.string.live_manage_enable_watch : R.string.live_manage_disable_watch);
        // 主播时放开块用户权限，同时区别状态；其他角色可以进行举报处理
        if (this.isHost) {
            this.blockText.setText(audienceStatus.getUser().userBlock ? R.string.unblock_user : R.string.block_user_live);
        } else {
            this.blockText.setText(R.string.report_abuse);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses this sheet right after starting its action, so later toasts and
        // confirm dialogs appear without it.
        switch (v.getId()) {
            case R.id.tv_manager:
                toggleManager();
                dismiss();
                break;
            case R.id.tv_comment:
                toggleComment();
                dismiss();
                break;
            case R.id.tv_watch:
                toggleWatch();
                dismiss();
                break;
            case R.id.tv_block:
                if (this.isHost) {
                    // 屏蔽操作
                    blockUser();
                } else {
                    reportUser();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_manage);

        getWindow().setBackgroundDrawableResource(android.R.color.white);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Pinning the width to the full screen width makes the sheet span edge to edge at the
        // bottom.
        lp.width = ScreenUtils.getScreenWidthPx();
        getWindow().setAttributes(lp);

        this.initViews();
    }

    private void blockUser() {
        final LiveAudienceStatus newUser = audienceStatus;
        if (newUser == null) {
            return;
        }
        // An already blocked user is unblocked at once; only a new block asks for confirmation
        // first.
        if (newUser.getUser().userBlock) {
            UserInfoProvider.toggleDefriend(newUser.getUser()).subscribe(new BlockStatusCallback(newUser.getUser()),
                    new BlockErrorHandler());
        } else {
            // The confirm callback reads audienceStatus again rather than newUser; both point to
            // the same object here.
            this.showConfirmRes(R.string.live_block_tip, (itemView) -> {
                UserInfoProvider.toggleDefriend(audienceStatus.getUser()).subscribe(new BlockStatusCallback(audienceStatus.getUser()),
                        new BlockErrorHandler());
            });
        }
    }

    private void toggleComment() {
        final LiveAudienceStatus status = audienceStatus;
        if (status == null) {
            return;
        }

        // Restoring comments has no retry path; errors only show the failure toast unless they are
        // ToastMsgException.
        if (status.forbiddenComment) {
            /* 恢复用户评论权限 */
            LiveDataProvider.revokeForbiddenComment(live.liveId, status.getUser().uid).subscribe(
                    () -> {
                        status.forbiddenComment = false;
                        showSuccessToast();
                        dismiss();
                    },
                    error -> {
                        if (!(error instanceof ToastMsgException)) {
                            showFailedToast();
                        }
                    });
        } else {
            /* 禁止用户评论 */
            LiveDataProvider.forbidComment(live.liveId, status.getUser().uid, false).subscribe(
                    () -> {
                        // Reached after the first ban request, sent with false, succeeds; the
                        // server's reply then decides whether a confirmed retry is needed.
                        status.forbiddenComment = true;
                        showSuccessToast();
                        dismiss();
                    },
                    error -> {
                        if (error instanceof ApiRequestException) {
                            ApiRequestException exception = (ApiRequestException) error;
                            // Code 200904 shows the server's own message and does nothing more.
                            if (exception.code == 200904) {
                                ToastUtils.showText(getContext(), exception.msg);
                            } else if (exception.code == 203610) {
                                // Code 203610 asks the moderator to confirm the server's message,
                                // and only the confirm button resends the ban with true.
                                showConfirm(exception.msg, (itemView) -> {
                                    LiveDataProvider.forbidComment(live.liveId, status.getUser().uid, true).subscribe(
                                            () -> {
                                                status.forbiddenComment = true;
                                                showSuccessToast();
                                                dismiss();
                                            },
                                            error2 -> {
                                                if (!(error2 instanceof ToastMsgException)) {
                                                    showFailedToast();
                                                }
                                            });
                                });
                            } else {
                                showFailedToast();
                            }

                        } else if (!(error instanceof ToastMsgException)) {
                            showFailedToast();
                        }
                    });
        }
    }

    private void toggleManager() {
        final LiveAudienceStatus status = audienceStatus;
        if (status == null) {
            return;
        }

        // Removing admin rights first asks for confirmation with the user's name in the title,
        // while granting them does not; a failed removal always shows the failure toast, even for
        // ToastMsgException.
        if (status.isAdmin) {
            /* 移除管理员权限 */
            showConfirm(String.format(getContext().getResources().getString(R.string.live_manager_remove_title), audienceStatus.getUser().getName()), (itemView) -> {
                LiveDataProvider.unsetAdmin(live.liveId, audienceStatus.getUser().uid).subscribe(
                        () -> {
                            status.isAdmin = false;
                            showStringResToast(R.string.live_manager_remove_success);
                            dismiss();
                        },
                        error -> showFailedToast());
            });
        } else {
            /* 设置为管理员 */
            LiveDataProvider.setAdmin(live.liveId, status.getUser().uid).subscribe(
                    () -> {
                        status.isAdmin = true;
                        showStringResToast(R.string.live_manager_set_success);
                        dismiss();
                    },
                    error -> {
                        if (!(error instanceof ToastMsgException)) {
                            showFailedToast();
                        }
                    });
        }
    }

    private void reportUser() {
        final LiveAudienceStatus status = audienceStatus;
        if (status == null) {
            return;
        }

        // Reporting the live's own host opens the full report screen for the live instead of
        // sending a quick audience report.
        if (status.getUser().uid == live.uid) {
            ReportActivity_.intent(getContext()).setReportLive(live).setReportType(ReportActivity.ReportTarget.LIVE).start();
            dismiss();
        } else {
            // The report carries the audience user's uid as id, the live id as id1 and the type
            // "user"; errors go through BlockErrorHandler like block failures.
            final ReportData reportData = new ReportData("", "", "", "comment");
            reportData.id = audienceStatus.getUser().uid;
            reportData.id1 = live.liveId;
            reportData.type = "user";
            UserInfoProvider.reportContent(ReportActivity.ReportTarget.LIVE_AUDIENCE, reportData, null).subscribe(
                    () -> ToastUtils.show(getContext(), R.string.report_success),
                    new BlockErrorHandler());
        }
    }

    private void toggleWatch() {
        final LiveAudienceStatus status = audienceStatus;
        if (status == null) {
            return;
        }

        // Watch removal follows the same two-step pattern as the comment ban, in both directions:
        // a first request with false and, on code 203610, a confirmed retry with true.
        if (status.isRemove) {
            /* 撤销观众黑名单 */
            LiveDataProvider.revokeRemoveAudience(live.liveId, status.getUser().uid, false).subscribe(
                    () -> {
                        status.isRemove = false;
                        showSuccessToast();
                        dismiss();
                    },
                    error -> {
                        if (error instanceof ApiRequestException) {
                            ApiRequestException exception = (ApiRequestException) error;
                            if (exception.code == 200904) {
                                ToastUtils.showText(getContext(), exception.msg);
                            } else if (exception.code == 203610) {
                                showConfirm(exception.msg, (itemView) -> {
                                    LiveDataProvider.revokeRemoveAudience(live.liveId, status.getUser().uid, true).subscribe(
                                            () -> {
                                                status.isRemove = false;
                                                showSuccessToast();
                                                dismiss();
                                            },
                                            error2 -> {
                                                if (!(error2 instanceof ToastMsgException)) {
                                                    showFailedToast();
                                                }
                                            });
                                });
                            } else {
                                showFailedToast();
                            }
                        } else if (!(error instanceof ToastMsgException)) {
                            showFailedToast();
                        }
                    });
        } else {
            /* 添加观众黑名单 */
            LiveDataProvider.removeAudience(live.liveId, status.getUser().uid, false).subscribe(
                    () -> {
                        // The flag is flipped only after the server accepts, so a failed request
                        // leaves the labels and status unchanged.
                        status.isRemove = true;
                        showSuccessToast();
                        dismiss();
                    },
                    error -> {
                        // Same code handling as the undo branch: 200904 shows the server text,
                        // 203610 offers a confirmed retry, and any other ApiRequestException shows
                        // the failure toast.
                        if (error instanceof ApiRequestException) {
                            ApiRequestException exception = (ApiRequestException) error;
                            if (exception.code == 200904) {
                                ToastUtils.showText(getContext(), exception.msg);
                            } else if (exception.code == 203610) {
                                showConfirm(exception.msg, (itemView) -> {
                                    LiveDataProvider.removeAudience(live.liveId, status.getUser().uid, true).subscribe(
                                            () -> {
                                                status.isRemove = true;
                                                showSuccessToast();
                                                dismiss();
                                            },
                                            error2 -> {
                                                if (!(error2 instanceof ToastMsgException)) {
                                                    showFailedToast();
                                                }
                                            });
                                });
                            } else {
                                showFailedToast();
                            }
                        } else if (!(error instanceof ToastMsgException)) {
                            showFailedToast();
                        }
                    });
        }
    }

    private void showConfirmRes(int res, View.OnClickListener listener) {
        showConfirm(getContext().getResources().getString(res), listener);
    }

    private void showConfirm(String msg, View.OnClickListener listener) {
        Resources r = getContext().getResources();
        // Cancelling, pressing the negative button or any dismissal of this confirm dialog also
        // dismisses the manage sheet.
        AlertDialogHelper.builder(getContext())
                .setContent(msg)
                .setPositiveText(r.getString(R.string.confirm))
                .setNegativeText(r.getString(R.string.cancel))
                .setPositiveListener(listener)
                .setNegativeListener((itemView) -> this.dismiss())
                .setDismissListener((v) -> this.dismiss())
                .setCancelable(true)
                .setCancelOnTouchOutside(true)
                .show();
    }

    private void showStringResToast(int res) {
        Resources r = getContext().getResources();
        String format = r.getString(res);
        showFormattedToast(format);
    }

    private void showFormattedToast(String format) {
        // The resource string must hold one format slot for the user's name, which String.format
        // fills in; with no slot the name is simply left out.
        String msg = String.format(format, this.audienceStatus.getUser().getName());
        ToastUtils.showText(getContext(), msg);
    }

    private void showFailedToast() {
        ToastUtils.show(getContext(), R.string.operate_failed);
    }

    private void showSuccessToast() {
        ToastUtils.show(getContext(), R.string.operate_success);
    }

    private class BlockStatusCallback implements Consumer<String> {
        private User user;

        public BlockStatusCallback(User user) {
            this.user = user;
        }

        @Override
        public void accept(String blocked) throws Exception {
            // Only an exact "yes" marks the user blocked; for example "yes" sets userBlock true
            // and the label becomes unblock, while "no" sets false and the label becomes block.
            user.userBlock = blocked.equals("yes");
            if (LiveManageDialog.this.isHost) {
                // The label test is case-insensitive on "no" while the flag test is case-sensitive
                // on "yes", so a value such as "YES" leaves userBlock false but shows the unblock
                // label.
                LiveManageDialog.this.blockText.setText("no".equalsIgnoreCase(blocked) ?
                        getContext().getString(R.string.block_user_live) :
                        getContext().getString(R.string.unblock_user)
                );
            }
        }
    }

    /**
     * Matches the error message text against numeric codes. 200802 opens the apply-follow route
     * for the audience user. Any other error, or a null message, shows the failure toast unless it
     * is a ToastMsgException.
     */
    private class BlockErrorHandler implements Consumer<Throwable> {

        @Override
        public void accept(Throwable throwable) throws Exception {
            String message = throwable.getMessage();
            // Comparing from the constant side keeps a null message from throwing; 100305 and
            // 100304 show the two blacklist tips instead of the failure toast.
            if (String.valueOf(100305).equals(message)) {
                ToastUtils.show(getContext(), R.string.add_you_to_blacklist_tip);
            } else if (String.valueOf(100304).equals(message)) {
                ToastUtils.show(getContext(), R.string.you_add_him_to_blacklist_tip);
            } else if (String.valueOf(200802).equals(message)) {
                Router.handleUrl(Router.applyFollowUri(audienceStatus.getUser().uid), new ContextRouteHandler(getContext()));
            } else if (!(throwable instanceof ToastMsgException)) {
                showFailedToast();
            }
        }
    }
}
