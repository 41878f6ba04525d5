/*
 * Bottom panel with cut, sticker and text areas. A tap anywhere in an area is forwarded to that
 * area's button with performClick, so the buttons' own listeners do the work. The panel views are
 * bound by id, and after that bindClickListeners sets this view as their click listener.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import com.quaronia.main.photoeditor.views.PhotoEditorMainPanelView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class VideoEditorMainPanelView extends RelativeLayout implements View.OnClickListener {

    private PhotoEditorMainPanelView.OnPanelChangeListener changeMainPanelListener;
    /**
     * Starts false and flips on each sticker tap while a listener is set.
     */
    private boolean panelToggled = false;

    @ViewById
    protected ImageView cutButton;
    @ViewById
    protected ImageView stickerButton;
    @ViewById
    protected ImageView textButton;

    @ViewById
    protected RelativeLayout cutPanel;
    @ViewById
    protected RelativeLayout stickerPanel;
    @ViewById
    protected RelativeLayout textPanel;

    /**
     * Only the layout-inflation constructor exists, so this view is built from XML.
     */
    public VideoEditorMainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @AfterViews
    public final void bindClickListeners() {
        cutPanel.setOnClickListener(this);
        stickerPanel.setOnClickListener(this);
        textPanel.setOnClickListener(this);
    }

    public void setChangeMainPanelListener(PhotoEditorMainPanelView.OnPanelChangeListener listener) {
        changeMainPanelListener = listener;
    }


    @Override
    public void onClick(View view) {
        // Clicks from any view other than the three panels match no case and do nothing.
        switch (view.getId()) {
            case R.id.sticker_panel:
                stickerButton.performClick();
                if (changeMainPanelListener != null) {
                    panelToggled = !panelToggled;
                }
                break;
            case R.id.text_panel:
                textButton.performClick();
                if (changeMainPanelListener != null) {
                }
                break;
            case R.id.cut_panel:
                cutButton.performClick();
                if (changeMainPanelListener != null) {
                }
                break;
        }
    }
}
