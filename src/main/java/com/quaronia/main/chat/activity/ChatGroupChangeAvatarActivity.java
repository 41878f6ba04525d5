/*
 * Screen that lets the user pick or capture a photo, then edit it as an avatar, and returns the
 * result as a "uri" string extra. It swaps two fragments in R.id.container: SelectPhotoFragment
 * first, then EditAvatarFragment once a SelectedPhotoEvent arrives, either from the EventBus or
 * from a camera result. step records which one is showing, for Back handling. Events reach it only
 * between onResume and onPause, while it is registered on the EventBus.
 */
package com.quaronia.main.chat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.register.fragments.EditAvatarFragment;
import com.quaronia.main.register.fragments.EditAvatarFragment_;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.SelectPhotoListener;
import unnamed.SelectPhotoResultListener;
import unnamed.StepSwitchMap;

@EActivity
public class ChatGroupChangeAvatarActivity extends TitledActivity {

    /**
     * 0 after clearFragments; otherwise Step.SELECT_PHOTO or Step.EDIT_AVATAR.
     */
    private int step;

    private SelectPhotoFragment selectPhotoFragment;

    private EditAvatarFragment editAvatarFragment;

    @Extra
    public Uri avatarUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragments must run first, because showSelectPhoto calls
        // editAvatarFragment.isAdded() without a null check.
        createFragments();
        showSelectPhoto();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (selectPhotoFragment != null) {
            selectPhotoFragment.updateCameraStartStatus();
        }
        // Pairs with the register call in onResume, so events posted while the screen is paused
        // are not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // the case table is indexed by step - 1
        switch (StepSwitchMap.STEP_CASES[step - 1]) {
            case 1:
                showSelectPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    try {
                        // The captured photo (stored by CapturePhotoEvent) goes to the edit step,
                        // as a picked one does.
                        onEvent(new SelectedPhotoEvent(this.avatarUri));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void showSelectPhoto() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Made lazily, with its own return listener, only when createFragments has not already
        // made one.
        if (selectPhotoFragment == null) {
            selectPhotoFragment = SelectPhotoFragment_.builder().build();
            selectPhotoFragment.setOnReturnListener(new SelectPhotoListener(this));
        }
        // A fragment that is already attached is shown; otherwise it is added under the tag
        // "tag_select". The edit fragment is hidden only if it is attached.
        if (selectPhotoFragment.isAdded()) {
            ft.show(selectPhotoFragment);
        } else {
            ft.add(R.id.container, selectPhotoFragment, "tag_select");
        }
        if (editAvatarFragment.isAdded()) {
            ft.hide(editAvatarFragment);
        }

        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, for example when this is reached from onActivityResult.
        ft.commitAllowingStateLoss();
        this.step = Step.SELECT_PHOTO;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // clearFragments removes both old fragments, and createFragments builds new ones, so the
        // new EditAvatarFragment receives this uri.
        this.avatarUri = event.uri;
        clearFragments();
        createFragments();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // After createFragments the reference is never null, so the builder here is skipped. The
        // new fragment is unattached and therefore gets added under "tag_edit".
        if (this.editAvatarFragment == null) {
            this.editAvatarFragment = EditAvatarFragment_.builder().setAvatarRawUri(this.avatarUri).build();
        }
        if (this.editAvatarFragment.isAdded()) {
            ft.show(this.editAvatarFragment);
        } else {
            ft.add(R.id.container, this.editAvatarFragment, "tag_edit");
        }
        // selectPhotoFragment is the new, unattached instance, so this hide is normally skipped.
        if (this.selectPhotoFragment.isAdded()) {
            ft.hide(this.selectPhotoFragment);
        }

        ft.commitAllowingStateLoss();
        this.step = Step.EDIT_AVATAR;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        // Only records where the camera will write. The photo itself moves on when the camera
        // result with request code 0 arrives.
        this.avatarUri = event.uri;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        StringBuilder sb = new StringBuilder();
        sb.append("onEvent EditedAvatarEvent ").append(event.uri);
        this.avatarUri = event.uri;
        clearFragments();
        createFragments();
        Intent intent = new Intent();
        // The edited uri goes back to the caller as a string under "uri", and
        // ChatGroupCreateActivity parses it with Uri.parse. event.uri must be non-null here.
        intent.putExtra("uri", this.avatarUri.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both fragments are hidden and removed in a single transaction, and step goes back to 0.
     */
    private void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        if (selectPhotoFragment != null) {
            ft.hide(selectPhotoFragment);
            ft.remove(selectPhotoFragment);
        }
        if (this.editAvatarFragment != null) {
            ft.hide(this.editAvatarFragment);
            ft.remove(this.editAvatarFragment);
        }
        ft.commitAllowingStateLoss();
        this.step = 0;
    }

    /**
     * Replaces both references with new, unattached fragments. The edit fragment takes the current
     * avatarUri, so avatarUri must be set before this call.
     */
    private void createFragments() {
        this.selectPhotoFragment = SelectPhotoFragment_.builder().build();
        this.selectPhotoFragment.setOnReturnListener(new SelectPhotoResultListener(this));
        this.editAvatarFragment = EditAvatarFragment_.builder().setAvatarRawUri(this.avatarUri).build();
    }

    /**
     * 步骤
     */
    public static final class Step {

        /**
         * 选择照片
         */
        public static final int SELECT_PHOTO = 1;

        /**
         * 编辑头像
         */
        public static final int EDIT_AVATAR = 2;

        /**
         * 所有步骤
         */
        private static final int[] STEPS = new int[]{SELECT_PHOTO, EDIT_AVATAR};

        /**
         * 获得所有步骤
         *
         * @return 所有步骤
         */
        public static int[] getSteps() {
            // Returns a copy, so callers cannot change STEPS.
            return STEPS.clone();
        }

        protected Step() {
        }

    }

}
