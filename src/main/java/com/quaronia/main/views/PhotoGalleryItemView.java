package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.PhotoGalleryItem;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_photo_gallery_item)
public class PhotoGalleryItemView extends RelativeLayout implements ViewWrapper.ItemBinder<PhotoGalleryItem> {

    private static final String TAG = PhotoGalleryItem.class.getSimpleName();

    @ViewById(R.id.image)
    protected SquareDraweeView image;

    public PhotoGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(final PhotoGalleryItem data) {
        try {
            // The whole uri string must equal this value to pick the camera icon. A null item or
            // uri throws here and is only printed.
            if("nice://camera".equals(data.uri.toString())) {
                Uri uri = ImageUtils.getResourceUri(
                        getContext().getApplicationContext(),
                        R.drawable.icon_camera_in_layer_white);
                image.setUri(uri);
            } else {
                // Decodes at about 210x210 rather than full size and rotates by the image's stored
                // orientation. Progressive partial frames are turned off.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(data.uri)
                        .setProgressiveRenderingEnabled(false)
                        .setResizeOptions(new ResizeOptions(210, 210))
                        .setRotationOptions(RotationOptions.autoRotate()).build();
                image.setUri(request);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
