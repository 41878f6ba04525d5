/*
 * Inflates and binds ChatEmoticonDownloaderView. Each constructor registers the view with its own
 * notifier. onFinishInflate inflates the layout into this view once and fires that notifier.
 * onViewChanged then copies the three state views into the parent's fields. Three static builders
 * match the three constructors and call onFinishInflate themselves, because views built in code
 * get no framework inflate callback.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatEmoticonDownloaderView_ extends ChatEmoticonDownloaderView implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	/**
	 * Set on the first onFinishInflate, so a second call does not add the layout's children twice.
	 */
	private boolean inflated = false;

	public ChatEmoticonDownloaderView_(Context context) {
		super(context);
		
		registerViewListener();
	}

	public ChatEmoticonDownloaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		registerViewListener();
	}
	
    public static ChatEmoticonDownloaderView buildWithContext(Context context) {
    	ChatEmoticonDownloaderView_ view = new ChatEmoticonDownloaderView_(context);
    	// This explicit call binds the fields, and the show methods depend on them. A view made
    	// with new but never finished would throw on its first show call.
    	view.onFinishInflate();
    	return view;
	}
	
    public static ChatEmoticonDownloaderView buildWithAttrs(Context context, AttributeSet attrs) {
    	ChatEmoticonDownloaderView_ view = new ChatEmoticonDownloaderView_(context, attrs);
    	view.onFinishInflate();
    	return view;
	}
	
    public static ChatEmoticonDownloaderView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
    	ChatEmoticonDownloaderView_ view = new ChatEmoticonDownloaderView_(context, attrs, defStyle);
    	view.onFinishInflate();
    	return view;
	}

	public ChatEmoticonDownloaderView_(Context context, AttributeSet attrs, int defStyle) {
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
            View.inflate(getContext(), R.layout.chat_emoticon_downloader, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        
        super.onFinishInflate();
    }

	private void registerViewListener() {
		// The previous current notifier is saved and restored around the registration, so only
		// this view's notifier receives the listener.
		OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(notifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// There are no null checks. An id missing from the layout leaves its field null until a
		// show method touches it.
		this.toDownloadText = (TextView) hasViews.internalFindViewById(R.id.chat_emoticon_downloader_to_download);
		this.downloadingProgress = (ProgressBar) hasViews.internalFindViewById(R.id.chat_emoticon_downloader_downloading);
		this.downloadedText = (TextView) hasViews.internalFindViewById(R.id.chat_emoticon_downloader_downloaded);
	}
	
	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so a wrong view type fails where onViewChanged casts the result.
		return (T) findViewById(id);
	}

}
