/*
 * Drives a bottom bar that has two modes: camera mode shows the camera, gallery and inbox buttons,
 * and send mode shows only the send label. The child view fields are not looked up here; the
 * subclass assigns them after it inflates the layout, so setBtnCameraStatus throws
 * NullPointerException if it runs before that. The four click listeners are only stored in public
 * fields.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import java.lang.ref.WeakReference;

public class PaperPlaneCameraBottomView extends RelativeLayout {

    /**
     * These stay null until the subclass's onViewChanged assigns them from the inflated layout.
     */
    ImageView inboxButton, galleryButton;

    TextView sendTextView;

    public ImageView cameraButton;

    public PaperPlaneCameraBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<Context>(context);
        setBackgroundResource(R.color.bg_main_bottom_bar_color);
    }

    /**
     * Each branch sets all four views, so the result does not depend on the bar's previous state.
     */
    public void setBtnCameraStatus(boolean isCamera) {
        if (isCamera) {
            cameraButton.setVisibility(VISIBLE);
            sendTextView.setVisibility(GONE);
            galleryButton.setVisibility(VISIBLE);
            inboxButton.setVisibility(VISIBLE);
        } else {
            cameraButton.setVisibility(GONE);
            sendTextView.setVisibility(VISIBLE);
            galleryButton.setVisibility(GONE);
            inboxButton.setVisibility(GONE);
        }
    }

    /**
     * Nothing in this class attaches or calls these listeners; they are only kept for other code
     * to read.
     */
    public OnClickListener inboxClickListener;

    public void setOnInboxClickListner(OnClickListener inboxClickListener) {
        this.inboxClickListener = inboxClickListener;
    }

    public OnClickListener cameraClickListener;

    public void setOnCameraClickListener(OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public OnClickListener galleryClickListener;

    public void setOnGalleryClickListener(OnClickListener galleryClickListener) {
        this.galleryClickListener = galleryClickListener;
    }

    public OnClickListener sendClickListener;

    public void setOnSendClickListner(OnClickListener sendClickListener) {
        this.sendClickListener = sendClickListener;
    }
}
