/*
 * Subclass of DetailUgcsView that inflates view_detail_ugcs into itself and wires up its views.
 * Each constructor registers the instance with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which looks up the RecyclerView and
 * then calls initViews. create and build construct an instance and call onFinishInflate
 * themselves, because a view made in code does not get that callback from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

public final class DetailUgcsView_ extends DetailUgcsView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so the layout is never inflated twice into the same view.
     */
    private boolean viewInjected_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailUgcsView_(Context context) {
        super(context);
        init_();
    }

    public DetailUgcsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailUgcsView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailUgcsView create(Context context) {
        DetailUgcsView_ instance = new DetailUgcsView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUgcsView build(Context context, AttributeSet attrs) {
        DetailUgcsView_ instance = new DetailUgcsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailUgcsView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailUgcsView_ instance = new DetailUgcsView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Installs this instance's notifier only while registering, then puts back whichever
        // notifier was current, so the registration reaches this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This field must be set before initViews runs, because initViews uses it.
        this.recyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.recyclerView);
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInjected_) {
            this.viewInjected_ = true;
            // Attaches the layout's children to this view itself, so internalFindViewById can find
            // them.
            inflate(this.getContext(), R.layout.view_detail_ugcs, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
