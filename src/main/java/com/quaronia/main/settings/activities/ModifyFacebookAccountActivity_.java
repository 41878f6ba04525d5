/*
 * Wires extras and views for ModifyFacebookAccountActivity. Its onCreate reads the account extra
 * before the parent's onCreate uses it, then sets the layout. setContentView notifies the
 * registered listener, whose onViewChanged binds recyclerView and calls setupViews. The nested
 * builder creates intents carrying the account under the key read here.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

@ActivityTitleRes(value = R.string.title_bind)
public final class ModifyFacebookAccountActivity_ extends ModifyFacebookAccountActivity
        implements HasViews, OnViewChangedListener {

    public static final String ACCOUNT_EXTRA = "account";
    /**
     * Holds listeners registered during initAnnotations; setContentView notifies it so
     * onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only through initAnnotations and the parent onCreate, so registration
        // lands on this activity's own notifier before the previous one is restored.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(
                this.annotationHelper);
        this.initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Set after the parent onCreate, so for a missing account the parent has already called
        // finish, yet views are still bound and setupViews runs its null check.
        setContentView(R.layout.activity_modify_facebook_account);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readAccountExtra();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        this.annotationHelper.notifyViewChanged(this);
    }

    public static ModifyFacebookAccountActivity_.ModifyFacebookIntentBuilder intent(Context context) {
        return new ModifyFacebookAccountActivity_.ModifyFacebookIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        this.setupViews();
    }

    /**
     * When the extras lack the key, the account is left as it was, which is null for a fresh
     * activity.
     */
    private void readAccountExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ACCOUNT_EXTRA)) {
                this.account = ((Account) extras_.getParcelable(ACCOUNT_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extra so the account follows a replaced intent; views are not rebuilt.
        this.readAccountExtra();
    }

    public static class ModifyFacebookIntentBuilder
            extends ActivityIntentBuilder<ModifyFacebookAccountActivity_.ModifyFacebookIntentBuilder> {

        private Fragment fragment;

        public ModifyFacebookIntentBuilder(Context context) {
            super(context, ModifyFacebookAccountActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an Activity context the result returns to that activity's onActivityResult;
            // from any other context the request code is dropped and a plain start is done.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        public ModifyFacebookAccountActivity_.ModifyFacebookIntentBuilder setAccount(Account account) {
            // Uses the same "account" key that readAccountExtra looks up.
            return super.extra("account", account);
        }
    }

}
