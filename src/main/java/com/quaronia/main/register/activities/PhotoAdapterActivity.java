/*
 * Hosts a camera-or-gallery chooser that listens for sticky NotificationCenter events on the main
 * thread while it is alive. It registers on the default EventBus in onCreate and unregisters in
 * finish or onDestroy, whichever comes first. The camera container is hidden in onPause and shown
 * again in onResume unless captureState is 1. onResume also closes this screen and brings up the
 * main screen when that screen sits two entries down the task list. Button clicks forward to
 * launchCamera, openGallery and finish.
 */
package com.quaronia.main.register.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.deprecated.activities.PhotoEditorJumperActivity;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorLogger;
import unnamed.KeyboardUtils;
import org.greenrobot.eventbus.EventBus;

@RequirePermissions(value = { android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})
@EActivity
public class PhotoAdapterActivity
        extends PhotoEditorJumperActivity {

    @ViewById
    protected RelativeLayout cameraContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.hold);

        // Registers only once per instance; finish() and onDestroy() are where it is undone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A capture state of 1 (the system camera came up) keeps the camera container hidden; any other value shows it again after onPause
        // hid it.
        if (captureState != 1) {
            cameraContainer.setVisibility(View.VISIBLE);
        }

        try {
            List<String> activities = KeyboardUtils.getTaskActivityNames(this);
            // Index 2 is read only when the list has at least three names; startsWith also matches
            // the MainActivity_ subclass name, e.g. "com.quaronia.main.activities.MainActivity_"
            // starts with "com.quaronia.main.activities.MainActivity".
            if(activities.size() > 2) {
                // 上上个界面是nice的主界面
                String previousPreviousActivityClassName = activities.get(2);
                if(previousPreviousActivityClassName.startsWith(MainActivity.class.getName())) {
                    // SINGLE_TOP reuses a main screen already on top instead of stacking another,
                    // and this screen then finishes.
                    startActivity(MainActivity_.newBuilder(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
                    finish();
                }
            }
        } catch (Exception ex) {
            // Any failure reading the task list is only logged, and the screen stays open.
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraContainer.setVisibility(View.GONE);
        overridePendingTransition(R.anim.hold_200, R.anim.fadeout);
    }

    @Click
    protected void onUseCameraClick() {
        launchCamera();
    }


    @Click
    protected void onUseGalleryClick() {
        openGallery();
    }

    @Click
    protected void onCloseClick() {
        finish();
    }

    @Override
    public void finish() {
        // finish and onDestroy both check registration first, so reaching both does not unregister
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    // Because delivery is sticky, an event posted before register ran is still handed over right
    // after registration. Only the photo-editor case removes the event from the sticky store, and
    // other types fall through untouched.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter event) {
        String type = event.getEventType();
        switch (type) {
            case "TYPE_BEFORE_GO_TO_PHOTO_EDITOR":
                EventBus.getDefault().removeStickyEvent(event);
                cameraContainer.setVisibility(View.GONE);
                showLoading();
                break;

            case "TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY":
                finish();
                break;

        }

    }

}
