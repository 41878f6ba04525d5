package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.DisplayUtils;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class PhotoEditorFilterPanelViewV2_ extends PhotoEditorFilterPanelViewV2
        implements ViewFinder, ViewChangedListener {
    private boolean inflated = false;
    private final ViewInjector viewInjector = new ViewInjector();

    public PhotoEditorFilterPanelViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This instance's injector is current only while registering, then the previous one is put
        // back, so the listener attaches to this instance alone.
        ViewInjector injector = ViewInjector.replaceCurrent(viewInjector);
        ViewInjector.registerListener((ViewChangedListener) this);
        ViewInjector.replaceCurrent(injector);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice. Children are added before
        // super.onFinishInflate runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_editor_filter_panel_v2, this);
            viewInjector.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        adjustButtonLayout = (RelativeLayout) viewFinder.findViewById(R.id.adjustButtonLayout);
        // The list field is bound to the filterView id, not to an id named after the field.
        filterRecyclerView = (RecyclerView) viewFinder.findViewById(R.id.filterView);
        strengthSeekBar = (SeekBar) viewFinder.findViewById(R.id.strengthSeekBar);
        filterContainer = (RelativeLayout) viewFinder.findViewById(R.id.filterContainer);
        titleView = (TextView) viewFinder.findViewById(R.id.titleView);
        adjustContainer = (RelativeLayout) viewFinder.findViewById(R.id.adjustContainer);

        int itemWidth = DisplayUtils.dpToPx(80);
        contextRef.get();
        double itemCount = Math.ceil((double) (DisplayUtils.getScreenWidth()
                - DisplayUtils.dpToPx(24)) / itemWidth);


    }
}
