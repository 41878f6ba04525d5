/*
 * Fills a six-image feed view from a Show. After the base class binds the show, each image view
 * gets the matching image: the first at its full URL and the others at their 320 versions. The
 * number of views drives the loop, so a show with fewer images, or a missing URL, throws inside
 * the try. The error is printed, and the views filled before it keep their new images.
 */
package com.quaronia.main.feed.tagviews;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.feedview.MultiBaseView;

/**
 * Show 里图片数量为六张到图片
 */
public class SixImgTagView extends MultiBaseView {

    public SixImgTagView(Context context) {
        this(context, null);
    }

    public SixImgTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixImgTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs, defStyle);
    }

    @Override
    public void setData(Show s) {
        super.setData(s);

        try {
            if (s.images != null) {
                int count = imageViews.size();
                for (int i = 0; i < count; i++) {
                    RemoteDraweeView remoteDraweeView = imageViews.get(i);
                    Image item = s.images.get(i);
                    // 只有第一张图片展示原图，其余图片均展示 320 图
                    if (i != 0) {
                        remoteDraweeView.setUri(Uri.parse(item.pic320Url));
                    } else {
                        remoteDraweeView.setUri(Uri.parse(item.picUrl));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateViews() {
    }

    @Override
    public void resetViews() {

    }

    @Override
    public void refreshViews() {

    }

    /**
     * Reports six as the number of images this layout shows.
     */
    @Override
    public int getDisplayImageSize() {
        return 6;
    }
}
