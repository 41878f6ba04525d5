/*
 * Final registration step for the private-account choice. The action button reopens the main
 * activity, passes on reonpenMainWithNewUser, and finishes this step.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.activities.TitledActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.VerifyCodeRequest;

@EActivity
public class RegisterSetPrivateAccountActivity extends TitledActivity {
    /**
     * Set from the launching intent's extras by the subclass; false when absent.
     */
    @Extra
    protected boolean reonpenMainWithNewUser;

    public boolean privateAccount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back does nothing, so this step can only be left through the action button (onActionButtonClick).
     */
    @Override
    public void onBackPressed() {}

    @Override
    protected final void onActionButtonClick() {
        VerifyCodeRequest request = new VerifyCodeRequest();
        if (privateAccount) {
            request.setPrivateAccount("yes");
        } else {
            request.setPrivateAccount("no");
        }

        // NEW_TASK with SINGLE_TOP and CLEAR_TOP reuses a running main activity. Screens above it
        // are cleared and, being on top, it gets the intent through onNewIntent instead of being
        // recreated.
        Intent intent = MainActivity_.newBuilder(RegisterSetPrivateAccountActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).withNewUser(reonpenMainWithNewUser).get();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
