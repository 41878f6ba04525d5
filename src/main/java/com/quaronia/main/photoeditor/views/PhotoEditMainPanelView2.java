/*
 * Main panel variant with filter, sticker and trademark entries plus a trademark notice view. Each
 * click is forwarded to the listener if one is set, and taps are ignored before a listener is set.
 * The views and click bindings are wired by the PhotoEditMainPanelView2_ subclass after its layout
 * is inflated.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_photo_editor_main_panel_2)
public class PhotoEditMainPanelView2 extends BasePhotoPanelView {

    /**
     * Stays null until PhotoEditMainPanelView2_ binds it after inflation, so hideNotice before
     * that throws.
     */
    @ViewById(R.id.trademark_notice)
    protected View trademarkNotice;

    private PhotoEditMainPanelListener mainPanelListener;

    public PhotoEditMainPanelView2(Context context) {
        super(context);
    }

    public PhotoEditMainPanelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPanelHeight(int height) {
        // Requires layout params to exist already, for example once the view has a parent;
        // getLayoutParams returns null before that.
        this.getLayoutParams().height = height;
        this.requestLayout();
    }

    @Click(R.id.filter_entrance)
    protected void onFilterClick() {
        if (mainPanelListener != null) {
            mainPanelListener.onFilterClicked();
        }
    }
    @Override
    public void hideNotice(){
        trademarkNotice.setVisibility(View.GONE);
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

    @Override
    public void setPhotoEditMainPanelListener(PhotoEditMainPanelListener listener) {
        mainPanelListener = listener;
    }
}
