package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import unnamed.TestMultitemClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestMultitemView_ extends TestMultitemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * This instance's injector is the current notifier only while it registers, and the previous
     * one is restored afterwards.
     */
    public TestMultitemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The attrs argument is passed on to the constructor. onFinishInflate is called by hand so the
     * views are bound before setData.
     */
    public static TestMultitemView build(Context context, AttributeSet attrs) {
        TestMultitemView_ instance = new TestMultitemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps inflation and binding to a single run.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), 2130903806, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The view found here must be a MultiCircleLayout, or the cast throws. Only submitButton
        // gets a click listener. The option buttons are created later in setData.
        this.titleView = (TextView) finder.internalFindViewById(2131625900);
        this.circleLayout = (MultiCircleLayout) finder.internalFindViewById(2131625902);
        this.submitButton = (Button) finder.internalFindViewById(2131625847);
        this.closeButton = (ImageButton) finder.internalFindViewById(2131625844);
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new TestMultitemClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
