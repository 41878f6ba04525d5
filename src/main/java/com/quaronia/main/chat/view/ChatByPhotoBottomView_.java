package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Inflates the layout itself and binds the views and click handlers. The base class never assigns
 * its view fields, so instances must be this subclass.
 */
public final class ChatByPhotoBottomView_ extends ChatByPhotoBottomView implements a, b_2 {

	private final c_2 viewChangedNotifier = new c_2();

	private boolean inflated = false;

	public ChatByPhotoBottomView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Runs in the constructor, before any inflation happens.
		registerViewListener();
	}
	
    public static ChatByPhotoBottomView buildWithAttrs(Context context, AttributeSet attrs) {
    	ChatByPhotoBottomView_ view = new ChatByPhotoBottomView_(context, attrs);
    	// Built without XML inflation, so onFinishInflate is called by hand to inflate and bind.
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
            viewChangedNotifier.a(this);
        }
        
        // Called after the inflation so the children exist by the time the framework hook runs.
        super.onFinishInflate();
    }

	private void registerViewListener() {
		c_2 notifier = c_2.b(viewChangedNotifier);
		c_2.registerOnViewChangedListener(this);
		c_2.b(notifier);
	}

	@Override
	public void I(a hasViews) {
		this.btnCamera = (ImageView) hasViews.l(R.id.btn_camera);
		this.btnSend = (TextView) hasViews.l(R.id.btn_send);
		this.btnKeyboard = (ImageView) hasViews.l(R.id.btn_keyborad);
		this.btnGallery = (ImageView) hasViews.l(R.id.btn_gallery);
		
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
	public <T extends View> T l(int id) {
		// Unchecked cast: a wrong T fails with ClassCastException at the caller.
		return (T) findViewById(id);
	}

}
