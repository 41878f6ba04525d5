/*
 * An adapter item with no logic of its own: bind() ignores its data, so the item looks the same at
 * every position.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.BaseItemAdapter;

public class TrendGoodsNotesTakePhotoView extends LinearLayout implements BaseItemAdapter.Bindable {

    public TrendGoodsNotesTakePhotoView(Context context) {
        super(context);
    }

    @Override
    public final void bind(Object data) {
    }
}
