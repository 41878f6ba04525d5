/*
 * Covers its area with a dimmed image. One full-size RemoteDraweeView gets the URI that
 * CoverImageHelper builds from "ui/bg_blur.jpg", and the whole layout, any later children
 * included, is drawn at 0.8 alpha.
 */
package com.quaronia.main.photoeditor.artist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;

import unnamed.CoverImageHelper;

/**
 * Artist滤镜的蒙版
 */
public class ArtistMaskView extends RelativeLayout {
    /**
     * Only this attribute-set constructor exists, so the view can be inflated from layout XML.
     */
    public ArtistMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        RemoteDraweeView maskDraweeView = new RemoteDraweeView(getContext());
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        maskDraweeView.setLayoutParams(layoutParams);
        maskDraweeView.setUri(CoverImageHelper.toUri("ui/bg_blur.jpg"));
        addView(maskDraweeView);
        setAlpha(0.8f);
    }
}
