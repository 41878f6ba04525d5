/*
 * A centered dialog that opens one red envelope as soon as it is created. onCreate fills the
 * sender avatar and name from the LiveNoticeInfo and shows the opening animation in the LOADING
 * state. It then calls RedEnvelopeProvider.openRedPacket with the envelope's timestamp and the
 * live id. The result sets the status and the cash or failure text. After 300ms the outcome goes
 * to GrabResultCallback and refreshViews shows the one view that matches the status.
 */
package com.quaronia.main.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveNoticeInfo;
import com.quaronia.main.live.data.providable.RedEnvelopeProvider;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.ScreenUtils;

public class RedEnvelopeMoneyDialog extends Dialog {

    /**
     * Int constants grouped in an annotation type, which also tags the status field.
     */
    private @interface Status {
        int LOADING = 0;
        int SUCCESS = 1;
        int FAILURE = 2;
    }

    @Status
    private int status;

    private BaseAvatarView avatarView;
    private TextView nameView;
    private View successLayout;
    private TextView cashView;
    private TextView failView;
    private SimpleDraweeView animView;

    private LiveNoticeInfo envelope;
    private int liveId;
    private GrabResultCallback callback;

    public RedEnvelopeMoneyDialog(@NonNull Context context, LiveNoticeInfo envelope, int liveId, GrabResultCallback callback) {
        super(context, R.style.MyDialog);
        this.setCanceledOnTouchOutside(true);
        this.envelope = envelope;
        this.liveId = liveId;
        this.callback = callback;
    }

    /**
     * 展示红包弹框
     */
    public static RedEnvelopeMoneyDialog show(Context context, LiveNoticeInfo envelope, int liveId, GrabResultCallback callback) {
        // Exceptions during creation, showing or sizing are printed and swallowed, so callers may
        // get null or an unsized dialog. The window is 32dp narrower than the screen and 346dp
        // tall.
        RedEnvelopeMoneyDialog dlg = null;
        try {
            dlg = new RedEnvelopeMoneyDialog(context, envelope, liveId, callback);
            Window dialogWindow = dlg.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            dlg.show();
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            attributes.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32);
            attributes.height = ScreenUtils.dp2px(346);
            dlg.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dlg;
    }

    /**
     * Runs when the request succeeds. The cash text is set at once, but the success layout appears
     * only in onGrabSuccess 300ms later, so the animation stays on screen until then.
     */
    private void showSuccess(String cash) throws Exception {
        // 更新拆红包状态
        status = Status.SUCCESS;
        cashView.setText(cash);
        // 通知拆红包结果
        nameView.postDelayed(this::onGrabSuccess, 300);
    }

    private void onGrabSuccess() {
        if (callback != null) {
            callback.onResult(true);
        }
        refreshViews();
    }

    private void showError(Throwable error) throws Exception {
        // 拆红包失败，显示提示
        status = Status.FAILURE;
        // This generic resource message is used unless the error is an ApiRequestException, in
        // which case its msg field replaces it.
        String reason = getContext().getResources().getString(R.string.red_envelope_grab_fail);
        if (error instanceof ApiRequestException) {
            reason = ((ApiRequestException) error).msg;
        }
        failView.setText(reason);
        nameView.postDelayed(this::onGrabFailure, 300);
    }

    private void onGrabFailure() {
        if (callback != null) {
            callback.onResult(false);
        }
        refreshViews();
    }

    /**
     * Each of the three statuses shows exactly one of the animation, the success layout and the
     * failure text; any other value leaves visibility unchanged.
     */
    private void refreshViews() {
        if (status == Status.LOADING) {
            animView.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
        } else if (status == Status.SUCCESS) {
            animView.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        } else if (status == Status.FAILURE) {
            animView.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelope_money);
        avatarView = (BaseAvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.red_envelope_name);
        successLayout = findViewById(R.id.red_envelope_grab_success_layout);
        cashView = (TextView) findViewById(R.id.red_envelope_cash);
        failView = (TextView) findViewById(R.id.red_envelope_grab_fail);
        animView = (SimpleDraweeView) findViewById(R.id.red_envelope_open_anim);
        // The opening animation is a WebP loaded from app assets and plays automatically once
        // attached.
        AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("asset:///gift/red_envelop/red_envelope_open_anim.webp"))
                .build();
        animView.setController(ctrl);
        // extra supplies the avatar image and flag the verified badge, and content is formatted
        // into the name text.
        avatarView.setImgAvatar(envelope.extra);
        avatarView.setIsVerified(envelope.flag);
        nameView.setText(String.format(getContext().getResources().getString(R.string.red_envelope_name), envelope.content));
        // LOADING is applied before the request starts, so the animation is visible while waiting.
        // The request starts on every onCreate, and its subscription is not kept.
        status = Status.LOADING;
        refreshViews();
        // 拆红包
        RedEnvelopeProvider.openRedPacket(envelope.timestamp, liveId)
                .subscribe(this::showSuccess, this::showError);
    }

    public interface GrabResultCallback {
        void onResult(boolean result);
    }
}
