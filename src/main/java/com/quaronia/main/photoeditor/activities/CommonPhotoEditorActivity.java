/*
 * Runs a two-step flow in one container, picking a photo and then editing it, and hands the edited
 * image's URI back as the activity result. initAllDataAfterViews finds or builds the pick
 * fragment. After that, two EventBus handlers drive the flow: a SelectedPhotoEvent swaps in a new
 * edit fragment, and an EditedAvatarEvent finishes the activity. currentStep tracks the visible
 * fragment for the back key, and events arrive only between onResume and onPause.
 */
package com.quaronia.main.photoeditor.activities;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.EditedAvatarEvent;
import com.quaronia.main.photoeditor.fragments.CommonEditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.CommonEditPhotoFragment_;
import com.quaronia.main.photoeditor.fragments.CommonSelectPhotoFragment;
import com.quaronia.main.photoeditor.fragments.CommonSelectPhotoFragment_;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PhotoEditorHost;
import unnamed.Logger;
import com.quaronia.utils.StorageUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 通用的照片从相册选择、编辑界面
 */
public class CommonPhotoEditorActivity extends BaseActivity implements PhotoEditorHost {
    protected boolean preScaleInBox = false; // 编辑时是否要预先缩放一下
    protected boolean preCrop = false; // 编辑时是否要预先裁剪一下
    /**
     * -1 means none; any other value is returned as "extra_pic_index", e.g. index 3 adds
     * extra_pic_index=3 beside the URI.
     */
    protected int index = -1;  // 索引，在回调中携带
    protected boolean preview = true;  // 是否需要预览控件
    protected boolean needCamera = true;  // 是否需要拍照控件

    public static final String KEY_INTENT_EXTRA_RESULT_URI = "uri";
    /**
     * Fragments are both added and found under these tags, so setupSelectFragment can reuse the
     * ones restored after the activity is recreated.
     */
    public static final String TAG_FRAGMENT_SELECT = "select_photo_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT = "edit_photo_fragment_tag";

    private CommonSelectPhotoFragment selectFragment; // 选择照片的Fragment
    private CommonEditPhotoFragment editFragment; // 编辑照片的Fragment

    /**
     * 编辑步骤
     */
    public enum EditStep {
        SELECT, EDIT
    }

    /**
     * null until a step starts; the back key is ignored meanwhile.
     */
    private EditStep currentStep;

    /**
     * 初始化view以外的数据
     */
    public void initAllDataAfterViews() {
        setupSelectFragment();
    }

    /**
     * 初始化选择照片的Fragment
     */
    private void setupSelectFragment() {
        // Reusing the restored fragment avoids stacking a second copy in the container.
        selectFragment = (CommonSelectPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_SELECT);
        if (selectFragment == null) {
            selectFragment = CommonSelectPhotoFragment_.builder().preview(preview).needCamera(needCamera).build();
        }
        editFragment = (CommonEditPhotoFragment) getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_EDIT);
        // A visible edit fragment means the activity was recreated mid-edit, so that step is kept
        // and no transaction runs.
        if (editFragment != null && editFragment.isAdded() && !editFragment.isHidden()) {
            currentStep = EditStep.EDIT;
            return;
        }

        // 进入选择页面
        currentStep = null;
        gotoSelectPhotoFragment();
    }

    /**
     * 选择图片完成事件
     *
     * @param event 选择图片完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedPhotoEvent event) {
        gotoEditPhotoFragment(event.uri);
    }

    /**
     * 编辑图片完成事件
     *
     * @param event 编辑图片完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditedAvatarEvent event) {
        finishPhotoEditor(event.uri);
    }

    /**
     * 进入选择照片的Fragment
     */
    public void gotoSelectPhotoFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first visit adds the pick fragment and a back stack entry; later visits show it
        // again, and the edit fragment stays added but hidden.
        if (selectFragment.isAdded()) {
            transaction.show(selectFragment);
        } else {
            transaction.add(R.id.fragment_container, selectFragment,
                    TAG_FRAGMENT_SELECT).addToBackStack(TAG_FRAGMENT_SELECT);
        }

        // 把编辑隐藏了
        if (editFragment != null && editFragment.isAdded()) {
            transaction.hide(editFragment);
        }
        // commitAllowingStateLoss does not throw after the state is saved, but the change may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
        currentStep = EditStep.SELECT;
    }

    /**
     * 进入图片编辑界面
     *
     * @param fileUri 图片文件路径
     */
    public void gotoEditPhotoFragment(Uri fileUri) {
        Logger.e("CommonPhotoEditorActivi", "preScaleInBox " + preScaleInBox);
        Logger.e("CommonPhotoEditorActivi", "preCrop " + preCrop);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Each picked photo gets a new edit fragment built with the current URI and the pre-scale
        // and pre-crop options; the old one is removed, not reused.
        if (editFragment != null && editFragment.isAdded()) {
            transaction.remove(editFragment);
        }
        editFragment = CommonEditPhotoFragment_.builder().withProcessUri(fileUri).title(getResources().getString(R.string.crop_cover)).preScaleInBox(preScaleInBox).preCrop(preCrop).build();
        transaction.add(R.id.fragment_container, editFragment,
                TAG_FRAGMENT_EDIT).addToBackStack(TAG_FRAGMENT_EDIT);
        // 把刚才选择照片的隐藏了
        if (selectFragment.isAdded()) {
            transaction.hide(selectFragment);
        }
        transaction.commitAllowingStateLoss();
        currentStep = EditStep.EDIT;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this); // 注册EventBus

    }

    @Override
    public void onPause() {
        // selectFragment stays null until setupSelectFragment has run.
        if (selectFragment != null) {
            selectFragment.updateCameraStartStatus();
        }
        EventBus.getDefault().unregister(this); // 注销EventBus
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // With no step yet, back does nothing, not even close the activity.
        if (currentStep == null) {
            return;
        }
        switch (currentStep) {
            case SELECT:
                finishPhotoEditor(null);
                break;
            case EDIT:
                // The edit fragment handles back first; only if it returns false does the flow go
                // back to picking.
                if (editFragment != null && editFragment.onBackPressed()) {
                    return;
                }
                gotoSelectPhotoFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 结束编辑，有图片时以RESULT_OK回调，否则以RESULT_CANCELED回调
     *
     * @param iconUri 编辑图片
     */
    @Override
    public void finishPhotoEditor(Uri iconUri) {
        // A null URI, as sent by back on the pick step, cancels with no data.
        if (iconUri == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            intent.putExtra(KEY_INTENT_EXTRA_RESULT_URI, iconUri);
            if (this.index != -1) {
                intent.putExtra("extra_pic_index", index);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public File getPhotoFileDir() {
        // Photo files go in the ".tmp" directory that StorageUtils resolves.
        return StorageUtils.getDir(".tmp");
    }
}
