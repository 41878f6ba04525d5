/*
 * Subclass that builds the row's content itself. Each constructor registers this object with its
 * own notifier. The static build methods construct an instance and then call onFinishInflate. The
 * first onFinishInflate inflates expense_detail_view into this view and fires the notifier, so
 * onViewChanged can look up the title and price views that bind writes into.
 */
package com.quaronia.main.shop.storage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpenseDetailView_ extends ExpenseDetailView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is added and the fields are looked up at most once per
     * instance, even if the framework calls it again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier changeNotifier = new OnViewChangedNotifier();

    public ExpenseDetailView_(Context context) {
        super(context);
        initChangeNotifier();
    }

    public static ExpenseDetailView build(Context context) {
        ExpenseDetailView_ instance = new ExpenseDetailView_(context);
        // Calling onFinishInflate directly is what inflates the layout when the view is created in
        // code rather than from XML.
        instance.onFinishInflate();
        return instance;
    }

    public ExpenseDetailView_(Context context, AttributeSet mAttrs) {
        super(context, mAttrs);
        initChangeNotifier();
    }

    public static ExpenseDetailView buildWithAttrs(Context context, AttributeSet mAttrs) {
        ExpenseDetailView_ instance = new ExpenseDetailView_(context, mAttrs);
        instance.onFinishInflate();
        return instance;
    }

    public ExpenseDetailView_(Context context, AttributeSet mAttrs, int defStyle) {
        super(context, mAttrs, defStyle);
        initChangeNotifier();
    }

    public static ExpenseDetailView buildWithStyle(Context context, AttributeSet mAttrs, int defStyle) {
        ExpenseDetailView_ instance = new ExpenseDetailView_(context, mAttrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void initChangeNotifier() {
        // Installs this instance's notifier only for the registration call and then puts the
        // previous one back, so the listener lands on changeNotifier without disturbing whatever
        // notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(changeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews param) {
        // bind reads these fields, so it needs this lookup to have run first, through build or
        // onFinishInflate; the casts require the layout's title and price ids to be TextViews.
        this.titleView = (TextView) param.internalFindViewById(R.id.title);
        this.priceView = (TextView) param.internalFindViewById(R.id.price);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.expense_detail_view, this);
            changeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
