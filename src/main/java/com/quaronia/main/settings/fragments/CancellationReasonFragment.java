/*
 * Runs the last cancellation step. It lists reasons from fetchDeleteReasons in a RecyclerView and
 * stores each reason's selected state on the reason object itself. On apply it collects the
 * selected reasons, shows a confirm dialog, and submits their ids and one description through
 * confirmDeleteAccount. The result opens the success or failure screen and finishes the host
 * activity. Item views report toggles through selectChangeListener, which marks the matching
 * reasons in info.list and redraws the list; confirmSelection later reads the selection back from
 * the adapter's items.
 */
package com.quaronia.main.settings.fragments;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.CancellationReason;
import com.quaronia.main.data.enumerable.CancellationReasonInfo;
import com.quaronia.main.data.enumerable.CancellationResultInfo;
import com.quaronia.main.data.enumerable.CancellationStatus;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.settings.activities.CancellationFailureActivity_;
import com.quaronia.main.settings.activities.CancellationSuccessActivity_;
import com.quaronia.main.settings.views.CancellationReasonItemView;
import com.quaronia.main.settings.views.CancellationReasonItemView_;

import java.util.ArrayList;
import java.util.List;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cancellation_reason)
public class CancellationReasonFragment extends TitledFragment {

    /**
     * Rebuilt on every apply tap and read by submitReasons after the user confirms.
     */
    private final List<CancellationReason> selectedReasons = new ArrayList<>();

    @ViewById(R.id.rv_reason)
    protected RecyclerView reasonList;

    /**
     * Stays null until the first non-null load; the select listener and the confirm dialog both do
     * nothing without it.
     */
    private CancellationReasonInfo info;

    private RecyclerViewAdapterBase<CancellationReason, CancellationReasonItemView> adapter;

    /**
     * Sets the state on every reason whose id matches, then redraws the whole list. A null entry
     * ends the scan early and also skips the redraw.
     */
    private final OnSelectChangeListener selectChangeListener = (id, select) -> {
        if (adapter == null || info == null || info.list == null || info.list.isEmpty()) {
            return;
        }
        for (CancellationReason r : info.list) {
            if (r == null) {
                return;
            }
            if (id == r.id) {
                r.setSelected(select);
            }
        }
        adapter.notifyDataSetChanged();
    };

    /**
     * 注销原因选择被改变回调
     */
    public interface OnSelectChangeListener {

        /**
         * 选择状态改变
         *
         * @param id     注销原因 id
         * @param select 选择状态
         */
        void onSelectChange(long id, boolean select);
    }


    private void confirmSelection() {
        if (adapter == null) {
            return;
        }
        // Selection is read from the adapter's current items, not from info.list.
        List<CancellationReason> reasons = adapter.getItems();
        if (reasons == null || reasons.isEmpty()) {
            return;
        }
        // Cleared first so a second tap does not keep reasons that were unselected in between.
        this.selectedReasons.clear();
        for (CancellationReason reason : reasons) {
            if (reason == null) {
                continue;
            }
            if (reason.isSelected()) {
                this.selectedReasons.add(reason);
            }
        }
        // With nothing selected, a prompt toast appears and the dialog is not shown.
        if (!this.selectedReasons.isEmpty()) {
            this.showConfirmDialog();
        } else {
            Toaster.show("请选择注销原因");
        }
    }

    /**
     * 提交原因 申请注销
     */
    private void submitReasons() {
        // All ids are sent, but only one description: the last non-empty one wins. For selected
        // reasons with descriptions "", "slow", "other", desc becomes "other". If none has text,
        // it stays empty.
        ArrayList<Long> selectedIds = new ArrayList<>();
        String desc = "";
        for (CancellationReason reasons : this.selectedReasons) {
            if (reasons != null) {
                selectedIds.add(reasons.id);
                if (!TextUtils.isEmpty(reasons.getDesc())) {
                    desc = reasons.getDesc();
                }
            }
        }

        // The loading indicator stays up until onSubmitResult or onSubmitError closes it.
        this.showLoading();
        UserInfoProvider.confirmDeleteAccount(selectedIds, desc)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onSubmitResult, this::onSubmitError);
    }

    private void setupRecyclerView() {
        // Every item view gets the same listener, so any row toggle goes through the id lookup
        // above.
        this.adapter = new RecyclerViewAdapterBase<CancellationReason, CancellationReasonItemView>() {
            @Override
            protected CancellationReasonItemView onCreateItemView(ViewGroup viewGroup, int i) {
                CancellationReasonItemView itemView = CancellationReasonItemView_.buildFromContext(viewGroup.getContext());
                itemView.setOnSelectChangeListener(selectChangeListener);
                return itemView;
            }
        };

        this.reasonList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.reasonList.setAdapter(this.adapter);
    }

    private void onSubmitResult(CancellationResultInfo result) throws Exception {
        // The screens started next and the finish call need a live activity, so a missing,
        // finishing or destroyed host ends here.
        if (this.getActivity() == null || this.getActivity().isFinishing() || this.getActivity().isDestroyed()) {
            return;
        }
        this.dismissProgress();
        if (result == null) {
            this.showUnknownError();
        } else {
            // The host is finished on both branches, so back navigation does not return to the
            // reason list.
            if (CancellationStatus.isCancellationSucceed(result.cancellationStatus)) {
                CancellationSuccessActivity_.intent(this.getActivity()).start();
            } else {
                CancellationFailureActivity_.intent(this.getActivity()).start();
            }
            this.getActivity().finish();
        }
    }

    private void onSubmitError(Throwable e) throws Exception {
        this.showUnknownError();
    }


    /**
     * A null result leaves the previous info and list untouched. The adapter normally exists
     * because initViews sets it up before loading.
     */
    private void onReasonsLoaded(CancellationReasonInfo info) throws Exception {
        this.dismissProgress();
        if (info != null) {
            this.info = info;
            if (this.adapter != null) {
                this.adapter.update(info.list);
            }
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        this.dismissProgress();
        Toaster.show(R.string.unknow_error);
    }

    /**
     * 加载注销原因
     */
    private void loadReasons() {
        this.showLoading();
        UserInfoProvider.fetchDeleteReasons()
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onReasonsLoaded, this::onLoadError);
    }

    /**
     * 提交失败展示
     */
    private void showUnknownError() {
        this.dismissProgress();
        Toaster.show(R.string.unknow_error);
    }

    private void showConfirmDialog() {
        // Without info or its alertContent, no dialog appears and the apply tap has no visible
        // effect.
        if (this.info != null && this.info.alertContent != null) {
            AlertDialogHelper.builder(this.getContext())
                    .setTitle("账号确认注销")
                    .setContentStyle(this.info.alertContent)
                    .setGravity(Gravity.CENTER_HORIZONTAL)
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .setPositiveText("确认注销")
                    .setNegativeText("暂不注销")
                    .setLineSpacing(3)
                    .setPositiveListener(this::onConfirmClick)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }

    }

    /**
     * Only the positive button submits; the negative one uses an empty listener, so it just closes
     * the dialog.
     */
    private void onConfirmClick(View view) {
        this.submitReasons();
    }

    /**
     * 点击确认所选注销原因
     */
    @Click(R.id.btn_apply)
    public void onApplyClick() {
        this.confirmSelection();
    }

    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        // The step count in the title is shown only when a phone is bound.
        if (LoginChecker.isPhoneBound()) {
            this.setCenterTitle("账号注销 3/3");
        } else {
            this.setCenterTitle("账号注销");
        }
        // The adapter is created before loading starts, so onReasonsLoaded has something to
        // update.
        this.setupRecyclerView();
        this.loadReasons();
    }


}
