/*
 * Shows one PhotoBucket as a square thumbnail of its first image with a "name (count)" caption.
 * setData stores the bucket, writes the caption and, when a first image path exists, asks the
 * image view to load that file. getData returns the last bucket given, or null before any. The
 * child views are assigned when the layout is inflated, so setData must come after that.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import java.io.File;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_photo_bucket_item)
public class PhotoBucketItemView extends RelativeLayout {

    @ViewById(R.id.img)
    protected SquareDraweeView image;

    @ViewById(R.id.txt_name)
    protected NiceEmojiTextView nameText;

    private PhotoBucket bucket;

    public PhotoBucketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBucket getData(){
        return bucket;
    }

    public void setData(PhotoBucket bucket) {
        this.bucket = bucket;
        // Name "Camera" with count 42 gives the caption "Camera (42)".
        nameText.setText(String.format("%s (%s)", bucket.name, bucket.count));
        // An empty or null path skips the load and leaves the image view as it is.
        if(!TextUtils.isEmpty(bucket.firstImagePath)) {
            // Decodes the file at about 120x120 instead of full size and rotates it by its stored
            // orientation. Progressive partial frames are turned off.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(bucket.firstImagePath)))
                    .setProgressiveRenderingEnabled(false)
                    .setResizeOptions(new ResizeOptions(120, 120))
                    .setRotationOptions(RotationOptions.autoRotate()).build();
            image.setUri(request);
        }
    }
}
