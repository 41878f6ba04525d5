/*
 * Builds the recommended-tag card on top of RecommendTagView. The static create method calls the
 * private constructor, which registers this view with its own binder, and then calls
 * onFinishInflate. onFinishInflate inflates feed_recommend_tpl1_view into this view once and has
 * the binder call onViewChanged. onViewChanged looks up the child views into the inherited fields,
 * attaches click listeners to the views it finds, and installs an item listener.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.RecommendTagActionClickListener;
import unnamed.RecommendTagCloseClickListener;
import unnamed.RecommendTagInfoClickListener;
import unnamed.RecommendTagItemListener;
import unnamed.RecommendTagMoreClickListener;
import unnamed.RecommendTagTitleClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendTagView_ extends RecommendTagView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate call, so the layout is added only once even if the
     * framework calls onFinishInflate again after create has.
     */
    private boolean inflated = false;
    /**
     * Holds the listeners registered during construction. Calling notifyViewChanged on it is what
     * runs onViewChanged.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private RecommendTagView_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    /**
     * The only way to obtain an instance, since the constructor is private. Callers get a view
     * whose layout is already inflated and bound.
     */
    public static RecommendTagView create(Context context, ItemListener itemListener) {
        RecommendTagView_ instance = new RecommendTagView_(context, itemListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.feed_recommend_tpl1_view, this);
            // This must run after inflate, otherwise findViewById cannot see the children.
            binder.notifyViewChanged((HasViews) this);
        }
        // super.onFinishInflate runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // If the layout lacks an id, the lookup returns null and that field stays null. Listeners
        // below are attached only to views that were found.
        closeButton = (ImageButton) finder.internalFindViewById(R.id.close_button);
        coverImage = (SquareDraweeView) finder.internalFindViewById(R.id.cover_image_3);
        infoContainer = (FrameLayout) finder.internalFindViewById(R.id.info_container);
        moreButton = (Button) finder.internalFindViewById(R.id.more_button_2);
        singleImage = (SquareDraweeView) finder.internalFindViewById(R.id.single_image);
        actionText = (TextView) finder.internalFindViewById(R.id.message_view);
        imageCardView = (FourImageViewCardView) finder.internalFindViewById(R.id.view_cover);
        subtitleView = (TextView) finder.internalFindViewById(R.id.desc_view);
        titleView = (TextView) finder.internalFindViewById(R.id.title_view_9);

        if(closeButton != null) {
            closeButton.setOnClickListener(new RecommendTagCloseClickListener(this));
        }
        if(infoContainer != null) {
            infoContainer.setOnClickListener(new RecommendTagInfoClickListener(this));
        }

        // title_view_6 and action_view_3 are not kept in fields. They are looked up only to
        // receive click listeners.
        View tagTitleView = finder.internalFindViewById(R.id.title_view_6);
        if(tagTitleView != null) {
            tagTitleView.setOnClickListener(new RecommendTagTitleClickListener(this));
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(new RecommendTagMoreClickListener(this));
        }

        View actionView = finder.internalFindViewById(R.id.action_view_3);
        if(actionView != null) {
            actionView.setOnClickListener(new RecommendTagActionClickListener(this));
        }

        // This is assigned after every lookup, whichever views were found, and it replaces any
        // item listener the helper held before.
        this.itemHelper.itemListener = new RecommendTagItemListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
