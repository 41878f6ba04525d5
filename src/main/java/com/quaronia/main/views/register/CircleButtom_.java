/*
 * Builds a CircleButtom in code, inflates R.layout.circle_buttom into it and binds its button. The
 * constructor briefly installs this instance's own notifier so that registering itself as a
 * listener lands there, then restores whatever notifier was current. create then calls
 * onFinishInflate, which inflates once and fires that notifier. The notifier calls onViewChanged,
 * which looks up the button, attaches the click listener and shows the item's text.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quaronia.main.R;
import unnamed.TestItem;
import unnamed.CircleButtomClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleButtom_ extends CircleButtom implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private CircleButtom_(Context context, AttributeSet attrs, TestItem item, CircleButtom.SelectionListener listener) {
        super(context, attrs, item, listener);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CircleButtom create(Context context, AttributeSet attrs, TestItem item, CircleButtom.SelectionListener listener) {
        CircleButtom_ instance = new CircleButtom_(context, null, item, listener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate call from inflating the layout a second time.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.circle_buttom, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.buttonView = (Button) finder.internalFindViewById(R.id.button_view);
        if (this.buttonView != null) {
            this.buttonView.setOnClickListener(new CircleButtomClickListener(this));
        }

        // updateText dereferences buttonView whenever an item is set, so the layout must contain
        // button_view.
        this.updateText();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
