/*
 * Wraps one Button in a RelativeLayout and ties it to one TestItem, whose text it shows and whose
 * selected flag it keeps in step with the button. buttonView is set only after a subclass inflates
 * the layout, so the constructor just stores the item and the listener.
 */
package com.quaronia.main.views.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import unnamed.TestItem;

public class CircleButtom extends RelativeLayout {

    protected Button buttonView;

    public TestItem item;

    public CircleButtom.SelectionListener listener;

    public CircleButtom(Context context, AttributeSet attrs, TestItem item, SelectionListener listener) {
        super(context, attrs);
        this.item = item;
        this.listener = listener;
    }

    protected final void updateText() {
        if (this.item != null) {
            this.buttonView.setText(this.item.textRes);
        }
    }

    // No-op: the layout itself never changes its clickable state.
    @Override
    public void setClickable(boolean clickable) {
    }

    /**
     * Writes the flag into the item and the button together, so item and buttonView must both be
     * non-null here, unlike in updateText.
     */
    public void setButtonSelected(boolean selected) {
        this.item.selected = selected;
        this.buttonView.setSelected(selected);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean selected, CircleButtom button);
    }
}
