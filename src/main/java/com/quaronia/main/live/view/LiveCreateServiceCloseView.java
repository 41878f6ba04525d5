/*
 * Full-screen white panel whose two buttons only post EventBus events. The close button posts a
 * ServiceCloseEvent. The other button posts an IntHolder holding 1 when the package named by
 * NICE_LIVE_PACKAGE is installed and 0 otherwise. The click bindings and the call to setupViews
 * come from LiveCreateServiceCloseView_.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.utils.SysUtilsNew;

import app.event.IntHolder;
import app.event.ServiceCloseEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.live_create_view_close_service)
public class LiveCreateServiceCloseView extends RelativeLayout {

    public LiveCreateServiceCloseView(Context context) {
        super(context);
    }

    @Click(R.id.tv_goto_nice_live)
    protected void onGotoNiceLiveClick() {
        IntHolder gotoNiceLiveEvent = new IntHolder();
        // Subscribers get the install check as an int value and decide what to do with it.
        if (SysUtilsNew.isAppInstalled(getContext(), NICE_LIVE_PACKAGE)) {
            gotoNiceLiveEvent.setValue(1);
        } else {
            gotoNiceLiveEvent.setValue(0);
        }
        EventBus.getDefault().post(gotoNiceLiveEvent);
    }

    @Click(R.id.close_live_button)
    protected void onCloseButtonClick() {
        EventBus.getDefault().post(new ServiceCloseEvent());
    }

    @AfterViews
    protected void setupViews() {
        // Replaces any layout params set earlier, filling the parent in both dimensions.
        setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public LiveCreateServiceCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCreateServiceCloseView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public static final String NICE_LIVE_PACKAGE = "com.quaronia.live";

}
