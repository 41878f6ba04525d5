/*
 * Shows a no-result page whose connect button opens the friend search screen.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.main.R;
import com.quaronia.main.activities.SearchMyFriendsActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment
public class CollectNoResultFragment2 extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_collect_no_result2, inflater, container, savedInstanceState);
    }

    @Click(R.id.btn_connect)
    protected void onConnectClick() {
        // Uses getActivity both to build and to launch the intent, so the click must arrive while
        // the fragment is attached.
        Intent intent = SearchMyFriendsActivity_.intentBuilder(getActivity()).get();
        getActivity().startActivity(intent);
    }
}
