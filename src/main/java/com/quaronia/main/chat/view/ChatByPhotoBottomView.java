/*
 * Bottom bar of a photo chat with camera, gallery, keyboard and send buttons. Each click forwards
 * to a listener set by the owning screen. The bar switches between two layouts: camera, gallery
 * and keyboard shown, or send shown alone. A camera click that reaches a listener switches to send
 * mode, and a send click that reaches a listener switches back. Camera and gallery clicks also
 * write to one shared-preference flag whether the camera (true) or the gallery (false) was pressed
 * last. The button fields are filled by the subclass after inflation.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.utils.storage.SharedPrefHelper;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chat_by_photo_bottom)
public class ChatByPhotoBottomView extends RelativeLayout {

    @ViewById(R.id.btn_camera)
    ImageView btnCamera;

    @ViewById(R.id.btn_keyborad)
    ImageView btnKeyboard;

    @ViewById(R.id.btn_gallery)
    ImageView btnGallery;

    @ViewById(R.id.btn_send)
    TextView btnSend;

    private OnClickListener cameraClickListener;

    private OnClickListener galleryClickListener;

    private OnClickListener keyboardClickListener;

    private OnClickListener sendClickListener;

    private WeakReference<Context> contextRef;

    public ChatByPhotoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    @Click(R.id.btn_camera)
    public void onCameraClick(View v) {
        if (cameraClickListener != null) {
            cameraClickListener.onClick(v);
            // The bar switches to send mode only when a camera listener exists, so with none set
            // the buttons stay as they are.
            setBtnCameraStatus(false);
        }
        // The flag is written even when no listener is set. Only onGalleryClick resets it to
        // false.
        SharedPrefHelper.getInstance().putBoolean("chat_by_photo_bottom_camera", true);

    }

    @Click(R.id.btn_gallery)
    public void onGalleryClick(View v) {
        if (galleryClickListener != null) {
            galleryClickListener.onClick(v);
        }

        SharedPrefHelper.getInstance().putBoolean("chat_by_photo_bottom_camera", false);
    }

    @Click(R.id.btn_keyborad)
    public void onKeyboardClick(View v) {
        if (keyboardClickListener != null) {
            keyboardClickListener.onClick(v);
        }
    }

    @Click(R.id.btn_send)
    public void onSendClick(View v) {
        if (sendClickListener != null) {
            sendClickListener.onClick(v);
            // Send mode ends only after a send listener has run. Without one, the bar stays in
            // send mode.
            setBtnCameraStatus(true);
        }
    }

    /**
     * Passing true shows camera, gallery and keyboard and hides send; false does the reverse. The
     * button fields are null until inflation binds them, so calling this earlier throws.
     */
    public void setBtnCameraStatus(boolean status) {
        if (status) {
            btnCamera.setVisibility(VISIBLE);
            btnSend.setVisibility(GONE);
            btnGallery.setVisibility(VISIBLE);
            btnKeyboard.setVisibility(VISIBLE);
        } else {
            btnCamera.setVisibility(GONE);
            btnSend.setVisibility(VISIBLE);
            btnGallery.setVisibility(GONE);
            btnKeyboard.setVisibility(GONE);
        }
    }

    public View getBtnCamera() {
        return btnCamera;
    }

    public void setOnCameraClickListener(OnClickListener onCameraClickListener) {
        this.cameraClickListener = onCameraClickListener;
    }

    public void setOnGalleryClickListener(OnClickListener galleryClickListener) {
        this.galleryClickListener = galleryClickListener;
    }

    public void setOnKeyboardClickListner(OnClickListener keyboardClickListener) {
        this.keyboardClickListener = keyboardClickListener;
    }

    public void setOnSendClickListner(OnClickListener sendListener) {
        this.sendClickListener = sendListener;
    }
}
