/*
 * A bottom dialog that lets the user pick WeChat or Alipay for a withdrawal and reports the choice
 * through Callback2. onCreate sets up a title-less, full-width window anchored at the bottom, then
 * binds the cancel, WeChat and Alipay views and their click handlers. Every button ends in
 * dismiss, and dismiss calls onCancel, so a selection is followed by onCancel on the same
 * callback.
 */
package com.quaronia.main.shop.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

public class TradeWithdrawDialog extends Dialog {

    protected Button cancelButton;
    protected RelativeLayout wechatLayout;
    protected RelativeLayout alipayLayout;

    /**
     * May be null; every call on it is guarded.
     */
    private Callback2 callback;

    public TradeWithdrawDialog(@NonNull Context context, Callback2 callback) {
        super(context);
        this.callback = callback;
    }

    private void bindViews() {
        cancelButton = findViewById(R.id.btn_cancel);
        wechatLayout = findViewById(R.id.rl_wechat);
        alipayLayout = findViewById(R.id.rl_alipay);
    }

    private void setupClickListeners() {
        cancelButton.setOnClickListener(this::onCancelClicked);
        alipayLayout.setOnClickListener(this::onAlipayClicked);
        wechatLayout.setOnClickListener(this::onWechatClicked);
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    private void onAlipayClicked(View v) {
        if (this.callback != null) {
            this.callback.onAlipaySelected();
        }
        // Dismissing after the selection callback means onAlipaySelected runs before onCancel.
        // onWechatClicked follows the same order.
        this.dismiss();
    }

    private void onWechatClicked(View v) {
        if (this.callback != null) {
            this.callback.onWechatSelected();
        }
        this.dismiss();
    }

    /**
     * Creates and shows the dialog in one step. The views are bound only when the dialog's
     * onCreate runs as part of show.
     */
    public static void showDialog(Activity context, Callback2 callback) {
        TradeWithdrawDialog dialog = new TradeWithdrawDialog(context, callback);
        dialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss through this override, including the one that follows a WeChat or
        // Alipay choice.
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_trade_withdraw);

        getWindow().setGravity(Gravity.BOTTOM); //底部显示
        getWindow().setWindowAnimations(R.style.anim_menu_bottombar); //添加动画
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width spans the full screen, and the height is fixed at 272 dp converted to pixels.
        params.width = ScreenUtils.getScreenWidthPx();
        params.height = ScreenUtils.dp2px(272.0F);
        getWindow().setAttributes(params);

        // The views exist only after setContentView, so binding them and attaching listeners come
        // last.
        bindViews();
        setupClickListeners();
    }

    public interface Callback2 {

        void onWechatSelected();

        void onAlipaySelected();

        void onCancel();
    }

}
