/*
 * Main panel variant with five entries: filter, sticker, trademark, tag and cut. Each click goes
 * to the listener if one is set and is ignored otherwise. The layout has no notice view, so hiding
 * the notice does nothing. View binding is done by the PhotoEditMainPanelView3_ subclass.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_photo_editor_main_panel_3)
public class PhotoEditMainPanelView3 extends BasePhotoPanelView {

    private PhotoEditMainPanelListener mainPanelListener;

    public PhotoEditMainPanelView3(Context context) {
        super(context);
    }

    public PhotoEditMainPanelView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPanelHeight(int height) {
        // As in the other panel, layout params must already exist, or this throws
        // NullPointerException.
        this.getLayoutParams().height = height;
        this.requestLayout();
    }

    @Override
    public void hideNotice() {

    }

    @Click(R.id.filter_entrance)
    protected void onFilterClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onFilterClicked();
        }
    }

    @Click(R.id.sticker_entrance)
    protected void onStickerClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onStickerClicked();
        }
    }

    @Click(R.id.trademark_entrance)
    protected void onTrademarkClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onTrademarkClicked();
        }
    }

    /**
     * The tag and cut entries exist only in this variant, so only this panel ever fires
     * onTagClicked and onCutClicked.
     */
    @Click(R.id.tag_entrance)
    protected void onTagClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onTagClicked();
        }
    }

    @Click(R.id.cut_entrance)
    protected void onCutClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onCutClicked();
        }
    }

    @Override
    public void setPhotoEditMainPanelListener(PhotoEditMainPanelListener listener) {
        mainPanelListener = listener;
    }

}
