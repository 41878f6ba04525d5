/*
 * Hosts a photo-selection fragment and closes the activity once a photo is chosen or the fragment
 * asks to return. onCreate registers with the default EventBus and onDestroy unregisters, so a
 * SelectedPhotoEvent posted while the activity is alive reaches onEvent on the main thread and
 * finishes it. initView has no caller in this class; the generated subclass calls it once the
 * layout is set, and it builds the fragment, shows it and makes its return listener finish the
 * activity.
 */
package com.quaronia.main.settings.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class FeedBackUploadImgActivity extends BaseActivity{

    public static final String TAG_FRAGMENT_SELECT_IMG = "select_img_fragment_tag";
    private SelectPhotoFragment selectPhotoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps a second onCreate pass from registering the same subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initView() {
        // Each call builds a new fragment instance, so calling initView twice leaves two fragments
        // in the container.
        this.selectPhotoFragment = SelectPhotoFragment_.builder().build();
        this.showSelectPhotoFragment();
        this.selectPhotoFragment.setOnReturnListener(() -> finish());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to an activity
        // that is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void showSelectPhotoFragment() {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // A fragment already added is only shown again; adding the same instance a second time
        // would throw.
        if (this.selectPhotoFragment.isAdded()) {
            transaction.show(this.selectPhotoFragment);
        } else {
            // The tag lets the fragment be found again by name, and the back-stack entry lets the
            // back key pop it.
            transaction.add(R.id.fragment, this.selectPhotoFragment, TAG_FRAGMENT_SELECT_IMG)
            .addToBackStack(TAG_FRAGMENT_SELECT_IMG);
        }
        // Allowing state loss lets the commit proceed even after the activity state is saved, at
        // the cost that this change may be dropped on restore.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        this.finish();
    }
}
