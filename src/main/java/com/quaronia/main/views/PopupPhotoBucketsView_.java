/*
 * Inflates fragment_popup_gallery into PopupPhotoBucketsView, binds the list view and then runs
 * initViews. build makes an instance and calls onFinishInflate. That call inflates once and fires
 * the notifier this object registered with in its constructor. onViewChanged then finds the list
 * and calls initViews, so the adapter exists only from that point on.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView implements HasViews, OnViewChangedListener {
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public static PopupPhotoBucketsView build(Context context, AttributeSet attrs) {
        PopupPhotoBucketsView_ instance = new PopupPhotoBucketsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public PopupPhotoBucketsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAnnotations();
    }
    private void initAnnotations() {
        // Registration goes to the current notifier, so this instance's notifier is swapped in for
        // the call and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.bucketListView = (NiceListView)hasViews.internalFindViewById(R.id.list_view);
        
        // Runs after the lookup above, so initViews always sees the bound list view.
        initViews();
        
    }
    @Override
    public void onFinishInflate() {
        // The injected flag makes inflation and notification happen only once per instance.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.fragment_popup_gallery, this);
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
