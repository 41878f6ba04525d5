/*
 * Shows a tribe's notifications. initFragment sets the title, posts a TribeUpdateNoticeEvent with
 * the tribe's tid on the default EventBus, and then puts a TribeNotificationFragment for that
 * tribe in the container.
 */
package com.quaronia.main.tribe.activities;

import com.quaronia.common.events.TribeUpdateNoticeEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.tribe.fragments.TribeNotificationFragment_;

import org.greenrobot.eventbus.EventBus;

public class TribeNotificationActivity
        extends TitledActivity
{

    protected Tribe tribe;

    protected final void initFragment() {
        setLeftButtonVisible(true);
        setTitle(getString(R.string.tribe_notification_activity_string));

        // tribe must be non-null here, and subscribers get the event before the fragment is added.
        TribeUpdateNoticeEvent event = new TribeUpdateNoticeEvent(tribe.tid);
        EventBus.getDefault().post(event);

        replaceFragment(R.id.id_user_follow_friends_activity, TribeNotificationFragment_
                .createBuilder()
                .tribe(tribe)
                .build());
    }
}
