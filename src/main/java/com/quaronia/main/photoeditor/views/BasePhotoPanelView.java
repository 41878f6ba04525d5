/*
 * Abstract RelativeLayout base for the photo editor's main entry panel. Subclasses must accept a
 * panel height, accept a listener for the entry buttons, and be able to hide a notice.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public abstract class BasePhotoPanelView extends RelativeLayout {


    public BasePhotoPanelView(Context context) {
        super(context);
    }

    public BasePhotoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePhotoPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor is only callable on API 21 and above, as the annotation states.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BasePhotoPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setPanelHeight(int height);

    public abstract void setPhotoEditMainPanelListener(PhotoEditMainPanelListener listener);

    public abstract void hideNotice();

    /**
     * Implemented by the panel's host to receive entry-button taps. A panel calls only the
     * callbacks for the buttons its layout has.
     */
    public interface PhotoEditMainPanelListener {
        void onFilterClicked();

        void onStickerClicked();

        void onTrademarkClicked();

        void onTagClicked();

        void onCutClicked();
    }
}
