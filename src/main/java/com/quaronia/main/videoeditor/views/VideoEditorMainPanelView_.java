package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Inflates video_editor_main_panel_view once, binds the protected fields and then wires the panel
 * clicks.
 */
public final class VideoEditorMainPanelView_ extends VideoEditorMainPanelView implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
    private final ActivityLifecycleHelper hooks = new ActivityLifecycleHelper();

    public VideoEditorMainPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers this view while hooks is current, then puts back the previous helper, so that
        // hooks.notifyViewChanged reaches onViewChanged.
        ActivityLifecycleHelper helper = ActivityLifecycleHelper.replace(hooks);
        ActivityLifecycleHelper.register((ViewChangeListener) this);
        ActivityLifecycleHelper.replace(helper);
    }

    @Override
    public final void onFinishInflate() {
        // The guard keeps the layout from being inflated twice if this method is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.video_editor_main_panel_view, this);
            hooks.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    /**
     * The fields must be bound before bindClickListeners runs, because it uses the three panels.
     */
    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        hasViews.findViewById(R.id.root_view);
        cutButton = (ImageView) hasViews.findViewById(R.id.cut_btn);
        stickerButton = (ImageView) hasViews.findViewById(R.id.sticker_btn);
        textButton = (ImageView) hasViews.findViewById(R.id.text_btn);
        cutPanel = (RelativeLayout) hasViews.findViewById(R.id.cut_panel);
        stickerPanel = (RelativeLayout) hasViews.findViewById(R.id.sticker_panel);
        textPanel = (RelativeLayout) hasViews.findViewById(R.id.text_panel);
        bindClickListeners();
    }

}
