/*
 * Does the inflation, view lookup and click wiring for BrandAccountRecommendDetailView. A view
 * constructed in code never receives onFinishInflate, so create calls it directly.
 * alreadyInflated_ keeps a second call from inflating the layout again.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

/**
 * Inflates brandaccount_recommend_detail_view into this view, binds its fields and the picture's
 * click handler. Build it through create so that inflation actually runs.
 */
public final class BrandAccountRecommendDetailView_ extends BrandAccountRecommendDetailView {

    private boolean alreadyInflated_ = false;

    public BrandAccountRecommendDetailView_(Context context) {
        super(context);
    }

    public static BrandAccountRecommendDetailView create(Context context) {
        BrandAccountRecommendDetailView_ instance = new BrandAccountRecommendDetailView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.brandaccount_recommend_detail_view, this);
            picView = (RemoteDraweeView) findViewById(R.id.img_pic);
            playIcon = (ImageView) findViewById(R.id.brandaccount_recommend_detail_view_play_video_icon);
            // Without img_pic in the layout, no click handler is set and onPicClick is never
            // reached.
            if (picView != null) {
                picView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPicClick();
                    }
                });
            }
        }
        super.onFinishInflate();
    }
}
