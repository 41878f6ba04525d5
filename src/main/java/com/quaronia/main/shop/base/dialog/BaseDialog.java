/*
 * Base for bottom-anchored dialogs. onCreate applies the no-title BottomDialog style, onCreateView
 * configures the dialog window, and onStart sizes and places it and makes it ignore the back key.
 * Subclasses must supply isCanceledOnTouchOutside and may override shouldAnimate, getDimAmount and
 * getWindowHeight, which these steps read. show refuses to add an instance that is already
 * attached or on its way out.
 */
package com.quaronia.main.shop.base.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;

/**
 * 基础对话框，统一对话框样式
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Used when a subclass keeps the default getDimAmount; it lies within the 0 to 1 range that
     * applyWindowLayout accepts.
     */
    private static final float defaultDimAmount = 0.2f;

    /**
     * Requires the dialog window to exist, so it runs from onStart. A dim outside 0..1 is ignored
     * and the window keeps its current value. Height is set only when getWindowHeight is positive:
     * the default MATCH_PARENT is -1, so it falls through to WRAP_CONTENT, while an override
     * returning 600 gives a 600 px window.
     */
    protected void applyWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (getDimAmount() >= 0 && getDimAmount() <= 1) {
            params.dimAmount = getDimAmount();
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (getWindowHeight() > 0) {
            params.height = getWindowHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 隐藏标题栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        // Applied without a range check here, unlike in applyWindowLayout.
        getDialog().getWindow().setDimAmount(getDimAmount());
        // 背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 弹出窗口动画
        if (shouldAnimate()) {
            getDialog().getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        }
        // ADJUST_PAN keeps the window size and pans the content when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();

        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // dismisses the dialog; other keys return false and are handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Prevents adding the same fragment twice, which FragmentManager would reject.
        if (isAdded() || isVisible() || isRemoving()) {
            return;
        }
        try {
            // Drops any existing transaction of this fragment before showing; any exception is
            // printed and swallowed, so the dialog simply does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean shouldAnimate() {
        return true;
    }

    public abstract boolean isCanceledOnTouchOutside();

    public float getDimAmount() {
        return defaultDimAmount;
    }

    /**
     * MATCH_PARENT is negative, so applyWindowLayout turns this default into WRAP_CONTENT; return
     * a positive pixel value to fix the height.
     */
    public int getWindowHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
