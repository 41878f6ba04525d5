/*
 * Generated subclass that wires views, clicks and the mode extra. onCreate registers this screen
 * as the view listener and reads mode, runs the parent onCreate, and then sets the layout. Setting
 * the layout notifies viewChangeNotifier, whose onViewChanged binds the four views, attaches the
 * click listeners and calls initView last. This order means initView runs only after views are
 * bound and mode is read. setIntent reads mode again when a new intent arrives.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class InvitePhoneFriendsActivity_ extends InvitePhoneFriendsActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by the builder's mode setter and by readModeExtra.
     */
    public static final String MODE_EXTRA = "mode";



    /**
     * Builds launch intents for this screen; mode is stored as an int extra under MODE_EXTRA.
     */
    public static class InvitePhoneFriendsActivityBuilder extends ActivityIntentBuilder<InvitePhoneFriendsActivityBuilder> {

        private Fragment fragment;

        public InvitePhoneFriendsActivityBuilder(Context context) {
            super(context, InvitePhoneFriendsActivity_.class);
        }

        public InvitePhoneFriendsActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), InvitePhoneFriendsActivity_.class);
            this.fragment = fragment;
        }

        public InvitePhoneFriendsActivityBuilder mode(int mode) {
            return super.extra(InvitePhoneFriendsActivity_.MODE_EXTRA, mode);
        }

        /**
         * A fragment builder returns the result to the fragment, and an Activity context uses
         * ActivityCompat with the last options. Any other context starts the screen plainly, and
         * requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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

    public static InvitePhoneFriendsActivityBuilder createIntentBuilder(Context context) {
        return new InvitePhoneFriendsActivityBuilder(context);
    }

    public static InvitePhoneFriendsActivityBuilder createFragmentBuilder(Fragment fragment) {
        return new InvitePhoneFriendsActivityBuilder(fragment);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this screen's notifier is current, so the listener attaches
        // to viewChangeNotifier; the old notifier is back before the layout is set.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout here triggers onViewChanged, and through it initView.
        setContentView(R.layout.activity_invite_phone_friends);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        readModeExtra();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout gives null; the click wiring below skips any null
        // view.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titlebar_center_title));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.titlebar_action_btn));
        selectAllCheckbox = ((ImageView) hasViews.internalFindViewById(R.id.select_all_checkbox));
        selectedCountView = ((TextView) hasViews.internalFindViewById(R.id.select_friends_count));
        View view_select_all_text = hasViews.internalFindViewById(R.id.select_all_text);
        View view_titlebar_cancel = hasViews.internalFindViewById(R.id.titlebar_cancel);
        // Both the checkbox and the select-all text call onSelectAllClicked, matching the two ids
        // in the base class's @Click.
        if (this.selectAllCheckbox!= null) {
            this.selectAllCheckbox.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.onSelectAllClicked();
                }

            });
        }
        if (view_select_all_text!= null) {
            view_select_all_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.onSelectAllClicked();
                }

            });
        }
        // The action button calls onConfirmClicked; while disabled it receives no clicks.
        if (this.actionButton!= null) {
            this.actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.onConfirmClicked();
                }

            });
        }
        // Cancel calls onCloseClicked, which goes through onBackPressed.
        if (view_titlebar_cancel!= null) {
            view_titlebar_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InvitePhoneFriendsActivity_.this.onCloseClicked();
                }

            });
        }
        // Called last so every field and click listener above is set before initView uses them.
        initView();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readModeExtra();
    }

    private void readModeExtra() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // mode keeps its current value, 0 by default, when the extra is absent.
            if (extras.containsKey(MODE_EXTRA)) {
                mode = extras.getInt(MODE_EXTRA);
            }
        }
    }

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

}
