package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.StickerListItem;
import unnamed.TitleData;

@EViewGroup
public class StickerTitleView extends StickerRVItemView {

    @ViewById
    public TextView titleText;


    private CharSequence title;


    public StickerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item must be a TitleData. Any other type throws ClassCastException. The title is kept in
     * a field as well as shown.
     */
    @Override
    public final void bind(final Object item) {
        title = ((TitleData) (StickerListItem) item).title;
        titleText.setText(title);
    }
}
