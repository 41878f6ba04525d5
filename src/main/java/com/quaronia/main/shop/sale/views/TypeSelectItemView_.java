/*
 * Concrete subclass that inflates the row layout into itself and fills the annotated view fields.
 * Each constructor registers the view as a listener on a private notifier. onFinishInflate then
 * inflates view_type_select_item once and fires the notifier, whose onViewChanged looks up the
 * four child views. The static build methods call onFinishInflate themselves because a view
 * created in code does not get that call from a layout inflater.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TypeSelectItemView_ extends TypeSelectItemView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, since onFinishInflate is called from build and would also be
     * called if the view came from XML.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public TypeSelectItemView_(Context context) {
        super(context);
        injectDependencies();
    }

    public static TypeSelectItemView build(Context context) {
        TypeSelectItemView_ instance = new TypeSelectItemView_(context);
        instance.onFinishInflate();
        return instance;
    }
    public static TypeSelectItemView buildWithAttrs(Context context, AttributeSet attributeSet) {
        TypeSelectItemView_ instance = new TypeSelectItemView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public static TypeSelectItemView buildWithStyle(Context context, AttributeSet attributeSet, int defStyle) {
        TypeSelectItemView_ instance = new TypeSelectItemView_(context, attributeSet, defStyle);
        instance.onFinishInflate();
        return instance;
    }


    private void injectDependencies() {
        // Switches to this view's notifier only while registering, then restores the previous one,
        // so the registration lands in viewChangeHelper alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        contentLayout = hasViews.internalFindViewById(R.id.rl_content);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        checkView = hasViews.internalFindViewById(R.id.img_check);
        splitView = hasViews.internalFindViewById(R.id.split);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_type_select_item, this);
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TypeSelectItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public TypeSelectItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectDependencies();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy; the cast is unchecked, so a view of the wrong type
        // fails only where the result is used.
        return (T)findViewById(id);
    }

}
