/*
 * Shows the final result of an apply or quit flow and closes when the user finishes. The text
 * depends on the step listener's stored data: a "quit" value of "yes" selects the review-pending
 * text, and anything else selects the ready-to-list text. If no listener is set before the views
 * are ready, no text is set.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_apply_honest_account_result)
public class ApplyHonestAccountResultFragment extends TitledFragment {

    @FragmentArg
    protected AccountData accountData;

    @ViewById(R.id.tv_title)
    protected TextView resultTitle;

    @ViewById(R.id.tv_desc)
    protected TextView descView;

    private HonestAccountActivity.StepCallback listener;

    /**
     * Runs after the views are bound, so the listener must be set through setListener before then
     * for any text to appear.
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        if (listener != null) {
            if (TextUtils.equals(listener.getStepData().optString("quit"), "yes")) {
                // 表示是退出流程
                resultTitle.setText("");
                descView.setText("我们将于3个工作日内完成审核并告知结果");
                setCenterTitle("");
            } else {
                // 表示不是退出流程
                resultTitle.setText("");
                descView.setText("上架和出价商品不再需要支付保证金，快去上货吧");
                setCenterTitle("");
            }
        }

    }

    /**
     * Leaves by forwarding to the activity's back handling. Any exception, such as a null activity
     * after the fragment is detached, is caught and printed.
     */
    @Click(R.id.btn_complete)
    protected void onCompleteClicked() {
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(HonestAccountActivity.StepCallback listener) {
        this.listener = listener;
    }
}
