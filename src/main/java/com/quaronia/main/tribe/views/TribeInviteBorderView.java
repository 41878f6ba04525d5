/*
 * A plain LinearLayout whose children are inflated by its TribeInviteBorderView_ subclass.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TribeInviteBorderView extends LinearLayout {
    
    public TribeInviteBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
