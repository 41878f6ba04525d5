/*
 * Adds layout inflation and view binding to the picture header view. The first onFinishInflate
 * call inflates view_detail_header_pic into this view, binds rv_pic to the inherited picRecycler
 * field and then runs the parent's setupRecycler. Each constructor registers this object with its
 * own OnViewChangedNotifier so that onViewChanged is called back once inflation is done. The
 * static factories call onFinishInflate themselves, because a view created in code does not get
 * that call from the framework.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailHeaderPicView_ extends DetailHeaderPicView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that a second call, from a factory and again from the
     * framework, does not inflate the layout twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailHeaderPicView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Construct-then-finish is the required order: onFinishInflate is what fills the view, so a
     * bare constructor without it gives an empty layout and a null picRecycler.
     */
    public static DetailHeaderPicView build(Context context) {
        DetailHeaderPicView_ instance = new DetailHeaderPicView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps this instance's notifier in as the static current one so the registration lands on
        // it. It then puts the previous notifier back, so other views being built at the same time
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs only after the layout is inflated, so rv_pic can be found. setupRecycler comes
        // second because it uses picRecycler.
        picRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pic));
        setupRecycler();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_header_pic, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate still runs on every call, including calls that skip
        // inflation.
        super.onFinishInflate();
    }

    public static DetailHeaderPicView buildWithAttributes(Context context, AttributeSet attrs) {
        DetailHeaderPicView_ instance = new DetailHeaderPicView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderPicView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailHeaderPicView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailHeaderPicView_ instance = new DetailHeaderPicView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderPicView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailHeaderPicView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailHeaderPicView buildWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailHeaderPicView_ instance = new DetailHeaderPicView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up views inside this view group during binding.
        return findViewById(id);
    }

}
