/*
 * Verify-code step of registration that, after a successful verification, passes the collected
 * registration values plus the server's JSON, as a string, to the hosting context through
 * ResultCallback. onAttach captures the host as the callback, onCreateView inflates the code-entry
 * layout, and the next button triggers the parent's action.
 */
package com.quaronia.main.register.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.utils.DebugUtils;

import app.callback2.ResultCallback;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.json.JSONObject;

@EFragment
public class RegisterMobileVerifyCodeFragment extends RegisterBaseVerifyCodeFragment {


    private static final String TAG = "RegisterMobileVerifyCodeFragment";
    /**
     * Weak, so the fragment does not keep the host alive; it stays null when the host is not a
     * ResultCallback.
     */
    private WeakReference<ResultCallback> verifyListener;

    @FragmentArg
    protected String verifySuccessInfo;

    @FragmentArg
    protected String stepOrder = "three";

    @FragmentArg
    protected String txtOrder;

    @FragmentArg
    protected int txtActionBtnID;

    @Override
    protected void onVerifySuccess(JSONObject json) {
        if (verifyListener != null) {
            // The JSON is kept in string form in verifySuccessInfo, then forwarded as the last
            // callback argument.
            verifySuccessInfo = json.toString();
            verifyListener.get().onResult(stepOrder, sns, country, phone, token, location, verifySuccessInfo);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement ResultCallback fails this cast and is only logged, so
            // a later success sends nothing.
            verifyListener = new WeakReference<>((ResultCallback) context);
        } catch (ClassCastException e) {
            DebugUtils.log(new Exception(context.toString() + " must implementonUserLoginListener"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_fill_verify_code, inflater, container, savedInstanceState);
        // Binding the field here sets it before onViewCreated runs; the generated binding assigns
        // it again later.
        verificationCode = (EditText) view.findViewById(R.id.verification_code);
        return view;
    }

    @Click(R.id.btn_next)
    protected void onNextClicked() {
        onActionClick();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

}
