/*
 * A dialog that collects one line of text and passes its trimmed value to a TextCallback. The
 * value is sent from the OK button or from the keyboard's Done action, and only when it is not
 * blank. Neither path dismisses the dialog; only the cancel button or the back key closes it.
 * show() starts a 500 ms timer that focuses the field and opens the soft keyboard. onStop disposes
 * that timer, and a text watcher recolors the OK button as the field becomes empty or filled.
 */
package com.quaronia.main.shop.coupon.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import shop.callback.TextCallback;

import phone.SimpleTextWatcher;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CouponInputDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; every call through it is guarded.
     */
    private final TextCallback listener;
    private EditText contentEditText;
    private Button okButton;

    /**
     * Kept so that onStop can cancel a focus timer that has not fired yet.
     */
    private Disposable timerDisposable;

    public CouponInputDialog(@NonNull Context context, TextCallback listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns true, consuming the key, only for the Done action with non-blank text. For example "
     * hi " sends "hi" and returns true, while "   " returns false and the default editor handling
     * runs.
     */
    private boolean onEditorAction(TextView v, int id, KeyEvent event) {
        String text = contentEditText.getText().toString();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim()) && id == EditorInfo.IME_ACTION_DONE) {
            if (listener != null) {
                listener.onText(text.trim());
            }
            return true;
        }
        return false;
    }


    /**
     * The Long parameter and the throws clause let this method serve as the Consumer that receives
     * the timer's value.
     */
    private void requestInputFocus(Long delay) throws Exception {
        //申请获取焦点
        contentEditText.setFocusable(true);
        // In touch mode requestFocus only succeeds on a view that is focusable in touch mode, so
        // both flags are set first.
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        //打开键盘
        KeyboardUtils.showSoftInput(contentEditText);
    }

    /**
     * 焦点处理
     */
    private void scheduleFocus() {
        // Emits once after 500 ms and then runs requestInputFocus, by which time onCreate has set
        // up the field.
        timerDisposable = Single.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer())
                .subscribe(this::requestInputFocus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the window feature request below to come before setContentView;
        // reversing the two throws.
        super.onCreate(savedInstanceState);
        //去除默认title样式
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置对话框布局
        setContentView(R.layout.dialog_get_stamp_coupon);
        //屏蔽周围点击事件
        setCanceledOnTouchOutside(false);
        //返回事件响应
        setCancelable(true);

        //设置透明背景、位置和宽度
        final Window window = this.getWindow();
        // getWindow can return null, so all sizing is skipped in that case.
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //设置位置
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Leaves a 40 dp margin on each side. On a 1080 px screen at 3x density that is 1080 -
            // 120 * 2 = 840 px.
            params.width = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(40) * 2);
            window.setAttributes(params);
        }

        // The views exist only after setContentView, so these fields are null until onCreate has
        // run.
        contentEditText = this.findViewById(R.id.txt_content);

        Button cancelButton = this.findViewById(R.id.btn_cancel);
        okButton = this.findViewById(R.id.btn_ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        contentEditText.setOnEditorActionListener(this::onEditorAction);

        contentEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The check uses the raw text, so whitespace-only input already shows the main
                // color even though OK ignores it.
                if (TextUtils.isEmpty(text.toString())) {
                    okButton.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_color_02));
                } else {
                    okButton.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
                }
            }
        });
    }

    /**
     * 按键处理
     *
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            String text = contentEditText.getText().toString();
            // The empty check and the trimmed check together reject both "" and whitespace-only
            // input.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                return;
            }
            if (listener != null) {
                listener.onText(text.trim());
            }
        } else if (id == R.id.btn_cancel) {
            // Only the cancel button dismisses the dialog; OK leaves any closing to the callback's
            // owner.
            this.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null until show() has been called; disposing it stops a pending focus request after the
        // dialog stops.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has created the field before the focus timer is
        // scheduled.
        super.show();
        scheduleFocus();
    }
}
