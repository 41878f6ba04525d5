/*
 * Binds SnkrsRegisterActivity's view fields and click handlers from the activity_snkrs_register
 * layout, reads the optional title extra, and offers an IntentBuilder for launching the screen.
 * onCreate reads the extra, runs the base onCreate, and then sets the layout. Setting the layout
 * triggers onViewChanged, which looks up each view, attaches the click listeners and calls
 * initViews. The first initViews therefore runs after the base onCreate with views bound, and each
 * later setContentView repeats the binding and calls initViews again.
 */
package com.quaronia.main.shop.snkrsregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.snkrsregister.views.pullmoreandup.PullRecyclerView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsRegisterActivity_ extends SnkrsRegisterActivity
    implements HasViews, OnViewChangedListener {
    public static final String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public static SnkrsRegisterActivity_.IntentBuilder intent(Context context) {
        return new SnkrsRegisterActivity_.IntentBuilder(context);
    }

    public static SnkrsRegisterActivity_.IntentBuilder intent(Fragment fragment) {
        return new SnkrsRegisterActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the base onCreate runs, this activity's notifier is installed, so the listener
        // registered in injectExtras is attached to injectionHelper. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier _registeredViewChangeListener = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_registeredViewChangeListener);
        // The layout is set only after the base onCreate, so initViews sees the tipsShown value
        // read there.
        this.setContentView(R.layout.activity_snkrs_register);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = (PullRecyclerView)hasViews.internalFindViewById(R.id.recycler_view);
        this.returnButton = (LinearLayout)hasViews.internalFindViewById(R.id.titlebar_return);
        this.centerTitle = (NiceEmojiTextView)hasViews.internalFindViewById(R.id.titlebar_center_title);
        this.rightTitle = (NiceEmojiTextView)hasViews.internalFindViewById(R.id.titlebar_right_title);
        this.getMoreTicketLayout = (LinearLayout)hasViews.internalFindViewById(R.id.snkrs_ll_get_more_ticket);
        this.lastTicketText = (TextView)hasViews.internalFindViewById(R.id.snkrs_last_ticket);
        this.contentText = (TextView)hasViews.internalFindViewById(R.id.snkrs_content);
        this.historyFloatView = (LinearLayout)hasViews.internalFindViewById(R.id.register_history_float_view);
        this.helpText = (TextView)hasViews.internalFindViewById(R.id.snkrs_help);
        this.headTips = (TextView)hasViews.internalFindViewById(R.id.snkrs_head_tips);
        // A listener is attached only when the view exists in the layout; a missing view is left
        // null.
        if(this.returnButton != null) {
            this.returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsRegisterActivity_.this.returnClick();
                }
            });
        }

        if(this.rightTitle != null) {
            this.rightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsRegisterActivity_.this.rightTitleClick();
                }
            });
        }

        if(this.getMoreTicketLayout != null) {
            this.getMoreTicketLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SnkrsRegisterActivity_.this.getMoreCLick();
                }
            });
        }

        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.readTitleExtra();
    }

    /**
     * The title is set only when the intent carries the title key, so a missing extra keeps the
     * current title.
     */
    private void readTitleExtra() {
        Bundle args_ = this.getIntent().getExtras();
        if(args_ != null && args_.containsKey("title")) {
            this.title = args_.getString("title");
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readTitleExtra();
    }

    /**
     * Builds the launch intent for SnkrsRegisterActivity_, optionally started from a fragment.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<SnkrsRegisterActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SnkrsRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SnkrsRegisterActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if(this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(context);
        }

        /**
         * Stores the title under the same key that readTitleExtra reads back.
         */
        public SnkrsRegisterActivity_.IntentBuilder setTitle(String title) {
            return super.extra("title", title);
        }
    }
}
