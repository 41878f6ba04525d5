/*
 * A header holding a carousel of banners. setData hides the header for null data and, when the
 * object has a "banners" key, hands the whole object to the bound bannerView.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class DiscoverSquareHeaderView extends RelativeLayout {

    private JSONObject data;

    protected CarouselImagesView bannerView;

    public DiscoverSquareHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverSquareHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverSquareHeaderView(Context context) {
        this(context, null);
    }

    public void setData(JSONObject data) {
        this.data = data;
        try {
            // Null makes the header GONE; any non-null object shows it, even one without banners.
            this.setVisibility(this.data == null ? View.GONE : View.VISIBLE);
            if (this.data != null && this.data.has("banners")){
                bannerView.setData(this.data);
            }
        } catch (Exception e) {
            // Errors thrown by the carousel are printed here and do not reach the caller.
            e.printStackTrace();
        }
    }

}
