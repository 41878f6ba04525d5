package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import unnamed.ContentMoreClickListener;
import unnamed.ContentCloseClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorStickerContentView_ extends PhotoEditorStickerContentView
        implements HasViews, OnViewChangedListener {

    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public PhotoEditorStickerContentView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This notifier is swapped in only while registering. The previous one is then restored,
        // so other views' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }




    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and view binding happen only once, even if onFinishInflate runs
        // again.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), 2130903731, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        coverImage = (SquareDraweeView) finder.internalFindViewById(2131624521);
        titleText = (TextView) finder.internalFindViewById(2131624555);
        subtitleText = (TextView) finder.internalFindViewById(2131624552);
        hintText = (TextView) finder.internalFindViewById(2131625861);
        stickerRecyclerView = (RecyclerView) finder.internalFindViewById(2131625860);
        maskView = finder.internalFindViewById(2131624837);



        // Click listeners are attached only for views that exist in the inflated layout.
        if ( hintText != null) {
            hintText.setOnClickListener(new ContentMoreClickListener(this));
        }


        if (null != maskView) {
            maskView.setOnClickListener(new ContentCloseClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
