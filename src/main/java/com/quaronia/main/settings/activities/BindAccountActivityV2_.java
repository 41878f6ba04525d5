/*
 * Subclass of BindAccountActivityV2 that binds its views, wires click handlers and provides a
 * launch builder. onCreate registers this as the view-change listener on its own notifier, then
 * sets the activity_bind_account_v2 layout. That layout's notification runs onViewChanged: every
 * view field is looked up, each clickable view that exists gets a listener forwarding to a
 * superclass handler, and initViews runs last. setButtonBound and setButtonUnbound are routed
 * through UiThreadExecutor so the superclass versions run on the main thread. No intent extras are
 * read.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(R.string.setting_account_security)
public final class BindAccountActivityV2_ extends BindAccountActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and is notified after every setContentView.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public BindAccountActivityV2_()
    {
    }

    /**
     * Alias of newBuilder.
     */
    public static BindAccountActivityV2Builder intent(Context context) {
        return newBuilder(context);
    }

    public static BindAccountActivityV2Builder newBuilder(Context context)
    {
        return new BindAccountActivityV2Builder(context);
    }

    public static BindAccountActivityV2Builder newBuilderForFragment(Fragment fragment)
    {
        return new BindAccountActivityV2Builder(fragment);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        // Registers on whichever notifier is current, which onCreate has just set to
        // viewChangeNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The swap, register, restore order makes registration target this instance's notifier.
        // The layout is set only afterwards, so onViewChanged runs once super.onCreate has
        // finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_account_v2);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // internalFindViewById returns null for ids absent from the current layout, so any of
        // these fields can stay null.
        btnBindWeibo = (Button)viewfinder.internalFindViewById(R.id.btn_bind_weibo);
        btnBindQq = (Button)viewfinder.internalFindViewById(R.id.btn_bind_qq);
        btnBindPhone = (Button)viewfinder.internalFindViewById(R.id.btn_bind_phone);
        phoneName = (TextView)viewfinder.internalFindViewById(R.id.phone_name);
        btnBindWechat = (Button)viewfinder.internalFindViewById(R.id.btn_bind_wx);
        btnBindAlipay = (Button)viewfinder.internalFindViewById(R.id.btn_bind_alipay);
        tipAlipay = (TextView)viewfinder.internalFindViewById(R.id.tip_alipay);
        tipWeibo = (TextView)viewfinder.internalFindViewById(R.id.tip_weibo);
        tipQq = (TextView)viewfinder.internalFindViewById(R.id.tip_qq);
        tipPhone = (TextView)viewfinder.internalFindViewById(R.id.tip_phone);
        tipWechat = (TextView)viewfinder.internalFindViewById(R.id.tip_wechat);
        imgWeibo = (ImageView)viewfinder.internalFindViewById(R.id.img_weibo);
        imgQq = (ImageView)viewfinder.internalFindViewById(R.id.img_qq);
        imgWechat = (ImageView)viewfinder.internalFindViewById(R.id.img_wechat);
        imgXiaomi = (ImageView)viewfinder.internalFindViewById(R.id.img_xiaomi);
        btnBindXiaomi = (Button)viewfinder.internalFindViewById(R.id.btn_bind_xiaomi);
        tipXiaomi = (TextView)viewfinder.internalFindViewById(R.id.tip_xiaomi);
        bindAccountStatus = (TextView)viewfinder.internalFindViewById(R.id.bind_account_status);
        passwordTips = (TextView)viewfinder.internalFindViewById(R.id.tv_password_tips);
        changePasswordContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.change_password);
        niceAuthContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.nice_auth_container);
        authStatus = (TextView)viewfinder.internalFindViewById(R.id.txt_auth_status);
        protectStatus = (TextView)viewfinder.internalFindViewById(R.id.protect);
        txtPassword = (TextView)viewfinder.internalFindViewById(R.id.txt_password);
        liveVerifyStatus = (TextView)viewfinder.internalFindViewById(R.id.live_verify_status);
        cancellationContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.rl_cancellation);
        secondPasswordContainer = (RelativeLayout)viewfinder.internalFindViewById(R.id.second_password);
        l2PwdStatus = (TextView)viewfinder.internalFindViewById(R.id.tv_l2pwd_status);
        // These three views are only needed for click wiring, so they stay local.
        View view = viewfinder.internalFindViewById(R.id.live_verify_container);
        View accountProtectView = viewfinder.internalFindViewById(R.id.account_protect);
        View cancellationView = viewfinder.internalFindViewById(R.id.tv_cancellation);
        // Each listener is attached only if its view exists. All six bind buttons forward the
        // clicked view to onBtnClick, which must tell them apart by the view it receives.
        if(btnBindQq != null)
            btnBindQq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        if(btnBindPhone != null)
            btnBindPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        if(btnBindWeibo != null)
            btnBindWeibo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        if(btnBindWechat != null)
            btnBindWechat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        if(btnBindXiaomi != null)
            btnBindXiaomi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        if(btnBindAlipay != null)
            btnBindAlipay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBtnClick(view);
                }

            });
        // The remaining containers each map to their own handler that takes no arguments.
        if(changePasswordContainer != null)
            changePasswordContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onChangePasswordClick();
                }

            });
        if(niceAuthContainer != null)
            niceAuthContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onVerifyClick();
                }

            });
        // Here view is the live_verify_container lookup; clicking it opens live verification.
        if(view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onLiveVerifyClick();
                }

            });
        if(accountProtectView != null)
            accountProtectView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAccountProtectClick();
                }

            });
        if(secondPasswordContainer != null)
            secondPasswordContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSecondPwdClick();
                }

            });
        // The click target is the tv_cancellation text, not the rl_cancellation container bound
        // above.
        if(cancellationView != null)
            cancellationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCancellationClick();
                }

            });
        // Runs after all lookups and listeners are done, so initViews sees every field that the
        // layout provides.
        initViews();
    }

    @Override
    protected void setButtonBound(final Button button)
    {
        // Passes the superclass call to UiThreadExecutor with an empty id and zero delay, so it
        // runs on the main thread even when called from another thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                BindAccountActivityV2_.super.setButtonBound(button);
            }

        }, 0L);
    }

    @Override
    protected void setButtonUnbound(final Button button)
    {
        // Same main-thread routing as setButtonBound, for the unbound state.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                BindAccountActivityV2_.super.setButtonUnbound(button);
            }

        }, 0L);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload re-runs onViewChanged, rebinding fields and listeners for
        // the new content.
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Lookup used by onViewChanged; it is a plain findViewById on the activity.
        return findViewById(i);
    }

    /**
     * Builds an intent targeting BindAccountActivityV2_ and adds no extras of its own.
     */
    public static class BindAccountActivityV2Builder extends ActivityIntentBuilder<BindAccountActivityV2Builder>
    {

        private Fragment fragment;

        public BindAccountActivityV2Builder(Context context)
        {
            super(context, com.quaronia.main.settings.activities.BindAccountActivityV2_.class);
        }

        public BindAccountActivityV2Builder(Fragment fragment1)
        {
            // The fragment's host activity becomes the intent context, and the fragment is kept so
            // startForResult can deliver the result to it.
            super(fragment1.getActivity(), com.quaronia.main.settings.activities.BindAccountActivityV2_.class);
            fragment = fragment1;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Results go to the fragment when one was given, otherwise to the calling Activity via
            // ActivityCompat with lastOptions. A non-Activity context starts the screen with no
            // result.
            if(fragment != null)
                fragment.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }

}
