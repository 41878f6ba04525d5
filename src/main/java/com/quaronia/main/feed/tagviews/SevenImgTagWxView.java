/*
 * Loads the 320 URL of each Show image into the matching drawee from initViews, for up to seven
 * images. The first view is held at a 2:1 aspect. Loading stops at the first index with no image,
 * a null image or a null view. It draws no tags, so the other hooks are empty.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

public class SevenImgTagWxView extends MultiBaseView {


    public SevenImgTagWxView(Context context){
        this(context,null);
    }

    public SevenImgTagWxView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    public void setData(Show animatedDrawableShow){
        super.setData(animatedDrawableShow);
        try {
            if (animatedDrawableShow.images != null) {
                for(int i = 0,size = imageViews.size();i < size;i ++){
                    RemoteDraweeView draweeView = imageViews.get(i);
                    // Returns from setData entirely, so every view from this index on keeps its
                    // previous picture.
                    if (i >= animatedDrawableShow.images.size() || animatedDrawableShow.images.get(i) == null || imageViews.get(i) == null) {
                        return;
                    }
                    Image image = animatedDrawableShow.images.get(i);
                    draweeView.setUri(Uri.parse(image.pic320Url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SevenImgTagWxView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initViews(context,attrs,defStyleAttr);
        // First view is twice as wide as it is tall.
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
