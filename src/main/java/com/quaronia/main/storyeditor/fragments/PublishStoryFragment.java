/*
 * Shows the publish screen for a prepared story: a list of scenes and share channels, one-time
 * guide dialogs, and post and back actions. onCreate starts a location request whose result is
 * copied into the story when posting. initViews then reads the engine params from the controller,
 * which setController must supply first, builds the share list and may show the post guide. Scene
 * toggles and channel picks write straight into the shared engine params. Posting sends an event
 * with a snapshot of the screen, then on a background thread waits briefly for the data and hands
 * it to LiveConfigManager by media type.
 */
package com.quaronia.main.storyeditor.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.storyeditor.adapter.StoryShareAdapter;
import com.quaronia.main.storyeditor.bean.StoryPublishConfig;
import com.quaronia.main.storyeditor.bean.StorySceneInfo;
import com.quaronia.main.storyeditor.event.PostStoryEvent;
import com.quaronia.main.storyeditor.views.StoryDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.DrawableUtils;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.utils.location.LocationHelper;
import unnamed.LiveConfigManager;
import unnamed.StoryComposeState;
import unnamed.BaseEngineParams;
import unnamed.PhotoEngineParams;
import unnamed.StoryCreateParams;
import unnamed.StoryEditController;
import unnamed.StoryTraceLog;
import unnamed.Logger;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布story
 */

@EFragment
public class PublishStoryFragment extends BaseFragment {

    /**
     * Passed to StoryShareAdapter; onSceneToggled returns whether the scene ends up checked.
     */
    public interface SceneSelectionListener {
        /**
         * 场景item 选择回调
         *
         * @param sceneInfo
         */
        boolean onSceneToggled(StorySceneInfo sceneInfo);

        /**
         * 分享渠道item 选择回调
         *
         * @param channel
         */
        void onItemSelected(ShareChannelType channel);
    }
    @ViewById
    protected RecyclerView storyShareList;
    @ViewById
    protected ViewStub dialogStub;

    private View rootView;

    /**
     * Dialog currently in use; set to null on back actions and in onDestroy, after which
     * showGuideWithSubtitle takes inflatedDialog again and re-attaches its listener.
     */
    protected StoryDialog storyDialog;

    /**
     * Dialog inflated from dialogStub; kept because the stub can be inflated only once.
     */
    private StoryDialog inflatedDialog;

    private StoryEditController controller;

    private StoryPublishConfig publishConfig;

    private StoryShareAdapter shareAdapter;

    private BaseEngineParams storyData;

    /**
     * Scene whose intro guide should follow when the current dialog is dismissed; null when
     * nothing is queued.
     */
    private StorySceneInfo selectedScene;

    /**
     * Filled by the location callback; latitude and longitude stay 0 if no location arrives before
     * posting.
     */
    private double latitude;

