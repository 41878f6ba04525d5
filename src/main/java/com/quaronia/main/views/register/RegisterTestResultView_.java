/*
 * Builds a RegisterTestResultView in code, inflates R.layout.register_test_result_view into it and
 * binds the submit button, title, item container and close button. As in the other views here, the
 * constructor registers this instance on its own notifier and then restores the previous one.
 * build calls onFinishInflate, so the notifier fires onViewChanged before build returns. No data
 * is bound here, so setData must come after build.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AutomaticFloatingCenterLayout;

import unnamed.RegisterTestListener;
import unnamed.RegisterTestResultClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterTestResultView_ extends RegisterTestResultView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private RegisterTestResultView_(Context context, RegisterTestListener listener, int testType) {
        super(context, listener, testType);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RegisterTestResultView build(Context context, RegisterTestListener listener, int testType) {
        RegisterTestResultView_ instance = new RegisterTestResultView_(context, listener, testType);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // A second onFinishInflate call skips inflation because of this flag.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.register_test_result_view, this);
            this.viewHelper.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.submitButton = (Button) finder.internalFindViewById(R.id.submit_button_2);
        this.titleView = (TextView) finder.internalFindViewById(R.id.title_text_3);
        // container must be the layout whose children submit reads back as RecommendTestItemView
        // rows.
        this.container = (AutomaticFloatingCenterLayout) finder.internalFindViewById(R.id.container_7);
        this.closeButton = (ImageButton) finder.internalFindViewById(R.id.close_button_3);
        finder.internalFindViewById(R.id.item_container);
        // Only the submit button gets a click listener; the close button is looked up for
        // setButtonsSelected.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new RegisterTestResultClickListener(this));
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
