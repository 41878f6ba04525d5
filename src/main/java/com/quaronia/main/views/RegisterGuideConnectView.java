/*
 * Registration-flow banner with two lines of text and connect and close actions. Both static
 * handlers log an analytics event and post a CloseEvent as a sticky event on the default EventBus,
 * so a subscriber that registers later still receives it.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Analytics;
import com.quaronia.main.helpers.events.CloseEvent;
import unnamed.ConnectEvent;
import org.greenrobot.eventbus.EventBus;

public class RegisterGuideConnectView extends RelativeLayout {


    protected TextView line1View;
    protected TextView line2View;

    public RegisterGuideConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onConnectClick(){
        Analytics.logEvent("REGISTER_FLOW_INDEX_TOP_CONNECT");
        EventBus.getDefault().post(new ConnectEvent());
        EventBus.getDefault().postSticky(new CloseEvent());
    }

    public static void onCloseClick() {
        Analytics.logEvent("REGISTER_FLOW_INDEX_TOP_CLOSE");
        EventBus.getDefault().postSticky(new CloseEvent());
    }

    /**
     * line1View and line2View stay null until the views are bound after inflation, so these
     * setters must not be called before then.
     */
    public void setTxtLine1(String txtLine1) {
        this.line1View.setText(txtLine1);
    }
    public void setTxtLine2(String txtLine2) {
        this.line2View.setText(txtLine2);
    }
}
