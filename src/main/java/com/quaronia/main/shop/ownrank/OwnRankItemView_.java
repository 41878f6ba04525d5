/*
 * Subclass that inflates item_own_rank into itself on the first onFinishInflate and then assigns
 * the five view fields through onViewChanged. Each constructor registers this view as a listener
 * on its own notifier. Each build method constructs the view and calls onFinishInflate, so the
 * fields are set before bindData uses them.
 */
package com.quaronia.main.shop.ownrank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnRankItemView_ extends OwnRankItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and views are assigned only once, even if onFinishInflate is
     * called by both build and inflation from XML.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OwnRankItemView_(Context context) {
        super(context);
        init_();
    }

    public OwnRankItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnRankItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static OwnRankItemView build(Context context) {
        OwnRankItemView_ instance = new OwnRankItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnRankItemView build(Context context, AttributeSet attrs) {
        OwnRankItemView_ instance = new OwnRankItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnRankItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnRankItemView_ instance = new OwnRankItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier so that registerOnViewChangedListener attaches to it,
        // then restores the previous one.
        OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.item_own_rank, this);
            // Notifies after inflating, so the id lookups in onViewChanged find the new children.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks up children of this view directly, and works once the layout has been inflated.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Ids missing from the layout leave the matching field null.
        this.rankImage = (RemoteDraweeView) finder.internalFindViewById(R.id.img_rank);
        this.rankText = (TextView) finder.internalFindViewById(R.id.tv_rank);
        this.avatarView = (Avatar40View) finder.internalFindViewById(R.id.avatar);
        this.nameText = (TextView) finder.internalFindViewById(R.id.tv_name);
        this.countText = (TextView) finder.internalFindViewById(R.id.tv_count);
    }
}
