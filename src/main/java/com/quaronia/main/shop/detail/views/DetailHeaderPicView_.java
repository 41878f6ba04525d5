package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * Generated companion of DetailHeaderPicView that inflates view_detail_header_pic into itself and
 * binds picRecycler. Create it through the build methods or XML inflation, not through the base
 * class.
 */
public final class DetailHeaderPicView_ extends DetailHeaderPicView
    implements a, b_2
{

    /**
     * Set on the first onFinishInflate so the layout is inflated only once, even when both build()
     * and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public DetailHeaderPicView_(Context context) {
        super(context);
        init_();
    }

    public static DetailHeaderPicView build(Context context) {
        DetailHeaderPicView_ instance = new DetailHeaderPicView_(context);
        // Views created in code never get onFinishInflate from the framework, so it is called here
        // to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        // This registration runs between the two calls so that it happens while
        // onViewChangedNotifier_ is the value passed in. The value returned first is passed back
        // afterwards.
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        // picRecycler must be assigned before setupRecycler runs.
        picRecycler = ((RecyclerView) hasViews.l(R.id.rv_pic));
        setupRecycler();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_header_pic, this);
            onViewChangedNotifier_.a(this);
        }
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
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
