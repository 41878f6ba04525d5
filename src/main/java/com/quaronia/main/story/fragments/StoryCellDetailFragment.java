/*
 * Shows one story cell full screen. Once the views exist it fetches the cell by id, scene id and
 * scene type, then binds either the image or a looping video with the author and post time, or it
 * shows an expiry notice. A share tap pauses playback, starts loading share requests if the cell
 * has none, and opens a popup; the popup's channel callback shares, saves, deletes, reports or
 * opens settings. Video pauses in onPause and resumes in onResume or on a StorySceneRestartEvent,
 * but only while neither the share-popup flag nor the share-dialog flag is set. StoryApi results
 * come back through presenterListener, which clears the loading flag or shows toasts.
 */
package com.quaronia.main.story.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.story.activity.StorySettingActivity_;
import com.quaronia.main.story.data.StoryCell;
import com.quaronia.main.story.data.StoryMedia;
import com.quaronia.main.story.data.event.playevent.StorySceneRestartEvent;
import com.quaronia.main.story.view.StoryCellImageView;
import com.quaronia.main.story.view.StoryCellVideoView;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.main.views.avatars.AvatarView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ErrorLogger;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShareType;
import unnamed.ShowShareAction;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.TimeFormatter;
import com.quaronia.main.publish.bean.PublishPhase;
import com.quaronia.main.router.Router;
import app.story.StoryType;
import unnamed.StoryOperationListener;
import unnamed.StoryFlags;
import unnamed.StoryActionHelper;
import unnamed.StoryMediaSaver;
import unnamed.StoryApi;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.Logger;
import com.quaronia.main.views.ToastUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class StoryCellDetailFragment extends BaseFragment {
    /**
     * Log tag, used in onDestroy.
     */
    public static final String TAG = StoryCellDetailFragment.class.getSimpleName();

    /**
     * cellId, sceneId and sceneType come from the fragment arguments, which are read before
     * onCreate. They select the cell to fetch and are passed on to the delete and share-dialog
     * calls.
     */
    @FragmentArg
    protected long cellId;
    @FragmentArg
    protected long sceneId;
    @FragmentArg
    protected StoryType sceneType;

    @ViewById
    protected StoryCellImageView cellImageView;
    @ViewById
    protected StoryCellVideoView cellVideoView;
    @ViewById
    protected AvatarView avatarView;
    @ViewById
    protected NiceEmojiTextView nameText;
    @ViewById
    protected TextView timeText;
    @ViewById
    protected ViewStub invalidTipStub;
    @ViewById
    protected RelativeLayout barContainer;
    @ViewById
    protected RelativeLayout shareContainer;
    @ViewById
    protected ImageView returnButton;

    /**
     * Inflated from invalidTipStub on the first expired bind and reused after that, because a
     * ViewStub can be inflated only once.
     */
    private RelativeLayout placeholderLayout;
    private View rootView;
    /**
     * Stays null until fetchCell delivers a non-null cell, so pause, restart, onUserClick and the
     * share callback check it before use.
     */
    private StoryCell storyCell;
    /**
     * Created in onCreate; results of share-request loading, deletion and errors arrive in
     * presenterListener.
     */
    private StoryApi presenter;
    // 分享链接是否正在加载
    private boolean sharing = false;
    /**
     * Set when the share popup opens and cleared when a channel is handled or a restart event
     * arrives; while it is set, restart will not resume the video.
     */
    private boolean shareInProgress = false;
    // 是否展示分享弹窗
    private boolean shareDialogShowing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new StoryApi();
        this.presenter.setListener(this.presenterListener);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
    }

    @AfterViews
    protected void loadCell() {
        // Both media views are registered with this fragment's lifecycle so each gets its events,
        // whichever one ends up visible.
        getLifecycle().addObserver(cellVideoView);
        getLifecycle().addObserver(cellImageView);
        // On success a non-null cell is stored and bound, while a null cell leaves the screen
        // unbound and storyCell null. On error only a network_error toast is shown.
        StoryApi.fetchCell(cellId, sceneId, sceneType).subscribe(new Consumer<StoryCell>() {
            @Override
            public void accept(StoryCell story) {
                if (story != null) {
                    storyCell = story;
                    bindCell();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                StoryCellDetailFragment.this.showToast(R.string.network_error);
            }
        });
    }


    @Click
    protected void onUserClick() {
        // activityRef is null once the activity is gone. The storyCell and userInfo checks cover
        // taps that arrive before the fetch completes.
        Activity activity = this.activityRef.get();
        if (activity != null && this.storyCell != null && this.storyCell.userInfo != null) {
            Router.handleUrl(Router.userUri(this.storyCell.userInfo), new ContextRouteHandler(activity));
        }
    }

    @Click
    protected void onBackClick() {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Click
    protected void onShareClick() {
        try {
            // The video is paused first so it does not play behind the popup.
            this.pause();
            // 初始化分享链接
            if (this.storyCell.getShareRequests() == null) {
                // Setting sharing lets the channel callback tell "still loading" (sharing toast)
                // from "load failed" (share_error toast) while the request map is null. The 0
                // passed here is the action code that onError treats as this load.
                this.sharing = true;
                this.presenter.loadShareRequests(this.storyCell, 0);
            }
            // Blocks restart from resuming the video while the popup is open; it is cleared in the
            // share callback or by a restart event.
            this.shareInProgress = true;
            StoryFlags.showSharePopup(this.getActivity(), this.storyCell.getMenuItems(), this.shareCallback);
        } catch (Exception e) {
            // Any exception in the share flow is logged and swallowed, so the tap has no further
            // effect.
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops video playback; image cells need nothing.
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumption still depends on the guard in restart, so returning from another screen with
        // the share popup pending does not resume the video.
        restart();
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy");
        // Mirrors the registration in onCreate so events stop once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(StorySceneRestartEvent event) {
        // shareInProgress is cleared first so the guard in restart can pass; shareDialogShowing
        // can still block the resume.
        shareInProgress = false;
        restart();
    }

    public void pause() {
        if (storyCell != null && storyCell.media.type == StoryMedia.Type.VIDEO) {
            cellVideoView.pause();
        }
    }

    public void restart() {
        // The video resumes only if a video cell is loaded and neither share UI is marked open.
        if (storyCell != null && storyCell.media.type == StoryMedia.Type.VIDEO && !shareDialogShowing && !shareInProgress) {
            cellVideoView.resume();
        }
    }

    private void bindCell() {
        // 未过期时展示内容，否则展示失效提示
        if ((this.storyCell.expireTime - (System.currentTimeMillis() / 1000L)) > 0) {
            storyCell.publishPhase = PublishPhase.UPLOAD_ERROR;
            // Media types are compared by value; any type other than IMAGE takes the video branch,
            // where looping playback starts at once.
            if (StoryMedia.Type.IMAGE.value == storyCell.media.type.value) {
                this.cellImageView.setVisibility(View.VISIBLE);
                this.cellImageView.bind(storyCell);
            } else {
                this.cellVideoView.setVisibility(View.VISIBLE);
                this.cellVideoView.setLoop(true);
                this.cellVideoView.bind(storyCell);
                this.cellVideoView.play();
            }
            this.avatarView.setVisibility(View.VISIBLE);
            this.avatarView.setData(storyCell.userInfo);
            this.nameText.setVisibility(View.VISIBLE);
            this.nameText.setText(storyCell.userInfo.getName());
            this.timeText.setVisibility(View.VISIBLE);
            // addTime is in seconds and is scaled to milliseconds for formatting against now. A
            // zero addTime leaves the text empty.
            this.timeText.setText((storyCell.addTime == 0L) ? "" : TimeFormatter.formatTime(NiceApplication.getApplication(), storyCell.addTime * 1000, System.currentTimeMillis()));
            this.shareContainer.setVisibility(View.VISIBLE);
        } else {
            // Only the first expired bind inflates the stub; later binds reuse the same layout.
            if (placeholderLayout == null) {
                placeholderLayout = (RelativeLayout) invalidTipStub.inflate();
            }
            this.placeholderLayout.setVisibility(View.VISIBLE);
        }
    }

    private StoryOperationListener presenterListener = new StoryOperationListener() {

        @Override
        public void onShareRequestsLoaded(StoryCell storyCell, Map<ShareChannelType, ShareRequest> requests) {
            // The requests are stored on the cell that is passed in, and the share callback later
            // looks them up per channel through getShareRequests.
            storyCell.setShareRequests(requests);
            StoryCellDetailFragment.this.sharing = false;
        }

        @Override
        public void onError(Throwable tr, int action) {
            // Action 0 is the share-request load started in onShareClick. Clearing sharing makes
            // later taps on a missing channel show share_error instead of the sharing toast. Codes
            // 1 and 2 show their own toasts, and any other code shows network_error.
            switch (action) {
                case 0:
                    StoryCellDetailFragment.this.sharing = false;
                    break;
                case 1:
                    StoryCellDetailFragment.this.showToast(R.string.operate_failed_and_try);
                    break;
                case 2:
                    StoryCellDetailFragment.this.showToast(R.string.sticker_uncollect_fail);
                    break;
                default:
                    StoryCellDetailFragment.this.showToast(R.string.network_error);
                    break;
            }
        }

        @Override
        public void onDeleteFinished(boolean bFromCache, long feedId, StoryType sceneType) {
            // A delete reported from cache sets the "should_refresh_feed_story" preference and
            // leaves the screen by clicking the return button, which runs onBackClick. Otherwise
            // only a failure toast is shown.
            if (bFromCache) {
                PreferenceUtils.putBoolean("should_refresh_feed_story", true);
                StoryCellDetailFragment.this.returnButton.performClick();
            } else {
                ToastUtils.makeText(StoryCellDetailFragment.this.getContext(), StoryCellDetailFragment.this.getString(R.string.sticker_uncollect_fail), 0).show();
            }
        }
    };

    private StoryMediaSaver.Callback saveCallback = new StoryMediaSaver.Callback() {

        @Override
        public void onSaveFinished(final boolean success) {
            // The work is posted to the UI thread because it changes barContainer visibility and
            // shows toasts.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the bar that the save channel showed before starting the save.
                    StoryCellDetailFragment.this.hideBar();
                    if (success) {
                        StoryCellDetailFragment.this.showToast(R.string.story_saved);
                    } else {
                        StoryCellDetailFragment.this.showToast(R.string.save_error);
                    }
                }
            });
        }
    };

    private PopupShareGridViewV2.OnShareChannelClickListener shareCallback = new PopupShareGridViewV2.OnShareChannelClickListener() {
        @Override
        public void onShareChannelClick(ShareChannelType channel, ShareBase shareInfo, Activity activity) {
            // Can be null if the activity is gone; the save and settings branches check it.
            FragmentActivity fragmentActivity = (FragmentActivity) StoryCellDetailFragment.this.activityRef.get();
            // Passed to StoryFlags.onShareItemHandled. It becomes true when a channel's request is
            // missing, and for the save and report channels.
            boolean isCustomShare = false;

            ShareRequest request = null;

            // The request map stays null until onShareRequestsLoaded runs, so early taps get a
            // null request.
            if (storyCell != null && storyCell.getShareRequests() != null) {
                request = storyCell.getShareRequests().get(channel);
            }

            switch (channel) {
                case WECHAT_CONTACTS:
                case WECHAT_MOMENT:
                    // With no request, the toast depends on sharing. For example, tapping WeChat
                    // while loadShareRequests is still pending shows "sharing"; after a failed
                    // load it shows share_error.
                    if (request == null) {
                        isCustomShare = true;
                        if (sharing) {
                            StoryCellDetailFragment.this.showToast(R.string.sharing);
                        } else {
                            StoryCellDetailFragment.this.showToast(R.string.share_error);
                        }
                        break;
                    }
                    // For video cells, the request's config is replaced with the channel's default
                    // config and its share type is set to VIDEO.
                    if (storyCell.media.type == StoryMedia.Type.VIDEO) {
                        request.shareConfig = ShareConfigUtils.getShareConfig(ShareAction.DEFAULT, channel);
                        request.shareConfig.shareType = ShareType.VIDEO;
                    }
                    StoryFlags.share(channel, request, ShowShareAction.H5);
                    break;
                case NICE_USER:
                    if (request == null) {
                        isCustomShare = true;
                        if (sharing) {
                            StoryCellDetailFragment.this.showToast(R.string.sharing);
                        } else {
                            StoryCellDetailFragment.this.showToast(R.string.share_error);
                        }
                        break;
                    }
                    StoryFlags.share(channel, request, ShowShareAction.H5);
                    break;
                case QQ:
                case QZONE:
                case WEIBO:
                case FACEBOOK:
                case LINK:
                case MORE:
                    if (request == null) {
                        isCustomShare = true;
                        if (sharing) {
                            StoryCellDetailFragment.this.showToast(R.string.sharing);
                        } else {
                            StoryCellDetailFragment.this.showToast(R.string.share_error);
                        }
                        break;
                    }
                    StoryFlags.share(channel, request, ShowShareAction.H5);
                    break;
                case STORY_SAVE_PICTURE:
                case STORY_SAVE_VIDEO:
                    isCustomShare = true;
                    // Without an activity or media nothing is saved, but isCustomShare is already
                    // true.
                    if (fragmentActivity == null || storyCell == null || storyCell.media == null) {
                        break;
                    }
                    StoryCellDetailFragment.this.showBar();
                    StoryActionHelper.saveMedia(fragmentActivity, storyCell, saveCallback);
                    break;
                case STORY_SETTING:
                    if (fragmentActivity != null) {
                        // Opens the settings screen tagged with "story_detail" and a bottom-in
                        // transition.
                        Intent intent = StorySettingActivity_.intent(fragmentActivity).setPreActivityStr("story_detail").get();
                        StoryCellDetailFragment.this.startActivity(intent);
                        fragmentActivity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.fadeout);
                    }
                    break;
                case DELETE:
                    if (storyCell == null) {
                        break;
                    }
                    // Of the three listeners, the first deletes through the presenter (the outcome
                    // arrives in onDeleteFinished), the second does nothing, and the third calls
                    // restart to resume the video.
                    StoryActionHelper.showDeleteDialog(fragmentActivity, storyCell.media.type,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoryCellDetailFragment.this.presenter.deleteStory(storyCell.storyId, sceneType);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StoryCellDetailFragment.this.restart();
                                }
                            });
                    break;
                case REPORT:
                    isCustomShare = true;
                    if (storyCell == null) {
                        break;
                    }
                    // A toast reports the outcome of the report request: success or failure.
                    StoryApi.reportCell(storyCell.storyId)
                            .subscribe(new Action() {
                                @Override
                                public void run() {
                                    StoryCellDetailFragment.this.showToast(R.string.report_success);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    StoryCellDetailFragment.this.showToast(R.string.report_failed);
                                }
                            });
                    break;
            }

            // Every channel reaches this point, including those with no case above: the tap is
            // tracked, the popup flag is cleared, and StoryFlags is told how the item was handled.
            trackShare(channel);
            shareInProgress = false;
            StoryFlags.onShareItemHandled(isCustomShare);
        }
    };

    /**
     * Nothing is shown if the context has been released.
     */
    private void showToast(int messageResID) {
        Context context = this.contextRef.get();
        if (context != null) {
            ToastUtils.makeText(context, context.getResources().getString(messageResID), Toast.LENGTH_SHORT).show();
        }
    }

    private void showBar() {
        this.barContainer.setVisibility(View.VISIBLE);
    }

    private void hideBar() {
        this.barContainer.setVisibility(View.GONE);
    }


    /**
     * Pauses the video and sets shareDialogShowing, so restart keeps the video paused until the
     * dialog's listener clears the flag and calls restart.
     */
    public void showShareDialog(String fromType) {
        if (storyCell.media.type == StoryMedia.Type.VIDEO) {
            this.cellVideoView.pause();
        }
        shareDialogShowing = true;
        StoryActionHelper.showShareDialog(getActivity(), fromType, storyCell, sceneType, sceneId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialogShowing = false;
                StoryCellDetailFragment.this.restart();
            }
        });
    }

    private void trackShare(ShareChannelType channel) {
        // Channels that have no mapping leave functionTapped empty, and logEvent then omits it.
        // For example, LINK logs only page_name.
        String functionTapped = "";
        switch (channel) {
            case WECHAT_CONTACTS:
                functionTapped = "wechat";
                break;
            case WECHAT_MOMENT:
                functionTapped = "moments";
                break;
            case QQ:
                functionTapped = "qq";
                break;
            case QZONE:
                functionTapped = "qzone";
                break;
            case WEIBO:
                functionTapped = "weibo";
                break;
            default:
                break;
        }
        logEvent(functionTapped, "story_detail", "story_share");
    }

    private void logEvent(String functionTapped, String pageName, String eventName) {
        // If no context is available, no event is logged. Empty values are left out of the
        // parameters, and the event is handed to NiceLogAgent with the context.
        final Context context = this.contextRef.get();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(functionTapped)) {
                params.put("function_tapped", functionTapped);
            }
            if (!TextUtils.isEmpty(pageName)) {
                params.put("page_name", pageName);
            }
            NiceLogAgent.onActionDelayEventByWorker(context, eventName, params);
        }
    }

}
