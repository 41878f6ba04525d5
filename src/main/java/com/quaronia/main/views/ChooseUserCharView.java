/*
 * Shows one string in the char_name text view. setData writes to the bound view, so it can be
 * called only after the layout has been inflated and bound.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.choose_user_char_view)
public class ChooseUserCharView extends LinearLayout implements StringDataView {
    @ViewById(R.id.char_name)
    protected TextView charName;
    private static final String TAG = "ChooseCountryCharView";

    public ChooseUserCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(String data) {
        charName.setText(data);
    }
}
