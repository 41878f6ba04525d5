/*
 * Shows one video publish request as a fixed-height list row whose state follows a
 * VideoPublishHelper. setData stores the helper, and initHelper then resets the progress bar,
 * attaches a listener, shows the current state once and loads the cover file as the thumbnail. The
 * listener's error and progress callbacks switch the row between a progress view and an error
 * view. The delete button cancels the helper, and the refresh button resumes publishing after a
 * network check. The child view fields are filled in by the PublishVideoRequestView_ subclass, so
 * data must be bound only after inflation.
 */
package com.quaronia.main.publish.video.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.Nullable;

/**
 * Row showing the upload progress of a video publish request, with retry and cancel buttons.
 */
@EViewGroup(R.layout.view_publish_video_view)
public class PublishVideoRequestView extends RelativeLayout implements FeedItemView<VideoPublishHelper> {

    @ViewById(R.id.img_pic)
    protected SquareDraweeView thumbnailView;
    @ViewById(R.id.txt_status)
    protected TextView statusText;
    @ViewById(R.id.btn_refresh)
    protected ImageView refreshButton;
    @ViewById(R.id.btn_delete)
    protected ImageView deleteButton;
    @ViewById(R.id.upload_progress)
    protected ProgressBar progressBar;

    private VideoPublishHelper publishHelper;

    private int position;

    public PublishVideoRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView layout params let the row sit in a list; it fills the width and is a fixed
        // 72 dp tall, converted to pixels.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(72.0f)));
        this.setBackgroundResource(R.color.white);
    }

    /**
     * Reverse of setProgress: shows the error text with both the delete and retry buttons, and
     * hides the bar.
     */
    private void showError() {
        statusText.setText(R.string.publish_request_error);

        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    private void initHelper() {
        try {
            // The bar is reset before the null check, so binding a null helper still leaves an
            // empty bar.
            progressBar.setMax(MAX_PROGRESS);
            progressBar.setProgress(0);
            if (publishHelper == null) {
                return;
            }
            // Captures the helper bound now. If the row is later rebound to another helper,
            // callbacks from this one no longer match the publishHelper field and are dropped, so
            // a reused row never shows another request's state.
            final VideoPublishHelper boundHelper = publishHelper;
            publishHelper.setInItemViewListener(new VideoPublishHelper.PublishListener() {
                @Override
                public void onError(@Nullable String message) {
                    if (publishHelper != boundHelper) {
                        return;
                    }
                    showError();
                }

                @Override
                public void onProgress(int progress) {
                    if (publishHelper != boundHelper) {
                        return;
                    }
                     setProgress(progress);
                }

                @Override
                public void onCancel(@NonNull VideoPublishHelper item) {

                }

                @Override
                public void onPublishSuccess(@NonNull VideoPublishHelper item, @Nullable ShowPublishPojo result) {

                }
            });
            // Callbacks report only later changes, so the current state is shown here. A running or
            // finished request shows its progress; any other state shows the error view with retry
            // and delete.
            this.refreshStatus();
            // The thumbnail is set only when the cover file exists on disk; otherwise the image
            // keeps what it showed before.
            if (publishHelper.getCoverFile() != null && publishHelper.getCoverFile().exists()) {
                thumbnailView.setUri(Uri.fromFile(publishHelper.getCoverFile()));
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so setData does not throw,
            // though the row may be left partly updated.
            e.printStackTrace();
        }

    }

    /**
     * Picks the view from the helper's state. A running request at 40 shows the bar at 40, a
     * stopped one at 100 shows a full bar, and a stopped one at 30 shows the error view. It is
     * only called after the null check in initHelper.
     */
    private void refreshStatus() {
        if (publishHelper.isRunning() || publishHelper.getProgress() >= MAX_PROGRESS) {
            this.setProgress(publishHelper.getProgress());
        } else {
            this.showError();
        }
    }

    /**
     * Puts the row into its progress state: the bar shows the given value, and the status text and
     * both buttons are hidden.
     */
    private void setProgress(int progress) {
        progressBar.setProgress(progress);
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public VideoPublishHelper getData() {
        return publishHelper;
    }

    @Override
    public void setData(VideoPublishHelper request) {
        // The field is stored before initHelper runs, because initHelper and the listener guards
        // read it.
        this.publishHelper = request;
        this.initHelper();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * Serves both as the bar's maximum and as the value at which refreshStatus treats a stopped
     * request as finished.
     */
    private static final int MAX_PROGRESS = 100;

    /**
     * Returning false lets the framework draw the view directly when alpha is applied, without an
     * offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Click(R.id.btn_delete)
    protected void onCancelClick(View v) {
        // Without a bound helper the click does nothing.
        if (publishHelper != null) {
            publishHelper.cancel();
        }
    }

    @Click(R.id.btn_refresh)
    protected void onRetryClick(View v) {
        // The network check comes first, so with no connection the toast shows even when no helper
        // is bound.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.no_network_tip_msg);
            return;
        }
        if (publishHelper == null) {
            return;
        }
        publishHelper.continuePublish();
    }
}
