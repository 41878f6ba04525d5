/*
 * Inflates trender_show_item into a TrenderShowItem and binds its views through
 * AndroidAnnotations' OnViewChangedNotifier. The constructor registers the instance.
 * onFinishInflate inflates once and triggers onViewChanged. onViewChanged stores the fields,
 * attaches click listeners and finally calls initViews, which needs image to be set.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemAvatarClickListener;
import unnamed.ItemImageCountClickListener;
import unnamed.ItemInfoClickListener;
import unnamed.ItemLikeClickListener;
import unnamed.ItemRootClickListener;
import unnamed.ItemTitleClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrenderShowItem_ extends TrenderShowItem implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation, and duplicate children, if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public TrenderShowItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration goes to this instance's bindingHelper, and the previous notifier is
        // restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.trender_show_item, this);
            bindingHelper.notifyViewChanged(this);
        }
        // super.onFinishInflate runs whether or not inflation happened on this call.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        imageCount = (TextView) finder.internalFindViewById(R.id.imageCount);
        likeCount = (TextView) finder.internalFindViewById(R.id.likeCount);
        image = (SquareDraweeView) finder.internalFindViewById(R.id.image);
        likeCountBak = (TextView) finder.internalFindViewById(R.id.likeCountBak);
        tagContainer = (RelativeLayout) finder.internalFindViewById(R.id.tagContainer);
        likeButton = (Button) finder.internalFindViewById(R.id.likeButton);
        // Avatar, title, info and root views are looked up only to receive click listeners. This
        // card has no fields for them.
        View avatarView = finder.internalFindViewById(R.id.avatar);
        if (null != avatarView) {
            avatarView.setOnClickListener(new ItemAvatarClickListener(this));
        }
        View titleView = finder.internalFindViewById(R.id.title);
        if (null != titleView) {
            titleView.setOnClickListener(new ItemTitleClickListener(this));
        }
        View infoLayout = finder.internalFindViewById(R.id.infoLayout);
        if (null != infoLayout) {
            infoLayout.setOnClickListener(new ItemInfoClickListener(this));
        }
        View rootView = finder.internalFindViewById(R.id.root);
        if (null != rootView) {
            rootView.setOnClickListener(new ItemRootClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new ItemLikeClickListener(this));
        }
        if (imageCount != null) {
            imageCount.setOnClickListener(new ItemImageCountClickListener(this));
        }
        // Called after all fields are assigned, since initViews uses image.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
