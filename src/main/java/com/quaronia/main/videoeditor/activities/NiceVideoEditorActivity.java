/*
 * Runs a video editing flow in one activity by swapping five fragments (clips, edit, publish,
 * cover, speed) inside a single container, with currentPageType tracking the page that is showing.
 * videoOperationState must be set before initAllDataAfterViews runs, because initFragments reads
 * it to pick the start page. A PublishVideoEvent on the event bus fills the publish info into that
 * state and hands it to VideoPublishManager. The activity then routes to the home page and
 * finishes a second later. Setters and getters let the fragments share intelligent tags, the
 * paster library and the favourite paster through the activity.
 */
package com.quaronia.main.videoeditor.activities;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.events.EmojiBackspaceEvent;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.quaronia.common.events.EmojiInputEvent;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.events.BtnPublishClickEvent;
import com.quaronia.main.helpers.events.RetryShareToWeiboEvent;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.share.utils.WeiboShareHelper;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.event.PublishVideoEvent;
import com.quaronia.main.videoeditor.fragment.ChangeVideoSpeedFragment;
import com.quaronia.main.videoeditor.fragment.ChangeVideoSpeedFragment_;
import com.quaronia.main.videoeditor.fragment.EditCoverFragment;
import com.quaronia.main.videoeditor.fragment.EditCoverFragment_;
import com.quaronia.main.videoeditor.fragment.EditVideoFragment;
import com.quaronia.main.videoeditor.fragment.EditVideoFragment_;
import com.quaronia.main.videoeditor.fragment.PublishVideoFragment;
import com.quaronia.main.videoeditor.fragment.PublishVideoFragment_;
import com.quaronia.main.videoeditor.fragment.VideoEditClipsFragment;
import com.quaronia.main.videoeditor.fragment.VideoEditClipsFragment_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.ConfirmDialogBuilder;
import unnamed.CoverManager;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.utils.storage.SharedPrefHelper;
import unnamed.ThreadUtils;
import com.quaronia.main.router.Router;
import unnamed.VideoPublishManager;

/**
 * 小视频编辑器入口activity, 包含的页面见下方的pageType
 *
 */
