/*
 * Builds and shows a two-button alert dialog with an optional title, plain or styled content and
 * an input box. It shows either a DialogAlertFragment through a FragmentManager or a framework
 * AlertDialog inflated from R.layout.dialog_context_alert over a plain Context. The static
 * factories pick the path: builder hands a FragmentActivity's support manager to the builder and
 * keeps any other Context, and builderWithManager takes a manager directly. Setters on
 * AlertDialogBuilder only record values and show turns them into a dialog, so all configuration
 * has to come before show. Afterwards, getDialog or getFragment returns what show built, depending
 * on the path taken.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogAlertFragment_;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

public class AlertDialogHelper {


    /**
     * A FragmentActivity always takes the fragment path, so its Context is not stored and show
     * makes no finishing or destroyed check for it; any other Context takes the AlertDialog path.
     */
    public static AlertDialogBuilder builder(Context context) {
        if (context instanceof FragmentActivity) {
            return new AlertDialogBuilder(((FragmentActivity) context).getSupportFragmentManager());
        } else {
            return new AlertDialogBuilder(context);
        }
    }

    /**
     * Only the static factories and nested types are used, so no instance of the outer class is
     * made.
     */
    private AlertDialogHelper() {

    }

    /**
     * The dialog always takes the fragment path here, and show makes no activity state check
     * because no Context is stored.
     */
    public static AlertDialogBuilder builderWithManager(FragmentManager fragmentManager) {
        return new AlertDialogBuilder(fragmentManager);
    }

    /**
     * Called by the positive button of an editable dialog with the clicked view and the input's
     * text, in place of the plain positive listener; the text is empty only when empty input is
     * allowed.
     */
    public interface EditConfirmListener {
        void onConfirm(View view, String text);
    }

    /**
     * Each constructor sets only one of fragmentManager and context, and show prefers
     * fragmentManager. The setters only store values; nothing is built until show.
     */
    public static class AlertDialogBuilder {
        /**
         * Assigned by show on the fragment path only, and returned by getFragment; it stays null
         * on the Context path.
         */
        private DialogAlertFragment fragment;
        /**
         * Assigned by show on the Context path only; the button click handlers dismiss through
         * this field, and getDialog returns it.
         */
        private AlertDialog dialog;

        private FragmentManager fragmentManager;
        private Context context;
        private String title;
        private String content;
        private StringWithStyle contentStyle;
        /**
         * -1 marks the spacing as unset, so the Context path leaves the TextView's spacing alone;
         * any other value is read as dp of extra spacing.
         */
        private int lineSpacing = -1;
        /**
         * The default 0 makes the Context path center the content horizontally; any other value
         * goes to TextView.setGravity unchanged.
         */
        private int gravity;
        /**
         * When true, the input row is shown and the positive button reports the typed text through
         * editConfirmListener, if one is set.
         */
        private boolean editable = false;
        private String hint;

        private String negativeText;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private EditConfirmListener editConfirmListener;
        private View.OnClickListener dismissListener;
        /**
         * While false, a positive click on an empty input shows emptyInputMessage as a toast,
         * calls no listener and leaves the dialog open.
         */
        private boolean allowEmptyInput = false;
        private String emptyInputMessage = "输入内容不能为空";

        /**
         * Colors are hex digits without '#', because show prepends it. For example, "FF0000" is
         * parsed as "#FF0000".
         */
        private String positiveColor, negativeColor;
        /**
         * Text colors take the same digit-only form; the two fields above tint the button
         * backgrounds, these two set the label colors.
         */
        private String positiveTextColor, negativeTextColor;

        private boolean cancelOnTouchOutside = true;
        /**
         * When a dismiss flag is false, that button runs its listener but leaves the dialog open,
         * so the caller has to dismiss it, for example through getDialog().dismiss() on the
         * Context path.
         */
        private boolean dismissOnNegative = true;
        private boolean dismissOnPositive = true;
        private boolean cancelable = true;
        public AlertDialogBuilder(FragmentManager manager) {
            fragmentManager = manager;
        }

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setEditConfirmListener(EditConfirmListener listener) {
            this.editConfirmListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setEditable(boolean bool) {
            this.editable = bool;
            return this;
        }

        public AlertDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public AlertDialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public AlertDialogBuilder setNegativeTextColor(String color) {
            this.negativeTextColor = color;
            return this;
        }

        public AlertDialogBuilder setPositiveTextColor(String color) {
            this.positiveTextColor = color;
            return this;
        }

        public AlertDialogBuilder setTitle(String text) {
            this.title = text;
            return this;
        }

        public AlertDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Null until show has run the Context path, and it stays null on the fragment path.
         */
        public AlertDialog getDialog() {
            return dialog;
        }

        /**
         * Null until show has run the fragment path, and it stays null on the Context path.
         */
        public DialogAlertFragment getFragment() {
            return fragment;
        }

        public AlertDialogBuilder setNegativeColor(String color) {
            this.negativeColor = color;
            return this;
        }

        public AlertDialogBuilder setPositiveColor(String color) {
            this.positiveColor = color;
            return this;
        }

        public AlertDialogBuilder setAllowEmptyInput(boolean allowed) {
            this.allowEmptyInput = allowed;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Takes dp: the Context path converts the value with ScreenUtils.dp2px, while the fragment
         * receives the raw number, -1 included.
         */
        public AlertDialogBuilder setLineSpacing(int spacingDp) {
            this.lineSpacing = spacingDp;
            return this;
        }

        /**
         * On the Context path this is used only when the plain content is empty after the title
         * swap. For example, with no title, content "Saved" and a style set, "Saved" becomes the
         * title and the style fills the content view.
         */
        public AlertDialogBuilder setContentStyle(StringWithStyle content) {
            this.contentStyle = content;
            return this;
        }

        public AlertDialogBuilder setEmptyInputMessage(String message) {
            this.emptyInputMessage = message;
            return this;
        }

        public AlertDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public AlertDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public AlertDialogBuilder setDismissOnNegative(boolean dismissOnNegative) {
            this.dismissOnNegative = dismissOnNegative;
            return this;
        }

        public AlertDialogBuilder setDismissOnPositive(boolean dismissOnPositive) {
            this.dismissOnPositive = dismissOnPositive;
            return this;
        }

        /**
         * 设置一个消失监听，内部用的DismissLister事件在这里被使用，有点特殊，谨慎使用
         */
        public AlertDialogBuilder setDismissListener(View.OnClickListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * On the Context path the listener is called from here with a null view, so it must not
         * rely on its argument; the fragment path hands the listener to the fragment instead.
         */
        private void onDialogDismiss(DialogInterface dialogInterface) {
            if (dismissListener != null) {
                dismissListener.onClick(null);
            }
        }

        /**
         * Returns false when the stored Activity is finishing or destroyed, or when building or
         * showing throws, and true otherwise. With neither a manager nor a Context set, no branch
         * runs and it still returns true.
         */
        public boolean show() {
            if (context != null && context instanceof Activity) {
                boolean isFinishing = ((Activity) context).isFinishing();
                if (isFinishing) {
                    return false;
                }
                if (((Activity) context).isDestroyed()) {
                    return false;
                }
            }
            if (fragmentManager != null) {
                // With no title, the content moves into the title slot and content is cleared.
                // This changes the builder's fields, so a second show call keeps the moved text
                // as the title.
                if (TextUtils.isEmpty(this.title)) {
                    this.title = content;
                    content = "";
                }
                // Empty title and content reach the fragment as empty strings; every other value
                // passes through as stored, including null texts or colors and a lineSpacing of
                // -1.
                try {
                    fragment = DialogAlertFragment_.builder()
                            .title(TextUtils.isEmpty(title) ? "" : title)
                            .content(TextUtils.isEmpty(content) ? "" : content)
                            .contentWithStyle(contentStyle)
                            .lineSpaceExtra(lineSpacing)
                            .setStrPositive(positiveText)
                            .setStrNegative(negativeText)
                            .bgTintPositive(positiveColor).bgTintNegative(negativeColor)
                            .textColorPositive(positiveTextColor).textColorNegative(negativeTextColor)
                            .showEdit(editable).editHint(hint)
                            .canClickPositiveBtnOnEditEmpty(allowEmptyInput)
                            .editEmptyToastTip(emptyInputMessage)
                            .canceledOnTouchOutside(cancelOnTouchOutside)
                            .setGravityId(gravity)
                            .build();
                    // Listeners, dismiss flags and cancelability are set on the built fragment,
                    // not through its builder, and all of them are set before show adds it under
                    // the tag fragment_alert.
                    fragment.setPositiveOnClickListener(positiveListener);
                    fragment.setEditPositiveClickListener(editConfirmListener);
                    fragment.setNegativeOnClickListener(negativeListener);
                    fragment.setOnDismissListener(dismissListener);
                    fragment.setDismissOnPositive(dismissOnPositive);
                    fragment.setDismissOnNegative(dismissOnNegative);
                    fragment.setCancelable(cancelable);
                    fragment.show(fragmentManager, "fragment_alert");
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else if (context != null) {
                try {
                    // The dialog is created and shown first, then widened to the screen width less
                    // 80dp, then given its content view. For example, if dp2px(80) returns 240, a
                    // 1080px screen gives a width of 840px.
                    dialog = new AlertDialog.Builder(context).create();
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0f);
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.setContentView(R.layout.dialog_context_alert);
                    TextView titleView = dialog.getWindow().findViewById(
                            R.id.txt_title);
                    TextView contentView = dialog.getWindow().findViewById(
                            R.id.txt_content);
                    RelativeLayout rlEdit = dialog.getWindow().findViewById(R.id.rl_edit);
                    EditText etContent = dialog.getWindow().findViewById(R.id.et_content);
                    // This is the same swap as on the fragment path. A message-only dialog shows
                    // its text in the title view, and its content view is hidden unless
                    // contentStyle is set.
                    if (TextUtils.isEmpty(this.title)) {
                        this.title = content;
                        content = "";
                    }
                    titleView.setText(title);
                    // Plain content takes precedence over contentStyle, and the content view is
                    // hidden only when both are absent.
                    if (!TextUtils.isEmpty(content)) {
                        contentView.setText(content);
                    } else if (contentStyle != null) {
                        contentStyle.applyTo(contentView);
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    if (lineSpacing != -1) {
                        // The dp value becomes extra spacing in pixels, and the view's current
                        // multiplier is kept.
                        contentView.setLineSpacing(ScreenUtils.dp2px(lineSpacing), contentView.getLineSpacingMultiplier());
                    }
                    contentView.setGravity(gravity == 0 ? Gravity.CENTER_HORIZONTAL : gravity);
                    if (editable) {
                        rlEdit.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(hint)) {
                            etContent.setHint(hint);
                        }
                    } else {
                        rlEdit.setVisibility(View.GONE);
                    }
                    final Button oButton = dialog.getWindow().findViewById(
                            R.id.btn_ok);
                    Button lButton = dialog.getWindow().findViewById(
                            R.id.btn_cancel);
                    // The positive button appears only with a positive or edit listener, and the
                    // negative button only with a negative listener.
                    oButton.setVisibility((positiveListener == null && editConfirmListener == null) ? View.GONE : View.VISIBLE);
                    lButton.setVisibility(negativeListener == null ? View.GONE : View.VISIBLE);
                    // When the positive button is shown alone it gets a separate background
                    // drawable; with both buttons visible it keeps the layout's own.
                    if (lButton.getVisibility() != View.VISIBLE) {
                        oButton.setBackgroundResource(R.drawable.background_dialog_button_right_two_corner);
                    }
                    // Empty or null texts keep the labels defined in the layout.
                    if (!TextUtils.isEmpty(positiveText)) {
                        oButton.setText(positiveText);
                    }
                    if (!TextUtils.isEmpty(negativeText)) {
                        lButton.setText(negativeText);
                    }
                    lButton.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(@NonNull View v) {
                            // The listener runs before the optional dismiss; an exception from it
                            // is printed and skips the dismiss, so the dialog stays open.
                            try {
                                if (negativeListener != null)
                                    negativeListener.onClick(v);
                                if (dismissOnNegative) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    oButton.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(@NonNull View v) {
                            try {
                                // The edit branch needs both editable and an edit listener. An
                                // editable dialog with only a positive listener calls that
                                // listener, and the typed text is not read.
                                if (editable && editConfirmListener != null && etContent != null) {
                                    String text = etContent.getText().toString();
                                    // Returning here also skips the dismiss, so the dialog stays
                                    // open for another try after the toast.
                                    if (TextUtils.isEmpty(text) && !allowEmptyInput) {
                                        ToastUtils.show(emptyInputMessage);
                                        return;
                                    }
                                    editConfirmListener.onConfirm(v, text);
                                } else if (positiveListener != null) {
                                    positiveListener.onClick(v);
                                }
                                if (dismissOnPositive) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // All four colors share one try block. Color.parseColor throws
                    // IllegalArgumentException on a string it cannot read, so a bad positiveColor
                    // such as "GG0000" also skips the negative tint and both text colors.
                    try {
                        boolean emptyPositive = TextUtils.isEmpty(positiveColor);
                        if (!emptyPositive) {
                            ViewCompat.setBackgroundTintList(oButton, ColorStateList.valueOf(Color.parseColor("#" + positiveColor)));
                        }
                        if (!TextUtils.isEmpty(negativeColor)) {
                            ViewCompat.setBackgroundTintList(lButton, ColorStateList.valueOf(Color.parseColor("#" + negativeColor)));
                        }
                        if (!TextUtils.isEmpty(positiveTextColor)) {
                            oButton.setTextColor(Color.parseColor("#" + positiveTextColor));
                        }
                        if (!TextUtils.isEmpty(negativeTextColor)) {
                            lButton.setTextColor(Color.parseColor("#" + negativeTextColor));
                        }
                    } catch (Exception e) {
                        // invalid color strings are ignored
                    }
                    dialog.setCancelable(cancelable);
                    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
                    // The lambda forwards to onDialogDismiss, which calls the stored
                    // dismissListener, if any, with a null view.
                    dialog.setOnDismissListener(dialogInterface -> {
                        onDialogDismiss(dialogInterface);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * A click listener that does nothing. On the Context path, passing it as the positive or
     * negative listener is enough to make that button visible, and a click then only dismisses
     * according to the dismiss flags.
     */
    public static final class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }
}
