/*
 * Inflates view_story_entrance_item into StoryEntranceItemView and binds its children. Each
 * constructor calls init_, which registers the instance with a notifier of its own.
 * onFinishInflate inflates once and fires that notifier, and onViewChanged then assigns the
 * avatar, title, badge, tag and background views before calling initViews.
 * createStoryEntranceItemView triggers onFinishInflate itself, so a code-built item is ready to
 * use when it is returned.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.story.view.RoundSquareBgView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class StoryEntranceItemView_
    extends StoryEntranceItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate, so later calls neither inflate again nor fire the
     * notifier again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    /**
     * All three constructors call init_ after super, so registration does not depend on which
     * constructor is used.
     */
    public StoryEntranceItemView_(Context context) {
        super(context);
        init_();
    }

    public StoryEntranceItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StoryEntranceItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Calls onFinishInflate directly, because no inflater will call it for a view created in code.
     */
    public static StoryEntranceItemView createStoryEntranceItemView(Context context) {
        StoryEntranceItemView_ instance = new StoryEntranceItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_story_entrance_item, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    // make this view's notifier current while registering for view callbacks
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        _avatarImage = ((RoundAnimImageView) finder.internalFindViewById(R.id._avatarImage));
        _titleText = ((TextView) finder.internalFindViewById(R.id._titleText));
        _badgeImage = ((ImageView) finder.internalFindViewById(R.id._badgeImage));
        // The result is discarded; no field keeps the frame layout.
        finder.internalFindViewById(R.id._frameLayout);
        _tagImage = ((ImageView) finder.internalFindViewById(R.id._tagImage));
        _backgroundView = ((RoundSquareBgView) finder.internalFindViewById(R.id._backgroundView));
        // Runs after all fields are assigned, so initViews sees the inflated children.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
