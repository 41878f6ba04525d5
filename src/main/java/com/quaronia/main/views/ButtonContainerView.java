/*
 * Inflates the button_container_view layout into this LinearLayout in the constructor, so its
 * content exists as soon as the view does.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import com.quaronia.main.R;

public class ButtonContainerView extends LinearLayout {
    public ButtonContainerView(Context context) {
        this(context,null);
    }

    public ButtonContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated views as children of this view.
        inflater.inflate(R.layout.button_container_view,this);
    }
}
