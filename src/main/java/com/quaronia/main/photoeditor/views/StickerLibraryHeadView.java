/*
 * Plain LinearLayout header for the sticker library. All of its content comes from the layout the
 * subclass inflates; it has no fields or logic of its own.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class StickerLibraryHeadView extends LinearLayout {

    public StickerLibraryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
