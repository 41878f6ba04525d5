/*
 * Subclass that carries out the layout inflation and view binding declared on NiceStreamingViewV2.
 * Each constructor registers this object with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout into the view, and the notifier then calls onViewChanged,
 * which looks up the three views, wires the exit click and finally runs afterViews. The static
 * build methods create an instance and call onFinishInflate themselves, for views made in code
 * rather than inflated from XML.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingViewV2_ extends NiceStreamingViewV2
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate is called more than once; later calls
     * skip the inflation and only reach super.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NiceStreamingViewV2_(Context context) {
        super(context);
        init_();
    }

    public NiceStreamingViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NiceStreamingViewV2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public NiceStreamingViewV2_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        // Its own notifier becomes the current one just long enough to register this listener, and
        // the previous notifier is then restored, so any outer registration is left untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceStreamingViewV2 build(Context context, AttributeSet attrs) {
        NiceStreamingViewV2_ instance = new NiceStreamingViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NiceStreamingViewV2 build(Context context, AttributeSet attrs, int defStyle) {
        NiceStreamingViewV2_ instance = new NiceStreamingViewV2_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static NiceStreamingViewV2 build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        NiceStreamingViewV2_ instance = new NiceStreamingViewV2_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public static NiceStreamingViewV2 build(Context context) {
        NiceStreamingViewV2_ instance = new NiceStreamingViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this view as the root attaches the layout's children here before the
            // notifier fires.
            inflate(getContext(), R.layout.nice_streaming_view_layout_v2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller asks for; a wrong type fails only where the
        // result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are assigned here and stay null until the first onFinishInflate.
        streamingBaseView = (StreamingBaseViewV2) hasViews.internalFindViewById(R.id.streamingBaseView);
        exitButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_streaming_exit);
        bgHeaderView = (ImageView) hasViews.internalFindViewById(R.id.bg_header_view);

        View view_btn_streaming_exit = exitButton;
        // The click is wired only if the layout actually contains the exit button.
        if (view_btn_streaming_exit != null) {
            view_btn_streaming_exit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onExitClicked();
                }
            });
        }

        // afterViews runs last, so every field it touches has already been assigned.
        afterViews();
    }

}
