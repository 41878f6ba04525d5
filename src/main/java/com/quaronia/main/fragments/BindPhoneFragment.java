/*
 * Shows a bind-phone prompt whose button opens SetPhoneNumberActivity in BIND_ACCOUNT mode with
 * isRecommendFriends set, then finishes the host activity.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.settings.activities.SetPhoneNumberActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BindPhoneFragment extends BaseFragment {
    @Click(R.id.btn_bind_phone)
    protected void onBindPhoneClick(){
        Intent intent = new Intent(getActivity(), SetPhoneNumberActivity.class);
        intent.putExtra("pageType", VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT);
        intent.putExtra("isRecommendFriends", true);
        startActivity(intent);

        // The host closes right after the launch, so going back does not return to this prompt.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_bind_phone, inflater, container, savedInstanceState);
    }

}
