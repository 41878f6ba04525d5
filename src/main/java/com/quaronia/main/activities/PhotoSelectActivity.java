/*
 * Single-screen photo picker that returns the picked photo's URI as the data of the result intent.
 * It listens for selection events from onCreate to onDestroy. addPhotoFragment needs the fragment
 * container to exist, and it adds a picking fragment whose camera option follows showCamera.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 单独的图片选择的Activity
 */
public class PhotoSelectActivity extends BaseActivity {
    /**
     * Passed to the picking fragment, so it must be set before addPhotoFragment runs.
     */
    protected boolean showCamera = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // Events without a URI are ignored, and the activity stays open.
        if (event == null || event.uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(event.uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void addPhotoFragment() {
        try {
            SelectPhotoFragment selectPhotoFragment = SelectPhotoFragment_.builder()
                    .needCamera(showCamera)
                    .build();
            addFragment(R.id.fragment, selectPhotoFragment);
            // The picker's return action closes this activity.
            selectPhotoFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
                @Override
                public void onReturn() {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
