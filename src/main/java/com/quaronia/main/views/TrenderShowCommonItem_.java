/*
 * Inflates common_trender_item into a TrenderShowCommonItem and binds its views through
 * AndroidAnnotations' OnViewChangedNotifier. The constructor registers the instance.
 * onFinishInflate inflates the layout once and fires onViewChanged. onViewChanged stores each
 * view, attaches click listeners and then calls initViews. createInstance builds a card in code
 * and starts the same path by calling onFinishInflate directly.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommonAvatarClickListener;
import unnamed.CommonImageCountClickListener;
import unnamed.CommonInfoClickListener;
import unnamed.CommonLikeClickListener;
import unnamed.CommonRootClickListener;
import unnamed.CommonTitleClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrenderShowCommonItem_ extends TrenderShowCommonItem implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout a second time, which would add duplicate children, if
     * onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public TrenderShowCommonItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bindingHelper is swapped in so the registration lands on this instance's notifier. The
        // previous notifier is then restored so other views under construction are unaffected.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.common_trender_item, this);
            // Lookups happen only after inflate has added the layout's children. Otherwise every
            // field would be null.
            bindingHelper.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    public static TrenderShowCommonItem createInstance(Context context, AttributeSet attrs) {
        // The attrs argument is ignored and null is passed, so XML attributes never reach a card
        // built this way.
        TrenderShowCommonItem_ commonItem = new TrenderShowCommonItem_(context, null);
        commonItem.onFinishInflate();
        return commonItem;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A lookup returns null when the layout has no view with that id. Click listeners are
        // attached only to views that were found.
        imageCount = (TextView) finder.internalFindViewById(R.id.imageCount);
        avatar = (AvatarView) finder.internalFindViewById(R.id.avatar);
        likeCount = (TextView) finder.internalFindViewById(R.id.likeCount);
        icon = (RemoteDraweeView) finder.internalFindViewById(R.id.icon);
        tagContainer = (RelativeLayout) finder.internalFindViewById(R.id.tagContainer);
        // The root view is used only to receive the show click listener and is not kept in a
        // field.
        View view = finder.internalFindViewById(R.id.root);
        title = (TextView) finder.internalFindViewById(R.id.title);
        background = (RelativeLayout) finder.internalFindViewById(R.id.background);
        rightIcon = (RemoteDraweeView) finder.internalFindViewById(R.id.rightIcon);
        rankNumber = (TextView) finder.internalFindViewById(R.id.imgRank);
        likeCountBak = (TextView) finder.internalFindViewById(R.id.likeCountBak);
        subtitle = (TextView) finder.internalFindViewById(R.id.subtitle);
        infoLayout = (LinearLayout) finder.internalFindViewById(R.id.infoLayout);
        image = (SquareDraweeView) finder.internalFindViewById(R.id.image);
        rightText = (TextView) finder.internalFindViewById(R.id.rightText);
        likeButton = (Button) finder.internalFindViewById(R.id.likeButton);
        if (imageCount != null) {
            imageCount.setOnClickListener(new CommonImageCountClickListener(this));
        }
        if (view != null) {
            view.setOnClickListener(new CommonRootClickListener(this));
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(new CommonLikeClickListener(this));
        }
        if (avatar != null) {
            avatar.setOnClickListener(new CommonAvatarClickListener(this));
        }
        if (title != null) {
            title.setOnClickListener(new CommonTitleClickListener(this));
        }
        if (infoLayout != null) {
            infoLayout.setOnClickListener(new CommonInfoClickListener(this));
        }
        // Runs last, once image and the other fields are assigned.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