    private double longitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_publish_story, container, false);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestLocation();
    }

    @AfterViews
    public void initViews() {
        selectedScene = null;
        storyData = controller.getEngineParams();
        controller.prepare();
        Logger.debug("lll", "AfterViews");
        setupShareList();
        showPostGuide();
    }

    /**
     * Applies a config that the controller delivers later. Returns early once onDestroy has
     * cleared controller. The config is stored even when the adapter does not exist yet, and
     * missing scenes or text become an empty list and an empty string.
     */
    private void refreshShareList(StoryPublishConfig config) {
        if (controller == null) {
            return;
        }
        publishConfig = config;
        if (shareAdapter == null || config == null) {
            return;
        }
        List<StorySceneInfo> sceneInfos = new ArrayList<StorySceneInfo>();
        if (config.scenes != null) {
            sceneInfos = config.scenes;
        }
        String sceneText = "";
        if (!TextUtils.isEmpty(config.sceneText)) {
            sceneText = config.sceneText;
        }
        shareAdapter.update(sceneInfos, sceneText);
    }

    private void requestLocation() {
        LocationHelper.locate(getContext(), new LocationHelper.Callback() {
            @Override
            public void onLocation(LocationHelper.LocationResult bdLocation) {
                latitude = bdLocation.latitude;
                longitude = bdLocation.longitude;
            }
        });
    }

    private void setupShareList() {
        List<StorySceneInfo> sceneInfos = new ArrayList<StorySceneInfo>();
        // The controller returns whatever config it has now and may call back later with another;
        // the callback goes through refreshShareList, which also copes with arriving before
        // shareAdapter is assigned below.
        publishConfig = controller.getPublishConfig(new StoryEditController.PublishConfigListener() {
            @Override
            public void onConfigLoaded(StoryPublishConfig config) {
                refreshShareList(config);
            }
        });
        if (publishConfig != null && publishConfig.scenes != null) {
            sceneInfos = publishConfig.scenes;
        }
        String sceneText = "";
        if (publishConfig != null && !TextUtils.isEmpty(publishConfig.sceneText)) {
            sceneText = publishConfig.sceneText;
        }
        // sceneListener is an instance field initialised with the object, so it is non-null here
        // even though it is declared further down.
        shareAdapter = new StoryShareAdapter(sceneInfos, storyData.shareChannel, sceneText, sceneListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        storyShareList.setLayoutManager(linearLayoutManager);
        storyShareList.setAdapter(shareAdapter);
    }

    private static void logFunctionTapped(String function) {
        Map<String, String> map = new HashMap<String, String>();
        // Appending an empty string turns a null name into the text null.
        map.put("Function_Tapped", function + "");
        NiceLogAgent.onActionDelayEventByWorker(NiceApplication.getApplication(), "Story_Public_Tapped", map);
    }

    @Click
    protected void onPostClick() {
        StoryTraceLog.begin("story-video");
        StoryTraceLog.step("onClickPostStory");
        try {

            // Publishing is refused with a toast while composing is still in progress; the return
            // also skips the tap logging at the end.
            if (!StoryComposeState.canPublish()) {
                ToastUtils.makeText(getContext(), R.string.is_composing_can_not_publish, 0).show();
                return;
            }

            // The screen snapshot is taken before any story data is changed.
            postPublishEvent();
            final LiveConfigManager configManager = LiveConfigManager.getInstance();
            storyData.latitude = latitude;
            storyData.longitude = longitude;
            // The cover bitmap is recycled and dropped before the background publish starts, so it
            // is not handed over with the params.
            if (storyData.coverBitmap != null && !storyData.coverBitmap.isRecycled()) {
                storyData.coverBitmap.recycle();
            }
            storyData.coverBitmap = null;

            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    StoryTraceLog.step("onClickPostStory_prepare_data_start");
                    // wait up to about a second for the story data to be prepared
                    if (!storyData.isReady() && storyData.preparing) {
                        // count runs from 0 to 10 with a 100 ms sleep on each pass, so the wait
                        // ends after at most 11 sleeps, about 1100 ms, or earlier once prepared
                        // turns true. It waits only when the data is not ready and preparation is
                        // under way.
                        int count = 0;
                        while (!storyData.prepared) {
                            if (count > 10) {
                                break;
                            }
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                ErrorLogger.logException(e);
                            }
                            count++;
                        }
                    }
                    StoryTraceLog.step("onClickPostStory_prepare_data_end");
                    // The params are cast to the photo or video class by mediaType; for photos the
                    // image loader is released and cleared after publishing.
                    if (storyData.mediaType == BaseEngineParams.MediaType.PHOTO) {
                        PhotoEngineParams params = (PhotoEngineParams) storyData;
                        configManager.publish(params);
                        if (params.imageLoader != null) {
                            params.imageLoader.release();
                        }
                        params.imageLoader = null;
                    } else {
                        StoryCreateParams params = (StoryCreateParams) storyData;
                        configManager.publish(params);
                    }
                    StoryTraceLog.step("onClickPostStory_publishStory");
                }
            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
            StoryTraceLog.error("onClickPostStory", e);
        }
        // Reached after the background task is queued or after an exception is logged, but not
        // after the early return for composing.
        logFunctionTapped("Botton_Publish");
        StoryRecordFragment.logLensTapped("lens_usage", storyData.getLens(), storyData.getLensElementId());
    }

    private void postPublishEvent() {
        Bitmap bitmap = DrawableUtils.createBitmapFromView(rootView);
        // The snapshot is posted together with the order of the story's lens.
        EventBus.getDefault().post(new PostStoryEvent(bitmap, storyData.getLens().order));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        controller = null;
        storyDialog = null;
    }

    @Click
    protected void onBackClick() {
        logFunctionTapped("Botton_Back");
        storyDialog = null;
        // Returns to the photo or video editor that matches the story's media type.
        if (controller.getEngineParams().mediaType == BaseEngineParams.MediaType.PHOTO) {
            controller.showEditPhoto(true);
        } else {
            controller.showEditVideo(true);
        }
    }

    public boolean onBackPressed() {
        // Back is consumed when an open dialog dismisses itself; otherwise the dialog reference is
        // dropped and false lets the host handle back.
        if (storyDialog != null && storyDialog.dismiss()) {
            return true;
        } else {
            storyDialog = null;
            return false;
        }
    }

    public void setController(StoryEditController controller) {
        this.controller = controller;
    }

    /**
     * Shows the post guide until the stored flag reads no, then stores no, so it appears only
     * once.
     */
    private void showPostGuide() {
        GuideManager.getInstance().loadValue("story_show_post_guide", new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String value) {
                if (TextUtils.isEmpty(value) || !value.equals("no")) {
                    GuideManager.getInstance().setValue("story_show_post_guide", "no");
                    showGuide(PublishStoryFragment.this.getString(R.string.story_post_title), PublishStoryFragment.this.getString(R.string.story_post_intro));
                }
            }
        });
    }

    /**
     * The first scene pick shows the general scene guide and stores no; selectedScene stays set,
     * so dismissing that dialog shows the picked scene's intro. Once the general guide has been
     * seen, the scene intro is shown directly and selectedScene is cleared, so dismissal does not
     * show it twice.
     */
    private void showSceneGuide(final StorySceneInfo info) {
        GuideManager.getInstance().loadValue("story_show_scene_guide", new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String value) {
                if (!TextUtils.isEmpty(value) && value.equals("no")) {
                    selectedScene = null;
                    showSceneIntroGuide(info);
                } else {
                    GuideManager.getInstance().setValue("story_show_scene_guide", "no");
                    showGuide(PublishStoryFragment.this.getString(R.string.story_share_scene_title), PublishStoryFragment.this.getString(R.string.story_scene_intro));
                }
            }
        });
    }

    private void showSceneIntroGuide(final StorySceneInfo info) {
        // One flag per scene, built from its type label and id, so each scene's intro is shown
        // once; nothing is shown when introInfo is null.
        final String key = "story_show_scene_intro_" + info.type.label + info.id;
        GuideManager.getInstance().loadValue(key, new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String value) {
                if (TextUtils.isEmpty(value) || !value.equals("no")) {
                    GuideManager.getInstance().setValue(key, "no");
                    if (info.introInfo != null) {
                        // The picture value fills the subtitle argument.
                        showGuideWithSubtitle(info.introInfo.title, info.introInfo.desc, info.introInfo.pic);
                    }
                }
            }
        });
    }

    private void showGuide(String title, String intro) {
        showGuideWithSubtitle(title, intro, null);
    }

    private void showGuideWithSubtitle(String title, String intro, String subtitle) {
        if (null == storyDialog) {
            // A ViewStub loses its parent after inflating, so later calls reuse inflatedDialog.
            if (dialogStub.getParent() != null) {
                inflatedDialog = (StoryDialog) dialogStub.inflate();
            }
            storyDialog = inflatedDialog;
            storyDialog.setDialogListener(new StoryDialog.DialogListener() {
                @Override
                public void onDismiss() {
                    if (selectedScene != null) {
                        showSceneIntroGuide(selectedScene);
                        selectedScene = null;
                    }
                }

                @Override
                public void onClose() {

                }
            });
        }
        storyDialog.show();
        storyDialog.updateInfo(title, intro, subtitle);
    }

    private SceneSelectionListener sceneListener = new SceneSelectionListener() {
        @Override
        public boolean onSceneToggled(StorySceneInfo sceneInfo) {
            boolean checked = false;
            // Only checking a scene is limited: with three scenes already checked in
            // selectedScenes, a fourth is refused with a toast and false is returned, leaving it
            // unchecked. Unchecking is always allowed. The guide lookup for the scene starts
            // before the limit check.
            if (!sceneInfo.checked) {
                selectedScene = sceneInfo;
                showSceneGuide(sceneInfo);
                int size = 0;
                for (StorySceneInfo info : storyData.selectedScenes) {
                    if (info.checked) {
                        size++;
                    }
                }
                if (size >= 3) {
                    ToastUtils.makeText(getContext(), R.string.story_scene_choose_max, 0).show();
                    return false;
                }
            } else {
                selectedScene = null;
            }

            checked = !sceneInfo.checked;
            sceneInfo.checked = checked;

            // The checked flag and membership in storyData.selectedScenes change together, keeping
            // the count above in step.
            if (sceneInfo.checked) {
                storyData.selectedScenes.add(sceneInfo);
            } else {
                storyData.selectedScenes.remove(sceneInfo);
            }

            return sceneInfo.checked;
        }

        @Override
        public void onItemSelected(ShareChannelType channel) {
            // The chosen channel is stored in the engine params.
            storyData.shareChannel = channel;
        }
    };

}
