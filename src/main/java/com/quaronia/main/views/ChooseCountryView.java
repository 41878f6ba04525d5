/*
 * Shows a country name in a label TextView. The label is bound by the ChooseCountryView_ subclass
 * and must be bound before setData runs.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChooseCountryView extends LinearLayout {

    protected TextView label;

    public ChooseCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String countryName) {
        this.label.setText(countryName);
    }
}
