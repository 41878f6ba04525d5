/*
 * Builds a RegisterTestEndView, inflates R.layout.register_test_end_view into it and binds its
 * four child views. The constructor swaps in this instance's own notifier while registering
 * itself, then restores the previous one. onFinishInflate fires that notifier, and onViewChanged
 * binds the views, sets the action click listener and applies the style. The constructor is public
 * and takes (Context, AttributeSet), so a layout file can also inflate this view, and then the
 * framework calls onFinishInflate.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;

import com.quaronia.main.R;
import unnamed.RegisterTestEndClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterTestEndView_ extends RegisterTestEndView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public RegisterTestEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The attrs argument is passed on to the constructor. onFinishInflate is called by hand
     * so the layout exists when create returns.
     */
    public static RegisterTestEndView build(Context context, AttributeSet attrs) {
        RegisterTestEndView_ instance = new RegisterTestEndView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes a repeated onFinishInflate call skip inflation.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.register_test_end_view, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.imageView = (RemoteDraweeView) finder.internalFindViewById(R.id.image_view);
        this.actionButton = (Button) finder.internalFindViewById(R.id.action_button_6);
        this.titleView = (TextView) finder.internalFindViewById(R.id.title_view);
        this.closeButton = (ImageButton) finder.internalFindViewById(R.id.close_button_3);
        // Only the action button gets a click listener here; the close button is only marked
        // selected by applyStyle.
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new RegisterTestEndClickListener(this));
        }

        // applyStyle dereferences closeButton and titleView, so the layout must contain
        // close_button_3 and title_view.
        this.applyStyle();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
