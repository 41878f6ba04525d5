/*
 * Bottom-sheet dialog that hosts a two-page ViewPager for registering in an activity and sends the
 * registration through a RegisterDialogController. setupPager must run after viewPager is
 * assigned. It wires the controller with this dialog as both view and dialog callback, gives the
 * same controller to both page fragments, then sends the first request. Replies come back through
 * onResponseSuccess and onResponseError. A status of 101 reports the task count, the stored
 * position, the activity info and the right count to the success listener, shows a success dialog
 * and closes this one. The back key returns to page 0 before it is allowed to close the dialog.
 */
package com.quaronia.main.shop.snkrsregister.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.base.BaseResponse;
import com.quaronia.main.shop.snkrsregister.adapter.RegisterDialogMainAdapter;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogRequest;
import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogSuccessResp;
import com.quaronia.main.shop.snkrsregister.bean.SnkrsRegisterListResponse;
import com.quaronia.main.shop.snkrsregister.fragment.RegisterMainFragment;
import com.quaronia.main.shop.snkrsregister.fragment.RegisterMainFragment_;
import com.quaronia.main.shop.snkrsregister.fragment.RegisterShoesSizeFragment;
import com.quaronia.main.shop.snkrsregister.fragment.RegisterShoesSizeFragment_;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.main.shop.views.SnkrsRegisterSuccessDialog;
import unnamed.RegisterDialogController;
import com.quaronia.main.shop.base.RequestError;
import unnamed.ResponseListener;

public class RegisterDialog extends AbsBottomDialog implements DialogInterface.OnKeyListener,
        ResponseListener<BaseResponse>, RegisterDialogController.ViewCallback, RegisterDialogController.DialogCallback {

    /**
     * Assigned from the layout before setupPager runs; goToPage and onKey both guard against it
     * being null.
     */
    ViewPager viewPager;

    /**
     * Copied into the controller and into the first request; when it is null or empty, no request
     * is sent.
     */
    String activityId;

    /**
     * Not used here except to be passed back unchanged to the success listener as btnPosition.
     */
    int position;

    private RegisterDialogController controller;

    private OnRegisterSuccessListener successListener;

    /**
     * Requires getDialog() to be non-null and viewPager to be set already. The controller gets its
     * callbacks and activityId before the fragments receive it. requestData runs last, so its
     * controller null check passes.
     */
    public void setupPager() {
        this.getDialog().setOnKeyListener(this);
        List<Fragment> fragments = new ArrayList<Fragment>();
        controller = new RegisterDialogController(this);
        controller.setViewCallback((RegisterDialogController.ViewCallback)this);
        controller.setDialogCallback((RegisterDialogController.DialogCallback)this);
        controller.setActivityId(activityId);

        RegisterMainFragment mainF = RegisterMainFragment_.builder().build();
        mainF.setRegisterDialogController(controller);
        RegisterShoesSizeFragment shoesSizeF = RegisterShoesSizeFragment_.builder().build();
        shoesSizeF.setRegisterDialogController(controller);
        fragments.add(mainF);
        fragments.add(shoesSizeF);
        RegisterDialogMainAdapter adapter = new RegisterDialogMainAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        requestData();
    }

    /**
     * Sends a request with reqCode 100 that carries activityId. Nothing is sent when the
     * controller is missing or activityId is null or empty.
     */
    private void requestData() {
        if (controller != null) {
            if (!TextUtils.isEmpty(activityId)) {
                RegisterDialogRequest dialogRequest = new RegisterDialogRequest();
                dialogRequest.setActivity_id(activityId);
                dialogRequest.setReqCode(100);
                controller.sendRequest(dialogRequest);
            }
        }

    }

    @Override
    public void onResponseSuccess(BaseResponse data) {
        // Only status 101 is handled, and other statuses leave the dialog open. The cast assumes
        // that a 101 response is a RegisterDialogSuccessResp.
        if (data.getStatus() == 101) {
            RegisterDialogSuccessResp result = (RegisterDialogSuccessResp) data;
            SnkrsRegisterListResponse.ActivityListBean info = result.getActivityInfo();
            // Stays 0 when there is no controller or its task list is null; a list of 3 tasks
            // reports 3.
            int totalCount = 0;
            if (controller != null && controller.getTaskList() != null) {
                totalCount = controller.getTaskList().size();
            }
            String count = result.getRightCount();
            if (successListener != null) {
                successListener.onRegisterSuccess(totalCount, position, info, count);
            }
            // The success dialog is shown from the host activity before this dialog is dismissed.
            SnkrsRegisterSuccessDialog.showDialog(getActivity(), result.getAlertGoodsInfo());
            dismissDialog();
        }
    }

    @Override
    public void onResponseError(Throwable throwable) {
        // Any request failure just closes the dialog, and the success listener is not told.
        dismissDialog();
    }

    @Override
    public void goToPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager != null && viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, true);
            return true;
        }
        return false;
    }

    public void setSuccessListener(OnRegisterSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog only for a non-null error whose reqCode is 101; errors with other request
     * codes are ignored.
     */
    public void onMyError(RequestError myStack) {
        if (myStack!= null && myStack.getReqCode() == 101) {
            dismissDialog();
        }
    }

    @Override
    public String getDialogTag() {
        return "snkrs_register_dialog";
    }

    /**
     * taskNum is the controller's task count, btnPosition is the position argument, and rightCount
     * is the string from the server reply.
     */
    public interface OnRegisterSuccessListener {
        void onRegisterSuccess(int taskNum, int btnPosition, SnkrsRegisterListResponse.ActivityListBean info, String rightCount);
    }

}
