/*
 * Row view for one pending publish request. It shows the request's first image, a status text or
 * progress bar, and retry and delete buttons while the upload is in error. setData stores the
 * request and redraws it from its status. The buttons post a PublishBeanEntry on the default
 * EventBus, then notify the optional Listener. Views are bound by the PublishRequestView_
 * subclass, so setData needs that binding to have happened.
 */
package com.quaronia.main.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.publish.bean.PublishImage;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.utils.ScreenUtils;

import app.publish.model.PublishBeanEntry;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 多图上传图片缩略图布局.
 */
@EViewGroup(R.layout.view_publish_mul_image_view)
public class PublishRequestView extends RelativeLayout implements FeedItemView<PublishRequest> {

    /**
     * 最大进度
     */
    private static int MAX_PROGRESS = 100;

    @ViewById(R.id.img_pic)
    protected SquareDraweeView imageView;

    @ViewById(R.id.txt_status)
    protected TextView statusText;

    @ViewById(R.id.btn_refresh)
    protected ImageButton refreshButton;

    @ViewById(R.id.btn_delete)
    protected ImageButton deleteButton;

    @ViewById(R.id.upload_progress)
    protected ProgressBar progressBar;

    private PublishRequest data;

    private int position;

    /**
     * 进度百分比.
     */
    private int progressPercent = 0;

    /**
     * Uses AbsListView params, full width and 72 dp high, so the row fits a list-based parent.
     */
    public PublishRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px
                (72.0F)));
        setBackgroundResource(R.color.white);
    }

    /**
     * Only the first map entry supplies the thumbnail; the loop breaks after it, and an empty map
     * leaves the previous image. Exceptions, such as those from a null request or status, are
     * printed and swallowed.
     */
    private void updateView() throws Exception {
        try {
            updateStatus(data.getStatus());
            for (Map.Entry<String, PublishImage> item : data.imageInfoMap.entrySet()) {
                imageView.setUri(item.getValue().localImageUri);
                break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only ERROR shows the retry and delete buttons. Status values other than these four leave the
     * views unchanged.
     */
    private void updateStatus(PublishRequest.PublishStatus status) {
        switch (status) {
            case IDLE:
                statusText.setText(R.string.publish_request_ready);
                statusText.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case LOADING:
                statusText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setText(R.string.publish_request_ing);
                deleteButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                // The upload share is scaled to 80, so uploadPercent 0.5 gives 40. The bar reaches
                // MAX_PROGRESS only in SUCCESS.
                progressPercent = (int) (data.uploadPercent * 80);
                progressBar.setProgress(progressPercent);
                break;
            case SUCCESS:
                progressBar.setProgress(MAX_PROGRESS);
                progressBar.setVisibility(View.GONE);
                statusText.setText(R.string.publish_request_success);
                statusText.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                break;
            case ERROR:
                statusText.setText(R.string.publish_request_error);
                statusText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returning false lets Android skip the off-screen buffer when the row is drawn with alpha
     * below 1.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public PublishRequest getData() {
        return data;
    }

    @Override
    public void setType(FeedType type) {

    }

    @Override
    public void setData(PublishRequest data) {
        this.data = data;
        try {
            updateView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
    }

    @Click(R.id.btn_refresh)
    protected void onRefreshClick(View v) {
        // Resets the stored percent before the retry; the next LOADING update recomputes it.
        this.progressPercent = 0;
        // Posts code 2 with the request before the listener call; delete posts code 1.
        EventBus.getDefault().post(new PublishBeanEntry(this.data, 2));
        if (requestListener != null) {
            requestListener.onRetry(this.data);
        }
    }

    @Click(R.id.btn_delete)
    protected void onDeleteClick(View v) {
        EventBus.getDefault().post(new PublishBeanEntry(this.data, 1));
        if (requestListener != null) {
            requestListener.onCancel(this.data);
        }
    }

    /** Told of a tap on the request's retry or delete button (the tribe feed's publish bar). */
    public interface Listener {
        void onRetry(PublishRequest request);

        void onCancel(PublishRequest request);
    }

    /**
     * Optional listener; both click handlers check it for null.
     */
    private Listener requestListener;

    public void setListener(Listener listener) {
        this.requestListener = listener;
    }
}
