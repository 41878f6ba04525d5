/*
 * Inflates view_sticker_item into a StickerItemView subclass, fills the annotated child view
 * fields, and attaches the tap and long-press handlers to the sticker image. Each constructor
 * registers this view as a listener on its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout once and fires that notifier, which runs onViewChanged to look up and wire
 * the children.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerItemView_ extends StickerItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    public StickerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHooks();
    }

    /**
     * A view built in code never gets onFinishInflate from a layout inflater, so the factory calls
     * it to inflate and wire the children.
     */
    public static StickerItemView build(Context context, AttributeSet attrs) {
        StickerItemView_ view = new StickerItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initViewHooks() {
        // Installs this view's notifier only long enough to register, then restores the previous
        // one so that registrations made elsewhere are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stickerImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.sticker_img);
        sceneMarkIcon = (ImageView) hasViews.internalFindViewById(R.id.scene_mark_icon);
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and view lookup happen only once, however often onFinishInflate
        // is called.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_sticker_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
