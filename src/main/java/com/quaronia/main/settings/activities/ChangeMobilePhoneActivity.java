/*
 * Hosts a three-page flow for replacing the account's phone number: confirm the old number, enter
 * the new one, then confirm the new one. The pages are fragments kept in a list indexed 0 to 2 and
 * shown one at a time by showPage, with currentPage tracking the visible page. Back presses step
 * to the previous page and finish from the first. The activity also holds the flow's shared state
 * (old and new numbers, country code, pending code, area info), exposes it through public
 * accessors and carries it across recreation via onSaveInstanceState and onCreate.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.ConfirmNewMobileFragment;
import com.quaronia.main.fragments.ConfirmOldMobileFragment;
import com.quaronia.main.fragments.InputNewMobileFragment;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.views.listview.AreaCodeView;

import java.util.ArrayList;
import java.util.List;

public class ChangeMobilePhoneActivity extends BaseActivity {

    /**
     * Page order 0, 1, 2 matches the indexes that showPage and onBackPressed use.
     */
    private List<TitledFragment> fragments;
    private ConfirmOldMobileFragment confirmOldFragment;
    private InputNewMobileFragment inputNewFragment;
    private ConfirmNewMobileFragment confirmNewFragment;
    public int currentPage = 0;
    private String oldPhoneNumber;
    private String newPhoneNumber;
    private String countryCode = "1";
    private String pendingCode = "";
    private String areaInfo = "";

    private void initFragments() {
        confirmOldFragment = new ConfirmOldMobileFragment();
        inputNewFragment = new InputNewMobileFragment();
        confirmNewFragment = new ConfirmNewMobileFragment();
        // After recreation the fragment manager already holds the earlier instances. Reusing them
        // keeps showPage from adding a second copy of a page.
        for (Fragment restored : this.getSupportFragmentManager().getFragments()) {
            if (restored instanceof ConfirmOldMobileFragment) {
                confirmOldFragment = (ConfirmOldMobileFragment) restored;
            } else if (restored instanceof InputNewMobileFragment) {
                inputNewFragment = (InputNewMobileFragment) restored;
            } else if (restored instanceof ConfirmNewMobileFragment) {
                confirmNewFragment = (ConfirmNewMobileFragment) restored;
            }
        }
        fragments = new ArrayList<>();
        fragments.add(confirmOldFragment);
        fragments.add(inputNewFragment);
        fragments.add(confirmNewFragment);
        // currentPage is restored before this call, so a recreated activity reopens on the page it
        // left.
        this.showPage(currentPage);
    }

    public void showPage(int index) {

        // Indexes outside 0 to 2 are ignored, and currentPage keeps its value.
        if (index < 0 || index > 2) {
            return;
        }

        this.currentPage = index;

        FragmentTransaction fm = this.getSupportFragmentManager().beginTransaction();

        // Flushing queued transactions first makes isAdded below reflect earlier showPage calls,
        // such as a page whose add is still pending from the previous call.
        this.getSupportFragmentManager().executePendingTransactions();

        TitledFragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            fm.show(fragment);
        } else {
            // On the first visit the page is added and recorded on the back stack under its index
            // as a string, such as "1". Later visits only show it.
            fm.add(R.id.fragment_container, fragment).addToBackStack(String.valueOf(index));
        }
        for (int i = 0; i < 3; i++) {
            if (i != index && fragments.get(i).isAdded()) {
                fm.hide(fragments.get(i));
            }
        }
        // Allowing state loss means a call made after onSaveInstanceState does not throw.
        fm.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before super.onActivityResult, so it is not
        // passed on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // This request carries the picked country. The area code view belongs to the
            // input-new fragment, so that fragment's view must exist at this point.
            case InputNewMobileFragment.REQUEST_CODE_COUNTRY:
                countryCode = data.getStringExtra("country");
                areaInfo = data.getStringExtra("info");
                // The area code view displays areaInfo, not the country extra. Both values are
                // assigned before the view lookup.
                AreaCodeView areaCodeView = (AreaCodeView) inputNewFragment.getView().findViewById(R.id.area_code_view);
                areaCodeView.setAreaCode(areaInfo);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back steps one page toward page 0 and finishes only from page 0. super.onBackPressed is
        // never called, so the back stack entries that showPage adds are not popped by the back
        // key.
        switch (currentPage) {
            case 0:
                this.finish();
                break;
            case 1:
                this.showPage(0);
                break;
            case 2:
                this.showPage(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_phone);
        applyWhiteStatusBar(this);

        // The old number is read from the launch intent on every creation and is not stored in the
        // instance state.
        this.oldPhoneNumber = this.getIntent().getStringExtra("oldPhoneNumber");
        if (savedInstanceState != null) {
            this.currentPage = savedInstanceState.getInt("currentPage", 0);
            this.newPhoneNumber = savedInstanceState.getString("newPhoneNumber");
            // The getString defaults keep the field initializers ("1" and empty strings) when a
            // key is absent. newPhoneNumber has no default and may be null.
            this.countryCode = savedInstanceState.getString("countryCode", countryCode);
            this.pendingCode = savedInstanceState.getString("pendingCode", pendingCode);
            this.areaInfo = savedInstanceState.getString("areaInfo", areaInfo);
        }
        this.initFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPage", currentPage);
        outState.putString("newPhoneNumber", newPhoneNumber);
        outState.putString("countryCode", countryCode);
        outState.putString("pendingCode", pendingCode);
        outState.putString("areaInfo", areaInfo);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public String getOldPhoneNumber() {
        return oldPhoneNumber;
    }

    public String getPendingCode() {
        return pendingCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setNewPhoneNumber(String mobile) {
        this.newPhoneNumber = mobile;
    }

    public void setPendingCode(String pendingCode) {
        this.pendingCode = pendingCode;
    }
}
