/*
 * Runs a three-step phone number change: confirm the old number, enter a new one, then confirm the
 * new one, each as a fragment in common_container. showStep shows the fragment for a step and
 * hides the others. onBackPressed moves one step back or finishes at the first. onActivityResult
 * stores the country code and area info from the REQUEST_CODE_COUNTRY result and shows the info in
 * the input step.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ConfirmNewMobileFragment;
import com.quaronia.main.fragments.ConfirmOldMobileFragment;
import com.quaronia.main.fragments.InputNewMobileFragment;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.views.listview.AreaCodeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换手机号码Activity
 */
public class ChangeMobilePhoneActivity extends TitledActivity {

    /**
     * Index 0 to 2 into fragments; set by showStep and read by onBackPressed.
     */
    private int currentStep = 0;

    private ConfirmOldMobileFragment confirmOldFragment;

    private InputNewMobileFragment inputNewFragment;

    private ConfirmNewMobileFragment confirmNewFragment;

    private List<TitledFragment> fragments;

    // 原来的手机号
    public String oldPhoneNumber = null;

    public String newPhoneNumber = null;

    // 新手机号的国家代码
    public String country = "1";

    public String phoneNumber = "";

    // 区号信息
    public String info = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_mobile_activity);

        oldPhoneNumber = this.getIntent().getStringExtra("oldPhoneNumber");

        confirmOldFragment = new ConfirmOldMobileFragment();
        inputNewFragment = new InputNewMobileFragment();
        confirmNewFragment = new ConfirmNewMobileFragment();

        fragments = new ArrayList<TitledFragment>();
        fragments.add(confirmOldFragment);
        fragments.add(inputNewFragment);
        fragments.add(confirmNewFragment);

        showStep(0);
    }

    public final void showStep(int step) {
        // Steps outside 0..2 are ignored and leave currentStep as it was.
        if (step < 0 || step > 2) {
            return;
        }

        currentStep = step;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs earlier commits first so that isAdded below reflects them.
        getSupportFragmentManager().executePendingTransactions();
        TitledFragment fragment = fragments.get(step);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // A first visit adds the fragment with back-stack name step+"", e.g. "2";
            // onBackPressed never calls super, so these entries are not popped by back.
            transaction.add(R.id.common_container, fragment).addToBackStack(step + "");
        }

        for (int i = 0; i < 3; i++) {
            if (i != step && fragments.get(i).isAdded()) {
                transaction.hide(fragments.get(i));
            }
        }

        // Allows committing after state has been saved, at the cost of this transaction being lost
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Example: at step 2, back calls showStep(1), which shows fragment 1 and hides 0 and 2.
        switch (currentStep) {
            case 0:
                finish();
                break;
            case 1:
                showStep(0);
                break;
            case 2:
                showStep(1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case InputNewMobileFragment.REQUEST_CODE_COUNTRY:
                    // This request returns country and info. inputNewFragment must already have its
                    // view, because info is written into its areacode view.
                    country = data.getStringExtra("country");
                    info = data.getStringExtra("info");

                    AreaCodeView areaCode = (AreaCodeView) inputNewFragment.getView()
                            .findViewById(R.id.areacode);
                    areaCode.setAreaCode(info);

                    break;

                default:
                    break;
            }

            // Only RESULT_OK results reach super, so fragments are dispatched only those.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
