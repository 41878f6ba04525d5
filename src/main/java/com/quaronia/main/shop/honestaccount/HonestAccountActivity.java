/*
 * Runs a multi-step flow in one container activity, showing one fragment per Step. Each step
 * fragment is built once from the same accountData and the shared callback, then cached and shown
 * or hidden rather than recreated. Fragments change step by calling callback.goToStep and pass
 * values to each other through the one JSONObject returned by getStepData. showInitialStep picks
 * the first step from the account status once the views exist. onBackPressed maps Back either to
 * closing the screen or to moving to another step.
 */
package com.quaronia.main.shop.honestaccount;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.honestaccount.fragments.ApplyHonestAccountFragment;
import com.quaronia.main.shop.honestaccount.fragments.ApplyHonestAccountFragment_;
import com.quaronia.main.shop.honestaccount.fragments.ApplyHonestAccountResultFragment;
import com.quaronia.main.shop.honestaccount.fragments.ApplyHonestAccountResultFragment_;
import com.quaronia.main.shop.honestaccount.fragments.HonestAccountDetailFragment;
import com.quaronia.main.shop.honestaccount.fragments.HonestAccountDetailFragment_;
import com.quaronia.main.shop.honestaccount.fragments.PayDepositDebtFragment;
import com.quaronia.main.shop.honestaccount.fragments.PayDepositDebtFragment_;
import com.quaronia.main.shop.honestaccount.fragments.PayHonestAccountDepositFragment;
import com.quaronia.main.shop.honestaccount.fragments.PayHonestAccountDepositFragment_;
import com.quaronia.main.shop.honestaccount.fragments.QuitHonestAccountFragment;
import com.quaronia.main.shop.honestaccount.fragments.QuitHonestAccountFragment_;
import com.quaronia.main.views.ToastUtils;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 信用保障金
 */
@EActivity(R.layout.activity_fragment_container_no_title)
public class HonestAccountActivity extends BaseActivity {

    /**
     * Each value maps to one fragment type in createFragment. Its name also serves as that
     * fragment's tag and back-stack entry name.
     */
    public enum Step {
        /**
         * 作为起始步骤
         */
        STEP_APPLY,
        /**
         * 缴纳保证金步骤
         */
        STEP_PAY_DEPOSIT,
        /**
         * 申请结果步骤
         */
        STEP_APPLY_RESULT,
        /**
         * 详情步骤
         */
        STEP_DETAIL,
        /**
         * 退出申请步骤
         */
        STEP_QUIT,
        /**
         * 缴纳欠款保证金
         */
        STEP_PAY_DEPOSIT_DEBT,
    }

    /**
     * Given to every step fragment as its way to read the shared data and to change step.
     */
    public interface StepCallback {
        /**
         * 获取步骤间共享的数据
         */
        JSONObject getStepData();

        /**
         * 跳转步骤
         */
        void goToStep(Step step);
    }

    /**
     * Filled from the launch intent's extras before the superclass onCreate runs. If the extra was
     * absent it stays null, which showInitialStep treats as STEP_APPLY.
     */
    @Extra
    protected AccountData accountData;

    //步骤展示缓存
    private HashMap<Step, Fragment> fragmentCache = new HashMap<>();
    //当前步骤
    private Step currentStep;
    /**
     * Shared by all steps for the activity's lifetime. For example, showInitialStep stores "quit"
     * = "yes" here before showing the result step.
     */
    private JSONObject stepData = new JSONObject();

    /**
     * Builds the fragment with accountData as its argument and registers the shared callback
     * through that fragment's own setter. Every Step value has a case that returns.
     */
    private Fragment createFragment(Step step) {
        switch (step) {
            case STEP_APPLY: {
                ApplyHonestAccountFragment stepFragment = ApplyHonestAccountFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setListener(callback);
                return stepFragment;
            }
            case STEP_PAY_DEPOSIT: {
                PayHonestAccountDepositFragment stepFragment = PayHonestAccountDepositFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setCallback(callback);
                return stepFragment;
            }
            case STEP_APPLY_RESULT: {
                ApplyHonestAccountResultFragment stepFragment = ApplyHonestAccountResultFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setListener(callback);
                return stepFragment;
            }
            case STEP_DETAIL: {
                HonestAccountDetailFragment stepFragment = HonestAccountDetailFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setStepListener(callback);
                return stepFragment;
            }
            case STEP_QUIT: {
                QuitHonestAccountFragment stepFragment = QuitHonestAccountFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setCallback(callback);
                return stepFragment;
            }
            case STEP_PAY_DEPOSIT_DEBT: {
                PayDepositDebtFragment stepFragment = PayDepositDebtFragment_.builder()
                        .accountData(accountData)
                        .build();
                stepFragment.setStepListener(callback);
                return stepFragment;
            }
        }
        return null;
    }

