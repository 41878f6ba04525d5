/*
 * Inflates and binds ChatByPhotoBottomView. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the layout into this view once and fires that notifier.
 * onViewChanged then finds the four buttons, stores them in the parent's fields, and routes their
 * clicks to the parent's handlers. Use buildWithAttrs when creating the view in code, so inflation
 * and binding happen before the view is used.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatByPhotoBottomView_ extends ChatByPhotoBottomView implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Set on the first onFinishInflate. A second call, from both the builder and the framework,
	 * then skips inflating the layout again.
	 */
	private boolean inflated = false;

	public ChatByPhotoBottomView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		registerViewListener();
	}
	
    public static ChatByPhotoBottomView buildWithAttrs(Context context, AttributeSet attrs) {
    	ChatByPhotoBottomView_ view = new ChatByPhotoBottomView_(context, attrs);
    	// A view constructed in code does not get the framework's finish-inflate call, so the
    	// builder makes it here.
    	view.onFinishInflate();
    	return view;
	}

	/**
     * Inflates the layout only once; later calls skip the inflation.
     */
	@Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_chat_by_photo_bottom, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        
        super.onFinishInflate();
    }

	private void registerViewListener() {
		// This view's notifier is made current just long enough for the registration to land in
		// it, then the previous one is restored so other views' registrations are unaffected.
		OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(notifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.btnCamera = (ImageView) hasViews.internalFindViewById(R.id.btn_camera);
		this.btnSend = (TextView) hasViews.internalFindViewById(R.id.btn_send);
		this.btnKeyboard = (ImageView) hasViews.internalFindViewById(R.id.btn_keyborad);
		this.btnGallery = (ImageView) hasViews.internalFindViewById(R.id.btn_gallery);
		
		// A button missing from the layout leaves its field null and unwired here, but
		// setBtnCameraStatus would still throw on it.
		if (btnCamera != null) {
            btnCamera.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatByPhotoBottomView_.this.onCameraClick(v);
                }
            });
		}

		if (btnGallery != null) {
            btnGallery.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatByPhotoBottomView_.this.onGalleryClick(v);
                }
            });
		}

		if (btnKeyboard != null) {
            btnKeyboard.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatByPhotoBottomView_.this.onKeyboardClick(v);
                }
            });
		}

		if (btnSend != null) {
            btnSend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChatByPhotoBottomView_.this.onSendClick(v);
                }
            });
		}

	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so a wrong type only fails where the result is assigned, as with
		// the casts above.
		return (T) findViewById(id);
	}

}
