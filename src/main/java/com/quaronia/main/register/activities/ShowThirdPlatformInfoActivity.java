/*
 * Hosts a three-page avatar flow for signing up with details from another platform: an info page
 * with the name and avatar, a photo picker, and an avatar editor, all placed in one container and
 * switched by hiding and showing them. photoState records which page is visible and drives back
 * navigation from edit to select to info and then out of the page. Photo picks, captures and
 * finished edits arrive as EventBus events while the activity is resumed. Picks, edits and a
 * successful activity result rebuild all three fragments through removeFragments and then init, so
 * the fragments carry the latest avatarUri. init must run before any show method, because those
 * methods read all three fragment fields without null checks.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.FinishActivityEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.register.fragments.EditAvatarFragment;
import com.quaronia.main.register.fragments.EditAvatarFragment_;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;
import com.quaronia.main.register.fragments.ShowThirdPlatformInfoFragment;
import com.quaronia.main.register.fragments.ShowThirdPlatformInfoFragment_;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.InitialSelectPhotoListener;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.SelectPhotoListener;
import com.quaronia.main.router.Router;
/**
 * 展示第三方的信息的页面。
 */
@EActivity
public class ShowThirdPlatformInfoActivity extends TitledActivity {


    /**
     * 用户名。
     */
    @Extra
    public String name;
    /**
     * 用户头像Uri。
     */
    @Extra
    public Uri avatarUri;

    /**
     * 展示信息的Fragment。
     */
    private ShowThirdPlatformInfoFragment infoFragment;

    /**
     * 选择照片的Fragment。
     */
    private SelectPhotoFragment selectPhotoFragment;

    /**
     * 编辑照片的Fragment。
     */
    private EditAvatarFragment editAvatarFragment;

    /**
     * 打开页面时的头像Uri。
     */
    private Uri currentAvatarUri;

    /**
     * 当前的阶段。
     */
    private int photoState;

    /**
     * 页面的状态。
     */
    public static final class PhotoState {
        /**
         * 信息状态。
         * <p>
         *     显示用户信息和加载头像的界面。
         * </p>
         */
        public static final int INFO = 1;

        /**
         * 选择状态。
         * <p>
         *     选择照片的界面。
         * </p>
         */
        public static final int SELECT = 2;

        /**
         * 编辑状态。
         * <p>
         *     编辑自定义头像的界面。
         * </p>
         */
        public static final int EDIT = 3;

