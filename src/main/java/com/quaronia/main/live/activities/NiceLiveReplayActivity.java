/*
 * Plays back a recorded live stream, chosen by the id in the "lid" extra, and keeps the replay's
 * comments and gifts in step with the playback position. onCreate wires the listeners and the
 * player, then loadLive fetches the Live. onLiveLoaded sets the HLS URL, and from then on player
 * callbacks drive the screen: position reports move the seekbar and call syncPlayProgress, which
 * requests comment windows whose results come back through commentListener. The live, sourceSet
 * and playState fields gate actions: share and delete return early without a live, and pause and
 * resume do nothing until a source is set. The share, delete, report and audience-info dialogs
 * branch off from the info view and from EventBus events.
 */
package com.quaronia.main.live.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.databinding.ActivityLiveReplayBinding;
import com.quaronia.main.helpers.events.LiveWrapper;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.SharePhotoUtils;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveAudienceStatus;
import com.quaronia.main.live.data.LiveComment;
import com.quaronia.main.live.gift.data.LiveGift;
import com.quaronia.main.live.helper.LiveReplayShareHelper;
import com.quaronia.main.live.view.LiveAudienceUserInfoDialog;
import com.quaronia.main.live.view.NiceLiveReplayInfoView;
import com.quaronia.main.live.view.data.LiveDataProvider;
import com.quaronia.main.live.widget.NiceLiveReplayEndDialog;
import com.quaronia.main.settings.activities.ReportActivity;
import com.quaronia.main.settings.activities.ReportActivity_;
import com.quaronia.main.utils.TimeFormatter;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.event.CommentUserPair;
import app.event.ModeHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NiceLiveReplayActivity extends BaseActivity {
    private static final String TAG = "NiceLiveReplayActivity";
    protected Live live;
    protected long liveId = -1L;
    /**
     * Start, in seconds, of the last comment window requested; -1 means none yet, which lets the
     * first call at position 0 through.
     */
    private long lastSyncPosition = -1L;
    /**
     * Position reported by the last successful comment fetch; it stays 0 until the first reply,
     * and syncPlayProgress uses it only after a backward seek.
     */
    private long commentCursor = 0L;
    /**
     * Set by setPlayUrl; pausePlayer and resumePlayer ignore calls until it is true, so lifecycle
     * callbacks that come before the live loads don't touch an empty player.
     */
    private boolean sourceSet = false;
    private ActivityLiveReplayBinding binding;

    /**
     * Width, in seconds, of each comment window; a position more than this past lastSyncPosition
     * triggers the next request.
     */
    private static final int SYNC_INTERVAL_SECONDS = 15;
    /**
     * True while the user drags the seekbar, so position reports stop moving the bar under the
     * finger.
     */
    private boolean seeking;

    /**
     * After a delete succeeds: show a toast, post the live as a sticky LiveWrapper so subscribers
     * that register later still receive it, then close the screen.
     */
    private final Consumer<Boolean> operateSuccessCallback = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) throws Exception {
            Toaster.show(R.string.operate_success);
            EventBus.getDefault().postSticky(new LiveWrapper(live));
            finish();
        }
    };
    private final Consumer<Throwable> operateErrorCallback = c -> onDeleteFailed(c);
    private final Consumer<Live> liveCallback = live -> onLiveLoaded(live);
    /**
     * Both onStatus and onMenu open the share dialog, which is also the only route to delete and
     * report; onExit just finishes.
     */
    private final NiceLiveReplayInfoView.ReplayInfoListener replayInfoListener = new NiceLiveReplayInfoView.ReplayInfoListener() {
        @Override
        public void onStatus() {
            try {
                showShareDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onMenu() {
            showShareDialog();
        }
    };

    /**
     * Adapts a Live to ShareBase. It starts with the live's own shareRequests map (the same
     * reference), so edits made through getShareRequests, as showShareDialog does, land in
     * live.shareRequests.
     */
    public static class LiveReplayShare implements ShareBase {

        private Map<ShareChannelType, ShareRequest> shareRequests;

        public final Live live;

        public LiveReplayShare(Live live) {
            this.live = live;
            this.shareRequests = live.shareRequests;
        }

        @Override
        public SharePlatforms.Platform getSharePlatform() {
            // A null user counts as someone else's replay.
            if (live.user != null && live.user.isMe()) {
                return SharePlatforms.Platform.LIVE_REPLAY_ME;
            } else {
                return SharePlatforms.Platform.LIVE_REPLAY_OTHER;
            }
        }

        @Override
        public Map<ShareChannelType, ShareRequest> getShareRequests() {
            return this.shareRequests;
        }

        @Override
        public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
            this.shareRequests = shareRequests;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiveReplayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Listeners and player callbacks are set before loadLive so no player event from the
        // loaded source is missed; a missing "lid" extra reads as -1 and goes straight to the
        // error dialog.
        initListeners();
        initPlayer();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with ModeHolder(0, false) in onDestroy.
        EventBus.getDefault().post(new ModeHolder(0, true));
        liveId = getIntent().getLongExtra("lid", -1);
        if (liveId != -1) {
            loadLive(liveId);
        } else {
            showErrorDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        live = null;
        liveId = -1;
        // Stops the animation that setupInfoView started.
        binding.cvLiveReplayInfo.stopFmAnimation();
        EventBus.getDefault().post(new ModeHolder(0, false));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showDeleteConfirm() {
        trackRemoveTapped();
        new AlertDialogHelper.AlertDialogBuilder(this)
                .setTitle(getString(R.string.delete_the_live))
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(v -> deleteLive(v))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .show();
    }

    /**
     * Tapping a comment author posts a CommentUserPair; this fetches that user's audience status
     * for this live, shows the info dialog on success and a failure toast otherwise, with the
     * request bound to the activity's lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentUserPair entity) {
        LiveDataProvider.fetchAudienceStatus(live.liveId, entity.getUser().uid)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(locus -> showAudienceInfo(entity, locus), error -> onAudienceError(error));
    }

    private static void onAudienceError(Throwable e) throws Exception {
        Toaster.show(R.string.operate_failed);
    }

    // Loads the next window of comments once playback leaves the last synced interval.
    private void syncPlayProgress(long position) {
        // The window check is skipped only for the very first call (position 0 with nothing
        // synced). Example: after a window at 0, a report at 7 s gives 7 - 0 = 7 <= 15 and
        // returns; at 16 s the gap is 16 and a new request goes out; a backward seek to 5 s after
        // syncing at 60 fails position >= lastSyncPosition and also requests.
        if (position != 0L || lastSyncPosition != -1L) {
            if (position >= lastSyncPosition && (position - lastSyncPosition) <= SYNC_INTERVAL_SECONDS) {
                return;
            }
        }
        // Calls made before the live loads, or while a request is pending, are dropped rather than
        // queued, and lastSyncPosition stays as it is, so the window is asked for again.
        if (commentsLoading || live == null) {
            return;
        }
        // The new window start is normally the current position. commentCursor replaces it only on
        // a backward seek with a cursor between 0 and the position: lastSync 60, position 30,
        // cursor 20 gives lastSyncPosition 20, while the request itself still starts at 30.
        lastSyncPosition = commentCursor <= 0 || commentCursor >= position || position >= lastSyncPosition ? position : commentCursor;
        requestComments(position, SYNC_INTERVAL_SECONDS);
    }

    /**
     * True from requestComments until onComments or onError, so only one fetch is in flight at a
     * time.
     */
    private boolean commentsLoading = false;
    private final LiveDataProvider.LiveCommentsCallback commentListener = new LiveDataProvider.LiveCommentsCallback() {
        @Override
        public void onGifts(List<LiveGift> gifts) {
            // Gifts without a resource are removed through the iterator (removing through the list
            // while looping would throw) and shown as comment lines instead; the rest go to
            // addGifts. The list passed in is modified in place.
            Iterator<LiveGift> iterator = gifts.iterator();
            LiveGift gift;
            while (iterator.hasNext()) {
                gift = iterator.next();
                if (!gift.hasResource()) {
                    iterator.remove();
                    binding.cvLiveReplayInfo.addGiftComment(gift);
                }
            }
            binding.cvLiveReplayInfo.addGifts(gifts);
        }

        @Override
        public void onComments(List<LiveComment> comments, long position) {
            commentsLoading = false;
            // Remembers where the server's reply ended, for the backward-seek case in
            // syncPlayProgress.
            commentCursor = position;
            appendComments(comments);
        }

        @Override
        public void onError() {
            // Only clears the flag; lastSyncPosition has already advanced, so the failed window is
            // not asked for again until playback moves more than 15 s past it.
            commentsLoading = false;
        }
    };

    private void requestComments(long from, long duration) {
        LiveDataProvider.fetchComments(live.liveId, from, duration, commentListener);
        commentsLoading = true;
    }

    private void appendComments(List<LiveComment> list) {
        // Null or empty lists are ignored; non-empty ones are passed to the info view with true.
        if (list != null && list.size() > 0 && binding.cvLiveReplayInfo != null) {
            binding.cvLiveReplayInfo.addComments(list, true);
        }
    }

    private void loadLive(long liveId) {
        // defer builds the fetch only when it is subscribed; on success onLiveLoaded runs, with
        // the subscription bound to the activity's lifecycle.
        Single.defer(() -> LiveDataProvider.fetchLiveInfo(liveId))
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(liveCallback);
    }

    private void reportLive() {
        openReport(live);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is released only when the activity is really finishing; a plain stop keeps
        // the prepared source so onResume can start it again.
        if (isFinishing()) {
            binding.playerView.stop();
            binding.playerView.release();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initPlayer() {
        // The callbacks registered here are the only inputs from the player: state changes feed
        // isPlaying, position info feeds the seekbar and comment sync, the first render reveals
        // the controls, completion opens the end dialog and any error opens the error dialog.
        binding.playerView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        binding.playerView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        binding.playerView.setOnStateChangedListener(this::onPlayStateChanged);
        binding.playerView.setOnInfoListener(this::onPlayerInfo);
        binding.playerView.setOnRenderingStartListener(this::onRenderingStart);
        binding.playerView.setOnCompletionListener(this::onPlayerCompletion);
        binding.playerView.setOnErrorListener(this::onPlayerError);
    }

    private void initListeners() {
        binding.cvLiveReplayInfo.setListener(replayInfoListener);
        binding.actionBtn.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                // The icon shows the action the next tap will take: play while paused, pause while
                // playing.
                if (isPlaying()) {
                    pausePlayer();
                    binding.actionBtn.setImageResource(R.drawable.live_playback_play_icon);
                } else {
                    resumePlayer();
                    binding.actionBtn.setImageResource(R.drawable.live_playback_pause_icon);
                }
            }
        });

        binding.playerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress calls from onPlayerInfo arrive with fromUser
                // false and are ignored here. Progress is in the same units as the player's
                // position, so it goes to seekTo unchanged.
                if (fromUser) {
                    if (isPlaying()) {
                        pausePlayer();
                    }
                    binding.playerView.seekTo(progress, IPlayer.SeekMode.Accurate);
                    binding.currTimeTv.setText(TimeFormatter.formatTime(progress, true));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback resumes after every drag, even if the user had paused before dragging.
                seeking = false;
                if (!isPlaying()) {
                    resumePlayer();
                    binding.actionBtn.setImageResource(R.drawable.live_playback_pause_icon);
                }
            }

        });
    }

    private void openReport(@NonNull Live live) {
        NiceLiveReplayActivity activity = this;
        Intent intent = ReportActivity_.createBuilder(activity)
                .setReportLive(live)
                .setReportType(ReportActivity.ReportTarget.LIVE)
                .get();
        activity.startActivity(intent);
    }

    private void showErrorDialog() {
        // The dialog has no cancel button and is not cancelable, so OK, which finishes the
        // activity, is the only way out.
        new NiceAlertDialog.Builder()
                .setTitle("回放错误")
                .setCancelable(false)
                .setCancelVisible(false)
                .setOkClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(@NonNull View view) {
                        finish();
                    }
                })
                .show(getSupportFragmentManager(), "ErrorReplayDialog");
    }

    private void showShareDialog() {
        if (live == null) {
            return;
        }

        LiveReplayShare liveReplayShare = new LiveReplayShare(live);
        // The helper's delete and report callbacks are set again each time the dialog opens,
        // pointing at this activity.
        LiveReplayShareHelper.setDeleteCallback(() -> showDeleteConfirm());
        LiveReplayShareHelper.setReportCallback(() -> reportLive());

        // Instagram shares carry a local image built from live.pic; other channels keep their
        // requests unchanged.
        Uri thumbUri = SharePhotoUtils.createSharePhotoUri(this, Uri.parse(live.pic), "");
        Map<ShareChannelType, ShareRequest> shareRequests = liveReplayShare.getShareRequests();
        if (shareRequests.containsKey(ShareChannelType.INSTAGRAM)) {
            shareRequests.get(ShareChannelType.INSTAGRAM).imageUri = thumbUri.toString();
        }
        LiveReplayShareHelper.show(NiceLiveReplayActivity.this, liveReplayShare, ShowListFragmentType.NONE, new LiveReplayShareHelper.ShareListener() {
            @Override
            public void onStart(ShareChannelType shareType, ShareRequest shareRequest) {

            }

            @Override
            public void onSuccess(ShareChannelType shareType, ShareRequest shareRequest) {
                // Only success gives feedback; start, error and cancel are ignored.
                Toaster.show(NiceLiveReplayActivity.this.getResources().getString(R.string.live_replay_share_success));
            }

            @Override
            public void onError(ShareChannelType shareType, ShareRequest shareRequest, Throwable t) {

            }

            @Override
            public void onCanceled(ShareChannelType shareType, ShareRequest shareRequest, Throwable t) {

            }
        });
    }

    private void deleteLive(View view) {
        if (live == null) {
            return;
        }
        // Success runs operateSuccessCallback (toast, sticky event, finish); failure runs
        // onDeleteFailed.
        LiveDataProvider.deleteReplayAsync(live.liveId)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(operateSuccessCallback, operateErrorCallback);
    }

    private static void onDeleteFailed(Throwable error) throws Exception {
        Toaster.show(R.string.operate_failed);
    }

    private void onPlayerInfo(InfoBean info) {
        // Only position reports matter here. The bar and clock follow the position except while
        // dragging, but comment sync runs either way, with the value divided by 1000 to get whole
        // seconds.
        if (info.getCode() == InfoCode.CurrentPosition) {
            if (!seeking) {
                binding.currTimeTv.setText(TimeFormatter.formatTime(info.getExtraValue(), true));
                binding.playerSeekbar.setProgress((int) info.getExtraValue());
            }
            syncPlayProgress(info.getExtraValue() / 1000);

        }
    }

    private void onPlayerError(ErrorInfo info) {
        showErrorDialog();
    }

    private void onRenderingStart() {
        // When the first frame is drawn: hide the cover, show the controls and size the bar to the
        // media duration; the syncPlayProgress(0) call at the end then requests the first comment
        // window, 0 to 15 s.
        binding.mask.setVisibility(View.GONE);
        binding.llControl.setVisibility(View.VISIBLE);
        binding.actionBtn.setImageResource(R.drawable.live_playback_pause_icon);

        MediaInfo mediaInfo = binding.playerView.getMediaInfo();
        // If media info is not available yet, the seekbar keeps its previous range and the clock
        // its previous text.
        if (mediaInfo != null) {
            binding.durationTv.setText(TimeFormatter.formatTime(mediaInfo.getDuration(), true));
            binding.currTimeTv.setText("00:00:00");
            binding.playerSeekbar.setMax(mediaInfo.getDuration());
            binding.playerSeekbar.setProgress(0);
        }

        syncPlayProgress(0L);
    }

    private void onPlayerCompletion() {
        binding.actionBtn.setImageResource(R.drawable.live_playback_play_icon);
        showEndDialog();
    }

    /**
     * Sends live_replay_tapped and live_play_entered, plus fm_live_play_entered for FM lives. Each
     * map is filled inside its own try, so a failure while reading live still sends the events
     * with whatever keys were added.
     */
    public void trackReplayEntered() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("live_id", String.valueOf(live.liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params2 = new HashMap<>();
        try {
            params2.put("from", "live_end_card");
            params2.put("status", "playback");
            params2.put("live_id", String.valueOf(live.liveId));
            params2.put("stat_id", live.statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "live_replay_tapped", params);
        NiceLogAgent.onActionDelayEventByWorker(this, "live_play_entered", params2);
        try {
            if (live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> params3 = new HashMap<>();
                params3.put("function_tapped", "live_end_card");
                params3.put("live_id", String.valueOf(live.liveId));
                params3.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(this, "fm_live_play_entered", params3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as trackReplayEntered: the event is sent even if filling the map fails.
     */
    public void trackRemoveTapped() {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("from", "live_room");
            params.put("live_id", String.valueOf(live.liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "live_remove_tapped", params);
    }

    public void showEndDialog() {
        try {
            // The dialog can't be closed by back or an outside touch; the user must pick replay or
            // exit.
            final NiceLiveReplayEndDialog endDialog = new NiceLiveReplayEndDialog(
                    NiceLiveReplayActivity.this,
                    R.style.MyDialogStyle,
                    live);
            endDialog.setReplayEndListener(new NiceLiveReplayEndDialog.ReplayEndListener() {
                @Override
                public void onReplayClicked() {
                    trackReplayEntered();
                    // Replay restarts from 0 without resetting lastSyncPosition; the first report
                    // after the seek is below lastSyncPosition, so it fails the window check and
                    // requests comments from the start again.
                    binding.playerView.seekTo(0, IPlayer.SeekMode.Accurate);
                    binding.playerView.start();
                    endDialog.dismiss();
                    // Called with an empty list and false, unlike appendComments, which passes
                    // true.
                    binding.cvLiveReplayInfo.addComments(new ArrayList<>(), false);
                }

                @Override
                public void onExitClicked() {
                    finish();
                }
            });
            endDialog.setCancelable(false);
            endDialog.setCanceledOnTouchOutside(false);
            endDialog.show();
            // Window size and gravity are applied after show. The width is the screen width less
            // 40 dp, e.g. 1080 px minus 120 px on a 3x screen gives 960 px.
            Window dialogWindow = endDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40.0F);
            endDialog.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or showing the dialog closes the screen instead.
            finish();
        }
    }

    private void onLiveLoaded(Live live) throws Exception {
        this.live = live;
        // Only a non-empty HLS URL starts playback; otherwise the error dialog ends the screen.
        if (this.live.playbackUrl != null && !TextUtils.isEmpty(this.live.playbackUrl.hlsUrl)) {
            setupInfoView(this.live);
            setPlayUrl(this.live.playbackUrl.hlsUrl);
            // sourceSet is now true, so this call actually starts the prepared player.
            resumePlayer();
        } else {
            Log.w(TAG, "playback url is null");
            showErrorDialog();
        }
    }

    private void setupInfoView(@NonNull Live live) {
        binding.cvLiveReplayInfo.setData(live);
        binding.cvLiveReplayInfo.startFmAnimation();
    }

    private void setPlayUrl(@NonNull String url) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        binding.playerView.setDataSource(source);
        binding.playerView.prepare();
        // Set after prepare so pause and resume act only once a source exists.
        sourceSet = true;
    }

    private void resumePlayer() {
        if (sourceSet) {
            binding.playerView.start();
        }
    }

    private void pausePlayer() {
        if (sourceSet) {
            binding.playerView.pause();
        }
    }

    /**
     * Last state reported by the player's state listener; 0 until the first report.
     */
    private int playState = 0;

    private void onPlayStateChanged(int state) {
        playState = state;
    }

    // State 3 is the player's "started" state.
    public boolean isPlaying() {
        return playState == 3;
    }

    private void showAudienceInfo(CommentUserPair entity, LiveAudienceStatus locus) throws Exception {
        Dialog dialog = new LiveAudienceUserInfoDialog(this, R.style.MyDialog, live, locus, entity.getComment());
        Window window = dialog.getWindow();
        // Transparent window background; gravity is set after show.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        window.setGravity(Gravity.CENTER);
    }
}
