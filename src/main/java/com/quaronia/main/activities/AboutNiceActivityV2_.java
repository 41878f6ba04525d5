/*
 * Concrete version of AboutNiceActivityV2 that wires its views through the AndroidAnnotations
 * OnViewChangedNotifier. onCreate swaps in this instance's notifier, registers itself as listener
 * in init_, runs super.onCreate, restores the previous notifier, and then sets the layout. Every
 * setContentView overload fires the notifier, which calls onViewChanged. That method looks up the
 * views, attaches click listeners to the four rows that exist, and finally calls bindViews.
 * IntentBuilder_ starts the screen, for a result when the context is an Activity and with a plain
 * startActivity otherwise.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.CheckUpdateClickListener;
import unnamed.ContactClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.PrivacyClickListener;
import unnamed.TermsClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AboutNiceActivityV2_
        extends AboutNiceActivityV2
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; each setContentView overload fires it, so onViewChanged runs once
     * per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and init_ registers this listener
        // with whichever notifier is current. So init_ must run between this swap and the restore
        // below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps this activity from being registered with notifiers
        // that belong to other code.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged, and with it bindViews, runs only after
        // super.onCreate has finished.
        setContentView(R.layout.about_nice_activity_v2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the super call, so the views already exist when
        // onViewChanged looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AboutNiceActivityV2_.IntentBuilder_ intentBuilder(Context context) {
        return new AboutNiceActivityV2_.IntentBuilder_(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only while AppUtils.getSdkInt() is below 5. A repeat count of 0
        // limits this to the first event of a held key.
        if ((AppUtils.getSdkInt()) < 5) {
            if (((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
                this.onBackPressed();
            }
        }
        // The key event is always passed on to super, even after onBackPressed has run here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.contactLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.contact_layout));
        this.checkUpdateLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.check_update_layout));
        hasViews.internalFindViewById(R.id.id_about_nice_activity_v2);
        this.privacyLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.privacy_layout));
        this.termsLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.terms_layout));
        this.versionText = ((TextView) hasViews.internalFindViewById(R.id.version_text));
        // Each listener is attached only if its view was found, so a layout missing one of these
        // ids does not throw here.
        if ((this.contactLayout != null)) {
            this.contactLayout.setOnClickListener(new ContactClickListener(this));
        }
        if ((this.checkUpdateLayout != null)) {
            this.checkUpdateLayout.setOnClickListener(new CheckUpdateClickListener(this));
        }
        if ((this.privacyLayout != null)) {
            this.privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        }
        if ((this.termsLayout != null)) {
            this.termsLayout.setOnClickListener(new TermsClickListener(this));
        }
        // bindViews comes last because it writes into versionText, which is looked up above.
        bindViews();
    }

    public static final class IntentBuilder_
            extends ActivityIntentBuilder<AboutNiceActivityV2_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, AboutNiceActivityV2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting is handled by start; the returned PostActivityStarter only wraps the same
            // context.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // Only an Activity can receive a result, so for any other context the screen is
            // started plainly and requestCode has no effect.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                // The startActivity overload that takes an options Bundle exists only from Jelly
                // Bean on, so older platforms use the one-argument call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, null);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the view has another type, the ClassCastException is thrown where the
        // caller assigns the result, not here.
        return (T) findViewById(id);
    }
}