        /**
         * 状态值的集合。
         *
         * @return 状态值的集合。
         */
        public static final int[] getValues() {
            // Builds a new array on each call, so a caller that changes it does not affect other
            // callers.
            return new int[] {INFO, SELECT, EDIT};
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the avatar passed in at launch, because avatarUri itself is overwritten by later
        // picks, captures and edits.
        currentAvatarUri = avatarUri;
        if (bundle != null) {
            // Drop fragments restored by the system; new ones are built below.
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // These tags match the ones used when each fragment is added, so each copy the system
            // restored is found. Committing now clears them before new instances go into the same
            // container; otherwise old and new copies would stack.
            for (String tag : new String[] {"tag_show", "tag_select", "tag_edit"}) {
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null) {
                    transaction.remove(restored);
                }
            }
            transaction.commitNowAllowingStateLoss();
        }
        // init(true) builds the info fragment in original-avatar mode, so saving straight away
        // does not mark the avatar as custom.
        init(true);
        showInfoFragment(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is tied to onResume and onPause, so the event handlers below run only while
        // the page is in the foreground. Events posted while another activity covers it are not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (selectPhotoFragment != null) {
            selectPhotoFragment.updateCameraStartStatus();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当点击返回按钮的时候，这里做一层视图级别的跳转。
     */
    @Override
    public void onBackPressed() {
        // Back steps one page back: edit returns to select, select returns to info, and info
        // leaves the page. photoState 0, set by removeFragments, does nothing.
        switch (photoState) {
            case PhotoState.INFO:
                // Leaving from the info page routes through the default router, finishes, and
                // posts FinishActivityEvent(true). The info fragment's save posts the same event
                // with false.
                Router.handleUrl(Router.getDefault(), new ContextRouteHandler(this));
                finish();
                EventBus.getDefault().post(new FinishActivityEvent(true));
                break;
            case PhotoState.SELECT:
                showInfoFragment(true);
                break;
            case PhotoState.EDIT:
                showSelectPhotoFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 0 is handled. It rebuilds every fragment in
        // custom-avatar mode from the current avatarUri and shows the info page; any exception is
        // only printed.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0: {
                    try {
                        removeFragments();
                        init(false);
                        showInfoFragment(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 展示信息的Fragment。
     */
    public final void showInfoFragment(boolean initShow) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // initShow matters only when infoFragment is missing: true uses the launch avatar and
        // false uses the current avatarUri. Otherwise the existing instance is shown, or added
        // under tag_show on first use, and the other two are hidden if they are added.
        if (infoFragment == null) {
            if (initShow) {
                infoFragment = ShowThirdPlatformInfoFragment_
                        .builder()
                        .withName(name)
                        .withAvatar(currentAvatarUri)
                        .withShowOriginalAvatar(initShow)
                        .build();
            } else {
                infoFragment = ShowThirdPlatformInfoFragment_
                        .builder()
                        .withName(name)
                        .withAvatar(avatarUri)
                        .withShowOriginalAvatar(initShow)
                        .build();
            }
        }

        if (infoFragment.isAdded()) {
            transaction.show(infoFragment);
        } else {
            transaction.add(R.id.register_container, infoFragment, "tag_show");
        }

        if (selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
        }

        if (editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
        }

        // Allowing state loss lets this run after the state is saved, as it may from an event or a
        // result. The cost is that the change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        photoState = PhotoState.INFO;
    }

    /**
     * 展示所有照片的Fragment。
     */
    public final void showSelectPhotoFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment created here gets SelectPhotoListener as its return listener, whereas the one
        // from init gets InitialSelectPhotoListener.
        if (selectPhotoFragment == null) {
            selectPhotoFragment = SelectPhotoFragment_.builder().build();
            selectPhotoFragment.setOnReturnListener(new SelectPhotoListener(this));
        }

        if (selectPhotoFragment.isAdded()) {
            transaction.show(selectPhotoFragment);
        } else {
            transaction.add(R.id.register_container, selectPhotoFragment, "tag_select");
        }

        if (infoFragment.isAdded()) {
            transaction.hide(infoFragment);
        }

        if (editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
        }

        transaction.commitAllowingStateLoss();
        photoState = PhotoState.SELECT;
    }

    /**
     * 单次选择之后，进行编辑操作的Fragment。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        // The chosen photo becomes avatarUri before the rebuild, so init hands it to the new edit
        // fragment as its raw Uri.
        avatarUri = event.uri;

        // Every fragment is torn down and recreated, so the editor starts from the new photo and
        // not from an earlier one.
        removeFragments();
        init(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (editAvatarFragment == null) {
            editAvatarFragment = EditAvatarFragment_
                    .builder()
                    .setAvatarRawUri(avatarUri)
                    .build();
        }

        if (editAvatarFragment.isAdded()) {
            transaction.show(editAvatarFragment);
        } else {
            transaction.add(R.id.register_container, editAvatarFragment, "tag_edit");
        }

        if (infoFragment.isAdded()) {
            transaction.hide(infoFragment);
        }

        if (selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
        }

        transaction.commitAllowingStateLoss();
        photoState = PhotoState.EDIT;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        // A captured photo only updates avatarUri. The page does not change until a later select
        // event, edit event or activity result rebuilds the fragments.
        this.avatarUri = event.uri;
    }

    /**
     * 编辑完成的事件。
     *
     * @param event 编辑完成之后的照片uri。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        // The edited Uri replaces avatarUri, and init(false) builds the info fragment with
        // showOriginalAvatar false, so a later save records it as a custom avatar.
        avatarUri = event.uri;
        removeFragments();
        init(false);
        showInfoFragment(false);
    }

    /**
     * 移除添加的所有的Fragment。
     */
    private void removeFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Each fragment is hidden and removed in one commit, and null fields are skipped. The
        // fields still point at the removed instances until init replaces them.
        if (selectPhotoFragment != null) {
            transaction.hide(selectPhotoFragment);
            transaction.remove(selectPhotoFragment);
        }

        if (editAvatarFragment != null) {
            transaction.hide(editAvatarFragment);
            transaction.remove(editAvatarFragment);
        }

        if (infoFragment != null) {
            transaction.hide(infoFragment);
            transaction.remove(infoFragment);
        }

        transaction.commitAllowingStateLoss();
        // 0 matches no PhotoState value, which marks that no page is shown.
        photoState = 0;
    }

    /**
     * 初始化三个Fragment。
     */
    private void init(boolean initShow) {
        // Replaces all three fields with fresh instances built from the current name and
        // avatarUri. None of them is added to the container here; the show methods do that.
        infoFragment = ShowThirdPlatformInfoFragment_
                .builder()
                .withName(name)
                .withAvatar(avatarUri)
                .withShowOriginalAvatar(initShow)
                .build();

        selectPhotoFragment = SelectPhotoFragment_
                .builder()
                .build();
        selectPhotoFragment.setOnReturnListener(new InitialSelectPhotoListener(this));

        editAvatarFragment = EditAvatarFragment_
                .builder()
                .setAvatarRawUri(avatarUri)
                .build();
    }

}
