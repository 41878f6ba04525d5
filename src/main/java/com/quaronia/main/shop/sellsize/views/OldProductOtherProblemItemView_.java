/*
 * Inflates item_old_product_other_problem into this view, sets the EditText field and connects the
 * parent's text-change and listener setup. The first onFinishInflate inflates the layout and fires
 * this view's notifier. Its onViewChanged looks up the box, attaches a TextWatcher that calls
 * saveText on every change, and then calls setupListeners. The static create methods run
 * onFinishInflate themselves because views built in code never receive it from the framework.
 */
package com.quaronia.main.shop.sellsize.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OldProductOtherProblemItemView_ extends OldProductOtherProblemItemView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate runs both from create and
     * from the framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OldProductOtherProblemItemView_(Context context) {
        super(context);
        init();
    }

    public OldProductOtherProblemItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OldProductOtherProblemItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static OldProductOtherProblemItemView create(Context context) {
        OldProductOtherProblemItemView_ view = new OldProductOtherProblemItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static OldProductOtherProblemItemView createWithAttrs(Context context, AttributeSet attrs) {
        OldProductOtherProblemItemView_ view = new OldProductOtherProblemItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static OldProductOtherProblemItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        OldProductOtherProblemItemView_ view = new OldProductOtherProblemItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Swaps in this view's notifier for the moment so the registration lands on it, then puts
        // the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews source) {
        editText = source.internalFindViewById(R.id.et_other);
        // Looks up the same id again as a TextView, which is all the watcher needs; if the view is
        // missing, no watcher is attached.
        TextView textView = source.internalFindViewById(R.id.et_other);
        if (textView != null) {
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke and on each setText call, which is how the text set
                    // in bind also reaches the bean.
                    saveText();
                }
            });
        }

        // Called last so that editText is already assigned when the click and editor listeners are
        // set on it.
        setupListeners();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_old_product_other_problem, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
