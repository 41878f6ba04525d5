/*
 * Row view for the free-text condition question: an EditText whose content is written back into
 * the bound bean's extraText1 on every change. bind sets the bean first, then fills the box from
 * extraText1, or clears it and shows extraText2 as a hint. Tapping the box forces focus and opens
 * the soft keyboard. An editor action or detaching from the window hides the keyboard again.
 */
package com.quaronia.main.shop.sellsize.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OldProductProbelmData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 二手商品问题Other类型
 */
@EViewGroup(R.layout.item_old_product_other_problem)
public class OldProductOtherProblemItemView extends RelativeLayout implements ViewWrapper.ItemBinder<OldProductProbelmData.PageBean.ListBean>,
        TextView.OnEditorActionListener {

    @ViewById(R.id.et_other)
    protected EditText editText;

    /**
     * Bean currently shown; it is null until the first bind, and saveText skips writing while it
     * is null.
     */
    OldProductProbelmData.PageBean.ListBean bean;

    private int defaultHeight = ScreenUtils.dp2px(40.0f);

    public OldProductOtherProblemItemView(Context context) {
        super(context);
    }

    public OldProductOtherProblemItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OldProductOtherProblemItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupListeners() {
        editText.setOnClickListener(this::showKeyboard);
        editText.setOnEditorActionListener(this);
    }

    private void showKeyboard(View view) {
        // Focusability is restored here because onDetachedFromWindow turns it off.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        SysUtilsNew.showSoftInput(getContext(), editText);
    }

    @Override
    public void bind(OldProductProbelmData.PageBean.ListBean bean) {
        // Set before setText because setText fires the text-change callback, and saveText must
        // write into this bean rather than the one a reused view showed before.
        this.bean = bean;
        if (!TextUtils.isEmpty(bean.extraText1)) {
            this.editText.setText(bean.extraText1);
            // Moves the cursor to the end of the restored text, for example to index 3 after
            // "abc".
            this.editText.setSelection(bean.extraText1.length());
        } else {
            // This also runs saveText, which stores an empty string in extraText1.
            this.editText.setText("");
            this.editText.setHint(bean.extraText2);
        }

    }

    @TextChange(R.id.et_other)
    protected void saveText() {
        // Guards the text changes that arrive before any bean has been bound.
        if (bean != null) {
            bean.extraText1 = editText.getText().toString();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Turning focus off here means the next tap has to go through showKeyboard to edit again.
        this.editText.setFocusable(false);
        SysUtilsNew.hideSoftInput(getContext(), editText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
        // Returning true marks every editor action as consumed, so the key's default action does
        // not run.
        return true;
    }

}
