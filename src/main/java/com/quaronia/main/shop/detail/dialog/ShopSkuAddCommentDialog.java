/*
 * Shows a bottom-animated dialog in which the user writes a comment on a product and publishes it.
 * show builds the generated subclass, hands it the product detail and a listener, and displays it.
 * The submit path first checks that the trimmed text is non-empty and within the weighted length
 * limit. It then sends the request bound to the host activity's lifecycle and dismisses at once.
 * The outcome reaches the caller only through OnCommentListener and application-level toasts.
 * Cancelling notifies the listener, hides the keyboard and dismisses.
 */
package com.quaronia.main.shop.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.common.exceptions.ToastMsgException;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.helpers.MultiFuncAlertException;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_shop_sku_add_comment)
public class ShopSkuAddCommentDialog extends DialogFragment {

    private static final int MIN_COMMENT_LENGTH = 10;
    private static final int MAX_COMMENT_LENGTH = 280;

    @ViewById(R.id.et_comment)
    protected NiceEmojiEditText etComment;

    @ViewById(R.id.btn_submit)
    protected Button btnSubmit;

    @ViewById(R.id.tv_title)
    TextView tvTitle;

    private OnCommentListener listener;

    /**
     * Returns null before the generated subclass binds the view. Leading and trailing whitespace
     * is dropped, so a comment of only spaces counts as empty.
     */
    private String getCommentText() {
        return etComment == null ? null : etComment.getText().toString().trim();
    }

    // ASCII characters count as 1, all other characters as 2
    private int getCommentLength(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) < 128) {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

    /**
     * Set through setDetail rather than fragment arguments, so it is null until show sets it;
     * submit and initViews both check for that.
     */
    private SkuDetail detail;

    public void setListener(OnCommentListener listener) {
        this.listener = listener;
    }

    public void setDetail(SkuDetail detail) {
        this.detail = detail;
    }

    private void requestInputFocus() {
        etComment.requestFocus();
        SysUtilsNew.showSoftInput(getActivity(), etComment);
    }

    /**
     * Runs after the dialog has already been dismissed. An id of 0 is treated as a failed publish:
     * it shows the failure toast and calls onError instead of onSuccess. Otherwise it builds a
     * local SkuComment from the returned id, the current user, the submitted text and the product
     * id, and hands it to the listener. It does not reload anything from the server.
     */
    private void onPublished(String text, Long id) throws Exception {
        if (id == 0) {
            showToast("发布失败");
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        SkuComment comment = new SkuComment();
        comment.commentId = id;
        comment.user = Me.getCurrentUser();
        comment.content = text;
        comment.goodsId = detail.id;
        comment.addTime = System.currentTimeMillis();
        showToast("发布成功");
        if (listener != null) {
            listener.onSuccess(comment);
        }
    }

    /**
     * The listener always hears about the failure. Only errors of neither listed exception type
     * get the generic failure toast; those two types return without it.
     */
    private void onPublishError(Throwable error) throws Exception {
        if (listener != null) {
            listener.onError();
        }

        if (error instanceof ToastMsgException) {
            return;
        }
        if (error instanceof MultiFuncAlertException) {
            return;
        }
        showToast("发布失败");
    }

    /**
     * Detail and listener are set on the instance as plain fields, not put into its arguments. Any
     * exception from building or showing is printed and swallowed, so the caller gets no signal
     * that the dialog did not appear.
     */
    public static void show(
            FragmentManager manager,
            SkuDetail detail,
            OnCommentListener listener
    ) {
        try {
            ShopSkuAddCommentDialog dialog = ShopSkuAddCommentDialog_.builder().build();
            dialog.setDetail(detail);
            dialog.setListener(listener);
            dialog.show(manager, "add_comment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application's current activity rather than this fragment's, so toasts from the
     * publish callbacks still appear after the dialog has been dismissed. Nothing is shown if no
     * activity is current.
     */
    private void showToast(String text) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            ToastUtils.showToast(activity, text);
        }
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
        SysUtilsNew.hideSoftInput(getActivity(), etComment);
        dismiss();
    }

    /**
     * Checks run in this order: empty text, then length, then missing detail; each failure shows a
     * toast and leaves the dialog open. Example: 141 non-ASCII characters weigh 282, which exceeds
     * 280 and is rejected; 280 ASCII characters pass.
     */
    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        String text = getCommentText();
        if (TextUtils.isEmpty(text)) {
            showToast("评论不可为空");
            return;
        }

        if (!TextUtils.isEmpty(text) && (getCommentLength(text) > MAX_COMMENT_LENGTH)) {
            showToast(getString(R.string.tip_comment_no_more_than_140));
            return;
        }

        if (detail == null) {
            showToast("获取商品信息失败");
            return;
        }

        // The dialog closes straight away without waiting for the response, so the request is bound
        // to the activity's lifecycle. The result reaches the caller through the listener and the toasts.
        ShopSkuApi.addComment(detail.id, text, null)
                .as(RxHelper.bindLifecycle(getActivity()))
                .subscribe(id -> ShopSkuAddCommentDialog.this.onPublished(text, id), error -> ShopSkuAddCommentDialog.this.onPublishError(error));

        // Hiding the keyboard before dismiss uses the still-attached activity and edit field.
        SysUtilsNew.hideSoftInput(getActivity(), etComment);
        dismiss();
    }

    @AfterViews
    protected void initViews() {
        // Any editor action from the keyboard, not only a specific action id, triggers the submit
        // button. Returning true consumes the action.
        etComment.setOnEditorActionListener((v, actionId, event) -> {
            btnSubmit.performClick();
            return true;
        });
        // Focus and keyboard are requested 200 ms later on the main thread, not during view setup.
        Worker.postMain(() -> requestInputFocus(), 200);
        // The title and hint change only when the full config chain exists; otherwise the layout's
        // own text stays.
        if (detail != null
                && detail.contentConfig != null
                && detail.contentConfig.commentConfig != null) {
            SkuDetail.CommonConfig config = detail.contentConfig.commentConfig;
            tvTitle.setText(config.title);
            etComment.setHint(config.addNewHint);
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A window feature has to be requested before the dialog gets its content, which
            // DialogFragment adds after this method returns.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // A transparent window background lets the inflated layout's own background define the
        // dialog's visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dialog is 80 dp narrower than the screen and as tall as its content. Example: a
            // 1080 px screen at density 3 gives 1080 − 240 = 840 px. Errors are printed and
            // ignored.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onError fires both when the server returns id 0 and when the request fails. onSuccess
     * receives the locally built comment.
     */
    public interface OnCommentListener {
        void onCancel();

        void onSuccess(SkuComment comment);

        void onError();
    }

}
