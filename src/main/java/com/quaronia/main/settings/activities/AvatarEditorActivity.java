/*
 * Runs the avatar change flow, showing one of four fragments (show, select, edit, tag) in a single
 * container. EventBus events move it forward. A picked or captured photo switches to AVATARANDTAG,
 * clears the edited URI and tags, rebuilds all four fragments from avatarData and shows edit. An
 * edited avatar rebuilds again and shows tag. A tag event saves the tags and finishes. currentStep
 * records the visible step for back navigation. Events arrive only between onResume and onPause.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.quaronia.common.events.SelectAvatarEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.fragments.ShowAvatarFragment;
import com.quaronia.main.fragments.ShowAvatarFragment_;
import com.quaronia.main.fragments.TagAvatarFragment;
import com.quaronia.main.fragments.TagAvatarFragment_;
import com.quaronia.main.helpers.events.TagAvatarEvent;
import com.quaronia.main.register.fragments.EditAvatarFragment;
import com.quaronia.main.register.fragments.EditAvatarFragment_;
import com.quaronia.main.register.fragments.SelectPhotoFragment;
import com.quaronia.main.register.fragments.SelectPhotoFragment_;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AvatarApi;
import unnamed.AvatarEditData;
import unnamed.DisplayUtils;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils2;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

/**
 * 专门处理用户头像的选择、编辑、给头像打tag等工作
 *
 */
public class AvatarEditorActivity extends BaseActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {


    //显示头像 step
    public static final String TAG_FRAGMENT_SHOW_AVATAR = "show_avatar_fragment_tag";
    //选择头像 step
    public static final String TAG_FRAGMENT_SELECT_AVATAR = "select_avatar_fragment_tag";
    //编辑头像 step
    public static final String TAG_FRAGMENT_EDIT_AVATAR = "edit_avatar_fragment_tag";
    //用户给头像打tag step
    public static final String TAG_FRAGMENT_TAG_AVATAR = "tag_avatar_fragment_tag";


    /**
     * Recreated by initFragments; the goto methods use them without null checks, so initFragments
     * must run first.
     */
    private ShowAvatarFragment showAvatarFragment;
    private SelectPhotoFragment selectPhotoFragment;
    private EditAvatarFragment editAvatarFragment;
    private TagAvatarFragment tagAvatarFragment;

    //当前正在处理流程中的哪个步骤
    public enum FlowStep {
        SHOW,   //显示头像和头像的tags step
        SELECT, //选择图片/拍照已经显示图片列表的step
        EDIT,   //编辑头像（裁剪/旋转等） step
        TAG     //用户给头像打tag step
    }

    //显示当前用户编辑头像的当前步骤
    private FlowStep currentStep;
    //当前的用户头像编辑类型：仅编辑头像的tag|对头像重新编辑并打tag
    protected EditMode editMode = EditMode.ONLYTAG;

    protected Uri avatarUri;

    public enum EditMode {
        ONLYTAG,        //仅重新对头像进行tag
        AVATARANDTAG,   //对头像进行编辑
    }

    /**
     * 保存一次头像编辑过程中的一些数据
     * 如头像编辑的时候会记住头像的Uri，方便对头像编辑的时候直接返回上一步编辑
     * 会记住头像编辑用户设置过的tags，方便用户返回上一步再次给头像设置tags
     */
    private AvatarEditData avatarData;


