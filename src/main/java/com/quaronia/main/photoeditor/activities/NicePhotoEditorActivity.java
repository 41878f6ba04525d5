/*
 * Runs a two-page photo flow, edit then publish, with both pages held as fragments in one
 * container and swapped by showing one and hiding the other. Once the views exist, initFragments
 * reads the shared EditManager singleton, picks one of three edit-fragment variants and one of two
 * publish variants from preference flags, and opens either the publish page or the edit page
 * depending on addImageMode. The mode field records which page is visible, and onBackPressed
 * branches on it so the current fragment can consume back first. EventBus subscriptions,
 * registered in onCreate and removed in onDestroy, receive publish, draft, quit and retry events.
 * Static helpers give the callback and runnable classes access to private state.
 */
package com.quaronia.main.photoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.editor.event.PublishAddImageEvent;
import com.quaronia.main.editor.manager.EditManager;
import com.quaronia.main.helpers.events.BtnPublishClickEvent;
import com.quaronia.main.helpers.events.RetryShareToWeiboEvent;
import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;
import com.quaronia.main.photoeditor.event.ImageOperationsEvent;
import com.quaronia.main.photoeditor.event.PublishEvent;
import com.quaronia.main.photoeditor.event.SaveDraftEvent;
import com.quaronia.main.photoeditor.event.ShowQuitEditEvent;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2_;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3_;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragment;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragment_;
import com.quaronia.main.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.main.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.publish.manager.PublishManager;
import com.quaronia.main.router.Router;
import com.quaronia.socket.db.DbLocalSettingDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DisplayUtils;
import unnamed.EditorCleanupRunnable;
import unnamed.EditorInitRunnable;
import unnamed.ErrorReporter;
import unnamed.ErrorToastListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.MainThreadPoster;
import unnamed.PhotoEditCallback;
import unnamed.PlainSaveCallback;
import unnamed.PreferenceHelper;
import unnamed.PreferenceUtils;
import unnamed.PublishDoneRunnable;
import unnamed.PublishFinishRunnable;
import unnamed.QuitEditCancelListener;
import unnamed.QuitEditConfirmListener;
import unnamed.SaveDraftCancelListener;
import unnamed.SaveDraftConfirmListener;
import unnamed.SaveDraftRunnable;
import unnamed.ShowPublishRunnable;
import unnamed.SnsLoginCallback;
import unnamed.SnsLoginHelper;
import unnamed.WatermarkSaveCallback;
import com.quaronia.main.share.utils.WeiboShareHelper;

@EActivity
public class NicePhotoEditorActivity extends BaseActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.EmojiconListener {
    private static String LOG_TAG = NicePhotoEditorActivity.class.getSimpleName();
    /**
     * Defaults to -1, but initFragments overwrites it with editManager.gid, so PublishRequest.gid
     * takes the manager's value rather than the intent extra's.
     */
    @Extra
    public long groupId = -1;
    /**
     * Replaced by editManager.getOperationStates() in initFragments. The publish handler,
     * collectTagNames and getImageOperationStateList all read this field.
     */
    @Extra
    protected ArrayList<ImageOperationState> imageOperationStates;
    /**
     * When true, initFragments opens the publish page first instead of the edit page.
     */
    @Extra
    protected boolean addImageMode = false;
    @Extra
    protected HotPackageAndPasters hotPackageAndPasters;
    /**
     * Overwritten by editManager.comeFrom in initFragments. The value "preview_activity" makes
     * finishWithResult post a sticky event instead of setting an activity result.
     */
    @Extra
    protected String comeFrom = "";
    public AlbumOperationState albumState;
    /**
     * Null until showEditFragment or showPublishFragment runs. While it is null, onBackPressed
     * only hides the keyboard.
     */
    public EditorPage mode;
    public File outputFile;
    private Fragment editFragment;
    private Fragment publishFragment;
    /**
     * Written only through the static setLatitude/setLongitude helpers and read when the
     * PublishRequest is built. If they are never called, the request carries 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private Map<String, NavigationView.OnNavigationItemSelectedListener> menuItemMap = new HashMap<>();
    /**
     * This singleton is shared with the fragments. Its backFromPublish flag records whether the
     * edit page was reached by backing out of publish.
     */
    private EditManager editManager = EditManager.getInstance();
    /**
     * Handed to whichever edit-fragment variant initFragments builds.
     */
    private EditPhotoFragment.EditCallback editPhotoListener = new PhotoEditCallback(this);

