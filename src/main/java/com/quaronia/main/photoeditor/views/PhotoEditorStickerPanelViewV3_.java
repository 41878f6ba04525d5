package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import unnamed.ViewClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Concrete panel that inflates the layout and assigns the view fields.
 */
public final class PhotoEditorStickerPanelViewV3_ extends PhotoEditorStickerPanelViewV3
        implements ViewFinder, ViewChangedListener {

    private boolean viewInflated = false;

    private final ViewInjector viewInjector = new ViewInjector();

    public PhotoEditorStickerPanelViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view's injector is bound only while the listener is registered, then the previous
        // one is restored.
        ViewInjector previous = ViewInjector.bind(viewInjector);
        ViewInjector.setViewChangedListener(this);
        ViewInjector.bind(previous);
    }


    @Override
    public final void onFinishInflate() {
        // The guard keeps inflation to a single run even if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_photo_editor_sticker_panel_v3, this);
            viewInjector.injectViews(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.adIcon = ((ImageView) finder.findViewById(R.id.ad_icon));
        this.blurView = ((RealtimeBlurView) finder.findViewById(R.id.blur_view));
        this.contentPager = ((StickerContentPager) finder.findViewById(R.id.content_pager));
        this.titleView = ((TextView) finder.findViewById(R.id.paster_title));
        this.subtitleView = ((TextView) finder.findViewById(R.id.paster_subtitle));
        this.picImage = ((RemoteDraweeView) finder.findViewById(R.id.photo));
        View imageView = finder.findViewById(R.id.close);
        if (imageView != null) {
            imageView.setOnClickListener(new ViewClickListener(this));
        }
        // initViews is called last because it uses contentPager, which is assigned above.
        initViews();
    }


}
