/*
 * Lets the user write a reason of up to 50 double-byte units and send a follow request for the uid
 * and follow_uid taken from the launching Intent. A text watcher redraws the counter as the user
 * types. The title bar's action button, labelled send, checks the limit, fires the request and
 * closes the screen without waiting for the reply.
 */
package com.quaronia.main.activities;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.ui.activity.ActivityTitleRes;
import com.quaronia.utils.StringUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 关注申请
 */
@EActivity(R.layout.activity_follow_application)
@ActivityTitleRes(R.string.follow_request)
public class FollowApplicationActivity extends TitledActivity {
    private final static String TAG = "FollowApplicationActivity";
    /**
     * Both ids fall back to 0 when the Intent lacks the uid or follow_uid extra.
     */
    private static final long DEFAULT_UID = 0;
    private static final long DEFAULT_FOLLOW_UID = 0;

    @ViewById(R.id.et_application_reason)
    protected EditText etApplicationReason;

    @ViewById(R.id.txt_count)
    protected TextView txtCount;

    private long uid;
    private long followUid;

    @AfterViews
    protected void initViews() {
        this.setActionText(this.getResources().getString(R.string.send));

        etApplicationReason.requestFocus();

        etApplicationReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, so the counter always matches the current text.
                updateCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        updateCount();
        // Both ids are read while the views are set up, so they are in place before the action
        // button can be pressed.
        uid = getIntent().getLongExtra("uid", DEFAULT_UID);
        followUid = getIntent().getLongExtra("follow_uid", DEFAULT_FOLLOW_UID);
    }

    @Override
    protected void onActionButtonClick() {
        super.onActionButtonClick();
        // Over-limit text only shows a toast and keeps the screen open; exactly 50 units is
        // allowed.
        if (getReasonLength() > 50) {
            Toaster.show(getString(R.string.maximum_fifty_characters));
            return;
        }
        // The success or failure toast comes from the subscription when the request ends, which
        // can be after finish below has closed the screen.
        UserInfoProvider.applyFollow(uid, followUid, etApplicationReason.
                getText().toString() == null ?
                "" : etApplicationReason.
                getText().toString()).subscribe(new Action() {
            @Override
            public void run() {
                Toaster.show(getResources().getString(R.string.success_to_send_follow_request));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toaster.show(getResources().getString(R.string.fail_to_send_follow_request));
            }
        });
        // Runs straight after subscribing, so the screen closes whatever the outcome.
        finish();
    }

    private void updateCount() {
        String color = "#d6d6d6";
        // Below 50 the count is gray, and at 50 or more it turns orange. For example, three
        // Chinese characters count as 6 and show a gray 6/50.
        if (getReasonLength() >= 50) {
            color = "#e66b20";
        }
        String countStr = String.format("<font color=%s>", color) +
                getReasonLength() + "</font>" + "/50";
        txtCount.setText(Html.fromHtml(countStr));
    }

    /**
     * 获取理由输入框中文字个数，一个汉字符算两个字符
     *
     * @return 按双字节计算的长度
     */
    private int getReasonLength() {
        return StringUtils.getDoubleByteLength(etApplicationReason.getText().toString());
    }
}
