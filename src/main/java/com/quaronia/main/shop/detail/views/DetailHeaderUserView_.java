package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

public final class DetailHeaderUserView_ extends DetailHeaderUserView
    implements a, b_2
{

    /**
     * Guards against inflating twice when build() and the framework both call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public DetailHeaderUserView_(Context context) {
        super(context);
        init_();
    }

    public static DetailHeaderUserView build(Context context) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context);
        // Code-created views get no framework onFinishInflate, so this call inflates and binds
        // before the caller receives the view.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        // Registration happens while onViewChangedNotifier_ is in place. The value returned first
        // is passed back afterwards.
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void I(a hasViews) {
        buttonContainer = ((LinearLayout) hasViews.l(R.id.ll_btn_container));
        userRecycler = ((RecyclerView) hasViews.l(R.id.rv_user));
        // setupViews uses userRecycler, so both fields must be assigned first.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_detail_header_user, this);
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

    public static DetailHeaderUserView buildWithAttributes(Context context, AttributeSet attrs) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DetailHeaderUserView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailHeaderUserView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static DetailHeaderUserView buildWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailHeaderUserView_ instance = new DetailHeaderUserView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

}
