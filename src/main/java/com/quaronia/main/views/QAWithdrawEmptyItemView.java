/*
 * Shows one line of text in a list row: bind puts the given string into descView, which the
 * QAWithdrawEmptyItemView_ subclass looks up after it inflates its layout.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.views.ViewWrapper;

@EViewGroup
public class QAWithdrawEmptyItemView extends RelativeLayout implements
        ViewWrapper.ItemBinder<String> {
    @ViewById
    protected TextView descView;

    public QAWithdrawEmptyItemView(Context context) {
        super(context);
    }

    public QAWithdrawEmptyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAWithdrawEmptyItemView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
    }

    @Override
    public void bind(String s) {
        // descView must already be found, so bind only after the view has been inflated, for
        // example through QAWithdrawEmptyItemView_.build; the string goes to setText unchanged.
        descView.setText(s);
    }
}
