/*
 * Runs the first step of account cancellation. When the views are ready it loads
 * CancellationAlertInfo, passes it to the host CancellationApplyActivity, and then either shows
 * the alert text or opens the failure or success screen, depending on the cancellation status.
 * Tapping next calls prepareDeleteStep2. A zero response code asks the host to switch to the
 * verify fragment, and code 200109 shows a blocking dialog. The host is held weakly and is set
 * only when the fragment attaches to a CancellationApplyActivity, so every call into it checks the
 * reference first.
 */
package com.quaronia.main.settings.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.settings.activities.CancellationApplyActivity;
import com.quaronia.main.settings.activities.CancellationFailureActivity_;
import com.quaronia.main.settings.activities.CancellationSuccessActivity_;

import java.lang.ref.WeakReference;

import app.api.AccountRepository;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_cancellation_alert)
public class CancellationAlertFragment extends TitledFragment {

    /**
     * The same request code is used to start both the failure screen and the success screen, so a
     * result handler cannot tell them apart by code alone.
     */
    public static final int REQUEST_CODE = 291;

    @ViewById(R.id.tv_account)
    protected TextView accountText;

    @ViewById(R.id.tv_content)
    protected TextView contentText;

    @ViewById(R.id.btn_next)
    protected Button nextButton;

    /**
     * Stays null when the fragment is attached to any other activity, because onAttach swallows
     * the failed cast.
     */
    private WeakReference<CancellationApplyActivity> activityRef;

    /**
     * Holds the last successful load and stays null until then; showAlertInfo treats null as a
     * load error.
     */
    private CancellationAlertInfo alertInfo;

    /**
     * Held as a field so one method reference is reused for every request.
     */
    private final Consumer<JSONObject> callback = this::onCancellationResponse;

    /**
     * 申请注销
     */
    private void requestCancellation() {
        // The result goes to onCancellationResponse and any error goes to onRequestError, which
        // shows the generic error toast. Binding to this fragment's lifecycle ties delivery to the
        // fragment.
        UserInfoProvider.prepareDeleteStep2()
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(callback, this::onRequestError);
    }

    private void onRequestError(Throwable e) throws Exception {
        showLoadError();
    }

    private void onCancellationResponse(JSONObject result) throws Exception {
        // Dismissed first so the progress closes on every path, including the early return below.
        dismissProgress();
        try {
            // A detached fragment has no activity, so it cannot build the dialog or reach the
            // host.
            if (this.getActivity() == null) {
                return;
            }
            // A missing or non-numeric "code" throws; the catch below dismisses progress and
            // prints the trace. Any code other than 0 or 200109 does nothing.
            int code = result.getInt("code");
            if (code == 0) {
                // Despite its name, this asks the host to show the verify fragment.
                hideApplyLoading();
            } else if (code == 200109) {
                // The dialog cannot be cancelled; its only button runs onSmsDialogConfirm, which
                // does nothing, so the tap just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.tips)).setMessage(
                        R.string.error_sms_code_frequency);
                builder.setPositiveButton(
                        getString(R.string.ok),
                        (dialogInterface, i) -> onSmsDialogConfirm(dialogInterface, i));
                builder.create().show();
            }
        } catch (Exception e) {
            this.dismissProgress();
            e.printStackTrace();
        }
    }

    /**
     * 加载账号注销提示信息
     */
    private void loadAlertInfo() {
        // The loading indicator stays up until onSuccess or onFailed closes it, through
        // dismissProgress or showLoadError.
        this.showLoading();
        AccountRepository.getInstance()
                .fetchCancellationAlertInfo()
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<CancellationAlertInfo>() {
                    @Override
                    public void onSuccess(CancellationAlertInfo alertInfo) {
                        dismissProgress();
                        CancellationAlertFragment.this.alertInfo = alertInfo;
                        showAlertInfo();
                    }

                    @Override
                    public void onFailed(@NonNull ApiException exception) {
                        showLoadError();
                    }
                });
    }

    /**
     * Does nothing if the host was never set or has been collected.
     */
    private void hideApplyLoading() {
        if (this.activityRef != null && this.activityRef.get() != null) {
            this.activityRef.get().showVerifyFragment(false);
        }
    }

    /**
     * 根据加载状态展示对应页面，并刷新数据
     */
    private void showAlertInfo() {
        // A missing status is treated like a failed load because the switch below needs it.
        if (this.alertInfo == null || this.alertInfo.getCancellationStatus() == null) {
            showLoadError();
            return;
        }
        // Touching a finishing or collected host is avoided; the user gets the error toast
        // instead.
        if (this.activityRef == null || this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            showLoadError();
            return;
        }
        // The host receives the info before the branch, so it is updated for every status,
        // including ones the switch ignores.
        this.activityRef.get().setAlertInfo(this.alertInfo);
        switch (this.alertInfo.getCancellationStatus()) {
            case NORMAL:
                // Only this status makes the next button visible; the others leave it as the
                // layout set it.
                setCenterTitle("账号注销 1/3");
                this.nextButton.setVisibility(View.VISIBLE);
                if (this.alertInfo.alertTitle != null) {
                    this.alertInfo.alertTitle.applyToView(this.accountText);
                }
                if (this.alertInfo.alertContent != null) {
                    this.alertInfo.alertContent.applyToView(this.contentText);
                }
                break;
            case AUDIT_FAILURE:
                //审核失败
                CancellationFailureActivity_.intent(this.activityRef.get())
                        .startForResult(REQUEST_CODE);
                break;
            case UNDER_REVIEW:
                //审核中
                if (this.alertInfo.alertTitle != null) {
                    this.alertInfo.alertTitle.applyToView(this.accountText);
                }
                this.contentText.setText("审核中");
                break;
            case DELETED:
                //账号已注销
                CancellationSuccessActivity_.intent(this.activityRef.get())
                        .startForResult(REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Also used as the failure path for loads and requests, so it always closes the progress
     * first.
     */
    private void showLoadError() {
        this.dismissProgress();
        Toaster.show(R.string.unknow_error);
    }

    /**
     * 点击跳转下一顺序页面
     */
    @Click(R.id.btn_next)
    public void onNextClick() {
        this.requestCancellation();
    }


    /**
     * Runs once the views are bound. The title is the plain one until a NORMAL status changes it
     * to show the step count.
     */
    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        this.setCenterTitle("账号注销");
        this.loadAlertInfo();
    }

    private static void onSmsDialogConfirm(DialogInterface dialogInterface, int i) {
        //nothing
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // Any other host makes the cast throw, and activityRef stays null.
            this.activityRef = new WeakReference<>((CancellationApplyActivity) context);
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach() {
        // The button is hidden only if views were bound; it becomes visible again only when
        // showAlertInfo sees NORMAL.
        super.onDetach();
        if(null != nextButton){
            nextButton.setVisibility(View.INVISIBLE);
        }

    }
}
