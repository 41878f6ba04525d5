/*
 * Shows a notification list fragment whose page type and title come from the static noticeType.
 * Every pause sends a broadcast with a fixed action and a "from" extra.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.fragments.ShowNotificationFragment;

import com.quaronia.common.data.enumerable.NoticePageType;

public class NoticeTypeActivity extends TitledActivity
{

    /**
     * Static, so every instance shares it. The default 3 selects the notification page; a value
     * outside 1 to 3 leaves the bundle empty and the title unchanged.
     */
    protected static int noticeType = 3;
    private Fragment contentFragment;

    public final void showNoticeFragment()
    {
        initTitleBar();
        try
        {
            Bundle bundle = new Bundle();
            switch (noticeType)
            {
            case 1:
                bundle.putSerializable("pageType", NoticePageType.systemInfo);
                setTitle(getResources().getString(R.string.notice_type_activity_string_2));
                break;

            case 2:
                bundle.putSerializable("pageType", NoticePageType.praise);
                setTitle(getResources().getString(R.string.notice_type_activity_string_3));
                break;

            case 3:
                bundle.putSerializable("pageType", NoticePageType.notification);
                setTitle(getResources().getString(R.string.notice_type_activity_string));
                break;

            default:
                break;
            }
            // The same bundle is passed to newInstance and also set directly as the fragment's
            // arguments.
            contentFragment = ShowNotificationFragment.newInstance(bundle);
            contentFragment.setArguments(bundle);
        }
        catch (Exception exception)
        {
            // After an exception contentFragment keeps its earlier value, null on the first call,
            // and that value is passed to replaceFragment below.
            exception.printStackTrace();
        }
        replaceFragment(R.id.id_user_follow_friends_activity, contentFragment);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Sent on every pause, including when the activity is leaving, tagged with "from" set to
        // "notice_type".
        Intent intent = new Intent();
        intent.setAction("nice_clear_push_new_message");
        intent.putExtra("from", "notice_type");
        sendBroadcast(intent);
    }

}
