/*
 * Builds the live broadcast view in the AndroidAnnotations style. Each constructor registers the
 * view with its own notifier. onFinishInflate inflates the layout into the view once and fires
 * that notifier, and the callback onViewChanged binds the parent's protected subview fields, wires
 * taps and finally calls setupViews. The mask, background and cover taps call onReconnect, and the
 * exit button calls onStreamingEnd. Code that builds the view without XML must use create so this
 * chain runs.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.FmTitleAutoScrollView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class NiceFmStreamingView_ extends NiceFmStreamingView implements HasViews, OnViewChangedListener {
    /**
     * Keeps a second onFinishInflate call from adding a second copy of the layout and rebinding
     * everything.
     */
    private boolean inflated;
    private final OnViewChangedNotifier holder;

    public NiceFmStreamingView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        init();
    }

    public NiceFmStreamingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        init();
    }

    public NiceFmStreamingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Passing this as root attaches the layout's children to this view, so
            // internalFindViewById can find them.
            inflate(getContext(), R.layout.nice_fm_streaming_view, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes holder the active notifier just long enough to register this view, then restores
        // the previous one, so the registration lands on holder alone.
        OnViewChangedNotifier oldContext = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(oldContext);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The framework calls onFinishInflate only after XML inflation, so create calls it itself.
     */
    public static NiceFmStreamingView create(Context context, AttributeSet attrs) {
        NiceFmStreamingView_ viewGroup = new NiceFmStreamingView_(context, attrs);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's ids have these view types; a different type throws
        // ClassCastException.
        this.exitButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_streaming_exit);
        this.headerBackground = (ImageView) hasViews.internalFindViewById(R.id.bg_header_view);
        this.bgImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg);
        this.coverView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_cover);
        this.titleView = (FmTitleAutoScrollView) hasViews.internalFindViewById(R.id.live_title);
        // The mask is not kept in a field; only its tap is wired.
        View view = hasViews.internalFindViewById(R.id.mask);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onReconnect();
                }
            });
        }
        if (this.bgImage != null) {
            this.bgImage.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onReconnect();
                }
            });
        }
        if (this.coverView != null) {
            this.coverView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onReconnect();
                }
            });
        }
        if (this.exitButton != null) {
            this.exitButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onStreamingEnd();
                }
            });
        }
        // Runs last because setupViews needs coverView and exitButton already bound.
        setupViews();
    }
}
