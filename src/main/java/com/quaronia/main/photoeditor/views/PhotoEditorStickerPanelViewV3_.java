/*
 * Subclass that assembles the panel. The first time onFinishInflate runs, it inflates the panel
 * layout into itself. The notifier then calls onViewChanged, which looks up each child by id,
 * stores it in the parent's fields, wires the close button and calls initViews. The constructor
 * registers this view on its own notifier only and restores the previous notifier straight after,
 * so another view's notification does not reach it.
 */
package com.quaronia.main.photoeditor.views;

import com.github.mmin18.widget.RealtimeBlurView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import unnamed.ViewClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerPanelViewV3_ extends PhotoEditorStickerPanelViewV3
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PhotoEditorStickerPanelViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }


    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation to one time. A repeat call would otherwise add a second copy of
        // the layout's children.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_panel_v3, this);
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.adIcon = ((ImageView) finder.internalFindViewById(R.id.ad_icon));
        this.blurView = ((RealtimeBlurView) finder.internalFindViewById(R.id.blur_view));
        this.contentPager = ((StickerContentPager) finder.internalFindViewById(R.id.content_pager));
        this.titleView = ((TextView) finder.internalFindViewById(R.id.paster_title));
        this.subtitleView = ((TextView) finder.internalFindViewById(R.id.paster_subtitle));
        this.picImage = ((RemoteDraweeView) finder.internalFindViewById(R.id.photo));
        View imageView = finder.internalFindViewById(R.id.close);
        // The close button is wired only if the layout has that view. Taps on it go to a
        // ViewClickListener built around this panel.
        if (imageView != null) {
            imageView.setOnClickListener(new ViewClickListener(this));
        }
        // Called last because it uses contentPager, which is set just above.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