    /**
     * Static accessors let outside callback classes write this activity's private fields. Each
     * setter returns the value it was given.
     */
    public static double setLatitude(NicePhotoEditorActivity activity, double latitude) {
        activity.latitude = latitude;
        return latitude;
    }

    public static EditManager getEditManager(NicePhotoEditorActivity activity) {
        return activity.editManager;
    }

    /**
     * The file name is the MD5 of the current milliseconds concatenated with the URI path, so
     * saving the same URI again a millisecond later gives a different name. The watermark setting
     * defaults to "yes" when absent, and any other stored value selects the plain callback. Only
     * exceptions thrown while starting the load are caught here; they show the error toast and are
     * reported.
     */
    public static void saveImage(NicePhotoEditorActivity activity, Uri uri) {
        String fileName = "photo_" + AppUtils.md5(System.currentTimeMillis() + uri.getPath()) + ".jpg";
        try {
            if (DbLocalSettingDao.getInstance().getContent("key_config_use_watermark", "yes").equals("yes")) {
                JniBitmapHolder holder = new JniBitmapHolder();
                holder.setUri(uri, new WatermarkSaveCallback(activity, fileName, holder));
            } else {
                JniBitmapHolder holder = new JniBitmapHolder();
                holder.setUri(uri, new PlainSaveCallback(activity, fileName, holder));
            }
        } catch (Exception e) {
            activity.showErrorToast();
            e.printStackTrace();
            ErrorReporter.report(e);
        }
    }

