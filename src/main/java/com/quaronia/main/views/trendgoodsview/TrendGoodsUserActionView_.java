/*
 * Binds the user action panel's views. Constructors register this view on its own notifier, and
 * the first onFinishInflate inflates the layout and notifies it. onViewChanged then fills the ten
 * view fields and sets click handlers on the like and share containers and on both count views.
 * create runs the same steps for views made in code.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsUserActionView_ extends TrendGoodsUserActionView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TrendGoodsUserActionView_(Context context) {
        super(context);
        initHolder();
    }

    public TrendGoodsUserActionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public TrendGoodsUserActionView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    public static TrendGoodsUserActionView create(Context context) {
        TrendGoodsUserActionView_ instance = new TrendGoodsUserActionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.trend_goods_user_action_view, this);
            // Notifying after inflation lets onViewChanged find the children of the newly added
            // layout.
            holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initHolder() {
        // The holder is current only while this view registers itself, then the previous notifier
        // is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(HasViews source) {
        shareContainer = ((android.widget.LinearLayout) source.internalFindViewById(R.id.shr_container));
        likeTextView = ((android.widget.TextView) source.internalFindViewById(R.id.like_text_view));
        shareTextView = ((android.widget.TextView) source.internalFindViewById(R.id.share_count_view));
        shareAvatars = ((com.quaronia.main.views.SmallAvatarLayout) source.internalFindViewById(R.id.shr_user));
        shareLabel = ((android.widget.TextView) source.internalFindViewById(R.id.share_label));
        likeLabel = ((android.widget.TextView) source.internalFindViewById(R.id.like_text_view));
        likeContainer = ((android.widget.LinearLayout) source.internalFindViewById(R.id.like_container));
        likeAvatars = ((com.quaronia.main.views.SmallAvatarLayout) source.internalFindViewById(R.id.likes_avatar_idol));
        likeCountView = ((android.widget.TextView) source.internalFindViewById(R.id.like_count_view_2));
        shareCountView = ((android.widget.TextView) source.internalFindViewById(R.id.share_count_view));
        // Handlers are set only on views present in the layout; the count views get handlers of
        // their own besides the containers.
        if (likeContainer != null) {
            likeContainer.setOnClickListener(new unnamed.LikeContainerClickListener(this));
        }
        if (shareCountView != null) {
            shareCountView.setOnClickListener(new unnamed.ShareCountClickListener(this));
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(new unnamed.LikeCountClickListener(this));
        }
        if (shareContainer != null) {
            shareContainer.setOnClickListener(new unnamed.ShareContainerClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
