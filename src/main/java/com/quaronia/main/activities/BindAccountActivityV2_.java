/*
 * Adds view binding and main-thread UI updates on top of BindAccountActivityV2. onCreate makes
 * sharedState the current notifier while the base onCreate runs, so that this activity is
 * registered on it, then restores the previous notifier and sets the layout. Each setContentView
 * override then notifies sharedState, which calls onViewChanged. onViewChanged copies the views
 * into the inherited fields, attaches a click listener to each button and layout it finds, and
 * calls initContent last, so initContent runs only after the views exist. markBound and
 * resetButton are routed through a main-looper Handler, with static bridges that reach the base
 * implementations, and IntentBuilder builds intents that open this screen.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import unnamed.AppUtils;
import unnamed.BindingLayoutClickListener;
import unnamed.ContainerClickListener;
import unnamed.FacebookBindClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.InstagramBindClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.MarkBoundRunnable;
import unnamed.PhoneBindClickListener;
import unnamed.QqBindClickListener;
import unnamed.ResetButtonRunnable;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.WechatBindClickListener;
import unnamed.WeiboBindClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BindAccountActivityV2_
    extends BindAccountActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Dispatches view-changed callbacks to this activity once it has been registered during
     * onCreate.
     */
    private final OnViewChangedNotifier sharedState = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted UI updates run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges that let outside classes run the base markBound and resetButton directly,
     * skipping the overrides below that post to the handler.
     */
    public static void callSuperMarkBound(BindAccountActivityV2_ activity, Button button)
    {
        activity.superMarkBound(button);
    }

    public static void callSuperResetButton(BindAccountActivityV2_ activity, Button button, TextView textview)
    {
        activity.superResetButton(button, textview);
    }

    public static BindAccountActivityV2_.IntentBuilder createIntentBuilder(Context context)
    {
        return new BindAccountActivityV2_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API 5, onBackPressed was not dispatched by the platform, so it is called here for
        // the first press only.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The notifier swap makes the registration on the next line go to sharedState; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(sharedState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Every setContentView call repeats the view lookup, listener wiring and initContent
        // through onViewChanged.
        setContentView(R.layout.chat_thread_activity);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // Fields for ids that are missing from the layout stay null.
        this.phoneStatus = (TextView) viewFinder.internalFindViewById(R.id.phone_status);
        this.instagramButton = (Button) viewFinder.internalFindViewById(R.id.instagram_button);
        this.phoneButton = (Button) viewFinder.internalFindViewById(R.id.phone_button);
        this.qqTitle = (TextView) viewFinder.internalFindViewById(R.id.qq_title);
        viewFinder.internalFindViewById(R.id.id_bind_account_activity_v2_2);
        this.facebookButton = (Button) viewFinder.internalFindViewById(R.id.facebook_button);
        this.hintView = (TextView) viewFinder.internalFindViewById(R.id.hint_view);
        this.facebookIcon = (ImageView) viewFinder.internalFindViewById(R.id.facebook_icon);
        this.facebookStatus = (TextView) viewFinder.internalFindViewById(R.id.facebook_status);
        this.weiboButton = (Button) viewFinder.internalFindViewById(R.id.id_01);
        this.weiboTitle = (TextView) viewFinder.internalFindViewById(R.id.weibo_title);
        this.weiboIcon = (ImageView) viewFinder.internalFindViewById(R.id.weibo_icon);
        this.wechatIcon = (ImageView) viewFinder.internalFindViewById(R.id.wechat_icon);
        this.weiboStatus = (TextView) viewFinder.internalFindViewById(R.id.weibo_status);
        this.containerLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.container_layout);
        this.qqButton = (Button) viewFinder.internalFindViewById(R.id.qq_button);
        this.qqStatus = (TextView) viewFinder.internalFindViewById(R.id.qq_status);
        this.qqIcon = (ImageView) viewFinder.internalFindViewById(R.id.qq_icon);
        this.bindInfoView = (TextView) viewFinder.internalFindViewById(R.id.bind_info_view);
        viewFinder.internalFindViewById(R.id.id_bind_account_activity_v2);
        this.instagramIcon = (ImageView) viewFinder.internalFindViewById(R.id.instagram_icon);
        this.wechatTitle = (TextView) viewFinder.internalFindViewById(R.id.wechat_title);
        this.bindingLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.binding_layout);
        this.wechatButton = (Button) viewFinder.internalFindViewById(R.id.wechat_button);
        this.instagramTitle = (TextView) viewFinder.internalFindViewById(R.id.instagram_title);
        // Listeners are attached only to the views that were found.
        if (containerLayout != null)
            containerLayout.setOnClickListener(new ContainerClickListener(this));
        if (bindingLayout != null)
            bindingLayout.setOnClickListener(new BindingLayoutClickListener(this));
        if(qqButton != null){
            qqButton.setOnClickListener(new QqBindClickListener(this));
        }
        if (phoneButton != null) {
            phoneButton.setOnClickListener(new PhoneBindClickListener(this));
        }
        if (weiboButton != null) {
            weiboButton.setOnClickListener(new WeiboBindClickListener(this));
        }
        if(wechatButton!=null){
            wechatButton.setOnClickListener(new WechatBindClickListener(this));
        }
        if (instagramButton != null) {
            instagramButton.setOnClickListener(new InstagramBindClickListener(this));
        }
        if (facebookButton != null) {
            facebookButton.setOnClickListener(new FacebookBindClickListener(this));
        }
        // Runs last because initContent uses the icon fields assigned above.
        initContent();
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        sharedState.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        sharedState.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        sharedState.notifyViewChanged(this);
    }

    @Override
    public final void resetButton(Button button, TextView textview)
    {
        // The change happens later on the main thread, after this call returns, whatever thread
        // made the call.
        handler.post(new ResetButtonRunnable(this, button, textview));
    }

    @Override
    public final void markBound(Button button)
    {
        // Same as resetButton: the bound label appears only once the posted runnable runs.
        handler.post(new MarkBoundRunnable(this, button));
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<BindAccountActivityV2_.IntentBuilder> {

        public IntentBuilder(Context context)
        {
            super(context, BindAccountActivityV2_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Only an Activity context can receive a result. Any other context starts the screen
            // without one, and the request code is unused.
            if(context instanceof Activity)
            {
                // The given request code is passed on, so the caller's onActivityResult is called.
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
            } else
            if(Build.VERSION.SDK_INT >= 16)
            {
                // From API 16 the overload with an options bundle is used, here with null options.
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    private void superMarkBound(Button button)
    {
        super.markBound(button);
    }

    private void superResetButton(Button button, TextView textview)
    {
        super.resetButton(button, textview);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched type shows up as a ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }
}
