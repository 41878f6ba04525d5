/*
 * A single-line header row whose TextView is bound by the TribeInviteUserCharView_ subclass.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TribeInviteUserCharView extends LinearLayout {
    protected TextView charView;
    public TribeInviteUserCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Requires charView to have been bound by onViewChanged first; otherwise this throws a
     * NullPointerException.
     */
    public void setData(String text){
        new StringBuilder().append("setData:").append(text);
        this.charView.setText(text);
    }
}
