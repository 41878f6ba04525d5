/*
 * Fills PhotoShareView with view_photo_share_view and binds picView and tagContainer. The
 * constructor registers this object as a listener on its own notifier. onFinishInflate inflates
 * the layout once and fires that notifier, and onViewChanged then looks up both views by id. build
 * creates an instance and calls onFinishInflate itself, because a view made in code gets no such
 * call from an inflater.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PhotoShareView_ extends PhotoShareView implements HasViews, OnViewChangedListener {
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public static PhotoShareView build(Context context, AttributeSet attrs) {
        PhotoShareView_ instance = new PhotoShareView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public PhotoShareView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAnnotations();
    }
    private void initAnnotations() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.picView = (ImageView)hasViews.internalFindViewById(R.id.img_pic);
        this.tagContainer = (TagContainerLayout)hasViews.internalFindViewById(R.id.img_pic_tag_container);
    }
    @Override
    public void onFinishInflate() {
        // The injected flag keeps a second onFinishInflate call from inflating the layout twice.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_photo_share_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    @Override
    public <T extends View> T internalFindViewById( int id )
    {
        return findViewById( id );
    }
}
