/*
 * Shows one string in a label TextView. The label is bound by the ChooseCountryCharView_ subclass,
 * so setData works only after that binding.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChooseCountryCharView extends LinearLayout {

    protected TextView label;

    public ChooseCountryCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String charString) {
        this.label.setText(charString);
    }
}
