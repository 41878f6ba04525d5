/*
 * Subclass that binds the layout to the panel. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the layout once and notifies, which makes onViewChanged bind
 * recyclerView and call initViews. build creates the view outside XML inflation by calling
 * onFinishInflate itself.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PhotoEditorMainPanelView_ extends PhotoEditorMainPanelView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public PhotoEditorMainPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public static PhotoEditorMainPanelView build(Context context, AttributeSet attrs) {
        PhotoEditorMainPanelView_ view_ = new PhotoEditorMainPanelView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void registerListeners() {
        // The private notifier is swapped in only for the registration, so this listener is added
        // to holder, and the previous notifier is then restored.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        recyclerView = (RecyclerView) view.internalFindViewById(R.id.main_pannel_rv);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation and initViews to a single run, even when onFinishInflate is
        // called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_photo_editor_main_panel, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
