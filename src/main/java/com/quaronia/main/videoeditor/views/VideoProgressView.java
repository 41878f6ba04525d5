/*
 * Overlay that shows video processing progress or a failure message and tracks which one in
 * status. showProcessing, setProgress, showFailed and hide switch the spinner, error icon, text
 * and visibility, and all of them need the child views bound after inflation.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_video_progress)
public class VideoProgressView extends RelativeLayout {

    /**
     * Starts at 0, which equals STATUS_PROCESSING before any method runs.
     */
    private int status;

    public static final int STATUS_PROCESSING = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_HIDDEN = 2;

    @ViewById(R.id.loading_progressbar)
    protected View loadingView;
    @ViewById(R.id.progress)
    protected TextView progressText;
    @ViewById(R.id.error_icon)
    protected ImageView errorIcon;

    private static final int MAX_PROGRESS = 10000;
    /**
     * %s takes the number and %% prints a literal percent sign, so 42 is shown as 42%.
     */
    private static final String PROGRESS_FORMAT = "视频处理中 %s%%";
    private static final String FAILED_TEXT = "生成失败，点击重试";
    private int progress;

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.black_alpha_40));
    }

    /**
     * Changes only the children, not this view's own visibility, so an overlay hidden by hide
     * stays gone.
     */
    public void showFailed() {
        status = STATUS_FAILED;
        loadingView.setVisibility(View.GONE);
        errorIcon.setVisibility(View.VISIBLE);
        progressText.setText(FAILED_TEXT);
    }

    public void hide() {
        status = STATUS_HIDDEN;
        this.setVisibility(View.GONE);
    }

    public void showProcessing() {
        status = STATUS_PROCESSING;
        this.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        errorIcon.setVisibility(View.GONE);
        progressText.setText(String.format(PROGRESS_FORMAT, 0));
    }

    /**
     * Updates only the text; status and visibility stay as they were.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.progressText.setText("");
        this.progressText.setText(String.format(PROGRESS_FORMAT, progress));
    }

    public boolean isFailed() {
        return status == STATUS_FAILED;
    }

    public int getProgressStatus() {
        return status;
    }
}
