/*
 * Plays back the trimmed video described by the host activity's shared operation state.
 * initPreview passes that state to the preview view and starts playback. Resume, pause and view
 * destruction then start, pause and release the player. Back and finish act only when the host is
 * a CommonMediaSelectActivity, although getChooseVideoActivity casts without that check.
 */
package com.quaronia.main.videoeditor.fragment;

import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.photoeditor.activities.CommonMediaSelectActivity;
import com.quaronia.main.videoeditor.bean.VideoOperationState;
import com.quaronia.main.videoeditor.views.VideoPreviewView_;

/**
 * 预览剪裁后的视频
 */
public class VideoPreviewFragment extends BaseFragment {
    protected VideoPreviewView_ previewView;
    private VideoOperationState operationState;

    /**
     * Runs after the view is bound and needs the host to be a CommonMediaSelectActivity.
     */
    protected void initPreview() {
        operationState = getChooseVideoActivity().getVideoOperationState();
        previewView.setData(operationState);
        previewView.startPlayback();
    }

    protected void goBack() {
        if (getActivity() instanceof CommonMediaSelectActivity) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Hands control to the host, which ends the selection with a result.
     */
    protected void finishEditor() {
        if (getActivity() instanceof CommonMediaSelectActivity) {
            ((CommonMediaSelectActivity)getActivity()).finishWithResult();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        previewView.getVideoView().start();
    }

    @Override
    public void onPause() {
        super.onPause();
        previewView.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        previewView.release();
    }

    public CommonMediaSelectActivity getChooseVideoActivity() {
        return (CommonMediaSelectActivity)this.getActivity();
    }
}
