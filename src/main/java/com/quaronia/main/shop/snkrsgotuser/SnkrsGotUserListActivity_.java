/*
 * Launches and prepares SnkrsGotUserListActivity. IntentBuilder puts the id under the "id" extra
 * and starts the activity from a fragment or a context. On creation, and whenever setIntent is
 * called, injectExtras_ copies that extra into id. This activity's notifier is the current one
 * while the parent's onCreate runs, and it is fired after each setContentView so bound views are
 * looked up again.
 */
package com.quaronia.main.shop.snkrsgotuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(value = R.string.title_snkrs_got_user)
public final class SnkrsGotUserListActivity_ extends SnkrsGotUserListActivity
        implements HasViews {

    /**
     * The key shared by setId when building the intent and injectExtras_ when reading it.
     */
    public static final String ID_EXTRA = "id";
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public static SnkrsGotUserListActivity_.IntentBuilder intent(Context context) {
        return new SnkrsGotUserListActivity_.IntentBuilder(context);
    }

    public static SnkrsGotUserListActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new SnkrsGotUserListActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
        // Runs before super.onCreate, so id is already set when the parent's creation code runs.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later view creation elsewhere does not register here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        Bundle args = this.getIntent().getExtras();
        // With no extras or no "id" key, id keeps its current value.
        if (args != null) {
            if (args.containsKey(ID_EXTRA)) {
                this.id = args.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so id follows an intent delivered later.
        injectExtras_();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SnkrsGotUserListActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SnkrsGotUserListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context; the fragment itself is kept so results
            // return to it.
            super(fragment.getActivity(), SnkrsGotUserListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is tried first so its onActivityResult gets the result, then an
            // activity context with any stored options. Any other context can only start the
            // activity, so requestCode goes unused.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SnkrsGotUserListActivity_.IntentBuilder setId(String id) {
            return super.extra(ID_EXTRA, id);
        }
    }
}
