/*
 * Concrete NoOwnDataView that the AndroidAnnotations runtime classes drive. Each constructor
 * registers the view as a view-changed listener on its own notifier. The first onFinishInflate
 * inflates view_no_own_data into the view and fires that notifier, so onViewChanged looks up the
 * child views, attaches the find button click and runs init. The build factories call
 * onFinishInflate right after construction, so code that creates the view without XML inflation
 * should use them to get a view whose children exist.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoOwnDataView_ extends NoOwnDataView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set by the first onFinishInflate so the layout is inflated into this view at most once.
     */
    private boolean alreadyInflated_ = false;

    public NoOwnDataView_(Context context) {
        super(context);
        init_();
    }

    public static NoOwnDataView build(Context context) {
        NoOwnDataView_ instance = new NoOwnDataView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NoOwnDataView build(Context context, AttributeSet attrs) {
        NoOwnDataView_ instance = new NoOwnDataView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NoOwnDataView build(Context context, AttributeSet attrs, int defStyleAttr) {
        NoOwnDataView_ instance = new NoOwnDataView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier is swapped in only for the registration call and the previous one is
        // put back. This attaches the listener to this instance's notifier and leaves any outer
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        tipView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip));
        // A layout without btn_find leaves findButton null and attaches no click handler, so the
        // null check avoids a crash.
        Button button = ((Button) hasViews.internalFindViewById(R.id.btn_find));
        findButton = button;
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes the tap to the superclass handler, which picks between the listener
                    // and the event bus.
                    NoOwnDataView_.this.onFindButtonClick();
                }

            }
            );
        }
        // init runs only after every child field is assigned, which matches the @AfterViews
        // contract on the superclass method.
        init();
    }

    @Override
    public void onFinishInflate() {
        // A second inflate would add another copy of the layout's children, so repeat calls skip
        // it.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_no_own_data, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, whether or not inflation happened this time.
        super.onFinishInflate();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
