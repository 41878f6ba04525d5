package com.quaronia.main.live.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.fragments.LazyLoadFragment;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveCreateInfo;
import com.quaronia.main.live.data.providable.LiveCreateProvider;
import com.quaronia.main.live.event.CloseLiveCreateEvent;
import com.quaronia.main.live.event.CreateLiveEvent;
import com.quaronia.main.live.view.AbsLiveCreateView;
import com.quaronia.main.live.view.FMLiveCreateView;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.main.live.view.NiceFMStreamingControlView;
import com.quaronia.main.live.view.NiceFMStreamingInfoView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity_;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity;
import com.quaronia.streamlib.AudioStreamingManager;
import com.quaronia.streamlib.StreamConfig;
import com.quaronia.streamlib.recorder.AudioRecorderManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import app.event.PhotoSelectHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The FM (audio only) page of the create host's pager, the FM twin of CreateLiveFragment. The
 * FMLiveCreateView form comes first; its create button posts a CreateLiveEvent, the live is
 * created through LiveCreateProvider and the audio goes out through the stream library's
 * AudioStreamingManager, while the FM info and control views take the page. CreateFmFragment_
 * binds the layout's views into these fields and then calls initViews.
 */
public class CreateFmFragment extends LazyLoadFragment {

    private static final String TAG = "CreateFmFragment";

    public static final int REQUEST_SELECT_COVER = 100;

    protected RelativeLayout mainLayout;
    protected RelativeLayout contentLayout;
    protected FMLiveCreateView createView;
    protected LinearLayout streamViewContainer;
    protected RelativeLayout maskContainer;
    protected NiceFMStreamingInfoView streamingInfoView;
    protected NiceFMStreamingControlView streamingControlView;
    protected LiveRedEnvelopeContainer redEnvelopeContainer;
    protected RedEnvelopeSendDialog redEnvelopeSendDialog;

    private AudioStreamingManager streamer;
    private AudioRecorderManager.ReverbMode reverbMode = AudioRecorderManager.ReverbMode.STUDIO;
    private Live live;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_fm, container, false);
    }

    /**
     * The streaming views stay hidden until a live is created; the form shows first.
     */
    protected void initViews() {
        streamingInfoView.setFragmentManger(getChildFragmentManager());
        streamingInfoView.setVisibility(View.GONE);
        streamingControlView.setVisibility(View.GONE);
        maskContainer.setVisibility(View.GONE);
        streamingControlView.setOnBtnClickListener(controlListener);
        createView.setLiveCreateViewListener(new AbsLiveCreateView.ShareActionListener() {
            @Override
            public void onWeiboBindRequired() {
                Log.e(TAG, "weibo bind required");
            }

            @Override
            public void onShareChanged() {
                Log.e(TAG, "share changed");
            }
        });
    }

    /**
     * The first load asks the server for the cover of the last FM live and shows it on the form.
     */
    @Override
    protected void loadData() {
        LiveCreateProvider.preCreateFm(new LiveCreateProvider.PreCreateCallback() {
            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    Worker.postMain(() -> {
                        if (createView != null) {
                            createView.setAvatarCover(Uri.parse(url));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG, "preCreateFm " + throwable);
            }
        });
    }

    private final NiceFMStreamingControlView.OnBtnClickListener controlListener = new NiceFMStreamingControlView.OnBtnClickListener() {
        @Override
        public void onMicChanged(boolean opened) {
            if (streamer == null) {
                return;
            }
            if (opened) {
                streamer.resume();
            } else {
                streamer.pause();
            }
        }

        @Override
        public void onShare() {
            Log.e(TAG, "share live " + (live != null ? live.liveId : 0));
        }

        @Override
        public void onAdjustSwitchChanged(boolean isOpened) {
            Log.e(TAG, "headset monitor " + isOpened);
        }

        @Override
        public void onAudioEffectChanged(AudioRecorderManager.ReverbMode type) {
            reverbMode = type;
            if (streamer != null) {
                streamer.setRecorderOptions(type);
            }
        }

        @Override
        public void onRedEnvelope() {
            if (live != null) {
                redEnvelopeSendDialog.show(live.liveId);
            }
        }
    };

    /**
     * Sticky, as the form posts it; it is removed so the next register does not create the live a
     * second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CreateLiveEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.createRequest == null) {
            return;
        }
        Worker.postWorker(() -> LiveCreateProvider.createLive(event.createRequest).subscribe(
                info -> Worker.postMain(() -> startStreaming(info)),
                e -> Worker.postMain(() -> onCreateFailed(e))));
    }

    private void onCreateFailed(Throwable e) {
        Log.e(TAG, "createLive " + e);
        if (createView != null) {
            createView.setCreateLiveBtnEnabled(true);
        }
        Toaster.show(R.string.live_create_error);
    }

    /**
     * The form gives way to the info and control views, and the audio goes to the publish url the
     * server handed out.
     */
    private void startStreaming(LiveCreateInfo info) {
        if (getActivity() == null || info == null || info.liveInfo == null) {
            return;
        }
        // The recorder hands the url to the encoder as its address and opens the secondary url.
        StreamConfig.StreamInfo streamInfo = new StreamConfig.StreamInfo();
        try {
            streamInfo.setUrl(info.getPublishInfo().getEffectiveIp());
            streamInfo.setSecondaryUrl(info.getPublishInfo().publishUrl);
        } catch (NullPointerException e) {
            onCreateFailed(e);
            return;
        }
        live = Live.fromPojo(info.liveInfo);
        live.user = Me.getCurrentUser();
        createView.setVisibility(View.GONE);
        streamingInfoView.setVisibility(View.VISIBLE);
        streamingControlView.setVisibility(View.VISIBLE);
        streamingInfoView.setData(live);
        streamingControlView.setData(live);
        streamingControlView.showControlButtons();
        streamingInfoView.showTimer();
        streamingInfoView.startTimer();

        streamer = new AudioStreamingManager(getActivity());
        streamer.setConfigOnly(new StreamConfig().setStreamInfo(streamInfo));
        streamer.setRecorderOptions(reverbMode);
        streamer.startStreaming();
    }

    private void stopStreaming() {
        if (streamer != null) {
            try {
                streamer.stopStreaming();
                streamer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            streamer = null;
            // The timer runs only while streaming (startStreaming starts it).
            if (streamingInfoView != null) {
                streamingInfoView.stopTimer();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLiveCreateEvent event) {
        stopStreaming();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only FM mode is handled here (the normal page takes NORMAL): a tap opens the cropping picker
     * for a cover, a long tap on a set cover removes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoSelectHolder event) {
        if (event.callback != NicePhotoSelectActivity.SelectMode.FM) {
            return;
        }
        if (event.selected) {
            startActivityForResult(CommonMediaSelectActivity_.createIntentBuilder(getActivity()).onlyImage(true)
                    .needEditPhoto(true).setPreCrop(true).get(), REQUEST_SELECT_COVER);
        } else {
            createView.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SELECT_COVER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getParcelableExtra("select_image_uri");
        if (uri != null) {
            createView.setLiveCover(uri, uri.getPath(), uri.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Back from another screen (a Weibo binding) the form's share buttons are brought up to date.
        if (createView != null && createView.getVisibility() == View.VISIBLE) {
            createView.startLive();
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        stopStreaming();
        if (streamingInfoView != null) {
            streamingInfoView.release();
        }
        if (createView != null) {
            // The form lets go of its title field's background (its release, named onShow here).
            createView.onShow();
        }
        super.onDestroy();
    }
}