    /**
     * Removes the avatar view, select, edit and tag fragments, and clears
     * currentStep. Callers follow it with initFragments and a goto method. Only added ones are
     * hidden and removed: a never added fragment that is hidden and removed gets
     * onHiddenChanged(false) without a view.
     */
    private void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showAvatarFragment != null && showAvatarFragment.isAdded()) {
            transaction.hide(showAvatarFragment);
            transaction.remove(showAvatarFragment);
        }
        if (selectPhotoFragment != null && selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
            transaction.remove(selectPhotoFragment);
        }
        if (editAvatarFragment != null && editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
            transaction.remove(editAvatarFragment);
        }
        if (tagAvatarFragment != null && tagAvatarFragment.isAdded()) {
            transaction.hide(tagAvatarFragment);
            transaction.remove(tagAvatarFragment);
        }
        // commitAllowingStateLoss does not throw when the state is already saved; the change may
        // then be missing after a restore.
        transaction.commitAllowingStateLoss();
        // currentStep stays null until the next goto method sets it.
        currentStep = null;
    }

    /**
     * 进入更换头像的查看头像+查看头像tag的页面
     */
    public void gotoShowAvatarFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit adds the fragment and pushes a back stack entry named by its tag; later
        // visits only show it.
        if (showAvatarFragment.isAdded()) {
            transaction.show(showAvatarFragment);
        } else {
            transaction.add(R.id.fragment, showAvatarFragment, TAG_FRAGMENT_SHOW_AVATAR)
                    .addToBackStack(TAG_FRAGMENT_SHOW_AVATAR);
        }
        if (selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
        }
        if (editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            transaction.hide(tagAvatarFragment);
        }
        transaction.commitAllowingStateLoss();
        // Commits run asynchronously, so currentStep marks the requested step before the fragment
        // is actually visible.
        currentStep = FlowStep.SHOW;
    }

    /**
     * 进入选择图片界面
     */
    public void gotoSelectPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (selectPhotoFragment.isAdded()) {
            transaction.show(selectPhotoFragment);
        } else {
            transaction.add(R.id.fragment, selectPhotoFragment, TAG_FRAGMENT_SELECT_AVATAR)
                    .addToBackStack(TAG_FRAGMENT_SELECT_AVATAR);
        }
        // The listener is set again on every visit, because initFragments may have replaced the
        // fragment instance.
        selectPhotoFragment.setOnReturnListener(new SelectPhotoFragment.ReturnListener() {
            @Override
            public void onReturn() {
                backToShowOrFinish();
            }
        });
        if (showAvatarFragment.isAdded()) {
            transaction.hide(showAvatarFragment);
        }
        if (editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            transaction.hide(tagAvatarFragment);
        }
        transaction.commitAllowingStateLoss();
        currentStep = FlowStep.SELECT;
    }

    /**
     * 进入编辑头像的界面
     */
    public void gotoEditAvatarFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (editAvatarFragment.isAdded()) {
            transaction.show(editAvatarFragment);
        } else {
            transaction.add(R.id.fragment, editAvatarFragment, TAG_FRAGMENT_EDIT_AVATAR)
                    .addToBackStack(TAG_FRAGMENT_EDIT_AVATAR);
        }
        if (showAvatarFragment.isAdded()) {
            transaction.hide(showAvatarFragment);
        }
        if (selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
        }
        if (tagAvatarFragment.isAdded()) {
            transaction.hide(tagAvatarFragment);
        }
        transaction.commitAllowingStateLoss();
        currentStep = FlowStep.EDIT;
    }

    /**
     * 进入给头像打tag的界面
     */
    public void gotoTagAvatarFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tagAvatarFragment.isAdded()) {
            transaction.show(tagAvatarFragment);
        } else {
            transaction.add(R.id.fragment, tagAvatarFragment, TAG_FRAGMENT_TAG_AVATAR)
                    .addToBackStack(TAG_FRAGMENT_TAG_AVATAR);
        }
        //如果是编辑用户头像的tag，则显示这些tag
        if (editMode == EditMode.ONLYTAG) {
            // In AVATARANDTAG mode no tags are passed here; the fragment gets only the edited
            // image URI given when it was built.
            tagAvatarFragment.setTags(avatarData.tags);
        }

        if (showAvatarFragment.isAdded()) {
            transaction.hide(showAvatarFragment);
        }
        if (selectPhotoFragment.isAdded()) {
            transaction.hide(selectPhotoFragment);
        }
        if (editAvatarFragment.isAdded()) {
            transaction.hide(editAvatarFragment);
        }
        transaction.commitAllowingStateLoss();
        currentStep = FlowStep.TAG;
    }

    /**
     * 如果是用户仅仅编辑头像的tag则返回头像查看界面，否则退出头像编辑流程
     */
    private void backToShowOrFinish() {
        if (editMode == EditMode.ONLYTAG) {
            gotoShowAvatarFragment();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        // Each creation starts with empty flow data; nothing is restored from savedInstanceState.
        avatarData = new AvatarEditData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with EventBus.getDefault().unregister(this) in onPause, so the two calls bracket the time the activity
        // is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // selectPhotoFragment stays null until initFragments runs, so pause can come before any
        // fragment exists.
        if (selectPhotoFragment != null) {
            selectPhotoFragment.updateCameraStartStatus();
        }
        EventBus.getDefault().unregister(this);
    }

    protected void setupStatusBar() {
        setupWhiteStatusBar(findViewById(R.id.main));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        //放弃处理仅编辑头像tag的模式
        editMode = EditMode.AVATARANDTAG;
        // Same reset as request code 0 in handleActivityResult, so both photo sources enter
        // editing the same way.
        avatarData.photoUri = event.uri;
        //先前编辑的图片无效
        avatarData.editedUri = null;
        avatarData.tags = new ArrayList<>();
        // Old fragments must be removed while their references still exist; initFragments
        // overwrites those references, and anything not removed first would stay added in the
        // container.
        hideFragments();
        // Rebuilding is how the edit fragment receives the new photoUri, since it reads it only
        // when built.
        initFragments();
        gotoEditAvatarFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        // editMode is left unchanged; the tags from the edit step replace the stored ones.
        avatarData.editedUri = event.uri;
        avatarData.tags = event.tagList;
        hideFragments();
        // A fresh tag fragment is built so it receives the new editedUri.
        initFragments();
        gotoTagAvatarFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectAvatarEvent event) {
        // Switches step only; the existing fragments and avatarData are kept.
        gotoSelectPhotoFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TagAvatarEvent event) {
        // The bitmap reload starts only after saveTags succeeds. The activity finishes without
        // waiting for the reload. On error only a toast is shown and the current
        // step stays.
        AvatarApi.saveTags(event.tags)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Every emitted value goes to onSuccess; the Boolean is only cast.
                        onSuccess((Boolean) o);
                    }

                    public void onSuccess(Boolean response) {
                        // Posted in both modes, so listeners learn the new tags even when the
                        // image itself is unchanged.
                        EventBus.getDefault()
                                .post(new ChangeAvatarTagEvent(event.avatarUri, event.tags));
                        if (editMode == EditMode.AVATARANDTAG) {
                            ThreadUtils.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // A null URI returns before deleteTempPhotos, so the temp
                                    // directory is left in place.
                                    if (event.avatarUri == null) {
                                        return;
                                    }
                                    // try-with-resources closes the stream even when decoding
                                    // throws.
                                    try (InputStream in = getContentResolver().openInputStream(event.avatarUri)) {
                                            final Bitmap bitmap = BitmapFactory.decodeStream(in);
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Sticky posting keeps the event for subscribers
                                                    // that register later, after this activity has
                                                    // finished.
                                                    EventBus.getDefault().postSticky(new ChangeAvatarEvent(event.avatarUri, bitmap));
                                                }
                                            });
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                    // Runs after the decode attempt whether or not it succeeded;
                                    // it starts its own background task.
                                    deleteTempPhotos();
                                }
                            });
                        }
                        // Runs at once in both modes, without waiting for the background decode.
                        finish();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable e) {
                        // The toast shows the exception's message; the activity stays open on the
                        // current step.
                        ToastUtils2.make(AvatarEditorActivity.this,
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public File getPhotoFileDir() {
        // The avatar folder under StorageUtils' directory for the application context;
        // deleteTempPhotos removes it as a whole.
        return StorageUtils.getDir(NiceApplication.getApplication(), "avatar");
    }

    private void deleteTempPhotos() {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Any failure while deleting is swallowed, so cleanup never affects the flow.
                try {
                    File fileDir = getPhotoFileDir();
                    if (fileDir.exists()) {
                        FileUtils.delete(fileDir);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Entry point after the views exist: builds the fragments, then starts at show for ONLYTAG or
     * at select otherwise.
     */
    public void initAllDataAfterViews() {
        initFragments();
        if (editMode == EditMode.ONLYTAG) {
            gotoShowAvatarFragment();
        } else {
            gotoSelectPhotoFragment();
        }
    }

    private void initFragments() {
        // Each call creates four new instances and drops the old references; hideFragments must
        // run first whenever the old ones are added.
        showAvatarFragment = ShowAvatarFragment_.builder().build();
        selectPhotoFragment = SelectPhotoFragment_.builder().needCamera(true).build();
        // The photoUri and editedUri are read now, so later changes to avatarData reach these
        // fragments only after another rebuild.
        editAvatarFragment = EditAvatarFragment_.builder().setAvatarRawUri(avatarData.photoUri).build();
        tagAvatarFragment = TagAvatarFragment_.builder().editImageUri(avatarData.editedUri).build();
        currentStep = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CapturePhotoEvent event) {
        // Only records the URI; the flow continues in handleActivityResult, which checks that
        // photoUri is set.
        avatarData.photoUri = event.uri;
    }

    @Override
    public void onBackPressed() {
        DisplayUtils.hideSoftKeyboard(this);
        // Back moves one step: EDIT goes to select, TAG to show or edit by mode, SELECT to show or
        // finish, and SHOW finishes. Back stack entries are never popped here. A null currentStep
        // cannot be switched on.
        switch (currentStep) {
            case EDIT:
                gotoSelectPhotoFragment();
                break;
            case TAG:
                if (editMode == EditMode.ONLYTAG) {
                    gotoShowAvatarFragment();
                } else {
                    gotoEditAvatarFragment();
                }
                break;
            case SELECT:
                if (editMode == EditMode.ONLYTAG) {
                    gotoShowAvatarFragment();
                } else {
                    finish();
                }
                break;
            case SHOW:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (RESULT_OK != resultCode) {
            return;
        }
        try {
            // Any exception from handling is printed, and the activity stays on its current step.
            handleActivityResult(requestCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only a photoUri already stored, for example by CapturePhotoEvent, restarts the
                // flow at editing; otherwise the result is ignored.
                if (avatarData.photoUri != null) {
                    editMode = EditMode.AVATARANDTAG;
                    //先前编辑的图片无效
                    avatarData.editedUri = null;
                    avatarData.tags = new ArrayList<>();
                    hideFragments();
                    initFragments();
                    gotoEditAvatarFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji clicks are reposted on EventBus, so subscribed fragments get them without a
        // reference from this activity.
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Backspace is forwarded the same way, as an event with no payload.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }
}
