/*
 * Hosts the account-cancellation steps as three swappable fragments (alert, reason, verify) in one
 * container. The first step depends on LoginChecker.isVerificationRequired(): alert when it is
 * required, reason otherwise. Each show method reuses or builds its fragment, swaps it in with
 * direction-specific animations and nulls the other two fields. After any show call at most one
 * fragment field is non-null, and onBackPressed reads that to tell which step is current. The
 * verify step needs alertInfo, which is supplied from outside through setAlertInfo.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.CancellationAlertInfo;
import com.quaronia.main.settings.fragments.CancellationAlertFragment;
import com.quaronia.main.settings.fragments.CancellationAlertFragment_;
import com.quaronia.main.settings.fragments.CancellationReasonFragment;
import com.quaronia.main.settings.fragments.CancellationReasonFragment_;
import com.quaronia.main.settings.fragments.CancellationVerifyFragment;
import com.quaronia.main.settings.fragments.CancellationVerifyFragment_;

import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_cancellation_apply)
public class CancellationApplyActivity extends BaseActivity {

    private CancellationAlertFragment alertFragment;
    private CancellationReasonFragment reasonFragment;
    private CancellationVerifyFragment verifyFragment;

    /**
     * Null until setAlertInfo is called. Until then, and while its countryInfo is null,
     * showVerifyFragment does nothing.
     */
    private CancellationAlertInfo alertInfo;


    @AfterViews
    protected void showInitialFragment() {
        setupWhiteStatusBar(findViewById(R.id.fragment));
        if (LoginChecker.isVerificationRequired()) {
            showAlertFragment(false);
        } else {
            showReasonFragment(false);
        }
    }

    /**
     * Skipped once the activity is finishing, so no transaction is begun on a closing screen. The
     * fragment fields are still updated by the callers in that case.
     */
    private void replaceFragment(Fragment fragment, boolean isBack) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isBack) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.setCustomAnimations(R.anim.pull_left_in_half, R.anim.pull_right_out);
        } else {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.setCustomAnimations(R.anim.pull_right_in, R.anim.pull_left_out_half);
        }
        ft.replace(R.id.fragment, fragment);
        // commitAllowingStateLoss lets the swap go through even after instance state was saved,
        // with the risk that it is not restored.
        ft.commitAllowingStateLoss();
    }

    // 展示提示页面
    public void showAlertFragment(boolean isBack) {
        if (this.alertFragment == null) {
            this.alertFragment = CancellationAlertFragment_.builder().build();
        }
        this.replaceFragment(this.alertFragment, isBack);
        this.verifyFragment = null;
        this.reasonFragment = null;
    }

    // 展示原因页面
    public void showReasonFragment(boolean isBack) {
        if (this.reasonFragment == null) {
            this.reasonFragment = CancellationReasonFragment_.builder().build();
        }
        this.replaceFragment(this.reasonFragment, isBack);
        this.alertFragment = null;
        this.verifyFragment = null;
    }

    // 展示验证页面
    public void showVerifyFragment(boolean isBack) {
        // Without alert info or its country the verify page cannot be built, so the call returns
        // and leaves the current page and fields as they are.
        if (this.alertInfo == null || this.alertInfo.countryInfo == null) {
            return;
        }
        try {
            if (this.verifyFragment == null) {
                // Switching to another step nulls this field, so the fragment is rebuilt each time
                // the step is entered. It captures the current alertInfo, with a label made of the
                // localized country name, " +" and the prefix; for example, prefix 86 gives
                // "<name> +86".
                this.verifyFragment = CancellationVerifyFragment_.builder()
                        .withCountry(this.alertInfo.countryInfo.id)
                        .withCountryInfo(this.alertInfo.countryInfo.getName(this) + " +" + this.alertInfo.countryInfo.prefix)
                        .withPhoneNumber(this.alertInfo.mobile).build();

            }
            this.replaceFragment(this.verifyFragment, isBack);
            this.alertFragment = null;
            this.reasonFragment = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 291 closes this activity too, unless it is already finishing
        // or destroyed.
        if (requestCode == 291) {
            if (!isFinishing() && !isDestroyed()) {
                this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely here, without calling super. From reason it goes to verify when
        // verification is required and exits otherwise. From verify it returns to alert, from
        // alert it exits, and with no step set it does nothing.
        if (this.reasonFragment != null) {
            if (LoginChecker.isVerificationRequired()) {
                this.showVerifyFragment(true);
            } else {
                this.finish();
            }
        } else if (this.verifyFragment != null) {
            this.showAlertFragment(true);
        } else if (this.alertFragment != null) {
            this.finish();
        }
    }

    public void setAlertInfo(CancellationAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
    }
}