    /**
     * Sends the Photo_Post_Tapped event with the two values under fixed keys. The key names are
     * sent exactly as written, so renaming them changes the logged data.
     */
    public static void logPostTapped(NicePhotoEditorActivity activity, String function, String draftContinue) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Function_Tapped", function);
        map.put("Draft_Countinue", draftContinue);
        NiceLogAgent.onActionDelayEventByWorker(activity, "Photo_Post_Tapped", map);
    }

    public static boolean setFlag(NicePhotoEditorActivity activity, boolean flag) {
        return flag;
    }

    public static double setLongitude(NicePhotoEditorActivity activity, double longitude) {
        activity.longitude = longitude;
        return longitude;
    }

    public static void requestSnsLogin(NicePhotoEditorActivity activity) {
        SnsLoginHelper.request(activity, new SnsLoginCallback(activity));
    }

    public static ArrayList<String> getTagNames(NicePhotoEditorActivity activity) {
        return activity.collectTagNames();
    }

    public static void toastError(NicePhotoEditorActivity activity) {
        activity.showErrorToast();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // EditorInitRunnable is posted, not run directly. In the subclass, setContentView follows
        // this call and runs initFragments synchronously, so the runnable runs after the fragments
        // are built. The isRegistered guard matters because EventBus throws if the same subscriber
        // registers twice.
        super.onCreate(savedInstanceState);
        MainThreadPoster.post(new EditorInitRunnable(this));
        if (!EventBus.getDefault().isRegistered(NicePhotoEditorActivity.this)) {
            EventBus.getDefault().register(NicePhotoEditorActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to a destroyed activity. The guard avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Called by the subclass after the content view is set. Any exception is logged and reported,
     * and the fragments built before it stay as they are.
     */
    @AfterViews
    public final void initFragments() {
        try {
            boolean fromGoods = editManager.fromGoods;
            groupId = editManager.gid;
            imageOperationStates = (ArrayList<ImageOperationState>) editManager.getOperationStates();
            boolean isSingleImage = editManager.singleImage;
            comeFrom = editManager.comeFrom;
            boolean isAnonymous = editManager.anonymous;
            // 当前编辑新样式
            boolean isCurNewStyle = "yes".equals(PreferenceUtils.get("show_pub_sticker_new"));

            // "compose_new_edit_style" is checked first. For example, if both flags are "yes" the
            // V3 editor is built, and only V3 receives hotPackageAndPasters.
            if ("yes".equals(PreferenceUtils.get("compose_new_edit_style"))) {
                EditPhotoFragmentV3 mFragment = EditPhotoFragmentV3_.builder().build();
                mFragment.editCallback = editPhotoListener;
                mFragment.hotPackageAndPasters = hotPackageAndPasters;
                editFragment = mFragment;
            } else if (isCurNewStyle) {
                EditPhotoFragmentV2 mFragment = EditPhotoFragmentV2_.builder().build();
                mFragment.editCallback = editPhotoListener;
                editFragment = mFragment;
            } else {
                EditPhotoFragment mFragment = EditPhotoFragment_.loadCurrentOperation().build();
                mFragment.editCallback = editPhotoListener;
                editFragment = mFragment;
            }

            // The publish variant is chosen independently of the edit variant, so any of the six
            // pairings can occur.
            if ("yes".equals(PreferenceUtils.get("show_pub_review"))) {
                publishFragment = PublishPhotoFragmentV2_.builder().build();
            } else {
                publishFragment = PublishPhotoFragment_.builder().build();
            }

            if (addImageMode) {
                showPublishFragment();
            } else {
                showEditFragment();
            }

        } catch (Exception e) {
            ErrorReporter.log(LOG_TAG, "initAllDataAfterViews exception: " + e.getMessage());
            ErrorReporter.report(new Exception("NicePhotoEditorActivity-exception"));
        }
    }

    /**
     * super.onBackPressed is never called, so the back-stack entries added by the show methods are
     * not popped by the system. Each page decides what back means.
     */
    @Override
    public void onBackPressed() {
        DisplayUtils.hideSoftKeyboard(NicePhotoEditorActivity.this);
        if (mode != null) {
            try {
                switch (mode) {
                    case EDIT:
                        // The fragment gets the first chance to consume back. If it does not,
                        // backFromPublish decides the next step: true cancels editing through
                        // onCancelClick, and false moves forward to the publish page.
                        if (editFragment instanceof EditPhotoFragment) {
                            EditPhotoFragment photoFragment = (EditPhotoFragment) editFragment;
                            if (!photoFragment.handleBackPress()) {
                                if (editManager.backFromPublish) {
                                    photoFragment.onCancelClick();
                                } else {
                                    showPublishFragment();
                                }
                            }
                        } else if (editFragment instanceof EditPhotoFragmentV3) {
                            EditPhotoFragmentV3 photoFragment = (EditPhotoFragmentV3) editFragment;
                            if (!photoFragment.handleBackPressed()) {
                                if (editManager.backFromPublish) {
                                    photoFragment.onCancelClick();
                                } else {
                                    showPublishFragment();
                                }
                            }
                        } else {
                            // Any fragment that is neither the classic nor the V3 editor is cast
                            // to V2, the only other type initFragments builds.
                            EditPhotoFragmentV2 photoFragment = (EditPhotoFragmentV2) editFragment;
                            if (!photoFragment.handleBackPressed()) {
                                if (editManager.backFromPublish) {
                                    photoFragment.onCancelClick();
                                } else {
                                    showPublishFragment();
                                }
                            }
                        }
                        break;

                    case PUBLISH:
                        if (publishFragment instanceof PublishPhotoFragmentV2) {
                            if (!((PublishPhotoFragmentV2) publishFragment).hidePreviewLayout()) {
                                // The flag is set before returning to edit, so a later unconsumed
                                // back on the edit page cancels instead of returning to publish.
                                // showPublishFragment clears it again.
                                editManager.backFromPublish = true;
                                showEditFragment();
                            }
                        } else if (publishFragment instanceof PublishPhotoFragment) {
                            if (!((PublishPhotoFragment) publishFragment).onBackPressed()) {
                                editManager.backFromPublish = true;
                                showEditFragment();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.log(LOG_TAG, "onBackPressed error: " + e.getMessage());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetryShareToWeiboEvent event) {
        try {
            // Any failure in the retry shows the shared error toast.
            WeiboShareHelper.retryShareToWeibo(
                    NiceApplication.getApplication(),
                    event.request);
        } catch (Exception e) {
            showErrorToast();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final PublishAddImageEvent event) {
        // Because the subscription is sticky, the event is delivered even if it was posted before
        // registration. Removing it stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);

        EditManager editManager = this.editManager;
        // Finishes with addMore true and jumpToEditAddImage false, passing the manager's current
        // states rather than the field.
        finishWithResult((ArrayList<ImageOperationState>) this.editManager.getOperationStates(), true, false);
    }

    private void showEditFragment() {
        try {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Flushing pending transactions first makes isAdded reflect earlier commits. Without
            // it, a rapid second call could add the same fragment twice.
            getSupportFragmentManager().executePendingTransactions();

            if (editFragment.isAdded()) {
                transaction.show(editFragment);
            } else {
                // Only the first display adds the fragment and pushes a back-stack entry. Later
                // calls just show it.
                transaction.add(R.id.fragmentContainer, editFragment,
                        "edit_photo_fragment_tag").addToBackStack("edit_photo_fragment_tag");
            }
            if (publishFragment.isAdded()) {
                transaction.hide(publishFragment);
            }

            // commitAllowingStateLoss lets the switch run even after the state has been saved. The
            // cost is that the change may not survive a restore.
            transaction.commitAllowingStateLoss();
            mode = EditorPage.EDIT;

            logPageEnter("edit_enter");
        } catch (Exception e) {
            ErrorReporter.log(LOG_TAG, "gotoEditPhotoFragment Error: " + e.getMessage());
        }
    }

    public final void showPublishFragment() {
        try {
            // Clearing the flag here means that backing out of edit later moves forward to publish
            // again, unless the publish page set the flag once more.
            editManager.backFromPublish = false;

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            getSupportFragmentManager().executePendingTransactions();
            // ShowPublishRunnable runs about 300 ms after this call, once the transaction below
            // has been committed.
            MainThreadPoster.postDelayed(new ShowPublishRunnable(NicePhotoEditorActivity.this),
                    300);

            if (publishFragment.isAdded()) {
                transaction.show(publishFragment);
            } else {
                transaction.add(R.id.fragmentContainer,
                        publishFragment, "publish_photo_fragment_tag")
                        .addToBackStack("publish_photo_fragment_tag");
            }
            if (editFragment.isAdded()) {
                transaction.hide(editFragment);
            }
            transaction.commitAllowingStateLoss();
            mode = EditorPage.PUBLISH;

            logPageEnter("post_enter");
        } catch (Exception e) {
            ErrorReporter.log(LOG_TAG, "gotoEditPhotoFragment Error: " + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishEvent event) {
        String desc = event.content;
        List<String> shareTargets = event.images;

        // The album state wraps the activity's imageOperationStates, loaded in initFragments. It
        // is built before editManager.reset runs below.
        albumState = new AlbumOperationState(imageOperationStates);
        PublishManager uploadManager = PublishManager.getInstance();

        PublishRequest pr = PublishRequest.newInstance(desc, "",
                latitude, longitude, albumState, shareTargets);

        // newInstance may return null. In that case nothing is uploaded, but the reset, routing,
        // done runnable and logging below still run.
        if (pr != null) {
            pr.gid = groupId;
            uploadManager.publish(pr);
        }

        editManager.reset();
        onPublishButtonClicked();
        MainThreadPoster.post(new PublishDoneRunnable(NicePhotoEditorActivity.this));
        logPageEnter("post");
    }

    /**
     * 显示退出页面提示
     *
     * @param event:event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowQuitEditEvent event) {
        // Back or an outside tap dismisses the dialog. Only the two listeners act on the user's
        // choice.
        ConfirmDialog confirmDialog = new ConfirmDialog(getSupportFragmentManager());
        confirmDialog.message = getString(R.string.activity_photo_editor_alert_dialog_quit_edit);
        confirmDialog.positiveListener = new QuitEditConfirmListener(this);
        confirmDialog.negativeListener = new QuitEditCancelListener(this);
        confirmDialog.cancelable = true;
        confirmDialog.canceledOnTouchOutside = true;
        confirmDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveDraftEvent event) {
        // 保存上次结束状态
        final ArrayList<ImageOperationState> copyImageOperationStates
                = (ArrayList<ImageOperationState>) editManager.getOperationStates();
        // The list is copied into a new ArrayList before the album state is built, so later
        // changes to the manager's list do not reach the draft. The ImageOperationState objects
        // themselves are still shared.
        final AlbumOperationState copyAlbumOperation =
                new AlbumOperationState(new ArrayList<>(copyImageOperationStates));
        // Posted before the dialog is shown, so the draft runnable is queued whichever button the
        // user picks.
        MainThreadPoster.post(new SaveDraftRunnable(this, copyAlbumOperation));

        ConfirmDialog confirmDialog = new ConfirmDialog(getSupportFragmentManager());
        confirmDialog.message = getString(R.string.activity_photo_editor_alert_dialog_is_exit);
        confirmDialog.secondaryMessage = getString(R.string
                .activity_photo_editor_alert_dialog_secondary_message);
        confirmDialog.positiveListener = new SaveDraftConfirmListener(this);
        confirmDialog.negativeText = getString(R.string.button_cancel);
        confirmDialog.negativeListener = new SaveDraftCancelListener(this);
        confirmDialog.cancelable = true;
        confirmDialog.canceledOnTouchOutside = true;
        confirmDialog.show();
    }


    /**
     * The one error toast used by every failure path in this class, with a single fixed message.
     */
    private void showErrorToast() {
        Toast.makeText(this,
                getString(R.string.activity_photo_editor_retry_share_to_weibo_error),
                Toast.LENGTH_LONG).show();
    }

    public final void onPublishButtonClicked() {
        // Routes to a fixed URL, and the listener toasts if routing fails.
        Router.handleUrl(Uri.parse("http://www.photoapp.example/"), new ErrorToastListener(NicePhotoEditorActivity.this));
        postToMainHandler();
        // Posted sticky, so subscribers that register later still receive the click.
        EventBus.getDefault().postSticky(new BtnPublishClickEvent());
        // PublishFinishRunnable runs about 1000 ms later, after the routing and cleanup posts
        // above.
        MainThreadPoster.postDelayed(new PublishFinishRunnable(NicePhotoEditorActivity.this),
                1000);
    }

    public final void finishWithResult(ArrayList<ImageOperationState> imageOperationStates,
                                 boolean addMore, boolean jumpToEditAddImage) {
        // The preview path hands the states back through a sticky ImageOperationsEvent. It sets no
        // result and posts no cleanup. A null or empty comeFrom takes the result path.
        if (!TextUtils.isEmpty(comeFrom)
                && comeFrom.equals("preview_activity")) {
            EventBus.getDefault().postSticky(new ImageOperationsEvent(imageOperationStates, false));
        } else {
            Intent intent = new Intent();
            // The extra key matches the one the subclass reads, so the list can be passed back in
            // on the next launch.
            intent.putParcelableArrayListExtra("imageOperationStateList", imageOperationStates);
            intent.putExtra("add_image_mode", addMore);
            intent.putExtra("edit_add_image_mode", jumpToEditAddImage);
            setResult(Activity.RESULT_OK, intent);
            postToMainHandler();
        }
        finish();
    }

    private void postToMainHandler() {
        MainThreadPoster.post(new EditorCleanupRunnable(NicePhotoEditorActivity.this));
    }

    public ArrayList<ImageOperationState> getImageOperationStateList() {
        return imageOperationStates;
    }

    /**
     * Flattens the brand name of every tag of every state, in list order. A null or empty list
     * gives an empty result. An exception partway returns the names collected so far, because the
     * same list object is returned.
     */
    private ArrayList<String> collectTagNames() {
        ArrayList<String> tagNames = new ArrayList<>();
        try {
            tagNames = new ArrayList<>();
            if (this.imageOperationStates != null
                    && this.imageOperationStates.size() > 0) {
                for (ImageOperationState state : this.imageOperationStates) {
                    for (Tag tag : state.tags) {
                        tagNames.add(tag.brand.name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagNames;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 只读取已登记的条目，不做处理
        if (menuItemMap.size() > 0) {
            for (Map.Entry<String, NavigationView.OnNavigationItemSelectedListener> entry
                    : menuItemMap.entrySet()) {
                NavigationView.OnNavigationItemSelectedListener tmp = entry.getValue();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * post_id comes from preferences and is empty when unset. post_type is always "show".
     */
    private void logPageEnter(String enterPage) {
        String post_id = PreferenceHelper.getInstance().getString("post_id", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("enter_page", enterPage);
        map.put("post_type", "show");
        map.put("post_id", post_id);
        NiceLogAgent.onActionDelayEventByWorker(getApplicationContext(), "post_page_enter", map);
    }

    /**
     * Which page is visible. It is set by the show methods and switched on in onBackPressed.
     */
    public enum EditorPage {
        EDIT(0),
        PUBLISH(1);

        EditorPage(int index) {
        }
    }

    @Override
    public final void onEmojiconBackspaceClicked() {
        // Plain, non-sticky posts, so only subscribers registered at that moment receive the emoji
        // input.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public final void onEmojiconClicked(Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

}
