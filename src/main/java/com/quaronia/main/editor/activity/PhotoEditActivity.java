/*
 * Hosts the photo-editing fragment and turns its outcome into the next screen. The shared
 * ImageEditManager singleton supplies the image states and mode flags. init copies the manager
 * state into fields and then adds the fragment with a callback. Confirm or back returns the states
 * to the caller, an error routes to the discover page, and finishing opens the publish page with
 * brand names posted as a sticky event. Temporary processing files are deleted on a worker thread
 * when the result goes back through setResult or the discover route is taken, and a
 * TitledItemsEvent closes the activity.
 */
package com.quaronia.main.editor.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.editor.fragment.EditBaseFragment;
import com.quaronia.main.editor.fragment.EditPhotoFragment;
import com.quaronia.main.editor.manager.ImageEditManager;
import com.quaronia.main.helpers.events.ExposeEvent;
import com.quaronia.main.helpers.events.StringListEvent;
import com.quaronia.main.photoeditor.event.ImageOperationsEvent;
import com.quaronia.main.photoeditor.event.TitledItemsEvent;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.router.Router;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;
import com.quaronia.utils.Worker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片编辑页面
 *
 */
@EActivity(R.layout.activity_edit_fragment_container)
public class PhotoEditActivity extends PhotoEditBaseActivity {

    public static final String EXTRA_ADD_IMAGE_MODE = "add_image_mode";

    public static final String EXTRA_EDIT_ADD_IMAGE_MODE = "edit_add_image_mode";

    public static final String EXTRA_PREVIEW_ACTIVITY = "preview_activity";

    protected boolean addImage = false;

    protected boolean editAddImage = false;

    protected String sourceActivity = "";

    protected boolean jumpToPreview = false;

    protected List<ImageOperationState> operationStates;

    private EditPhotoFragment photoFragment;

    private File tempCacheDir;

    private final ImageEditManager editManager = ImageEditManager.getInstance();

    /**
     * onSuccess and onBack differ only in the confirmed flag and the editAddImage value passed on;
     * addImage is always passed as false.
     */
    private final EditBaseFragment.EditCallback fragmentCallback = new EditBaseFragment.EditCallback() {
        @Override
        public void onSuccess() {
            editManager.setEditConfirmed(true);
            returnResult(editManager.getImageStates(), false, true);
        }

        @Override
        public void onBack() {
            editManager.setEditConfirmed(false);
            returnResult(editManager.getImageStates(), false, false);
        }

        @Override
        public void onError() {
            openDiscover();
        }

        @Override
        public void onFinish() {
            openPublish();
        }
    };

    /**
     * 加载发帖页面
     */
    private void openPublish() {
        try {
            // Posted sticky so the publish page can read the names after it starts. Disabling the
            // manager first is what makes onBackPressed reopen publish instead of dismissing the
            // fragment. Failures are only printed.
            EventBus.getDefault().postSticky(new StringListEvent(collectBrandNames()));
            editManager.setEnabled(false);
            startActivity(new Intent(this, PhotoPublishActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收集品牌名称
     */
    private ArrayList<String> collectBrandNames() {
        // States with null tags are skipped, and no states gives an empty list. For example,
        // states tagged [A, B] and [C] give [A, B, C]. A failure mid-loop returns the names
        // collected so far.
        ArrayList<String> tagNames = new ArrayList<>();
        try {
            tagNames = new ArrayList<>();
            if (operationStates != null && operationStates.size() > 0) {
                for (ImageOperationState originState : operationStates) {
                    if (originState.getTags() != null) {
                        for (Tag tag : originState.getTags()) {
                            tagNames.add(tag.brand.name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagNames;
    }

    /**
     * 添加编辑碎片
     */
    private void addEditFragment() {
        photoFragment = new EditPhotoFragment();
        photoFragment.setEditCallback(fragmentCallback);
        replaceFragment(R.id.fragment_container, photoFragment);
    }

    /**
     * 删除临时目录
     */
    private void deleteTempFile() {
        // A missing directory is skipped, and deletion errors are swallowed.
        try {
            File tempFile = getTempDir();
            if (tempFile.exists()) {
                FileUtils.deleteFile(tempFile);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Read once at view setup. sourceActivity holds the manager's brand filter value, which
        // returnResult compares with EXTRA_PREVIEW_ACTIVITY.
        operationStates = editManager.getImageStates();
        addImage = editManager.isAddImageMode();
        sourceActivity = editManager.getBrandFilter();
        editAddImage = editManager.isEditAddImageMode();
        jumpToPreview = editManager.isJumpToPreview();
    }

    /**
     * 获取临时目录
     */
    public File getTempDir() {
        // Resolved on first use and cached for later calls.
        if (tempCacheDir == null) {
            tempCacheDir = StorageUtils.getCacheDir(this, "nice-image-process-temp");
        }
        return tempCacheDir;
    }

    /**
     * 跳转到发现页并延迟关闭当前页面
     */
    public void openDiscover() {
        Uri uri = Uri.parse("http://www.photoapp.example/discover");
        // Routes through the app router, clears temp files in the background, posts a sticky
        // ExposeEvent, then finishes after a 1000 ms delay instead of at once.
        Router.handleUrlWithContext(uri, this);
        cleanupTempFilesAsync();
        EventBus.getDefault().postSticky(new ExposeEvent());
        finishDelayed();
    }

    /**
     * 返回处理结果
     */
    public void returnResult(List<ImageOperationState> operationStates, boolean addImage, boolean editAddImage) {
        // The parameters shadow the fields. When sourceActivity equals "preview_activity", the
        // states go out as a sticky event and the temp files are kept. Otherwise they return via
        // RESULT_OK with both mode flags, and the temp files are cleared. Both paths finish.
        if (!TextUtils.isEmpty(sourceActivity) && sourceActivity.equals(EXTRA_PREVIEW_ACTIVITY)) {
            EventBus.getDefault()
                    .postSticky(new ImageOperationsEvent(new ArrayList<ImageOperationState>(operationStates), false));
        } else {
            Intent intent = new Intent();
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
            intent.putParcelableArrayListExtra("imageOperationStateList", new ArrayList<>(operationStates));
            intent.putExtra(EXTRA_ADD_IMAGE_MODE, addImage);
            intent.putExtra(EXTRA_EDIT_ADD_IMAGE_MODE, editAddImage);
            setResult(RESULT_OK, intent);
            cleanupTempFilesAsync();
        }
        finish();
    }

    @AfterViews
    protected void init() {
        initParams();
        addEditFragment();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this);

        // The fragment handles back first, and a true return ends handling here. Otherwise, while
        // the manager is enabled the fragment is dismissed; once openPublish has disabled it, back
        // reopens the publish page.
        if (photoFragment != null && !photoFragment.onBackPressed()) {
            if (editManager.isEnabled()) {
                photoFragment.onDismiss();
            } else {
                openPublish();
            }
        }
    }

    private void cleanupTempFilesAsync() {
        Worker.postWorker(this::deleteTempFile);
    }

    private void finishDelayed() {
        // Runs finish on the main thread 1000 ms later.
        Worker.postMain(this::finish, 1000);
    }

    /**
     * Delivered on the main thread through the EventBus registration made in
     * PhotoEditBaseActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TitledItemsEvent event) {
        finish();
    }
}
