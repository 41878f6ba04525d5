/*
 * Builds a TestMultitemView, inflates R.layout.test_multitem_view into it and binds the title, the
 * circle layout and the submit and close buttons. The constructor registers this instance on its
 * own notifier and then restores the previous one, and onFinishInflate fires it. The public
 * (Context, AttributeSet) constructor also lets a layout file inflate this view, and then the
 * framework calls onFinishInflate.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.TestMultitemClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestMultitemView_ extends TestMultitemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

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
        // The flag stops a second onFinishInflate call from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.test_multitem_view, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleView = (TextView) finder.internalFindViewById(R.id.title_view_12);
        // circleLayout must be a MultiCircleLayout, since setData adds the CircleButtom views to
        // it.
        this.circleLayout = (MultiCircleLayout) finder.internalFindViewById(R.id.circle_layout);
        this.submitButton = (Button) finder.internalFindViewById(R.id.submit_button_2);
        this.closeButton = (ImageButton) finder.internalFindViewById(R.id.close_button_3);
        // Only the submit button gets a click listener; the close button is bound for
        // setButtonsSelected.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new TestMultitemClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
