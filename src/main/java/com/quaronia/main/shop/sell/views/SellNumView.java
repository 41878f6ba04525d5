/*
 * Stepper view that keeps an integer in an EditText between a lower and an upper bound, with the
 * decrease and increase buttons moving it by one. The bounds come from the OperationalNumView
 * styleable attributes or the setters. Typing and code changes both run onNumTextChanged, which
 * clamps the value to maxNum and reports it to the registered listener.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sell_num)
public class SellNumView extends LinearLayout {

    private static final int DEFAULT_MIN_NUM = 1;
    private static final int DEFAULT_MAX_NUM = 999;

    @ViewById(R.id.et_num)
    protected EditText numEdit;

    /**
     * Both bounds start at the defaults. The three-argument constructor then overwrites them from
     * XML, and the four-argument one keeps them.
     */
    private int maxNum = DEFAULT_MAX_NUM;
    private int minNum = DEFAULT_MIN_NUM;
    private String maxTip = "\u4e0d\u80fd\u518d\u591a\u4e86";
    private String minTip = "\u4e0d\u80fd\u518d\u5c11\u4e86";
    private OnNumChangedListener numListener;

    public SellNumView(Context context) {
        this(context, null);
    }

    public SellNumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SellNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OperationalNumView);
        maxNum = typedArray.getInt(R.styleable.OperationalNumView_max_num, DEFAULT_MAX_NUM);
        minNum = typedArray.getInt(R.styleable.OperationalNumView_min_num, DEFAULT_MIN_NUM);
        typedArray.recycle();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SellNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Click(R.id.iv_decrease)
    protected void decrease() {
        int num = getNum();
        // The test is <= so that a value already below minNum shows the min tip instead of
        // stepping down. Empty text reads as 0, for example.
        if (num <= minNum) {
            ToastUtils.showText(minTip);
            return;
        }
        numEdit.setText(String.valueOf(num - 1));
        numEdit.setSelection(numEdit.getText().length());
    }

    @Click(R.id.iv_increase)
    protected void increase() {
        int num = getNum();
        if (num == maxNum) {
            ToastUtils.showText(maxTip);
            return;
        }
        numEdit.setText(String.valueOf(num + 1));
        numEdit.setSelection(numEdit.getText().length());
    }

    @TextChange(R.id.et_num)
    protected void onNumTextChanged() {
        // The catch takes the NumberFormatException that getNum throws on text that isn't an int,
        // so such input is neither clamped nor reported.
        try {
            int num = getNum();
            // setText runs this method again at once through the text watcher. With maxNum 999 and
            // typed 1500, the text becomes 999 and the listener gets 999 from the nested call and
            // again here.
            if (num > maxNum) {
                numEdit.setText(String.valueOf(maxNum));
                numEdit.setSelection(numEdit.getText().length());
            }
            if (numListener != null) {
                numListener.onNumChanged(getNum());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNum() {
        // Empty text counts as 0. Other text goes through Integer.valueOf, which throws
        // NumberFormatException when it isn't an int or is too large for one.
        if (TextUtils.isEmpty(numEdit.getText().toString())) {
            return 0;
        }
        return Integer.valueOf(numEdit.getText().toString());
    }

    public void setNum(int num) {
        numEdit.setText(String.valueOf(num));
        numEdit.setSelection(numEdit.getText().length());
    }

    /**
     * Only the bound changes here; the current text isn't checked against it until the next edit
     * or click.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxTip(String maxTip) {
        this.maxTip = maxTip;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMinTip(String minTip) {
        this.minTip = minTip;
    }

    public void setOnNumChangedListener(OnNumChangedListener listener) {
        numListener = listener;
    }

    public interface OnNumChangedListener {
        void onNumChanged(int num);
    }
}
