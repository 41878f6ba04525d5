/*
 * Supplies SubStickerView's content: the first onFinishInflate inflates sub_sticker_view into
 * itself and onViewChanged binds image. build creates an instance from code and runs that
 * inflation step itself, so image is ready before setData.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.nicevideo.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubStickerView_
        extends SubStickerView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SubStickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration lands on this instance's own notifier, and the prior static notifier is
        // restored right away.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes a repeated onFinishInflate skip the inflation and binding.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.sub_sticker_view, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews aHasViews) {
        // Only image is bound; nothing else needs setting up after binding.
        image = (RemoteDraweeView) aHasViews.internalFindViewById(R.id.image);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static SubStickerView build(Context context, AttributeSet attrs) {
        // No inflater calls onFinishInflate on a view made in code, so it is called here.
        SubStickerView_ instance = new SubStickerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
