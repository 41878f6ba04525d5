/*
 * Subclass that wires up the annotated push-settings activity. During onCreate it registers itself
 * to be told when the content view changes, then inflates activity_set_push. Every setContentView
 * variant then fires onViewChanged, which looks up each view by id into the base-class fields and
 * then calls initViews. Static intent builders start the screen from a Context or a support
 * Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@ActivityCenterTitleRes(com.quaronia.main.R.string.notice)
public final class SetPushConfigActivity_ extends SetPushConfigActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; each setContentView override notifies it, so views are bound after
     * every inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made the current one while super.onCreate runs, so
        // registerViewChangedListener attaches this activity to it. The previous notifier is then
        // put back so that later screens do not register with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs through the override below after the notifier swap, which triggers onViewChanged;
        // initViews therefore runs only after super.onCreate has finished.
        setContentView(com.quaronia.main.R.layout.activity_set_push);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Starts a builder whose intent targets this subclass, so the field wiring above always runs.
     */
    public static SetPushConfigIntentBuilder intent(Context context) {
        return new SetPushConfigIntentBuilder(context);
    }

    public static SetPushConfigIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SetPushConfigIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type the base field declares; an id missing from the layout
        // leaves that field null.
        allPushCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.cb_push_all));
        pushMarkText = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.push_mark_text));
        shakeCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.shake));
        notAnnoyCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.notAnnoy));
        voiceCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.voice));
        chatCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.chat));
        fansCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.fans));
        commentedCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.commented));
        praiseCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.praise));
        markCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.mark));
        brandLikeContainer = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.brand_like_container));
        brandPraiseFriendCheckBox = ((CheckBox) hasViews.internalFindViewById(com.quaronia.main.R.id.brand_praise_friend));
        personalPushView = hasViews.internalFindViewById(com.quaronia.main.R.id.ll_push_personal);
        // Called last, because initViews uses the fields straight away.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through this activity's own findViewById.
        return findViewById(id);
    }

    public static class SetPushConfigIntentBuilder
        extends ActivityIntentBuilder<SetPushConfigIntentBuilder>
    {

        private Fragment fragment;

        public SetPushConfigIntentBuilder(Context context) {
            super(context, SetPushConfigActivity_.class);
        }

        /**
         * Keeps the fragment so that startForResult can deliver the result to it; the fragment's
         * host activity serves as the context.
         */
        public SetPushConfigIntentBuilder(Fragment fragment) {
            super(fragment .getActivity(), SetPushConfigActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
