/*
 * Makes SayHelloView usable. On the first onFinishInflate it inflates view_say_hello into itself,
 * and the private notifier then calls onViewChanged. That call fills the four view fields and
 * routes the two button clicks to onHelloClick and onNextClick.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Inflates SayHelloView's layout into it and binds its views and buttons. */
public final class SayHelloView_ extends SayHelloView implements HasViews, OnViewChangedListener {

    private boolean hasInflated_ = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public SayHelloView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is registered into this view's own notifier, and the previously current
        // notifier is restored afterwards.
        final OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second call from inflating the layout twice.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.view_say_hello, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(final HasViews finder) {
        // setData and onHelloClick use these fields without null checks, so they must be called
        // only after this binding.
        photoView = (SquareDraweeView) finder.internalFindViewById(R.id.say_hello_photo);
        reasonText = (TextView) finder.internalFindViewById(R.id.say_hello_reason);
        helloButton = (Button) finder.internalFindViewById(R.id.say_hello_btn);
        nextButton = (Button) finder.internalFindViewById(R.id.say_hello_next);
        if (helloButton != null) {
            // A missing button gets no listener, so its click does nothing.
            helloButton.setOnClickListener(v -> onHelloClick());
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(v -> onNextClick());
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
