/*
 * Bottom-styled dialog that collects an account name and password, shows a note ending in a
 * tappable link, and passes the entered values to an OnConfirmClickListener. The view fields,
 * note, link and listBean are not assigned in this class; AddUserDialog_ fills them, wires the
 * buttons to submit, dismissDialog and togglePasswordVisibility, and then calls setupTipsText once
 * the views exist. When listBean is present, the account field is locked to that entry's account
 * and submit sends an empty username. onStart stretches the window to the full screen each time
 * the dialog starts.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListAddUserRequest;
import com.quaronia.main.shop.snkrsuserlist.bean.UserListResponse;

import com.quaronia.main.shop.base.utils.ImageHelper;
import unnamed.DisplayUtils;
import unnamed.ResponseListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.router.Router;
/**
 * 添加用户Dialog
 */
public class AddUserDialog extends DialogFragment implements ResponseListener<BaseResponse>{
    TextView confirmView;

    TextView cancelView;

    TextView tipsView;

    EditText accountInput;

    EditText pswInput;

    ImageView eyeIcon;

    LinearLayout rootView;

    String note;

    String link;

    /**
     * When set, the dialog works on this existing entry; null means a new account is being
     * entered.
     */
    UserListResponse.ListBean listBean;

    private OnConfirmClickListener confirmListener;
    private UserListAddUserRequest addUserRequest;

    public AddUserDialog() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog theme is applied here, and onCreateDialog further strips the title,
        // background and dim.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.5f);
        // A transparent window background with 0.5 dim lets the layout's own background sit over a
        // half-dimmed screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        // SOFT_INPUT_ADJUST_NOTHING keeps the window from resizing or panning when the keyboard
        // opens over the inputs.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Prepares the form: it resets the eye icon to the masked state, locks the account field for
     * an existing entry and builds the tips text. The note is measured at 295dp so that a long
     * note is cut to three lines before the six-character link label is appended.
     */
    protected void setupTipsText() {
        addUserRequest = new UserListAddUserRequest();
        eyeIcon.setSelected(false);
        // A transparent highlight stops the clickable span from flashing a colour when it is
        // tapped.
        tipsView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        int maxWidth = DisplayUtils.dpToPx(295.0F);
        int textSize = DisplayUtils.dpToPx(11.0F);

        if (listBean != null) {
            // Focus is disabled in touch mode as well, so the prefilled account cannot be edited.
            accountInput.setCursorVisible(false);
            accountInput.setFocusable(false);
            accountInput.setFocusableInTouchMode(false);

            accountInput.setText(listBean.getAccount());
        }

        if (!TextUtils.isEmpty(note)) {

            TextPaint textPaint = tipsView.getPaint();
            // The StaticLayout is used only to measure; it wraps note at maxWidth with tipsView's
            // paint, so the line count reflects that view's font at that width.
            StaticLayout staticLayout = new StaticLayout(note, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int lines = staticLayout.getLineCount();

            String desc;
            // 如果说明行数达到4行，则进行截取字符串
            if (lines >= 4) {
                // getLineStart(3) is the character offset where the fourth line begins, so the
                // substring keeps exactly the first three lines. Example: lines wrapping at 20, 18
                // and 22 characters give length 60.
                int length = staticLayout.getLineStart(3);
                String substring = note.substring(0, length);
                // A cut that already ends in a newline gets the label directly, avoiding a blank
                // line before it.
                if (substring.endsWith("\n")) {
                    desc = substring + "\u67e5\u770b\u5b8c\u6574\u534f\u8bae";
                } else {
                    desc = substring + "\n" + "\u67e5\u770b\u5b8c\u6574\u534f\u8bae";
                }

            } else {
                // Notes of one to three lines are kept whole, with the label on its own line.
                desc = note + "\n" + "\u67e5\u770b\u5b8c\u6574\u534f\u8bae";
            }

            SpannableStringBuilder spanded = new SpannableStringBuilder(desc);
            // Tapping the label routes link through Router with the fragment's context; an empty
            // or missing link makes the tap do nothing.
            ClickableSpan readAgr = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(link)) {
                        Router.handleUrlWithContext(Uri.parse(link), getContext());
                    }
                }

                // Draws the label in grey without underline or shadow, instead of the default link
                // styling.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ImageHelper.parseColor("#999999"));
                    ds.clearShadowLayer();
                }
            };

            // 末尾6个字符为“查看完整协议”链接
            spanded.setSpan(new AbsoluteSizeSpan(textSize), desc.length() - 6, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // desc.length() - 6 covers only the label, because every branch above puts the
            // six-character label at the very end of desc.
            spanded.setSpan(new StyleSpan(Typeface.BOLD), desc.length() - 6, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanded.setSpan(readAgr, desc.length() - 6, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the label
            // would render but not respond.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
            tipsView.setText(spanded);
        } else {
            // With no note the text is only the label, so its spans cover indices 0 to 6.
            SpannableStringBuilder spanded = new SpannableStringBuilder("\u67e5\u770b\u5b8c\u6574\u534f\u8bae");
            ClickableSpan readAgr = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!TextUtils.isEmpty(link)) {
                        Router.handleUrlWithContext(Uri.parse(link), getContext());
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(ImageHelper.parseColor("#999999"));
                    ds.clearShadowLayer();
                }
            };

            // This size is 20 raw pixels, whereas the note branch uses textSize converted from
            // 11dp.
            spanded.setSpan(new AbsoluteSizeSpan(20), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanded.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanded.setSpan(readAgr, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tipsView.setMovementMethod(LinkMovementMethod.getInstance());
            tipsView.setText(spanded);
        }

    }


    @Override
    public void onResponseError(Throwable error) {
    }

    @Override
    public void onResponseSuccess(BaseResponse response) {
    }


    /**
     * Validates and forwards the form. For a new entry the account must be non-empty, and the
     * password is required in both cases. On either failure a toast is shown and the listener is
     * not called.
     */
    public void submit() {

        String Username = "";
        String Password = "";
        Editable usernameEditable = accountInput.getText();
        Editable pwdEditable = pswInput.getText();

        // 已有账号时用户名不可编辑，传空串
        if (listBean == null) {
            if (usernameEditable != null && !TextUtils.isEmpty(usernameEditable.toString())) {
                Username = usernameEditable.toString();
            } else {
                ToastUtils.show("\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a!");
                return;
            }
        }

        if (pwdEditable != null && !TextUtils.isEmpty(pwdEditable.toString())) {
            Password = pwdEditable.toString();
        } else {
            ToastUtils.show("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }

        // Argument order is entry, password, then username. submit does not dismiss, so closing
        // the dialog is left to the listener or the cancel button.
        if (confirmListener != null) {
            confirmListener.onConfirmClick(listBean, Password, Username);
        }
    }

    /**
     * Goes through getDialog, so a call made when no dialog exists does nothing.
     */
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the full-screen size is applied to a window that
        // exists.
        updateWindowLayout();
    }

    @SuppressWarnings("ConstantConditions")
    protected void updateWindowLayout() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = DisplayUtils.getScreenHeight();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * The eye icon's selected state decides masking: selected shows the password as visible text,
     * unselected masks it.
     */
    public void togglePasswordVisibility() {
        //切换密码可视状态
        eyeIcon.setSelected(!eyeIcon.isSelected());
        pswInput.setInputType(eyeIcon.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmListener = confirmClickListener;
    }


    /**
     * Receives the entry (null for a new account), the password and the username; the username is
     * empty whenever an entry is given.
     */
    public interface OnConfirmClickListener {
        boolean onConfirmClick(UserListResponse.ListBean listBean, String psw, String username);
    }

}