    /**
     * 展示指定步骤的Fragment
     * 未创建，创建并缓存，进行添加
     * 已缓存，直接显示并隐藏其他
     */
    private void showStep(Step step) {
        if (step == null) {
            return;
        }

        Fragment stepFragment;
        // A cached fragment is reused as it is, so any state it holds survives leaving the step
        // and coming back.
        if (fragmentCache.containsKey(step)) {
            stepFragment = fragmentCache.get(step);
        } else {
            stepFragment = createFragment(step);
            fragmentCache.put(step, stepFragment);
        }

        if (stepFragment == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment and records a back-stack entry named after the step.
        // Later visits to an already added fragment only show it and add no entry.
        if (stepFragment.isAdded()) {
            transaction.show(stepFragment);
        }else{
            transaction.add(R.id.fragment,stepFragment,step.name()).addToBackStack(step.name());
        }
        // Hides every other cached fragment so that only the chosen step is visible in the
        // container.
        for (Step mStep : fragmentCache.keySet()) {
            Fragment fragment = fragmentCache.get(mStep);
            if (fragment != stepFragment) {
                transaction.hide(fragment);
            }
        }
        // Commits even if state has already been saved, in which case this change is not restored.
        // currentStep is updated at once, although the transaction itself executes later.
        transaction.commitAllowingStateLoss();
        currentStep = step;
    }

    private HonestAccountActivity.StepCallback callback = new HonestAccountActivity.StepCallback() {
        @Override
        public JSONObject getStepData() {
            // Recreates the object if the field was set to null, so callers never receive null.
            if (stepData == null) {
                stepData = new JSONObject();
            }
            return stepData;
        }

        @Override
        public void goToStep(Step step) {
            showStep(step);
        }
    };

    @AfterViews
    protected void showInitialStep() {
        applyWhiteStatusBar(this);
        if (accountData != null) {
            AccountData.AccountInfo accountInfo = accountData.accountInfo;
            if (accountInfo != null) {
                switch (accountInfo.status) {
                    case BREAK:
                    case BREAK_ING:
                        showStep(Step.STEP_APPLY);
                        break;
                    case BREAK_APPLY:
                        try {
                            // The flag is placed in the shared data before showStep, so it is
                            // already there when the result fragment is built.
                            stepData.put("quit", "yes");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showStep(Step.STEP_APPLY_RESULT);
                        break;
                    case NONE:
                    case INIT:
                        showStep(Step.STEP_APPLY);
                        break;
                    case PASS:
                    case RISKY:
                        showStep(Step.STEP_DETAIL);
                        break;
                    case IN_DEBT:
                        showStep(Step.STEP_PAY_DEPOSIT_DEBT);
                        break;
                    default:
                        showStep(Step.STEP_APPLY);
                        break;
                }
            } else {
                showStep(Step.STEP_APPLY);
            }
        } else {
            showStep(Step.STEP_APPLY);
        }
    }

    @Override
    public void onBackPressed() {
        // Apply, result, detail and debt steps finish the activity, and STEP_QUIT returns to the
        // detail step. STEP_PAY_DEPOSIT returns to STEP_APPLY and is the only case that skips the
        // default handling below.
        if (currentStep != null) {
            switch (currentStep) {
                case STEP_APPLY:
                case STEP_APPLY_RESULT:
                case STEP_DETAIL:
                case STEP_PAY_DEPOSIT_DEBT:
                    finish();
                    break;
                case STEP_PAY_DEPOSIT:
                    // 从缴纳保证金返回申请步骤，不交给系统处理
                    showStep(HonestAccountActivity.Step.STEP_APPLY);
                    return;
                case STEP_QUIT:
                    showStep(HonestAccountActivity.Step.STEP_DETAIL);
                    break;
            }
        }
        // Reached in every case except STEP_PAY_DEPOSIT, so the default Back handling still runs
        // after finish() or after switching to the detail step.
        super.onBackPressed();
    }
}
