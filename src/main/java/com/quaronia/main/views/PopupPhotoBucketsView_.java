package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.listview.NiceListView;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Binding subclass. build() inflates the layout, fills bucketListView and then runs initViews.
 */
public final class PopupPhotoBucketsView_ extends PopupPhotoBucketsView implements ViewFinder, ViewChangeListener {
    private boolean injected = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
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
        // Routes this instance's registration to its own notifier, then restores the previous
        // notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }
    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.bucketListView = (NiceListView)hasViews.findViewById2(R.id.list_view);
        
        // Runs only after bucketListView is assigned, because initViews uses it immediately.
        initViews();
        
    }
    @Override
    public void onFinishInflate() {
        // Ensures the layout is inflated and bound once, however many times this is called.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.fragment_popup_gallery, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    @Override
    public <T extends View> T findViewById2( int id )
    {
        return findViewById( id );
    }
}
