/*
 * Concrete subclass that inflates R.layout.video_editor_main_panel_view into itself once and binds
 * the parent's fields by id. Binding ends by calling bindClickListeners, so the panels respond
 * only after inflation. The constructor registers the view with its own notifier, and
 * onFinishInflate fires that notifier.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class VideoEditorMainPanelView_ extends VideoEditorMainPanelView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier hooks = new OnViewChangedNotifier();

    public VideoEditorMainPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes hooks the current notifier so the registration goes into it, then restores the
        // previous notifier.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(hooks);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.video_editor_main_panel_view, this);
            hooks.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        hasViews.internalFindViewById(R.id.root_view);
        // Button ids are cut_btn, sticker_btn and text_btn, while the panel ids follow the field
        // names.
        cutButton = (ImageView) hasViews.internalFindViewById(R.id.cut_btn);
        stickerButton = (ImageView) hasViews.internalFindViewById(R.id.sticker_btn);
        textButton = (ImageView) hasViews.internalFindViewById(R.id.text_btn);
        cutPanel = (RelativeLayout) hasViews.internalFindViewById(R.id.cut_panel);
        stickerPanel = (RelativeLayout) hasViews.internalFindViewById(R.id.sticker_panel);
        textPanel = (RelativeLayout) hasViews.internalFindViewById(R.id.text_panel);
        // Must come after the lookups above, since it uses the panel fields.
        bindClickListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
