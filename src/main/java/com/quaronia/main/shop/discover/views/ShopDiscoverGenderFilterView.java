/*
 * An empty RelativeLayout for the shop discover gender filter, built from XML through its attrs
 * constructor.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class ShopDiscoverGenderFilterView extends RelativeLayout {

    public ShopDiscoverGenderFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
