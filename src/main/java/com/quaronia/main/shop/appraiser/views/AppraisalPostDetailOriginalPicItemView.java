/*
 * Shows one picture of an appraisal post at full screen width. bindData reserves a minimum height
 * of one screen width, then loadImageFitWidth starts a Fresco request. The request's listener
 * resizes the view to the final image's aspect ratio once its size is known. picView is assigned
 * by AppraisalPostDetailOriginalPicItemView_.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_post_detail_original_pic_item)
public class AppraisalPostDetailOriginalPicItemView extends BaseItemView {

    @ViewById(R.id.iv_pic)
    RemoteDraweeView picView;

    public AppraisalPostDetailOriginalPicItemView(Context context) {
        super(context);
    }

    public static void loadImageFitWidth(final SimpleDraweeView imageView,
                                         final String imageUrl,
                                         final int fixWidth) {
        // The listener captures these params and edits them in place, then sets them back on the
        // view when the final image arrives.
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                        @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();
                layoutParams.width = fixWidth;
                // Height follows the image's aspect ratio. For example, with a screen width of
                // 1080 px and an 800 x 600 image, 1080 * 600 = 648000, and 648000 / 800 = 810 px.
                layoutParams.height = (int) ((float) (fixWidth * imageHeight) / imageWidth);
                imageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // A failure is only logged. The view keeps its current size, including the minimum
                // height set in bindData.
                throwable.printStackTrace();
            }

            // Intermediate images leave the size alone; only the final image sets the height.
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        };
        // Tap-to-retry makes the view retry a failed load when it is tapped.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setTapToRetryEnabled(true)
                .setUri(Uri.parse(imageUrl))
                .build());
    }

    @Override
    protected void bindData() {
        if (!(data.getItem() instanceof AppraisalPostDetailBean.PostPicBean)) {
            return;
        }
        AppraisalPostDetailBean.PostPicBean bean = (AppraisalPostDetailBean.PostPicBean) data.getItem();
        // Reserving one screen width of height gives the item a size while the image is fetched.
        // The view keeps that height if the URL is empty or the load fails.
        picView.setMinimumHeight(ScreenUtils.getScreenWidthPx());
        // A null or empty URL skips loading, so the view keeps its current controller and the
        // minimum height.
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            loadImageFitWidth(picView, bean.imgUrl, ScreenUtils.getScreenWidthPx());
        }
    }

    public AppraisalPostDetailOriginalPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPostDetailOriginalPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
