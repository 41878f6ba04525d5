package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import unnamed.ContentMoreClickListener;
import unnamed.ContentCloseClickListener;
import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class PhotoEditorStickerContentView_ extends PhotoEditorStickerContentView
        implements ViewFinder, ViewChangedListener {

    private boolean viewsInjected = false;

    private final ViewInjector viewChangedHelper = new ViewInjector();

    public PhotoEditorStickerContentView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This notifier is swapped in only while registering. The previous one is then restored,
        // so other views' registrations are unaffected.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewChangedHelper);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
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
    public final void onViewChanged(ViewFinder finder) {
        coverImage = (SquareDraweeView) finder.findViewById(2131624521);
        titleText = (TextView) finder.findViewById(2131624555);
        subtitleText = (TextView) finder.findViewById(2131624552);
        hintText = (TextView) finder.findViewById(2131625861);
        stickerRecyclerView = (RecyclerView) finder.findViewById(2131625860);
        maskView = finder.findViewById(2131624837);



        // Click listeners are attached only for views that exist in the inflated layout.
        if ( hintText != null) {
            hintText.setOnClickListener(new ContentMoreClickListener(this));
        }


        if (null != maskView) {
            maskView.setOnClickListener(new ContentCloseClickListener(this));
        }

    }
}
