/*
 * Hosts a guide page, a camera page and a help page in one container and switches among them in
 * response to CameraPageChangeEvent posts, closing itself on SkuSellPubEvent. Each page is added
 * on first display with a back-stack entry named after its tag and later just hidden or shown, so
 * pages keep their state. Back presses and the title-bar return pop one entry and show the
 * previous page from fragmentList, or ask for confirmation before leaving. skuDetail must be set
 * before setupFragments runs, since it feeds the camera and help pages.
 */
package com.quaronia.main.shop.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.events.CameraPageChangeEvent;
import com.quaronia.main.shop.events.SkuSellPubEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfirmDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 拍摄sku跳转路由入口
 */
public class SkuSellCameraActivity extends TitledActivity {

    protected SkuDetail skuDetail;
    /**
     * Index in this array matches the page number carried by CameraPageChangeEvent: 0 guide, 1
     * camera, 2 help.
     */
    private String[] fragmentTags = new String[]{"SkuCameraGuideFragment", "SkuSellCameraFragment", "SkuTakeHelpFragment"};
    /**
     * Pages in the order they are pushed; the back handlers index it by back-stack count minus two
     * to find the page to show after a pop.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private Fragment currentFragment;
    private SkuCameraGuideFragment guideFragment;
    private SkuSellCameraFragment cameraFragment;
    private SkuTakeHelpFragment takeHelpFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void setupFragments() {
        // Defaults to true, so the guide appears on first use; the flag is cleared right away so
        // later launches open the camera page directly.
        boolean showShoeGuide = PreferenceUtils.getBoolean("KEY_SKU_SHOW_SHOE_GUIDE", true);
        guideFragment = SkuCameraGuideFragment_.builder().build();
        cameraFragment = SkuSellCameraFragment_.builder().setSkuDetail(skuDetail).build();
        takeHelpFragment = SkuTakeHelpFragment_.builder()
                .setCategoryId(skuDetail == null ? -1 : skuDetail.categoryId).build();
        if (showShoeGuide) {
            PreferenceUtils.putBoolean("KEY_SKU_SHOW_SHOE_GUIDE", false);
            this.switchFragment(guideFragment, fragmentTags[0]);
            fragmentList.add(guideFragment);
        } else {
            this.switchFragment(cameraFragment, fragmentTags[1]);
        }
        fragmentList.add(cameraFragment);
        fragmentList.add(takeHelpFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraPageChangeEvent event) {
        int page = event.getPage();
        switch (page) {
            // Page 0 is ignored; the guide is only reached through setupFragments.
            case 0:
                break;
            case 1:
                this.switchFragment(cameraFragment, fragmentTags[1]);
                break;
            case 2:
                this.switchFragment(takeHelpFragment, fragmentTags[2]);
                // Disables the title-bar back while help is shown; both back handlers turn it on
                // again.
                this.setTitleBarBackEnabled(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuSellPubEvent event) {
        finish();
    }

    private void switchFragment(Fragment fragment, String tag) {
        // Selecting the page already shown does nothing, so repeated events add no extra
        // transactions.
        if (currentFragment == fragment) {
            return;
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (currentFragment != null && currentFragment.isAdded()) {
            fragmentTransaction.hide(currentFragment);
        }

        this.currentFragment = fragment;
        // An added page is only shown again, with no new back-stack entry; the first display adds
        // it under its tag and pushes an entry of the same name.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.fragment, fragment, tag);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onReturnClick() {
        setTitleBarBackEnabled(true);
        int fragmentStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // With guide then camera added the count is 2: the pop removes the camera entry and
        // fragmentList.get(0), the guide, is shown. At one entry or none nothing happens.
        if (fragmentStackCount > 1) {
            getSupportFragmentManager().popBackStackImmediate();
            switchFragment(fragmentList.get(fragmentStackCount - 2), fragmentTags[fragmentStackCount - 2]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setTitleBarBackEnabled(true);
            int fragmentStackCount = getSupportFragmentManager().getBackStackEntryCount();
            if (fragmentStackCount > 1) {
                // Entry names are the tags passed to addToBackStack in switchFragment.
                String topFragmentTag = getSupportFragmentManager().getBackStackEntryAt(fragmentStackCount - 1).getName();
                // Pops when the top name is digits only or differs from the camera page's tag.
                // Otherwise it asks before leaving.
                if (TextUtils.isDigitsOnly(topFragmentTag) || !topFragmentTag.equals(fragmentTags[1])) {
                    getSupportFragmentManager().popBackStackImmediate();
                    switchFragment(fragmentList.get(fragmentStackCount - 2), fragmentTags[fragmentStackCount - 2]);
                } else {
                    showGiveUpDialog();
                }
                // Returning true consumes the key so the system does not finish the activity
                // itself.
                return true;
            } else {
                // With a single entry, back asks before closing instead of removing the last page.
                showGiveUpDialog();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置titlebar back是否可用
     *
     * @param enabled 是否可用
     */
    private void setTitleBarBackEnabled(boolean enabled) {
        DisplayUtils.setBackEnabled(this, enabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showGiveUpDialog() {
        // The confirm button finishes the activity; cancel goes to DialogCallback.
        ConfirmDialogBuilder.create(getSupportFragmentManager())
                .setMessage(getResources().getString(R.string.sku_camera_give_up))
                .setPositiveText(getResources().getString(R.string.ok))
                .setOnPositiveClickListener(v -> {
                    onGiveUpConfirmed(v);
                })
                .setNegativeText(getResources().getString(R.string.cancel))
                .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                .show();
    }

    private void onGiveUpConfirmed(View v) {
        this.finish();
    }
}
