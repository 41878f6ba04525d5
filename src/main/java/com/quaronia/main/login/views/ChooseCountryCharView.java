/*
 * Row view that shows one string, set through setData, in the char_name text view of the
 * choose_country_char_view layout; ChooseCountryCharView_ inflates that layout and fills charName.
 */
package com.quaronia.main.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.StringDataView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.choose_country_char_view)
public class ChooseCountryCharView extends LinearLayout implements StringDataView {

    private static final String TAG = "ChooseCountryCharView";

    @ViewById(R.id.char_name)
    protected TextView charName;

    public ChooseCountryCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(String s) {
        // charName stays null until that binding has run, so setData needs a view that has
        // finished inflating.
        this.charName.setText(s);
    }
}
