/*
 * Generated companion that inflates the content view's layout, looks up its child views into the
 * parent class's fields, and wires click listeners for the hint text and the mask. At construction
 * each instance registers itself with its own OnViewChangedNotifier. onFinishInflate then inflates
 * once and notifies that helper, which calls onViewChanged to do the binding.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import com.quaronia.main.R;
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
        // Swaps in this view's notifier only long enough to register this view as its listener,
        // then restores the previous one so other views' notifiers are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }




    @Override
    public final void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate is called
        // again.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.login_or_register_activity_content_view, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        coverImage = (SquareDraweeView) finder.internalFindViewById(R.id.cover_image_2);
        titleText = (TextView) finder.internalFindViewById(R.id.title_text_2);
        subtitleText = (TextView) finder.internalFindViewById(R.id.subtitle_text);
        hintText = (TextView) finder.internalFindViewById(R.id.hint_text);
        stickerRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.sticker_recycler_view);
        maskView = finder.internalFindViewById(R.id.mask_view_2);



        // Listeners are attached only to views found in the layout, so a missing id leaves that
        // click unwired instead of failing.
        if ( hintText != null) {
            hintText.setOnClickListener(new ContentMoreClickListener(this));
        }


        if (null != maskView) {
            maskView.setOnClickListener(new ContentCloseClickListener(this));
        }

    }

    /**
     * Unchecked cast: the caller's target type must match the view found, or a ClassCastException
     * surfaces where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
