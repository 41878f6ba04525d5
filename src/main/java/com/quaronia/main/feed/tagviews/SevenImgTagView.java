/*
 * Shows the first seven images of a Show in the drawees that initViews creates. The first view has
 * a 2:1 aspect and gets a request resized to the screen width by half of it. The other views load
 * each image's 320 URL. It draws no tags, so the reset, refresh and update hooks do nothing.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.utils.ScreenUtils;

public class SevenImgTagView extends MultiBaseView {


    public SevenImgTagView(Context context){
        this(context,null);
    }

    public SevenImgTagView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    public void setData(Show animatedDrawableShow){
        super.setData(animatedDrawableShow);
        try {
            if (animatedDrawableShow.images != null) {
                // Loops over the views, not the images; a Show with fewer images throws, and the
                // catch leaves the later views as they were.
                for(int i = 0,size = imageViews.size();i < size;i ++){
                    RemoteDraweeView draweeView = imageViews.get(i);
                    Image image = animatedDrawableShow.images.get(i);
                    if(i == 0){
                        // Resize target is screen width by half of it, e.g. 1080 by 540, matching
                        // the 2.0 aspect set on this view.
                        draweeView.setUri(ImageRequestBuilder.newBuilderWithSource(Uri.parse(animatedDrawableShow.images.get(i).picUrl)).setResizeOptions(new ResizeOptions(ScreenUtils.getScreenWidthPx(),ScreenUtils.getScreenWidthPx() >> 1)).build());
                    }else {
                        draweeView.setUri(Uri.parse(image.pic320Url));
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SevenImgTagView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initViews(context,attrs,defStyleAttr);
        // Width twice the height for the first view.
        imageViews.get(0).setAspectRatio(2.0f);
    }

    @Override
    public void resetViews() {
    }


    @Override
    public void refreshViews() {
    }



    @Override
    public void updateViews() {

    }

    @Override
    public int getDisplayImageSize() {
        // The number of images this view shows.
        return 7;
    }
}
