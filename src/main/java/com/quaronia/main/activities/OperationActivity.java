/*
 * Shows a launch campaign described by a LauncherConfig: a picture or a GIF cached on external
 * storage, with a countdown hint. It also starts a background thread that sends a message with
 * what = 1 to a CountdownHandler every second. The static accessors let code outside the instance
 * read and advance the counter and go to the main screen. A tap leads to the configured link
 * through the router, and the skip action leads to the main screen; both finish this activity.
 * Back presses are ignored. onDestroy clears the running flag and interrupts the thread so the
 * tick loop ends.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.common.image.RemoteDraweeView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.CountdownHandler;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class OperationActivity
  extends BaseActivity
{
    private static final String TAG = OperationActivity.class.getSimpleName();
    
    /**
     * Filled from the launch intent by the generated subclass. trackEvent skips tracking when it
     * is null.
     */
    public LauncherConfig config;  
    
    protected RemoteDraweeView imageView;
    
    public TextView countdownView;
    
    /**
     * Receives the per-second messages posted by CountdownRunnable.
     */
    final Handler handler = new CountdownHandler(this);
    
    private Thread countdownThread;
    
    /**
     * Volatile so the countdown thread sees the false that onDestroy writes on the main thread and
     * leaves its loop.
     */
    private volatile boolean running = true;
    
    /**
     * Read and advanced only through the static accessors below.
     */
    private int countdown = 0;
    
    public static int getCountdown(OperationActivity activity)
    {
        return activity.countdown;
    }
    
    /**
     * Static entry point for code that holds only the activity reference. It opens the main screen
     * and finishes this one.
     */
    public static void goToMain(OperationActivity activity)
    {
        activity.openMainActivity();
    }
    
    /**
     * Returns the current count and then increases it by one.
     */
    public static int incrementCountdown(OperationActivity activity)
    {
        return activity.countdown++;
    }
    
    public static String getTag()
    {
        return TAG;
    }
    
    /**
     * 打开链接
     */
    public final void openLink()
    {
        try
        {
            // A null or empty url makes the tap do nothing, and the activity stays open.
            if (!TextUtils.isEmpty(config.url))
            {
                Router.handleUrl(Uri.parse(config.url), new ContextRouteHandler(this));
                AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.ENTER);
                // Finishing after routing removes this screen, so going back does not return to
                // it.
                finish();
            }
        }
        catch (Exception ex)
        {
            // Any failure during parsing, routing or ad logging is only printed, and the activity
            // stays open.
            ex.printStackTrace();
        }
        
    }
    
    /**
     * 跳转主页面
     */
    private void openMainActivity()
    {
        // finish() follows, so the launch screen is not kept behind the main screen.
        startActivity(newMainActivityIntent(this));
        finish();
    }
    
    
    public final void onSkipTapped()
    {
        trackEvent("Compaign_Skip_Tapped");
        AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.SKIP);
        openMainActivity();
    }
    
    
    
    @Override
    protected void onStop()
    {
        super.onStop();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs the event again.
        trackEvent("Compaign_Showed"); 
    }
    
    @Override
    protected void onDestroy()
    {
        // Cleared before the interrupt. An interrupted sleep throws into the catch block, and the
        // loop then reads running as false and stops. Without this, the loop would keep ticking.
        running = false;
        if (countdownThread != null && countdownThread.isAlive())
        {
            countdownThread.interrupt();
        }
        
        if (countdownThread != null)
        {
            countdownThread = null;
        }
        super.onDestroy();
        
    }
    
    protected final void showLauncherContent()
    {
        // Set before any URI is assigned below.
        imageView.setWebPEnabled(false);

        // pic and gifPic are checked separately. If both are non-empty, setUri runs twice and the
        // GIF wins, and display is logged twice.
        if (config.pic != null)
        {
            if (!TextUtils.isEmpty(config.pic))
            {
                imageView.setUri(Uri.parse(config.pic));
                AdLogAgent.getInstance().display(config);
            }
        }
        
        
        if (config.gifPic != null)
        {
            if (!TextUtils.isEmpty(config.gifPic))
            {
                try
                {
                    // The GIF is read only from the fixed file launcherImg.gif under the external
                    // storage directory. If storage is not mounted or the file is missing, the
                    // main screen opens, but the rest of this method still runs.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    {
                        File imgfile = new File(
                            Environment.getExternalStorageDirectory().getPath() + "/nice/launcherImg/launcherImg.gif");
                            
                        
                        // 如果制定目录下图片存在
                        if (imgfile.exists())
                        {
                            imageView.setUri(Uri.fromFile(imgfile), true);
                            AdLogAgent.getInstance().display(config);
                        }
                        else
                        {
                            openMainActivity();                                                        
                        }
                    }
                    else
                    {
                        openMainActivity();
                    }
                    
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
            }
        }
        
        
        // The hint format receives config.stay.
        countdownView.setText(String.format(getString(R.string.mobile_launch_countdown_hint), config.stay));
        
        
        // A new thread is created each time this method runs, and onViewChanged calls it after
        // every setContentView.
        countdownThread = new Thread(new CountdownRunnable());
    
        countdownThread.start(); 
        
    }
    
    /**
     * Sends a message to the handler once a second while the activity is running.
     */
    public final class CountdownRunnable
        implements Runnable
    {
        /**
         * The same instance as OperationActivity.this, used to read running and handler.
         */
        private OperationActivity activity = OperationActivity.this;
        
        @Override
        public final void run()
        {
            // running is checked before each tick, so the first message is sent a full second
            // after start.
            while(activity.running)
            {
                try
                {
                    OperationActivity.getTag();
                    // An interrupt from onDestroy makes this sleep throw; the exception is handled
                    // below.
                    Thread.sleep(1000l);
                    Message msg = new Message();
                    msg.what = 1;
                    activity.handler.sendMessage(msg);
                }
                catch (Exception e)
                {
                    // InterruptedException also lands here. The loop then rereads running and
                    // exits once onDestroy has cleared it.
                    e.printStackTrace();
                }
            }
        }   
    }
    
    @Override
    public void onBackPressed()
    {
    }
    
    /**
     * Sends the event with the config's URL, Name and stay time (as a string) as parameters. It
     * does nothing when config is null, and failures are only printed.
     */
    private void trackEvent(String eventName)
    {
        if (config != null)
        {
            try
            {
                Map<String, String> param = new HashMap<String, String>();
                
                param.put("URL", config.url);
                param.put("Name", config.name);
                param.put("Time", String.valueOf(config.stay));
                
                ActionEventTracker.onActionDelayEvent(this, eventName, param);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
        }
    }
    
}
