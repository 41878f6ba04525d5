/*
 * A registration step that shows a privacy radio group and writes the choice into the hosting
 * RegisterSetPrivateAccountActivity's privateAccount flag each time the selection changes. The
 * listener is attached in onViewCreated. Nothing is written until the user changes the selection,
 * and a host of any other activity type is ignored.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.quaronia.main.R;
import com.quaronia.main.register.activities.RegisterSetPrivateAccountActivity;

import org.androidannotations.annotations.EFragment;

import unnamed.BaseEditFragment;

@EFragment
public class RegisterSetPrivateAccountFragment extends BaseEditFragment {

    private RadioGroup privacyGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_register_set_private_account, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout must contain privacy_grp, or attaching the listener on the next line fails.
        privacyGroup = (RadioGroup) view.findViewById(R.id.privacy_grp);
        privacyGroup.setOnCheckedChangeListener(new PrivacyCheckedListener());
    }

    final class PrivacyCheckedListener implements RadioGroup.OnCheckedChangeListener {

        private RegisterSetPrivateAccountFragment fragment;

        public PrivacyCheckedListener() {
            this.fragment = RegisterSetPrivateAccountFragment.this;
        }

        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {
            // Only private_rbtn sets private. Any other checked id, including -1, which RadioGroup
            // reports when the selection is cleared, sets it to false.
            if(checkedId == R.id.private_rbtn){
                if(fragment.getActivity() instanceof RegisterSetPrivateAccountActivity) {
                    RegisterSetPrivateAccountActivity activity = (RegisterSetPrivateAccountActivity) fragment.getActivity();
                    activity.privateAccount = true;
                }
            }else{
                if(fragment.getActivity() instanceof RegisterSetPrivateAccountActivity) {
                    RegisterSetPrivateAccountActivity activity = (RegisterSetPrivateAccountActivity) fragment.getActivity();
                    activity.privateAccount = false;
                }
            }
        }
    }

}
