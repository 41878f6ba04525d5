/*
 * Two-step password reset host that shows one fragment at a time in a single container: mobile
 * verification first, then setting a new password. Fragments are created lazily for each step and
 * cached in a map. Each one receives the shared StepCallback, through which it reads or replaces a
 * common JSONObject and asks to move to another step. showStep hides every cached fragment except
 * the chosen one. Back from the password step returns to verification, and back from the first
 * step closes the screen.
 */
package com.quaronia.main.login.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.login.fragments.SetNewPasswordFragment;
import com.quaronia.main.login.fragments.SetNewPasswordFragment_;
import com.quaronia.main.login.fragments.VerifyMobileFragment;
import com.quaronia.main.login.fragments.VerifyMobileFragment_;
import com.quaronia.main.views.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

@EActivity(R.layout.activity_fragment_container_no_title)
public class ForgetPasswordActivity extends BaseActivity {

    public static final String TAG = "ForgetPasswordActivity";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_COUNTRY_INFO = "countryInfo";
    public static final String KEY_PASSWORD = "password";
    public static final String EXTRA_TOKEN = "token";
    public enum Step {
        VERIFY_MOBILE,
        SET_NEW_PASSWORD,
    };

    /**
     * Filled from the launching intent and handed to the verification fragment only when that
     * fragment is first built.
     */
    @Extra
    public String phoneNumber;
    private Step currentStep;
    /**
     * Hidden fragments stay cached here, so what was entered in a step survives switching away and
     * back.
     */
    private HashMap<Step, Fragment> fragments = new HashMap<>();
    private JSONObject data;

    private StepCallback callback = new StepCallback() {
        @Override
        public JSONObject getData() {
            // Lazily creates an empty object so getData never returns null; if setData stores
            // null, the next getData replaces it with a fresh empty object.
            if (data == null) {
                data = new JSONObject();
            }
            return data;
        }

        @Override
        public void setData(JSONObject data) {
            ForgetPasswordActivity.this.data = data;
        }

        @Override
        public void goToStep(Step step) {
            showStep(step);
        }
    };

    public interface StepCallback {
        void setData(JSONObject data);
        JSONObject getData();
        void goToStep(Step step);
    }

    /**
     * Returns null only for a step with no case here; showStep turns that into a failure toast.
     */
    private Fragment createFragment(Step step) {
        switch (step) {
            case VERIFY_MOBILE:
                VerifyMobileFragment verifyFragment = VerifyMobileFragment_.newBuilder()
                        .setPhoneNumber(phoneNumber)
                        .build();
                verifyFragment.setResetInfo(callback);
                return verifyFragment;

            case SET_NEW_PASSWORD:
                SetNewPasswordFragment setPasswordFragment = SetNewPasswordFragment_.newBuilder().build();
                setPasswordFragment.setResetInfo(callback);
                return setPasswordFragment;
            default:
                return null;
        }
    }

    private void showStep(Step step) {
        if (step == null) {
            return;
        }

        Fragment fragment = null;
        if (fragments.containsKey(step)) {
            fragment = fragments.get(step);
        } else {
            fragment = createFragment(step);
            // A null result is cached as well, so later visits to that step reuse the null rather
            // than retrying creation.
            fragments.put(step, fragment);
        }

        if (fragment == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment with a tag and back-stack name taken from the step,
        // e.g. "SET_NEW_PASSWORD"; later visits only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment, fragment, step.name()).addToBackStack(step.name());
        }
        // Every other cached fragment is hidden in the same transaction, so the chosen one ends up
        // as the only one shown.
        Iterator<Step> iterator = fragments.keySet().iterator();
        while (iterator.hasNext()) {
            Fragment item = fragments.get(iterator.next());
            if (item != fragment) {
                transaction.hide(item);
            }
        }
        // Allowing state loss lets a step change commit even after the state has been saved;
        // currentStep is updated whether or not the commit is applied yet.
        transaction.commitAllowingStateLoss();
        currentStep = step;
    }

    @AfterViews
    protected void initViews() {
        applyWhiteStatusBar(this);
        showStep(Step.VERIFY_MOBILE);
    }

    @Override
    public void onBackPressed() {
        // Back is handled by switching steps instead of popping the back stack;
        // super.onBackPressed runs only when currentStep is still null.
        if (currentStep != null) {
            switch (currentStep) {
                case VERIFY_MOBILE:
                    this.finish();
                    return;
                case SET_NEW_PASSWORD:
                    showStep(Step.VERIFY_MOBILE);
                    return;
                default:
                    break;
            }
        }
        super.onBackPressed();
    }
}
