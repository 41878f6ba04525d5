/*
 * Completes RecommendContactTextItemView by inflating view_recommend_contact_text_item_view into
 * itself and filling nameView and checkBox from it. Construction registers this view on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, whose callback
 * onViewChanged binds the fields, routes clicks on the main area to onCheckboxClicked and then
 * calls setupListeners. build produces a fully inflated instance from code.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendContactTextItemView_
    extends RecommendContactTextItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RecommendContactTextItemView build(Context context, AttributeSet attrs) {
        RecommendContactTextItemView_ instance = new RecommendContactTextItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RecommendContactTextItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_recommend_contact_text_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.internalFindViewById(R.id.name));
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_follow));
        {
            // The main area is found by id only here because no field holds it; a missing id
            // leaves it without a click handler.
            View view = hasViews.internalFindViewById(R.id.main);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendContactTextItemView_.this.onCheckboxClicked();
                    }

                }
                );
            }
        }
        // Runs last so that checkBox is already assigned when setupListeners attaches its change
        // listener; moving it above the lookups would dereference a null field.
        setupListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
