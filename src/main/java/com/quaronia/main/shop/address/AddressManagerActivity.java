/*
 * Hosts one of two address-management fragments in a single container and picks the first one from
 * enterType, with type passed on to the list fragment. Every fragment is shown by replace plus
 * addToBackStack, so the starting fragment is itself a back-stack entry. The title-bar return
 * button and the hardware back key pop only while more than one entry exists, resetting the title,
 * and otherwise fall through to closing. The activity is registered with EventBus between onCreate
 * and onDestroy; each AddressEditEvent pushes a new list fragment built with the event's type and
 * switches the title.
 */
package com.quaronia.main.shop.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.address.fragment.AdrMangerListFragment;
import com.quaronia.main.shop.address.fragment.AdrMangerListFragment_;
import com.quaronia.main.shop.address.fragment.AdrMangerNumFragment;
import com.quaronia.main.shop.address.fragment.AdrMangerNumFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.AddressEditEvent;

/**
 * 地址管理
 */
@EActivity(R.layout.activity_fragment_container)
@SuppressLint("Registered")
@ActivityCenterTitleRes(R.string.address_manager)
public class AddressManagerActivity extends TitledActivity {
    /**
     * Values for enterType; any value other than LIST_FRAGMENT reaches the number fragment through
     * the default branch.
     */
    public @interface Type {
        int NUM_FRAGMENT = 0, LIST_FRAGMENT = 1;
    }

    /**
     * Indexed by the Type values (0 number, 1 list) and used both as fragment tag and back-stack
     * entry name.
     */
    private final String[] fragmentTags = new String[]{
            "AdrMangerNumFragment", "AdrMangerListFragment",
    };

    @Extra
    int type;
    @Extra
    protected int enterType;

    /**
     * Because even the first fragment goes onto the back stack, a count of 1 means only the
     * starting fragment is showing.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void onReturnClick() {
        // Popping the last entry would leave the container empty, so with one entry the activity
        // finishes instead.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            setCenterTitleRes(R.string.address_manager);
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }

    @AfterViews
    protected void initFragments() {
        initTitleBar();
        // A fragment already in the container, as after the fragment manager restores state, means
        // the stack exists and must not be pushed again.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
            return;
        }
        // Both fragments are built, but only the one chosen below is shown.
        AdrMangerNumFragment adrMangerNumFragment = AdrMangerNumFragment_.builder().build();
        AdrMangerListFragment adrMangerListFragment = AdrMangerListFragment_.builder().type(type).build();
        switch (enterType) {
            case Type.LIST_FRAGMENT:
                showFragment(adrMangerListFragment, fragmentTags[1]);
                break;

            case Type.NUM_FRAGMENT:
            default:
                showFragment(adrMangerNumFragment, fragmentTags[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册全局事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering the same subscriber twice makes EventBus throw, hence the isRegistered
            // guard.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消注册全局事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because it commits a fragment transaction and changes the
     * title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEditEvent event) {
        setCenterTitleRes(R.string.address_setting_manage);
        showFragment(AdrMangerListFragment_.builder()
                .type(event.getType()).build(), fragmentTags[1]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same pop rule as onReturnClick; with one entry left the key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            setCenterTitleRes(R.string.address_manager);
            getSupportFragmentManager().popBackStackImmediate();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
