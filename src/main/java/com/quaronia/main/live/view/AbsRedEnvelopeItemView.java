/*
 * Base row view for the red-envelope list: it binds RedEnvelopeInfo through ViewWrapper and holds
 * the action listener for subclasses to call.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.quaronia.main.live.data.RedEnvelopeInfo;
import com.quaronia.main.live.dialog.RedEnvelopeListDialog;
import com.quaronia.main.views.ViewWrapper;

public abstract class AbsRedEnvelopeItemView extends RelativeLayout implements ViewWrapper.ViewBinder<RedEnvelopeInfo> {

    /**
     * Stays null until setItemListener is called.
     */
    protected RedEnvelopeListDialog.RedEnvelopeActionListener itemListener;

    public AbsRedEnvelopeItemView(Context context) {
        super(context);
    }

    public void setItemListener(RedEnvelopeListDialog.RedEnvelopeActionListener itemListener) {
        this.itemListener = itemListener;
    }
}
