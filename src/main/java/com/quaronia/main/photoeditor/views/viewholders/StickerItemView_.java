package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Builds the layout and wires the click handlers for StickerItemView.
 */
public final class StickerItemView_ extends StickerItemView implements a, b_2 {

    private boolean alreadyInflated = false;
    private final c_2 viewChangedNotifier = new c_2();
    public StickerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHooks();
    }

    /**
     * Views created in code do not get onFinishInflate from the framework, so it is called here to
     * inflate the layout.
     */
    public static StickerItemView build(Context context, AttributeSet attrs) {
        StickerItemView_ view = new StickerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initViewHooks() {
        c_2 previousNotifier = c_2.b(viewChangedNotifier);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        stickerImage = (RemoteDraweeView) hasViews.l(R.id.sticker_img);
        sceneMarkIcon = (ImageView) hasViews.l(R.id.scene_mark_icon);
        // Handlers are attached only if the image was found in the layout.
        if (stickerImage!= null) {
            stickerImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StickerItemView_.this.onItemClick();
                }
            });
            stickerImage.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    StickerItemView_.this.onItemLongClick();
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The guard lets build() and framework XML inflation both call this method while the
        // layout is inflated only once.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_sticker_item, this);
            viewChangedNotifier.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
