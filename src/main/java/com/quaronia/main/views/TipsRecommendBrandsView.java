/*
 * Shows a recommended-brands tip whose close button posts a TipsBrandsCloseEvent on the default
 * EventBus; the view does not hide itself, and that is left to the event's subscribers.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.helpers.events.TipsBrandsCloseEvent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_tips_recommend_brands_feed)
public class TipsRecommendBrandsView extends RelativeLayout {

    public TipsRecommendBrandsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.btn_close)
    protected void onCloseClicked() {
        // A new event per tap; the thread each subscriber receives it on follows that subscriber's
        // EventBus thread mode.
        EventBus.getDefault().post(new TipsBrandsCloseEvent());
    }
}
