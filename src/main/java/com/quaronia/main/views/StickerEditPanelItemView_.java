/*
 * Supplies StickerEditPanelItemView's content: the first onFinishInflate inflates
 * sticker_edit_panel_item_view into itself, and onViewChanged binds labelContainer, image and
 * titleView before calling initViews. build creates one from code and runs that inflation step
 * itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerEditPanelItemView_
        extends StickerEditPanelItemView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StickerEditPanelItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration goes to this instance's own notifier; the previous static notifier is
        // restored immediately after.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    public static StickerEditPanelItemView build(android.content.Context context, android.util.AttributeSet attrs) {
        // The attrs argument is not used; the instance is always made with null attributes.
        StickerEditPanelItemView_ instance = new StickerEditPanelItemView_(context, null);
        // Views created in code get no onFinishInflate from an inflater, so build calls it to
        // inflate and bind; without it setData would meet null views.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating twice if onFinishInflate is called again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.sticker_edit_panel_item_view, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews aHasViews) {
        labelContainer = (RelativeLayout) aHasViews.internalFindViewById(R.id.label_container);
        image = (RemoteDraweeView) aHasViews.internalFindViewById(R.id.image);
        titleView = (TextView) aHasViews.internalFindViewById(R.id.title);

        // initViews sets properties on image, so it must follow the lookups.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
