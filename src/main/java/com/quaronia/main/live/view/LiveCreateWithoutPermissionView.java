/*
 * Shows a background image picked by locale and turns close and apply taps into
 * CloseLiveCreateEvent and ApplyLivePermissionEvent posts on the default EventBus. Whatever
 * subscribers handle those events decide what happens next.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.live.event.ApplyLivePermissionEvent;
import com.quaronia.main.live.event.CloseLiveCreateEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppInfo;
import com.quaronia.common.utils.ImageUtils;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class LiveCreateWithoutPermissionView extends RelativeLayout {

    @ViewById
    protected RemoteDraweeView bgImage;

    public LiveCreateWithoutPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected final void refreshBackground() {
        if (AppInfo.isChineseLocale(getContext())) {
            bgImage.setUri(ImageUtils.getAssetUri("ui/demo_live_fuzzy_bg_c.png"));
        } else {
            bgImage.setUri(ImageUtils.getAssetUri("ui/demo_live_fuzzy_bg_e.png"));
        }
    }

    @Click
    public static void onCloseClick() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }

    @Click
    public static void onApplyClick() {
        EventBus.getDefault().post(new ApplyLivePermissionEvent());
    }

}
