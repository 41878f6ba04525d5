/*
 * Inflates recommend_tpl2_view into a RecommendTpl2View, following the same create,
 * onFinishInflate, onViewChanged sequence as the other card views. It binds the image, title,
 * description and subtitle views, adds click listeners to the image, title and subtitle, and then
 * turns on WebP decoding for the image.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.RecommendTpl2ImageClickListener;
import unnamed.RecommendTpl2SubtitleClickListener;
import unnamed.RecommendTpl2TitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendTpl2View_ extends RecommendTpl2View implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private RecommendTpl2View_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        // Swaps binder in only long enough to register this view, then restores the previous
        // notifier so that other views' registrations are unaffected.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    public static RecommendTpl2View create(Context context, ItemListener itemListener) {
        RecommendTpl2View_ instance = new RecommendTpl2View_(context, itemListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating twice. create triggers the first call, and later calls only
        // reach super.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recommend_tpl2_view, this);
            // Runs onViewChanged now that the children exist.
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Lookups return null for ids missing from the layout. Only non-null views receive
        // listeners below.
        imageView = (SquareDraweeView) finder.internalFindViewById(R.id.image_view);
        titleView = (TextView) finder.internalFindViewById(R.id.title);
        // The description view is bound but gets no click listener.
        descView = (AtFriendsTextView) finder.internalFindViewById(R.id.comment_text);
        subtitleView = (TextView) finder.internalFindViewById(R.id.message_view);

        if(imageView != null) {
            imageView.setOnClickListener(new RecommendTpl2ImageClickListener(this));
        }

        if(titleView != null) {
            titleView.setOnClickListener(new RecommendTpl2TitleClickListener(this));
        }

        if(subtitleView != null) {
            subtitleView.setOnClickListener(new RecommendTpl2SubtitleClickListener(this));
        }

        // Must follow the imageView assignment. enableWebP does not check for null, so a missing
        // image_view throws here.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
