/*
 * Subclass of ShieldUserActivity that sets the activity_shield_user layout, binds its views and
 * clicks, and offers an intent builder. onCreate registers this activity on its own notifier
 * around the parent onCreate. The later setContentView then calls onViewChanged, which fills
 * recyclerView, attaches the click handlers and finally runs initViews.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.main.R;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShieldUserActivity_
    extends ShieldUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier only for the parent onCreate, then restoring the
        // old one, keeps registrations tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after registration so the notification reaches onViewChanged; the parent onCreate
        // has already registered with EventBus by then.
        setContentView(R.layout.activity_shield_user);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static ShieldUserActivity_.IntentBuilder intent(Context context) {
        return new ShieldUserActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recyclerView must be set here because initViews, called at the end, configures it.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        View _viewById_title_icon = hasViews.internalFindViewById(R.id.title_icon);
        View _viewById_title_text = hasViews.internalFindViewById(R.id.title_text);
        View _viewById_add_user_layout = hasViews.internalFindViewById(R.id.add_user_layout);
        // Both the title icon and the title text go back; each view is optional, so a layout
        // lacking one simply gets no handler for it.
        if (_viewById_title_icon != null) {
            _viewById_title_icon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.onReturnClick();
                }

            });
        }
        if (_viewById_title_text != null) {
            _viewById_title_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.onReturnClick();
                }

            });
        }
        if (_viewById_add_user_layout != null) {
            _viewById_add_user_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.addUserLayoutClick();
                }

            });
        }
        // Runs last, after recyclerView and the click handlers are in place.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ShieldUserActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, ShieldUserActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result back; any other context starts the screen
            // without one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
