/*
 * Entry screen for picking a photo, built on PhotoEditorJumperActivity. It offers the camera or
 * the library, logs an analytics event for each, and calls the inherited openCamera or
 * openGallery. It listens on EventBus for sticky NotificationCenter events. One event type hides
 * the content and calls onBeforeGoToPhotoEditor, and another closes the screen. contentLayout is
 * shown on resume, unless cameraState is 1, and hidden on pause, each with its own transition
 * animations.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.events.NotificationCenter;

import java.util.List;

import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;

public class PhotoAdapterActivity
    extends PhotoEditorJumperActivity
{
    /**
     * Bound by the generated subclass after the layout is set. onResume, onPause and onEvent use
     * it without a null check.
     */
    protected RelativeLayout contentLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets the enter animation for this screen and the exit animation for the screen below it.
        overridePendingTransition(R.anim.photo_adapter_activity_override_pending_transition, R.anim.discover_search_activity_override_pending_transition_2);
        
        // Checked first so the activity is not registered twice. Unregistration happens in
        // finish() and onDestroy().
        if(! EventBus.getDefault().isRegistered(this))
        {
            // Registering a sticky subscriber delivers the latest sticky NotificationCenter at
            // once. In the generated subclass this happens before the layout is set, so
            // contentLayout is still null at that point.
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        // The layout stays hidden when the inherited cameraState is 1.
        if (cameraState != 1)
        {
            contentLayout.setVisibility(View.VISIBLE);
        }
        try
        {
            // When MainActivity is the third entry of the task's activity list,
            // reopen the main screen and close this one
            List<String> list = KeyboardUtils.getTaskActivityNames(this);
            
            // The size check guards get(2) on short task lists.
            if (list.size() > 2 && list.get(2).startsWith(MainActivity.class.getName()))
            {
                startActivity(getMainActivityIntent());
                finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Hidden on pause; onResume shows it again unless cameraState is 1.
        contentLayout.setVisibility(View.GONE);
        overridePendingTransition(R.anim.photo_adapter_activity_override_pending_transition_3, R.anim.photo_adapter_activity_override_pending_transition_2);
    }
    
    public final void pickFromCamera()
    {
        Analytics.logEvent("PICK_PHOTO_FROM_CAMERA");
        openCamera();
    }
    
    public final void pickFromLibrary()
    {
        Analytics.logEvent("PICK_PHOTO_FROM_LIBRARY");
        openGallery();
    }
    
    @Override
    public void finish()
    {
        // Both finish and onDestroy unregister. The check makes the second call do nothing.
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.finish();
    }
    
    @Override
    protected void onDestroy()
    {
        if(EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    
    /**
     * POSTING runs the handler on the thread that posted the event, so the view changes below run
     * on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(NotificationCenter event)
    {
        switch(event.getType())
        {
            case "TYPE_BEFORE_GO_TO_PHOTO_EDITOR":
                // Removed first, so a later registration does not receive the same event again.
                EventBus.getDefault().removeStickyEvent(event);
                contentLayout.setVisibility(View.GONE);
                onBeforeGoToPhotoEditor();
                break;
                
            case "TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY":
                // This sticky event is not removed. A later instance that registers while it is
                // still the latest sticky NotificationCenter will also finish at once.
                finish();
                break;
                
            default:
                break;
        }
    }
    
}
