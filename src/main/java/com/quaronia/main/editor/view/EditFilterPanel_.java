/*
 * Subclass that inflates the filter panel layout into itself and binds its views before running
 * the parent's initViews. Each constructor registers this object as a listener on its own
 * notifier. onFinishInflate then inflates once and notifies, which calls onViewChanged to fill the
 * five view fields. The static create methods build instances from code and call onFinishInflate
 * themselves, because no layout inflater does so for them.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditFilterPanel_ extends EditFilterPanel
        implements HasViews, OnViewChangedListener {

    /**
     * Makes repeated onFinishInflate calls inflate and bind only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

    public EditFilterPanel_(Context context) {
        super(context);
        initComponents();
    }

    public static EditFilterPanel create(Context context) {
        EditFilterPanel_ builder = new EditFilterPanel_(context);
        builder.onFinishInflate();
        return builder;
    }

    public static EditFilterPanel create(Context context, AttributeSet attrs) {
        EditFilterPanel_ builder = new EditFilterPanel_(context, attrs);
        builder.onFinishInflate();
        return builder;
    }

    public static EditFilterPanel create(Context context, AttributeSet attrs, int defStyle) {
        EditFilterPanel_ builder = new EditFilterPanel_(context, attrs, defStyle);
        builder.onFinishInflate();
        return builder;
    }

    public static EditFilterPanel create(Context context,
                                         AttributeSet attrs,
                                         int defStyleAttr,
                                         int defStyleRes) {
        EditFilterPanel_ builder = new EditFilterPanel_(context, attrs, defStyleAttr, defStyleRes);
        builder.onFinishInflate();
        return builder;
    }

    /**
     * Makes componentHolder the current notifier just long enough to register this, then restores
     * whichever notifier was current before.
     */
    private void initComponents() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        thumbRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.filter_panel_thumb_rv));
        adjustPanel = ((RelativeLayout) hasViews.internalFindViewById(R.id.adjust_panel));
        adjustSeekBar = ((SeekBar) hasViews.internalFindViewById(R.id.adjust_seekbar));
        backButton = ((RelativeLayout) hasViews.internalFindViewById(R.id.btn_back));
        bottomContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.bottom_container));
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // The layout's children are attached to this view itself, so findViewById on this view
            // finds them.
            View.inflate(getContext(), R.layout.view_photo_editor_filter_panel, this);
            componentHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public EditFilterPanel_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    public EditFilterPanel_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initComponents();
    }

    public EditFilterPanel_(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponents();
    }

}
