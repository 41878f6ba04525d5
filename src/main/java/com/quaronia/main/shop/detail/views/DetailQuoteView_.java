/*
 * Connects DetailQuoteView to its layout view_detail_quote. Each of the three constructors
 * registers the object with its own OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and fires that notifier, so onViewChanged fills the eight view fields. The matching create
 * methods build an instance and call onFinishInflate themselves, so the fields are set as soon as
 * create returns.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;

public final class DetailQuoteView_ extends DetailQuoteView implements HasViews, OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate call from adding the layout twice.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DetailQuoteView_(Context context) {
        super(context);
        init();
    }

    public DetailQuoteView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailQuoteView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each create overload mirrors a constructor and inflates right away, since the constructors
     * do not.
     */
    public static DetailQuoteView create(Context context) {
        DetailQuoteView_ view = new DetailQuoteView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DetailQuoteView create(Context context, AttributeSet attrs) {
        DetailQuoteView_ view = new DetailQuoteView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DetailQuoteView create(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailQuoteView_ view = new DetailQuoteView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Registers this view on its own notifier while briefly making it current, then restores
        // the previous current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match the layout's widget types; a missing ID leaves its field null, and
        // bindData would then throw inside its try block and stop at that view.
        this.avatarView = (Avatar20View) hasViews.internalFindViewById(R.id.avatar);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.likeView = (TextView) hasViews.internalFindViewById(R.id.tv_like_num);
        this.commentView = (TextView) hasViews.internalFindViewById(R.id.tv_comment_num);
        this.ugcImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_ugc);
        this.videoIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_video);
        // No click listeners are wired here. DetailQuoteView sets them in bindData once a quote
        // is bound.
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.tv_content);
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_detail_quote, this);
            // Synchronous, so onViewChanged has run by the time this returns.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, resolved by the assignment in onViewChanged.
        return ((T) findViewById(id));
    }
}
