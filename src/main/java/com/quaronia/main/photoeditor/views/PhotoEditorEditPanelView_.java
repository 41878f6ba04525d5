/*
 * Inflates the edit panel layout once, binds the ratio button, flip button and panel container,
 * attaches the five click listeners and sizes the panel to fill the space left under the photo.
 * The constructor registers the view in its own notifier; onFinishInflate inflates the layout and
 * fires that notifier, which runs onViewChanged.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.views.NiceTintImageView;

import com.quaronia.main.R;
import unnamed.RotateClickListener;
import unnamed.FlipClickListener;
import unnamed.CropClickListener;
import unnamed.AdjustClickListener;
import unnamed.SquareClickListener;
import unnamed.DisplayUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorEditPanelView_
        extends PhotoEditorEditPanelView
        implements HasViews, OnViewChangedListener {

    private boolean viewInjected = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public PhotoEditorEditPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier p = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(p);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(this.getContext(), R.layout.photo_editor_edit_panel_view, this);
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The buttons bound here are the ones updateForState reads, so that method needs this step
        // done first or it throws on a null button.
        this.ratioButton = (NiceTintImageView) finder.internalFindViewById(R.id.message_view);
        finder.internalFindViewById(R.id.id_photo_editor_edit_panel_view_2);
        this.panelLayout = (LinearLayout) finder.internalFindViewById(R.id.panel_layout_2);
        finder.internalFindViewById(R.id.id_photo_editor_edit_panel_view_4);
        finder.internalFindViewById(R.id.new_badge_view);
        this.flipButton = (NiceTintImageView) finder.internalFindViewById(R.id.flip_button);

        // Each listener gets this view; a click listener is attached only when its view is in the
        // layout.
        View view = finder.internalFindViewById(R.id.id_photo_editor_edit_panel_view);
        if (view != null) {
            view.setOnClickListener(new RotateClickListener(this));
        }

        view = finder.internalFindViewById(R.id.like_count_view_4);
        if (view != null) {
            view.setOnClickListener(new FlipClickListener(this));
        }

        view = finder.internalFindViewById(R.id.id_photo_editor_edit_panel_view_3);
        if (view != null) {
            view.setOnClickListener(new CropClickListener(this));
        }

        view = finder.internalFindViewById(R.id.title_view_10);
        if (view != null) {
            view.setOnClickListener(new AdjustClickListener(this));
        }

        view = finder.internalFindViewById(R.id.count_view_4);
        if (view != null) {
            view.setOnClickListener(new SquareClickListener(this));
        }

        getContext();
        int w = DisplayUtils.getScreenWidth();
        getContext();
        int h = DisplayUtils.getAvailableHeight();
        // The height is what remains below a 4:3 photo as wide as the screen, less 53 dp and one
        // pixel. With w 1080, h 2000 and dp(53.0F) at 159, the photo takes 1440 and the panel gets
        // 2000 - 1440 - 159 - 1 = 400.
        int panelHeight = h - (int) (w * 4.0 / 3.0) - DisplayUtils.dp(53.0F) - 1;
        // The new params replace those set by the layout, including any placement rules, and give
        // the panel the full screen width.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, panelHeight);
        this.panelLayout.setLayoutParams(params);

        // Asks for a new layout pass so the new size takes effect.
        requestLayout();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
