package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.BindingLayoutClickListener;
import unnamed.ContainerClickListener;
import unnamed.FacebookBindClickListener;
import unnamed.InjectionTarget;
import unnamed.InstagramBindClickListener;
import unnamed.IntentBuilderBase;
import unnamed.MarkBoundRunnable;
import unnamed.PhoneBindClickListener;
import unnamed.QqBindClickListener;
import unnamed.ResetButtonRunnable;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.WechatBindClickListener;
import unnamed.WeiboBindClickListener;

public final class BindAccountActivityV2_
    extends BindAccountActivityV2
    implements ViewFinder, InjectionTarget
{

    /**
     * This receives the view lookup callback for this instance while onCreate runs.
     */
    private final ViewInjector sharedState = new ViewInjector();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static bridges let the posted runnables reach the base-class behaviour, which the overrides
     * below replace with a post.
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
        // Keycode 4 is BACK. Before API 5, onBackPressed was not dispatched by the platform, so it
        // is called here for the first press only.
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is swapped in just for super.onCreate, which registers this activity with
        // it, and the previous one is then restored.
        ViewInjector viewinjector = ViewInjector.replace(sharedState);
        ViewInjector.register(this);
        super.onCreate(bundle);
        ViewInjector.replace(viewinjector);
        // Setting the layout fires notifyViewsReady, which leads to onViewChanged, so views are
        // bound before initContent runs.
        setContentView(2130903073);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        this.phoneStatus = (TextView) viewFinder.findViewById(2131624133);
        this.instagramButton = (Button) viewFinder.findViewById(2131624162);
        this.phoneButton = (Button) viewFinder.findViewById(2131624134);
        this.qqTitle = (TextView) viewFinder.findViewById(2131624149);
        viewFinder.findViewById(2131624159);
        this.facebookButton = (Button) viewFinder.findViewById(2131624158);
        this.hintView = (TextView) viewFinder.findViewById(2131624138);
        this.facebookIcon = (ImageView) viewFinder.findViewById(2131624155);
        this.facebookStatus = (TextView) viewFinder.findViewById(2131624157);
        this.weiboButton = (Button) viewFinder.findViewById(2131624153);
        this.weiboTitle = (TextView) viewFinder.findViewById(2131624154);
        this.weiboIcon = (ImageView) viewFinder.findViewById(2131624150);
        this.wechatIcon = (ImageView) viewFinder.findViewById(2131624140);
        this.weiboStatus = (TextView) viewFinder.findViewById(2131624152);
        this.containerLayout = (RelativeLayout) viewFinder.findViewById(2131624136);
        this.qqButton = (Button) viewFinder.findViewById(2131624148);
        this.qqStatus = (TextView) viewFinder.findViewById(2131624142);
        this.qqIcon = (ImageView) viewFinder.findViewById(2131624145);
        this.bindInfoView = (TextView) viewFinder.findViewById(2131624139);
        viewFinder.findViewById(2131624135);
        this.instagramIcon = (ImageView) viewFinder.findViewById(2131624160);
        this.wechatTitle = (TextView) viewFinder.findViewById(2131624144);
        this.bindingLayout = (RelativeLayout) viewFinder.findViewById(2131624137);
        this.wechatButton = (Button) viewFinder.findViewById(2131624143);
        this.instagramTitle = (TextView) viewFinder.findViewById(2131624163);
        // Listeners go only on views the layout provides, so a missing view does not throw here.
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
        // This runs last because initContent uses the icon views assigned above.
        initContent();
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView overload notifies, so views are injected whichever one is called.
        sharedState.notifyViewsReady(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        sharedState.notifyViewsReady(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        sharedState.notifyViewsReady(this);
    }

    @Override
    public final void resetButton(Button button, TextView textview)
    {
        // Posted to the main looper, so callers on any thread can reset views; the change happens
        // later, not before this returns.
        handler.post(new ResetButtonRunnable(this, button, textview));
    }

    @Override
    public final void markBound(Button button)
    {
        handler.post(new MarkBoundRunnable(this, button));
    }

    public static final class IntentBuilder extends IntentBuilderBase<BindAccountActivityV2_.IntentBuilder> {

        public IntentBuilder(Context context)
        {
            super(context, BindAccountActivityV2_.class);
        }

        @Override
        public final void startForResult(int i)
        {
            if(context instanceof Activity)
            {
                // With request code -1 the caller's onActivityResult is not called; the int
                // argument is not used.
                ActivityCompat.startActivityForResult((Activity)context, intent, -1, null);
            } else
            if(Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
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
}
