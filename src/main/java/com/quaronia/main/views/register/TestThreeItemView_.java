/*
 * Connects TestThreeItemView's fields to a layout. The first onFinishInflate inflates the layout
 * and notifies this view through its own OnViewChangedNotifier, then onViewChanged looks up the
 * title, option, next and icon views and attaches click listeners to them. A view created in code
 * must go through build so that this step runs.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.OptionOneClickListener;
import unnamed.OptionTwoClickListener;
import unnamed.OptionThreeClickListener;
import unnamed.NextClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestThreeItemView_ extends TestThreeItemView
        implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    public TestThreeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shared notifier slot is briefly swapped for this view's notifier so the registration
        // lands only on it, then restored so that other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TestThreeItemView build(Context context, AttributeSet attrs) {
        TestThreeItemView_ _view = new TestThreeItemView_(context, attrs);
        // A view created in code gets no onFinishInflate from an inflater, so it is called here;
        // without it every view field stays null.
        _view.onFinishInflate();
        return _view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second onFinishInflate from inflating the layout into this view again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_register_test_three_item, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        optionOneButton = (Button)finder.internalFindViewById(R.id.v_option_one);
        titleView = (TextView)finder.internalFindViewById(R.id.v_title);
        optionTwoButton = (Button)finder.internalFindViewById(R.id.v_option_two);
        optionThreeButton = (Button) finder.internalFindViewById(R.id.v_option_three);
        iconButton = (ImageButton)finder.internalFindViewById(R.id.v_icon);
        nextButton = (Button)finder.internalFindViewById(R.id.v_next);
        // A listener is attached only when that id exists in the layout, so a missing view leaves
        // its field null instead of failing here.
        if (optionOneButton != null) {
            optionOneButton.setOnClickListener(new OptionOneClickListener(this));
        }
        if (optionTwoButton != null) {
            optionTwoButton.setOnClickListener(new OptionTwoClickListener(this));
        }
        if (optionThreeButton != null) {
            optionThreeButton.setOnClickListener(new OptionThreeClickListener(this));
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new NextClickListener(this));
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
