/*
 * Inflates and binds ChatEmoticonGifSearchResultItemView. Each constructor registers the view with
 * its own notifier. onFinishInflate inflates the item layout once and fires the notifier, and
 * onViewChanged looks up the image view into the parent's field. Create cells with build,
 * buildWithAttrs or buildWithStyle: each calls onFinishInflate, so the image view is bound before
 * bind is called.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonGifSearchResultItemView_ extends ChatEmoticonGifSearchResultItemView implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Set on the first onFinishInflate, so a cell finished both by a builder and by the framework
	 * is inflated only once.
	 */
	private boolean inflated = false;

	public ChatEmoticonGifSearchResultItemView_(Context context) {
		super(context);
		
		registerViewListener();
	}

	public ChatEmoticonGifSearchResultItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		registerViewListener();
	}
	
    public static ChatEmoticonGifSearchResultItemView build(Context context) {
    	ChatEmoticonGifSearchResultItemView_ view = new ChatEmoticonGifSearchResultItemView_(context);
    	// Without this call imageView stays null, and the first bind would throw.
    	view.onFinishInflate();
    	return view;
	}
	
    public static ChatEmoticonGifSearchResultItemView buildWithAttrs(Context context, AttributeSet attrs) {
    	ChatEmoticonGifSearchResultItemView_ view = new ChatEmoticonGifSearchResultItemView_(context, attrs);
    	view.onFinishInflate();
    	return view;
	}
	
    public static ChatEmoticonGifSearchResultItemView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
    	ChatEmoticonGifSearchResultItemView_ view = new ChatEmoticonGifSearchResultItemView_(context, attrs, defStyle);
    	view.onFinishInflate();
    	return view;
	}

	public ChatEmoticonGifSearchResultItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		registerViewListener();
	}

	/**
     * Inflates the layout only once; later calls skip the inflation.
     */
	@Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_chat_emoticon_gif_search_result_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        
        super.onFinishInflate();
    }

	private void registerViewListener() {
		// The current notifier is swapped out and back, so the registration lands only in this
		// view's notifier.
		OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(notifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// If the layout lacks this id, imageView stays null and bind fails.
		this.imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.image);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

}
