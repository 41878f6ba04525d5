/*
 * Binds the filter panel's child views by id after its layout is inflated. The constructor swaps
 * its own notifier in, registers this object as the listener, then restores the previous notifier,
 * so the registration lands on viewInjector only. onFinishInflate inflates the layout once,
 * guarded by inflated, and then notifies viewInjector. That runs onViewChanged, which assigns the
 * parent class's @ViewById fields.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.DisplayUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorFilterPanelViewV2_ extends PhotoEditorFilterPanelViewV2
        implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PhotoEditorFilterPanelViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate from inflating the layout again and adding
        // duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_editor_filter_panel_v2, this);
            viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        adjustButtonLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.adjustButtonLayout);
        // The RecyclerView field is bound from the id filterView, not from a filterRecyclerView
        // id.
        filterRecyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.filterView);
        strengthSeekBar = (SeekBar) viewFinder.internalFindViewById(R.id.strengthSeekBar);
        filterContainer = (RelativeLayout) viewFinder.internalFindViewById(R.id.filterContainer);
        titleView = (TextView) viewFinder.internalFindViewById(R.id.titleView);
        adjustContainer = (RelativeLayout) viewFinder.internalFindViewById(R.id.adjustContainer);

        // itemCount and the contextRef.get() result are not used by anything.
        int itemWidth = DisplayUtils.dpToPx(80);
        contextRef.get();
        double itemCount = Math.ceil((double) (DisplayUtils.getScreenWidth()
                - DisplayUtils.dpToPx(24)) / itemWidth);


    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast returns whatever view has the id, or null when none does.
        return (T) findViewById(id);
    }
}
