/*
 * Runs a two-stage flow in one container: first a photo-picking fragment, then an avatar-editing
 * fragment, and returns the edited image's URI to the caller. currentFragment records which stage
 * is shown, and back presses read it to either close the activity or step back to picking. Picked,
 * captured and edited photos arrive as EventBus events while the activity is resumed, and a camera
 * result arrives through onActivityResult. The picked and camera paths discard both fragments and
 * rebuild them so the new editor gets the latest chosenPhotoUri, then switch to editing. The
 * edited event instead returns the URI under the "uri" extra with RESULT_OK and finishes.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.register.fragments.EditAvatarFragment;
import com.quaronia.main.register.fragments.EditAvatarFragment_;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.GalleryHelper;
import unnamed.Logger;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter2;

public class ChoosePhotoActivity extends TitledActivity {
    /**
     * Tags under which the fragment manager keeps the two fragments; onCreate looks them up by
     * these tags after the activity is recreated.
     */
    public static final  String TAG_SELECT        = "tag_select";
    public static final  String TAG_EDIT          = "tag_edit";
    /**
     * Passed to every picking fragment built here, so it must be set before createFragments runs
     * in onCreate.
     */
    protected            boolean needCamera       = false;
    private              SelectPhotoFragment     selectFragment;
    private              EditAvatarFragment      editFragment;
    /**
     * Latest photo URI from capture, selection or editing. The editor reads it only when it is
     * built, so it must be set before createFragments to reach a new editor.
     */
    public               Uri                     chosenPhotoUri;
    /**
     * Null after removeFragments until a goto method sets a stage again.
     */
    public               Stage                   currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh fragments are built first so both fields are non-null even when nothing was
        // restored; restored instances then replace them.
        createFragments();
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are reused instead of adding new ones.
            SelectPhotoFragment restoredSelect = (SelectPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_SELECT);
            EditAvatarFragment restoredEdit = (EditAvatarFragment) getSupportFragmentManager().findFragmentByTag(TAG_EDIT);
            if (restoredSelect != null) {
                selectFragment = restoredSelect;
                // A restored picker is a new instance without the listener, so it is attached
                // again to keep the picker's return action finishing this activity.
                selectFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
                    @Override
                    public void onReturn() {
                        finish();
                    }
                });
            }
            if (restoredEdit != null) {
                editFragment = restoredEdit;
                // A visible restored editor means editing was in progress, so that stage is
                // resumed and the picker is not shown.
                if (!restoredEdit.isHidden()) {
                    gotoEditAvatarFragment();
                    return;
                }
            }
        }
        // Reached on first launch and whenever no visible editor was restored.
        gotoSelectPhotoFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events arrive only between onResume and onPause; this registration pairs with the
        // unregister call in onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (selectFragment != null) {
            selectFragment.updateCameraStartStatus();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while no stage is set.
        if (currentFragment == null) {
            return;
        }
        // From the picker, back closes the activity. From the editor, it returns to the picker
        // without closing.
        switch (currentFragment) {
            case SELECT:
                finish();
                break;
            case EDIT:
                gotoSelectPhotoFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped and the stage does not change.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        try {
            handleSelectResult(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSelectResult(int requestCode, Intent data) {
        // Only request code 0 is handled. The URI comes from the picker's getPictureUri, and the
        // result intent's data is not read.
        if (requestCode == 0) {
            if (selectFragment != null) {
                chosenPhotoUri = selectFragment.getPictureUri();
                savePictureToGallery(chosenPhotoUri);
            }
            // The fragments are rebuilt so the new editor is built around the current
            // chosenPhotoUri.
            removeFragments();
            createFragments();
            gotoEditAvatarFragment();
        }
    }

    public void savePictureToGallery(final Uri uri) {
        // The timestamp is computed on the calling thread before the worker runs, and it is used
        // for both name arguments of the gallery insert.
        final String dateName = TimeFormatter2.getInstance("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        Logger.d("ChoosePhotoActivity", "Save pic uri: " + uri.getPath());
        // The insert runs on a worker thread, so this method returns before the image is written.
        ThreadUtils.runOnWorker(new Runnable() {
            @Override
            public void run() {
                GalleryHelper.insertImage(getContentResolver(), uri.getPath(), dateName, dateName);
            }
        });
    }

    public void gotoSelectPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A picker is built only if none exists, with the same return listener that
        // createFragments attaches.
        if (selectFragment == null) {
            selectFragment = SelectPhotoFragment_.builder().needCamera(needCamera).build();
            selectFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
                @Override
                public void onReturn() {
                    finish();
                }
            });
        }
        // An already added picker is shown rather than added a second time under the same tag.
        if (selectFragment.isAdded()) {
            transaction.show(selectFragment);
        } else {
            transaction.add(R.id.fragment, selectFragment, TAG_SELECT);
        }
        // The editor is hidden rather than removed, so the instance stays in the manager.
        if (editFragment.isAdded()) {
            transaction.hide(editFragment);
        }
        // The commit is allowed after state is saved, because this can run from event and result
        // callbacks. Such a change may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        // The stage is set at once, even though the transaction runs later, so back presses see
        // the new stage immediately.
        currentFragment = Stage.SELECT;
    }

    public void gotoEditAvatarFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (editFragment == null) {
            // A new editor takes chosenPhotoUri when it is built.
            editFragment = EditAvatarFragment_.builder().setAvatarRawUri(chosenPhotoUri).build();
        }
        if (editFragment.isAdded()) {
            transaction.show(editFragment);
        } else {
            transaction.add(R.id.fragment, editFragment, TAG_EDIT);
        }
        if (selectFragment.isAdded()) {
            transaction.hide(selectFragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = Stage.EDIT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // A photo picked in the picker goes straight to editing, in a fresh editor built around
        // its URI.
        chosenPhotoUri = event.uri;
        removeFragments();
        createFragments();
        gotoEditAvatarFragment();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        // The stage does not change here. A later result with request code 0 overwrites this URI
        // with the picker's own.
        chosenPhotoUri = event.uri;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        chosenPhotoUri = event.uri;
        removeFragments();
        createFragments();
        Intent intent = new Intent();
        // The caller receives the URI as a string under the "uri" extra.
        intent.putExtra("uri", chosenPhotoUri.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void removeFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (selectFragment != null) {
            // Hide and remove go in one transaction. The fields keep pointing at the removed
            // instances until createFragments replaces them.
            transaction.hide(selectFragment);
            transaction.remove(selectFragment);
        }
        if (editFragment != null) {
            transaction.hide(editFragment);
            transaction.remove(editFragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = null;
    }

    private void createFragments() {
        // Replaces both fields without adding anything to the manager; the goto methods add them
        // when needed.
        selectFragment = SelectPhotoFragment_.builder().needCamera(needCamera).build();
        selectFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
            @Override
            public void onReturn() {
                finish();
            }
        });
        editFragment = EditAvatarFragment_.builder().setAvatarRawUri(chosenPhotoUri).build();
    }

    /**
     * Values held in currentFragment, where null stands for no stage.
     */
    public enum Stage {
        SELECT,
        EDIT;

        private Stage() {
        }
    }

}
