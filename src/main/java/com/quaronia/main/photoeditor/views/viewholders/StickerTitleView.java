package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.TitleItem;

@EViewGroup
public class StickerTitleView extends StickerRVItemView {

    @ViewById
    public TextView titleText;


    private CharSequence title;


    public StickerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item must be a TitleItem. Any other type throws ClassCastException. The title is kept in
     * a field as well as shown.
     */
    @Override
    public final void bind(final PasterListItem item) {
        title = ((TitleItem) item).title;
        titleText.setText(title);
    }
}
