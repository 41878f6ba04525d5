package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class PhotoEditorMainPanelView_ extends PhotoEditorMainPanelView
        implements ViewFinder, ViewChangeListener {

    private boolean initialized = false;
    private final ViewChangeNotifier holder = new ViewChangeNotifier();

    public PhotoEditorMainPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    /**
     * Built in code rather than inflated from XML, so onFinishInflate is called here to inflate
     * the layout and bind views.
     */
    public static PhotoEditorMainPanelView build(Context context, AttributeSet attrs) {
        PhotoEditorMainPanelView_ view_ = new PhotoEditorMainPanelView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    private void registerListeners() {
        // Registers this view on its own notifier, then restores the previous current notifier so
        // outer views keep theirs.
        final ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(holder);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        // The view must be bound before initViews, because setupRecyclerView uses recyclerView.
        recyclerView = (RecyclerView) view.findViewById2(R.id.main_pannel_rv);
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated twice when both build and the framework
        // call this method.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_photo_editor_main_panel, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
