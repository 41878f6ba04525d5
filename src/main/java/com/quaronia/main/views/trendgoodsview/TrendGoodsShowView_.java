/*
 * Wires the Show cell's views. Constructors register this view as listener on its own notifier,
 * and the first onFinishInflate inflates the layout and notifies it. onViewChanged then fills the
 * seven view fields and attaches click listeners to like, avatar and comment. create does this for
 * views built in code, while views from XML get onFinishInflate from the framework.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsShowView_ extends TrendGoodsShowView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TrendGoodsShowView_(Context context) {
        super(context);
        initHolder();
    }

    public TrendGoodsShowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public TrendGoodsShowView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    public static TrendGoodsShowView create(Context context) {
        TrendGoodsShowView_ instance = new TrendGoodsShowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is called both by create and
        // by the framework.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.trend_goods_show_view, this);
            holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initHolder() {
        // The holder is current only long enough to register this view, then the earlier notifier
        // is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews source) {
        imageCountView = ((android.widget.TextView) source.internalFindViewById(R.id.img_count));
        likeButton = ((android.widget.Button) source.internalFindViewById(R.id.like));
        nameView = ((android.widget.TextView) source.internalFindViewById(R.id.name));
        avatar = ((com.quaronia.main.views.avatars.SmallAvatar) source.internalFindViewById(R.id.avatar));
        descView = ((android.widget.TextView) source.internalFindViewById(R.id.desc));
        tagView = ((com.quaronia.main.feed.tagviews.OneImgTagView) source.internalFindViewById(R.id.img_tag_view));
        commentButton = ((android.widget.Button) source.internalFindViewById(R.id.comment));
        // A listener is attached only when the layout holds that view, so a missing view leaves
        // the others working.
        if (likeButton != null) {
            likeButton.setOnClickListener(new unnamed.LikeClickListener(this));
        }
        if (avatar != null) {
            avatar.setOnClickListener(new unnamed.AvatarClickListener(this));
        }
        if (commentButton != null) {
            commentButton.setOnClickListener(new unnamed.CommentClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
