/*
 * Full-screen activity that places a RegisterTestFragment, built from an empty Bundle, in the
 * a_content_fullscreen container when showRegisterFragment is called.
 */
package com.quaronia.main.activities;

import android.os.Bundle;

import com.quaronia.main.R;
import com.quaronia.main.fragments.RegisterTestFragment;

public class RegisterTestActivity extends BaseActivity {
    private static final String TAG = RegisterTestActivity.class.getSimpleName();

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    protected final void showRegisterFragment() {
        replaceFragment(R.id.a_content_fullscreen, RegisterTestFragment.newInstance(new Bundle()));
    }
}
