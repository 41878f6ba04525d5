/*
 * Extends SettingActivityV2 so that, once a content view is set, its settings rows, texts, tip
 * icons and logout button are looked up by id and each clickable row is tied to its handler before
 * init() runs. onCreate installs this instance's notifier only around super.onCreate, so the
 * registration lands on it. Every setContentView overload then fires that notifier, which calls
 * back onViewChanged. IntentBuilder_ builds the Intent that opens this activity from a Context or
 * a support Fragment, and launches it for a result when the caller can receive one.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ActivityCenterTitleRes(R.string.setting)
public final class SettingActivityV2_ extends SettingActivityV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload; it holds this activity as a
     * listener only because onCreate makes it the current notifier while registering.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The static register call adds this activity to whichever notifier is current, so it must run
     * while onCreate has viewChangedNotifier_ installed; savedInstanceState is not used.
     */
    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Entry point for callers: chain options on the returned builder and finish with a start call.
     * The Fragment overload lets results come back to that fragment.
     */
    public static SettingActivityV2_.IntentBuilder_ intent(Context context) {
        return new SettingActivityV2_.IntentBuilder_(context);
    }

    public static SettingActivityV2_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SettingActivityV2_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. A view of another type under that id throws
        // ClassCastException here, while an id absent from the layout leaves the field null.
        layoutSettingAccount = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_account));
        txtSettingAccount = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_account));
        txtSettingAccountDesc = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_account_desc));
        layoutSettingPrivate = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_private));
        txtSettingPrivate = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_private));
        layoutSettingSku = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_sku));
        layoutSettingNotice = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_notice));
        txtSettingNotice = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_notice));
        layoutSettingCommon = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_common));
        txtSettingCommon = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_common));
        layoutSettingInviteFriends = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_invite_friends));
        txtSettingInviteFriends = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_invite_friends));
        layoutSettingAbout = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_about));
        txtSettingAbout = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_about));
        layoutSettingFeedback = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_feedback));
        txtSettingFeedback = ((TextView) hasViews.internalFindViewById(R.id.txt_setting_feedback));
        btnSettingLogout = ((Button) hasViews.internalFindViewById(R.id.btn_setting_logout));
        layoutSettingPraised = ((RelativeLayout) hasViews.internalFindViewById(R.id.layout_setting_praised));
        ivPrivacyTip = ((ImageView) hasViews.internalFindViewById(R.id.iv_privacy_tip));
        ivSettingAboutTip = ((ImageView) hasViews.internalFindViewById(R.id.iv_setting_about_tip));
        
        // address_manager is looked up only to attach its click handler and is not kept in a
        // field. Each listener below is attached only when its view exists in the current layout,
        // so a layout without that row simply skips the handler.
        View addressManager = hasViews.internalFindViewById(R.id.address_manager);
        if (addressManager != null) {
            addressManager.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAddressManager();
                    }
                }
            );
        }
        if (layoutSettingFeedback!= null) {
            layoutSettingFeedback.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openFeedback();
                    }
                }
            );
        }
        if (btnSettingLogout!= null) {
            btnSettingLogout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logout();
                    }
                }
            );
        }
        if (layoutSettingAbout!= null) {
            layoutSettingAbout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAbout();
                    }
                }
            );
        }
        if (layoutSettingSku!= null) {
            layoutSettingSku.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openSku();
                    }
                }
            );
        }
        if (layoutSettingNotice!= null) {
            layoutSettingNotice.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openNotice();
                    }
                }
            );
        }
        if (layoutSettingPraised!= null) {
            layoutSettingPraised.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPraised();
                    }
                }
            );
        }
        if (layoutSettingAccount!= null) {
            layoutSettingAccount.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAccount();
                    }
                }
            );
        }
        if (layoutSettingInviteFriends!= null) {
            layoutSettingInviteFriends.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openInviteFriends();
                    }
                }
            );
        }
        if (layoutSettingPrivate!= null) {
            layoutSettingPrivate.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPrivacy();
                    }
                }
            );
        }
        if (layoutSettingCommon!= null) {
            layoutSettingCommon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCommon();
                    }
                }
            );
        }
        // init() comes last so that it sees every field bound above and every listener in place.
        // Each setContentView call runs this whole method, so a second call rebinds the fields and
        // runs init() again.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller assigns; the result is null when the id is
        // not in the content view.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is swap in this instance's notifier, register, run the parent's onCreate, then
        // restore the previous notifier, so that later registrations go elsewhere. Registering
        // after the restore would leave onViewChanged never called for this activity.
        OnViewChangedNotifier viewChangedNotifierPreviousValue = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangedNotifierPreviousValue);
        // No layout is set here: KtBaseVBActivity.onCreate always installs the binding's root, and
        // setContentView(View) below triggers onViewChanged.
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification is sent only after the parent has installed the views, because sending
        // it earlier would make every lookup in onViewChanged return null.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builder for the Intent that opens this activity; the intent, context and lastOptions fields
     * it uses come from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivityV2_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivityV2_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the Context for building the Intent, and the fragment is
            // kept so that startForResult can route the result to it.
            super(fragment.getActivity(), SettingActivityV2_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment takes precedence, so its onActivityResult receives the result. Otherwise
            // an Activity context starts for a result with the stored options. Any other Context,
            // such as an application context, just starts the activity, so requestCode is dropped
            // and no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
