package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.main.ui.DragRelativeLayout;
import com.quaronia.main.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.event.AdjustVideoFilterEvent;
import com.quaronia.main.videoeditor.event.ChangeVideoFilterEvent;
import com.quaronia.main.videoeditor.event.ClickManageVideoFilterFlag;
import com.quaronia.main.videoeditor.views.CustomVideoFilterManagerView;
import com.quaronia.main.videoeditor.views.StickersPanelListView;
import com.quaronia.main.videoeditor.views.VideoEditMusicPanelView;
import com.quaronia.main.videoeditor.views.VideoEditorFilterPanelView;
import com.quaronia.main.videoeditor.views.VideoProgressView;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The old video editor's edit page: plays the clip of the host's VideoOperationState, with the
 * filter, sticker and music panels below it and the next step (publish) in its title bar. Its
 * views are bound by EditVideoFragment_, which then calls initEditPanels.
 */
public class EditVideoFragment extends Fragment {

    /** Which panel of the edit page is open. */
    public enum PanelState {
        NONE,
        FILTER,
        STICKER,
        MUSIC
    }

    protected RelativeLayout panelContainer;
    protected NiceVideoView videoView;
    protected VideoEditorFilterPanelView filterPanel;
    protected StickersPanelListView stickersPanel;
    protected VideoEditMusicPanelView musicPanel;
    protected PhotoEditorStickerPanelView stickerPanel;
    protected DragRelativeLayout dragLayout;
    protected CommonCroutonContainer croutonContainer;
    protected RelativeLayout videoFrame;
    protected FrameLayout tagPanelContainer;
    protected ImageView soundButton;
    protected CustomVideoFilterManagerView filterManager;
    protected RelativeLayout progressLayout;
    protected FrameLayout searchTagContainer;
    protected RemoteDraweeView firstFrameView;
    protected TextView singleStickerIntroText;
    protected TextView photoGuideText;
    protected TextView seekbarNumText;
    protected TextView filterNameText;
    protected VideoProgressView progressView;
    protected ViewStub guideStub;

    private VideoOperationState operationState;
    private PanelState panelState = PanelState.NONE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_video, container, false);
    }

    /** Runs once the views are bound: loads the clip into the player and readies the panels. */
    protected void initEditPanels() {
        NiceVideoEditorActivity host = getEditorActivity();
        operationState = host == null ? null : host.getVideoOperationState();
        if (operationState == null || operationState.videoUri == null) {
            if (progressView != null) {
                progressView.showFailed();
            }
            return;
        }
        if (filterPanel != null) {
            filterPanel.init(new VideoEditorFilterPanelView.InitCallback() {
                @Override
                public void onFinished() {
                    if (videoView != null && filterPanel != null) {
                        videoView.setFilter(filterPanel.getDefaultNiceGPUImageFilter());
                    }
                }
            });
        }
        hidePanels();
        startPlayer();
    }

    private void startPlayer() {
        if (progressView != null) {
            progressView.hide();
        }
        videoView.setVideoURI(operationState.videoUri);
        applyMute();
        videoView.start();
    }

    private void applyMute() {
        if (operationState.isMute()) {
            videoView.mute();
        } else {
            videoView.unMute();
        }
        if (soundButton != null) {
            soundButton.setSelected(operationState.isMute());
        }
    }

    /** The sound button: mutes or unmutes the clip, and the state keeps it for the publish. */
    protected void toggleMute() {
        if (operationState == null) {
            return;
        }
        operationState.setMute(!operationState.isMute());
        applyMute();
    }

    /** The progress view after a failed processing: loads the clip again. */
    protected void retryProcessing() {
        if (progressView != null && progressView.isFailed()) {
            initEditPanels();
        }
    }

    /** The return button: leaves the page as back does. */
    protected void exitEditor() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** The next button: on to the publish page. */
    protected void onPublishClick() {
        NiceVideoEditorActivity host = getEditorActivity();
        if (host != null && operationState != null) {
            if (videoView != null) {
                videoView.pause();
            }
            host.gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
        }
    }

    /** Back closes an open panel first; false lets the host ask whether to quit. */
    public boolean onBackPressed() {
        if (panelState != PanelState.NONE) {
            hidePanels();
            return true;
        }
        return stickerPanel != null && stickerPanel.hidePanelIfShown();
    }

    private void hidePanels() {
        panelState = PanelState.NONE;
        if (filterPanel != null) {
            filterPanel.dismissAdjustPanel();
        }
        if (filterManager != null) {
            filterManager.setVisibility(View.GONE);
        }
    }

    public PanelState getPanelState() {
        return panelState;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A filter picked in the strip plays on the clip, and the state keeps it (its strength as volume) for the publish. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVideoFilterEvent event) {
        applyFilter(event.filter, event.filter == null || event.filter.getFilter() == null ? 1f
                : event.filter.getFilter().getStrength());
    }

    /** The strength bar moved: the clip and the state follow it (the bar's release commits it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdjustVideoFilterEvent event) {
        applyFilter(event.filter, event.filter == null || event.filter.getFilter() == null ? 1f
                : event.filter.getFilter().getAdjustStrength());
    }

    /** The strip's manage entry opens the filter manager; its confirm hands the new selection to the strip. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickManageVideoFilterFlag event) {
        if (filterManager == null) {
            return;
        }
        if (event.isManageMode()) {
            panelState = PanelState.NONE;
            filterManager.setVisibility(View.GONE);
            if (filterPanel != null && event.getFilters() != null) {
                filterPanel.updateFilters(event.getFilters());
            }
        } else {
            panelState = PanelState.FILTER;
            filterManager.reloadFilters();
            filterManager.setVisibility(View.VISIBLE);
        }
    }

    private void applyFilter(unnamed.VideoFilter filter, float strength) {
        if (filter == null || filter.getFilter() == null || operationState == null) {
            return;
        }
        operationState.effectId = filter.getType();
        operationState.volume = strength;
        if (videoView != null) {
            videoView.setFilter(filter.getFilter());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }

    private NiceVideoEditorActivity getEditorActivity() {
        return getActivity() instanceof NiceVideoEditorActivity ? (NiceVideoEditorActivity) getActivity() : null;
    }
}
