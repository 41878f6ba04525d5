/*
 * Shows why an account cancellation cannot go ahead and lets the user either close the page or,
 * when the server allows it, unbind and delete in one step. Once views are ready it loads claim
 * info from UserInfoProvider.checkDeleteClaim(), fills the list from resultList and binds the OK
 * button. When isShowUnbindAndDelete is set, OK opens a confirmation dialog whose positive button
 * calls UserInfoProvider.deleteAccount(). A successful status opens CancellationSuccessActivity_
 * and closes this page; other outcomes show a generic error toast. Both requests are registered
 * through addDisposable.
 */
package com.quaronia.main.settings.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.CancellationFailureInfo;
import com.quaronia.main.data.enumerable.CancellationFailureItem;
import com.quaronia.main.data.enumerable.CancellationResultInfo;
import com.quaronia.main.data.enumerable.CancellationStatus;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.views.CancellationFailureItemView;
import com.quaronia.main.settings.views.CancellationFailureItemView_;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@ActivityCenterTitleRes(R.string.account_cancellation)
@EActivity(R.layout.activity_cancellation_failure)
public class CancellationFailureActivity extends TitledActivity {

    @ViewById(R.id.rv_reason)
    protected RecyclerView reasonList;

    @ViewById(R.id.btn_ok)
    protected Button okButton;

    private RecyclerViewAdapterBase<CancellationFailureItem, CancellationFailureItemView> adapter;
    /**
     * Copied from the loaded info. It decides whether OK opens the unbind dialog or just finishes.
     */
    private boolean unbindAndDeleteShown;

    @AfterViews
    protected void setupPage() {
        this.setActionText("客服");
        // The adapter must exist before loadFailureInfo, because onInfoLoaded passes the result
        // list to it.
        this.setupRecyclerView();
        this.loadFailureInfo();
    }


    private void bindFailureInfo(CancellationFailureInfo info) {
        if (info == null) {
            return;
        }
        this.unbindAndDeleteShown = info.isShowUnbindAndDelete;
        // When the flag is false, the button keeps the label from the layout.
        if  (unbindAndDeleteShown) {
            this.okButton.setText("一键解绑并确认注销");
        }
        // The listener captures this info object, so the dialog shows the alert from the most
        // recent load.
        okButton.setOnClickListener(v -> onOkClicked(info,v) );
    }


    private void setupRecyclerView() {
        this.adapter = new RecyclerViewAdapterBase<CancellationFailureItem, CancellationFailureItemView>() {
            @Override
            protected CancellationFailureItemView onCreateItemView(ViewGroup parent, int viewType) {
                return CancellationFailureItemView_.buildFromContext(parent.getContext());
            }
        };
        this.reasonList.setLayoutManager(new LinearLayoutManager(this));
        this.reasonList.setAdapter(this.adapter);
    }

    @Override
    protected void onActionButtonClick() {
        Router.handleUrlWithContext(Uri.parse("http://www.app.example/qiyu_chat"), this);
    }

    private void onOkClicked(CancellationFailureInfo info, View view) {
        if (this.unbindAndDeleteShown) {
            // If the alert is null or its text is empty, showUnbindDialog shows nothing and the
            // click has no visible effect.
            showUnbindDialog(info.unbindAndDeleteAlert);
        } else {
            this.finish();
        }
    }

    private void onInfoLoaded(CancellationFailureInfo info) throws Exception {
        this.dismissProgressDialogOnUi();
        // A null response counts as an error. The list stays empty and no click listener is
        // attached to OK here.
        if(info == null) {
            showUnknownError();
            return;
        }
        // A null list leaves the adapter untouched; an empty one is passed through.
        if (info.resultList != null) {
            this.adapter.update(info.resultList);
        }
        this.bindFailureInfo(info);
    }

    private void onInfoError(Throwable e) throws Exception {
        this.showUnknownError();
    }

    private void onResultLoaded(CancellationResultInfo info) throws Exception {
        this.dismissProgressDialogOnUi();
        // A null result only hides the loading dialog, with no toast and no page change.
        if (info == null) {
            return;
        }
        // Success starts the success page before finishing this one. Any other status shows the
        // generic error and keeps the user here.
        if (CancellationStatus.isCancellationSucceed(info.cancellationStatus)) {
            CancellationSuccessActivity_.intent(this)
                    .start();
            this.finish();
        } else {
            this.showUnknownError();
        }
    }

    private void onResultError(Throwable e) throws Exception{
        this.showUnknownError();
    }

    private void loadFailureInfo() {
        this.showLoading();
        this.addDisposable(UserInfoProvider.checkDeleteClaim()
                .subscribe(this::onInfoLoaded, this::onInfoError));
    }


    private void showUnknownError() {
        // Dismissing here also covers onInfoError and onResultError, which do not dismiss the
        // loading dialog themselves.
        this.dismissProgressDialogOnUi();
        ToastUtils.show(R.string.unknow_error);
    }


    private void showUnbindDialog(StringWithStyle sws) {
        if (sws != null && !TextUtils.isEmpty(sws.text)) {
            // The dialog cannot be dismissed by back or by an outside touch, so the user must pick
            // a button. Cancel closes it with an empty listener, and OK starts the deletion
            // request.
            AlertDialogHelper.builder(this)
                    .setTitle(getString(R.string.nice_tip))
                    .setContentStyle(sws)
                    .setLineSpacing(1)
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setPositiveText(getString(R.string.ok))
                    .setNegativeText(getString(R.string.cancel))
                    .setGravity(Gravity.START)
                    .setPositiveListener(view -> {
                        this.onDeleteConfirmed(view);
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }

    private void onDeleteConfirmed(View view) {
        this.loadCancellationResult();
    }

    private void loadCancellationResult() {
        this.showLoading();
        this.addDisposable(UserInfoProvider.deleteAccount().subscribe(this::onResultLoaded, this::onResultError));

    }

}
