/*
 * A centered dialog with a title, a content text, a checkbox with its own tip text and one confirm
 * button. Texts and the initial checkbox state come from fragment arguments. Styled content and
 * the confirm listener are instead passed through chainable setters on the built instance. Each
 * checkbox change is copied into isChecked. Confirm hands that value to the listener and dismisses
 * the dialog. initViews must run after the view fields are bound, which
 * CenterTipsWithCheckBoxDialog_ ensures.
 */
package com.quaronia.main.shop.storage.sendmultiple.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tips_and_checkbox_dialog)
public class CenterTipsWithCheckBoxDialog extends DialogFragment {

    public static final String TAG = "CenterTipsWithCheckBoxDialog";

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.tv_content)
    TextView contentView;

    @ViewById(R.id.cb_agree)
    CheckBox checkBox;

    @ViewById(R.id.ll_tips)
    LinearLayout tipsLayout;

    @ViewById(R.id.tv_check_tips)
    TextView checkTipsView;

    @ViewById(R.id.tv_confirm)
    TextView confirmView;

    /**
     * Filled from the arguments bundle in CenterTipsWithCheckBoxDialog_.readArguments.
     */
    @FragmentArg
    public String title;

    @FragmentArg
    public String content;

    @FragmentArg
    public String btnStr;

    @FragmentArg
    public String tips;

    /**
     * Starts as the argument value and then tracks the checkbox, so it always holds the value
     * confirm will report.
     */
    @FragmentArg
    public boolean isChecked;

    private OnConfirmListener listener;

    /**
     * Set only through setStyledContent and never read from arguments; when present it wins over
     * content.
     */
    public StringWithStyle styledContent;

    private void bindListeners() {
        // The lambda's isChecked parameter is the new checkbox state, and onCheckedChanged copies
        // it into the field of the same name.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
        confirmView.setOnClickListener(view -> onConfirmClick(view));
    }

    private void onConfirmClick(View view){
        if (listener != null){
            // With no listener the click still closes the dialog.
            listener.onConfirm(isChecked);
        }
        dismissDialog();
    }

    @AfterViews
    protected void initViews(){
        // Empty or null strings leave the layout's own default text in place; the same holds for
        // content, btnStr and tips below.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        if(styledContent != null){
            styledContent.applyToView(contentView);
        }else{
            if(!TextUtils.isEmpty(content)){
                contentView.setText(content);
            }
        }
        if(!TextUtils.isEmpty(btnStr)){
            confirmView.setText(btnStr);
        }
        if(!TextUtils.isEmpty(tips)){
            checkTipsView.setText(tips);
        }
        // Listeners are attached only after this initial setChecked, so setting the starting state
        // never passes through onCheckedChanged.
        checkBox.setChecked(isChecked);
        bindListeners();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only outside taps are blocked; this call does not stop the back key from cancelling.
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before content is set, which is why this happens while
        // the dialog is still being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the layout's own background shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        this.isChecked = isChecked;
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Returns this so it can be chained after build(), for example
     * builder().withTitle("A").build().setListener(l).
     */
    public CenterTipsWithCheckBoxDialog setListener(OnConfirmListener listener){
        this.listener = listener;
        return this;
    }

    public CenterTipsWithCheckBoxDialog setStyledContent(StringWithStyle styledContent){
        this.styledContent = styledContent;
        return this;
    }


    public interface OnConfirmListener{
        void onConfirm(boolean isChecked);
    }

}
