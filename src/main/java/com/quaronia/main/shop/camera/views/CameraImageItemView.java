/*
 * Shows one camera-screen image in a square image view, loaded either from a URI or from a
 * drawable resource id. Each constructor inflates the item layout into this view and looks up the
 * image view, so bindData and setData can be called right after construction. bindData uses the
 * item's URI when it has one and falls back to its resource id.
 */
package com.quaronia.main.shop.camera.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;

import unnamed.CameraImageItem;

public class CameraImageItemView extends RelativeLayout implements ViewWrapper.Bindable<CameraImageItem> {

    private SquareDraweeView imageView;

    public CameraImageItemView(Context context) {
        super(context);
        this.initView(context);
    }

    public CameraImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CameraImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_sku_camera_item, this);

        this.imageView = findViewById(R.id.sdv_sku_camera_image);
    }

    /**
     * Builds a URI with the scheme res and the resource id, written in decimal, as its path, then
     * hands it to the image view like any other URI.
     */
    public void setData(int drawableId) {
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(drawableId))
                .build();
        this.imageView.setUri(uri);
    }


    @Override
    public void bindData(CameraImageItem data) {
        // A null item is ignored, so the view keeps whatever image it showed before.
        if (data == null) {
            return;
        }
        // When an item has both a URI and a resource id, the URI is used and the id is not read.
        if (data.getUri() != null) {
            this.imageView.setUri(data.getUri());
        } else {
            this.setData(data.getResId());
        }
    }
}