public class NiceVideoEditorActivity extends BaseActivity implements NiceEmojiconGridFragment.OnEmojiconClickedListener, NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * Each tag also names the back-stack entry that showPage creates when it first adds that
     * fragment.
     */
    public static final String TAG_FRAGMENT_CLIPS_VIDEO = "clips_video_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT_VIDEO = "edit_video_fragment_tag";
    public static final String TAG = NiceVideoEditorActivity.class.getSimpleName();
    public static final String TAG_FRAGMENT_PUBLISH_VIDEO = "publish_video_fragment_tag";
    public static final String TAG_FRAGMENT_EDIT_COVER = "edit_cover_fragment_tag";
    public static final String TAG_FRAGMENT_CHANGE_SPEED = "change_video_speed_fragment_tag";

    /**
     * This editing state is read by initFragments, showPage, postPageEnterLog and publish. It must
     * be non-null before initAllDataAfterViews, or building the first page fails inside that
     * method's catch.
     */
    protected VideoOperationState videoOperationState;

    /**
     * Set in onCreate; onKeyDown uses it to send the volume keys to the music stream.
     */
    private AudioManager audioManager;

    // 标识每个页面的type, 详情参见PageType
    private PageType currentPageType;

    /**
     * Copied from videoOperationState.isSoftDecodeAllowed() in initFragments. When true, CLIPS is
     * the first page, and confirming the quit dialog returns to CLIPS instead of closing the
     * editor.
     */
    private boolean uploadMode;

    private PublishVideoFragment publishFragment;
    /**
     * Held as a plain Fragment, so onBackPressed checks instanceof before calling its back
     * handler.
     */
    private Fragment editVideoFragment;
    private VideoEditClipsFragment clipsFragment;
    private EditCoverFragment editCoverFragment;
    private ChangeVideoSpeedFragment speedFragment;

    private List<IntelligentTag> intelligentTags;

    // 贴纸库
    private PasterLibrary pasterLibrary;
    private MyPaster favoritePaster;
    /**
     * When true, onBackPressed only hides the keyboard and ignores the press.
     */
    private boolean backPressBlocked = false;

    /**
     * Sends a "video_post_tapped" action, with the given name under "function_tapped", through
     * NiceLogAgent's delayed worker.
     */
    private static void logFunctionTapped(Context context, String function) {
        Map<String, String> param = new HashMap<>();
        param.put("function_tapped", function);
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second register, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called once the content view is in place. If building the first page throws before a page is
     * chosen, the error is only printed and currentPageType stays null, so back presses are then
     * ignored.
     */
    public void initAllDataAfterViews() {
        try {
            showInitialPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化所有fragment
     */
    private void initFragments() {
        // 是否是上传视频模式
        uploadMode = videoOperationState.isSoftDecodeAllowed();
        // Each page gets one fragment instance. showPage adds it on its first visit and only shows
        // or hides it after that.
        clipsFragment = VideoEditClipsFragment_.builder().build();
        editVideoFragment = EditVideoFragment_.builder().build();
        publishFragment = PublishVideoFragment_.builder().build();
        editCoverFragment = EditCoverFragment_.builder().build();
        speedFragment = ChangeVideoSpeedFragment_.builder().build();
    }

    /**
     * 页面入口
     */
    private void showInitialPage() {
        initFragments();
        // For example, an upload post (soft decode allowed) opens on CLIPS; a recorded video opens
        // straight on EDIT.
        if (uploadMode) {
            gotoFragment(PageType.CLIPS);
        } else {
            gotoFragment(PageType.EDIT);
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden even when the press is then ignored.
        DisplayUtils.hideSoftInput(this);
        if (backPressBlocked) {
            return;
        }
        // Still null until the first showPage, for example when startup failed.
        if (currentPageType == null) return;
        try {
            // CLIPS closes the editor. EDIT and PUBLISH first let their fragment consume the
            // press: EDIT then asks to quit, and PUBLISH returns to EDIT. COVER returns to
            // PUBLISH, which keeps the cover because it came from COVER. SPEED lets its fragment
            // react and then always returns to EDIT.
            switch (currentPageType) {
                case CLIPS:
                    exitEditor();
                    break;
                case EDIT:
                    if (editVideoFragment instanceof EditVideoFragment) {
                        if (!((EditVideoFragment) editVideoFragment).onBackPressed()) {
                            showQuitDialog();
                        }
                    }
                    break;
                case PUBLISH:
                    if (!publishFragment.onBackPressed()) {
                        gotoFragment(PageType.EDIT);
                    }
                    break;
                case COVER:
                    gotoFragment(PageType.PUBLISH);
                    break;
                case SPEED:
                    if (speedFragment != null) {
                        speedFragment.onBackPressed();
                    }
                    gotoFragment(PageType.EDIT);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming in upload mode resets the state and goes back to CLIPS so another video can be
     * picked; otherwise it closes the editor. The negative button gets a plain DialogCallback.
     */
    private void showQuitDialog() {
        new ConfirmDialogBuilder.Builder(getSupportFragmentManager())
                .setMessage(getString(R.string.quit_edit_video))
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (uploadMode) {
                            videoOperationState.resetState();
                            gotoFragment(PageType.CLIPS);
                        } else {
                            exitEditor();
                        }
                    }
                })
                .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                .show();
    }

    /**
     * RESULT_CANCELED tells a caller that started this for a result that nothing was published.
     * The log call still runs after finish(), which only schedules the close.
     */
    private void exitEditor() {
        setResult(RESULT_CANCELED);
        finish();
        logFunctionTapped(this, "edit_back");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetryShareToWeiboEvent event) {
        try {
            // On failure the user gets a long toast instead of a crash.
            WeiboShareHelper.retryShareToWeibo(NiceApplication.getApplication(), event.request);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.activity_photo_editor_retry_share_to_weibo_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * 页面切换函数
     *
     * @param pageType 要切换的页面的type
     */
    public void gotoFragment(PageType pageType) {
        // Exceptions from the switch are printed and swallowed. currentPageType may already name
        // the new page even if its transaction failed.
        try {
            showPage(pageType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作FragmentManager，如果fragment已经创建过了，就直接显示，否则add。
     * 如果fragment不显示当前页面，就隐藏
     */
    private void showPage(PageType pageType) {
        // Kept so the PUBLISH branch can tell whether it was entered from COVER.
        PageType prevPageType = currentPageType;
        currentPageType = pageType;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Flushes earlier commits so the isAdded() checks below see them. Otherwise a fragment
        // committed just before could be added a second time.
        getSupportFragmentManager().executePendingTransactions();
        // On the first visit the fragment is added with its tag and a back-stack entry; on later
        // visits it is only shown.
        if (currentPageType == PageType.CLIPS) {
            if (clipsFragment.isAdded()) {
                transaction.show(clipsFragment);
            } else {
                transaction.add(R.id.fragment_container, clipsFragment, TAG_FRAGMENT_CLIPS_VIDEO).addToBackStack
                        (TAG_FRAGMENT_CLIPS_VIDEO);
            }
            postPageEnterLog("video_editing_time");
        }
        if (currentPageType == PageType.EDIT) {
            if (editVideoFragment.isAdded()) {
                transaction.show(editVideoFragment);
            } else {
                transaction.add(R.id.fragment_container, editVideoFragment, TAG_FRAGMENT_EDIT_VIDEO)
                        .addToBackStack(TAG_FRAGMENT_EDIT_VIDEO);
            }
            postPageEnterLog("edit_enter");
        }
        if (currentPageType == PageType.PUBLISH) {
            if (publishFragment.isAdded()) {
                transaction.show(publishFragment);
            } else {
                transaction.add(R.id.fragment_container, publishFragment, TAG_FRAGMENT_PUBLISH_VIDEO)
                        .addToBackStack(TAG_FRAGMENT_PUBLISH_VIDEO);
            }
            // 如果是从cover页面跳转到这个页面的，就不重置封面状态，否则将重置
            if (prevPageType != PageType.COVER) {
                // 如果通过edit直接切换到了publish，也需要重置cover manager中的状态
                CoverManager.getInstance().bind(videoOperationState).reset(true, false);
            }
            // Every entry to PUBLISH also counts as a tap on "edit_next_step", including a return
            // from COVER.
            logFunctionTapped(this, "edit_next_step");
            postPageEnterLog("post_enter");
        }
        if (currentPageType == PageType.COVER) {
            if (editCoverFragment.isAdded()) {
                transaction.show(editCoverFragment);
            } else {
                transaction.add(R.id.fragment_container, editCoverFragment, TAG_FRAGMENT_EDIT_COVER)
                        .addToBackStack(TAG_FRAGMENT_EDIT_COVER);
            }

        }

        if (currentPageType == PageType.SPEED) {
            if (speedFragment.isAdded()) {
                transaction.show(speedFragment);
            } else {
                transaction.add(R.id.fragment_container, speedFragment, TAG_FRAGMENT_CHANGE_SPEED)
                        .addToBackStack(TAG_FRAGMENT_CHANGE_SPEED);
            }
            postPageEnterLog("change_speed");
        }

        // 做相应的隐藏操作
        if (currentPageType != PageType.CLIPS) {
            // Every added fragment other than the target is hidden in the same transaction, so
            // only the target page stays visible after the commit.
            if (clipsFragment.isAdded()) {
                transaction.hide(clipsFragment);
            }
        }
        if (currentPageType != PageType.EDIT) {
            if (editVideoFragment.isAdded()) {
                transaction.hide(editVideoFragment);
            }
        }
        // Leaving PUBLISH for any page except COVER drops the watermark, the yuvFrame and the
        // cover state. PUBLISH→COVER→PUBLISH keeps the chosen cover, while PUBLISH→EDIT→PUBLISH
        // starts over, since entry from a page other than COVER also resets the cover.
        if (currentPageType != PageType.PUBLISH) {
            if (publishFragment.isAdded()) {
                transaction.hide(publishFragment);
                // 如果是去 cover页面，就不置null水印和封面了
                if (currentPageType != PageType.COVER) {
                    videoOperationState.watermarkUri = null;
                    videoOperationState.yuvFrame = null;
                    CoverManager.getInstance().clear();
                }
            }
        }
        if (currentPageType != PageType.COVER) {
            if (editCoverFragment.isAdded()) {
                transaction.hide(editCoverFragment);
            }
        }
        if (currentPageType != PageType.SPEED) {

            if (speedFragment.isAdded()) {
                transaction.hide(speedFragment);
            }
        }
        // commitAllowingStateLoss lets a page switch after onSaveInstanceState go through instead
        // of throwing, but that switch is not saved with the state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * video_len uses originalDuration / 1000 when the video is reversed and videoDuration as is
     * otherwise. For example, reversed with originalDuration 15000 logs "15". post_id falls back
     * to "" when it is not in the shared prefs.
     */
    public void postPageEnterLog(String pageType) {
        String postId = SharedPrefHelper.getInstance().getString("post_id", "");
        long videoDuration = videoOperationState.reversed ? videoOperationState.originalDuration / 1000 : videoOperationState.videoDuration;
        boolean isUploadPost = videoOperationState.isSoftDecodeAllowed();
        HashMap<String, String> param = new HashMap<>();
        param.put("enter_page", pageType);
        param.put("post_type", isUploadPost ? "video_upload" : "video");
        param.put("video_len", String.valueOf(videoDuration));
        param.put("post_id", postId);
        NiceLogAgent.onActionDelayEventByWorker(getApplicationContext(), "post_page_enter", param);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Emoji taps are passed on as bus events, so whichever fragment holds the text field can
        // handle them.
        EventBus.getDefault().post(new EmojiBackspaceEvent());
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EventBus.getDefault().post(new EmojiInputEvent(emojicon));
    }

    /**
     * The bus delivers this on a background thread; the publish call is handed to ThreadUtils.post
     * instead of running there.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(final PublishVideoEvent event) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                publish(event.videoPath, event.tags);
            }
        });
    }

    /**
     * The state is filled first, because VideoPublishManager and the final "post" log both read
     * it. Navigation home follows.
     */
    public void publish(String videoPath, List<String> tags) {
        setPublishInfo(videoPath, tags);
        VideoPublishManager.getInstance().publish(videoOperationState);
        // 去首页
        gotoMainActivity();
        postPageEnterLog("post");
    }

    private void setPublishInfo(String videoPath, List<String> tags) {
        videoOperationState.label = videoPath;
        videoOperationState.keywords = tags;
        // remark holds the "enterMode" pref, or "shortPress" if none is stored.
        videoOperationState.remark = SharedPrefHelper.getInstance().getString("enterMode", "shortPress");
    }

    public void gotoMainActivity() {
        Router.handleUrl(Uri.parse("http://www.home.example/"), new ContextRouteHandler(this));
        // Posted sticky, so a subscriber that registers after this point, such as on the home
        // page, still receives it.
        EventBus.getDefault().postSticky(new BtnPublishClickEvent());
        finishDelayed();
    }

    private void finishDelayed() {
        // The activity finishes one second after the home route is requested, not at once.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    public PageType getCurrentFragmentPageType() {
        return currentPageType;
    }

    public VideoOperationState getVideoOperationState() {
        return videoOperationState;
    }

    public void setVideoOperationState(VideoOperationState videoOperationState) {
        this.videoOperationState = videoOperationState;
    }

    public List<IntelligentTag> getIntelligentTags() {
        return intelligentTags;
    }

    public void setIntelligentTags(List<IntelligentTag> intelligentTags) {
        this.intelligentTags = intelligentTags;
    }

    public PasterLibrary getPasterLibrary() {
        return pasterLibrary;
    }

    public void setPasterLibrary(PasterLibrary pasterLibrary) {
        this.pasterLibrary = pasterLibrary;
    }

    public MyPaster getFavoritePaster() {
        return favoritePaster;
    }

    public void setFavoritePaster(MyPaster favoritePaster) {
        this.favoritePaster = favoritePaster;
    }

    /**
     * Refreshes the recommended topics only once the publish fragment has been built.
     */
    public void updateHashTabList() {
        if(publishFragment != null) publishFragment.updateRecommendTopic();
    }

    /**
     * 当前页面的type，编辑(edit)/发布(publish)
     */
    public enum PageType {
        EDIT(0),
        PUBLISH(1),
        CLIPS(2),
        COVER(3),
        SPEED(4);

        PageType(int v) {
            value = v;
        }

        private int value;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream with the system volume UI and return true to consume
        // the key. Every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
