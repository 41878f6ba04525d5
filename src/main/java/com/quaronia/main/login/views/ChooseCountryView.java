/*
 * Row view that shows one country name, set through setData, in the country_name text view of the
 * choose_country_view layout; ChooseCountryView_ inflates that layout and fills countryName.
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

@EViewGroup(R.layout.choose_country_view)
public class ChooseCountryView extends LinearLayout implements StringDataView {

    private static final String TAG = "ChooseCountryCharView";

    @ViewById(R.id.country_name)
    protected TextView countryName;

    public ChooseCountryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(String s) {
        // countryName stays null until that binding has run, so setData needs a view that has
        // finished inflating.
        this.countryName.setText(s);
    }
}
