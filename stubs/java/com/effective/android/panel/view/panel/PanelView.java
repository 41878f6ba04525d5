// Stand-in for PanelSwitchHelper's PanelView (com.effective.android.panel, not served): a panel inside a
// PanelContainer, opened by the view named in its app:panel_trigger attribute.
package com.effective.android.panel.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PanelView extends FrameLayout implements IPanelView {
    private int triggerViewId = View.NO_ID;

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            triggerViewId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                    "panel_trigger", View.NO_ID);
            int layout = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto",
                    "panel_layout", 0);
            if (layout != 0) inflate(context, layout, this);
        }
    }

    @Override
    public int getBindingTriggerViewId() {
        return triggerViewId;
    }
}
