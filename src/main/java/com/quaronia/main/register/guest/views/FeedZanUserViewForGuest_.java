/*
 * Subclass that inflates R.layout.view_feed_zan_user_view into FeedZanUserViewForGuest, fills its
 * @ViewById fields and connects its click handlers. The constructor registers this instance as the
 * listener on its own notifier. onFinishInflate then inflates the layout once and notifies that
 * notifier, which calls onViewChanged to look up the four views by id and attach click listeners
 * to the more button, the count text and the zan button.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.ui.DrawableCenterButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedZanUserViewForGuest_ extends FeedZanUserViewForGuest implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout being inflated twice when onFinishInflate runs both from create and from
     * the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public FeedZanUserViewForGuest_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangeHelper();
    }

    /**
     * For building the view in code: onFinishInflate is called by hand, because otherwise only XML
     * inflation would trigger it.
     */
    public static FeedZanUserViewForGuest create(Context context, AttributeSet attrs) {
        FeedZanUserViewForGuest_ instance = new FeedZanUserViewForGuest_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_feed_zan_user_view, this);
            this.viewChangeHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initViewChangeHelper() {
        // This notifier is made current just long enough for the registration to land on it, then
        // the previous notifier is restored so other views under construction are unaffected.
        final OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves that field null, and the null checks below then skip its click
        // listener.
        this.zanButton = (DrawableCenterButton) hasViews.internalFindViewById(R.id.btn_zan);
        this.moreButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_more);
        this.avatarContainer = (FrameLayout) hasViews.internalFindViewById(R.id.avatar_container);
        this.zansNumText = (TextView) hasViews.internalFindViewById(R.id.txt_zans_num);
        View.OnClickListener listener;
        View view = this.moreButton;
        if (view != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedZanUserViewForGuest_.this.onShareClick();
                }
            };
            view.setOnClickListener(listener);
        }

        view = this.zansNumText;
        if (view != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedZanUserViewForGuest_.this.onZansTextClick();
                }
            };
            view.setOnClickListener(listener);
        }

        view = this.zanButton;
        if (view != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedZanUserViewForGuest_.this.onZanButtonClick();
                }
            };
            view.setOnClickListener(listener);
        }
    }
}
