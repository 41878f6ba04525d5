/*
 * Shows an ad launch screen and handles its click and skip actions. Subclasses call setup with the
 * host activity and a LauncherConfig, and both listeners read that config. A click expands
 * tracking macros in the ad URL and then opens it one of three ways: a second landing lookup, a
 * deep link intent, or the in-app Router with needPushStack=false appended. It then records the
 * click, sends click trackers when the host is ADLauncherActivity, and finishes the activity. Skip
 * logs the tap and goes to exitToMain; onResume logs a shown event and onDestroy calls the
 * releaseResources hook.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.DSPMacroReplaceUtil;
import com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil;
import com.quaronia.main.R;
import com.quaronia.main.activities.ADLauncherActivity;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告页展示
 */
public abstract class BaseADLauncherFragment extends BaseFragment {

    /**
     * Set only by setup, and clickListener reads it without a null check, so setup must run before
     * any click is handled.
     */
    private LauncherConfig config;
    /**
     * Host activity from setup; used for macro replacement, routing, logging and finish.
     */
    private Activity activity;
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no URL the click does nothing: no log, no tracking, and the screen stays open.
            if (TextUtils.isEmpty(config.url)) {
                return;
            }

            logClickLink(config.url);
            DSPMacroReplaceUtil.MacroConfig config1 = null;
            try {
                // Touch positions and the macro rule are only used when the host is
                // ADLauncherActivity with extra tag info; otherwise config1 stays null and
                // macroReplace gets no macro config.
                if (getActivity() instanceof ADLauncherActivity && config.adExtraInfo != null && config.adExtraInfo.extraTagInfo != null) {
                    ADLauncherActivity activity = (ADLauncherActivity) getActivity();
                    config1 = DSPMacroReplaceUtil.MacroConfig.Builder.getInstance().downPos(activity.touchDownPos).upPos(activity.touchUpPos).macroRule(config.adExtraInfo.trackMacroRule).build();
                }
                String replaceUrl = DSPMacroReplaceUtil.macroReplace(BaseADLauncherFragment.this.activity, config.url, config1);
                // Second landing links go to DSPSecondLandUtil, and the callback routes to the
                // returned dstLink.
                if (config.adInfo != null && config.adInfo.isSecondLandLink()) {
                    DSPSecondLandUtil.gotoSecondLand(BaseADLauncherFragment.this.activity, replaceUrl, new DSPSecondLandUtil.CallBack() {
                        @Override
                        public void onSuccess(DSPSecondLandUtil.SecondLandData data) {
                            if (data != null && data.data != null && !TextUtils.isEmpty(data.data.dstLink)) {
                                // 追加 needPushStack=false 参数
                                Router.handleUrl(Uri.parse(String.format(Uri.parse(data.data.dstLink).getQueryParameterNames().isEmpty() ? "%s?needPushStack=false" : "%s&needPushStack=false", data.data.dstLink)), new ContextRouteHandler(BaseADLauncherFragment.this.activity));
                            } else {
                                // A missing dstLink is handled like a failure and shows the
                                // operate_failed toast.
                                onError(new Exception());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Toaster.show(R.string.operate_failed);
                        }
                    });
                } else if (config.adInfo != null && config.adInfo.isDeepLink()) {
                    // Deep links go to the system as an ACTION_VIEW intent started from
                    // contextRef, which BaseFragment.onAttach fills.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(replaceUrl));
                    contextRef.get().startActivity(intent);
                } else {
                    // 追加 needPushStack=false 参数
                    Router.handleUrl(Uri.parse(String.format(Uri.parse(replaceUrl).getQueryParameterNames().isEmpty() ? "%s?needPushStack=false" : "%s&needPushStack=false", replaceUrl)), new ContextRouteHandler(BaseADLauncherFragment.this.activity));
                }
                // Logged as an ENTER click on every route once navigation has been started.
                AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.ENTER);
                if (config != null && config.adExtraInfo != null && getActivity() instanceof ADLauncherActivity) {
                    AdLogAgent.getInstance().adTrackGet(getContext(), config, config.adExtraInfo.adClickTrackList, config1);
                }
                // Finishing closes the ad screen after the target has been opened.
                if (BaseADLauncherFragment.this.activity != null) {
                    BaseADLauncherFragment.this.activity.finish();
                }
            } catch (Exception e) {
                // A failure at any step, such as a bad URL, is only printed, and the later steps,
                // including finish, are skipped.
                e.printStackTrace();
            }
        }
    };

    /**
     * Logs Compaign_Skip_Tapped and a SKIP click, then leaves for the main screen; exceptions are
     * printed.
     */
    private void onSkipClick(View v) {
        try {
            logEvent("Compaign_Skip_Tapped");
            AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.SKIP);
            exitToMain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wraps onSkipClick so subclasses can attach skip handling to any view.
     */
    protected View.OnClickListener skipClickListener = v -> BaseADLauncherFragment.this.onSkipClick(v);

    /**
     * Sends the event with URL, Name and stay time through the worker-delayed logger; does nothing
     * before setup.
     */
    private void logEvent(String event) {
        if (config == null) {
            return;
        }

        try {
            Map<String, String> map = new HashMap<>();
            map.put("URL", config.url);
            map.put("Name", config.name);
            map.put("Time", String.valueOf(config.stay));
            NiceLogAgent.onActionDelayEventByWorker(activity, event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logClickLink(String link) {
        try {
            Map<String, String> map = new HashMap<>();
            // A null or empty link is logged as an empty string.
            map.put("link", TextUtils.isEmpty(link) ? "" : link);
            NiceLogAgent.onXLogEvent("clickOpenScreen", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the main screen only if no MainActivity_ is in the stack, then finishes the host;
     * does nothing when activity is null.
     */
    protected void exitToMain() {
        if (activity != null) {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
                startActivity(BaseActivity.newMainActivityIntent(activity));
            }
            activity.finish();
        }
    }

    /**
     * Stores the activity and config that the listeners and loggers read.
     */
    protected void setup(Activity activity, LauncherConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDestroy() {
        // Subclass resources are released before the base class tears down.
        releaseResources();
        super.onDestroy();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void releaseResources() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the screen logs Compaign_Showed again.
        logEvent("Compaign_Showed");
        super.onResume();
    }
}
