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

import unnamed.ehb;
import unnamed.ehf;
import unnamed.ehg;
import unnamed.ehh;
import unnamed.ehi;

public final class SnkrsRegisterActivity_ extends SnkrsRegisterActivity
    implements ehg, ehh {
    /**
     * This is the same key that readTitleExtra reads and putTitle writes.
     */
    public static final String TITLE_EXTRA = "title";
    private final ehi injectionHelper = new ehi();

    public static SnkrsRegisterActivity_.IntentBuilder intent(Context context) {
        return new SnkrsRegisterActivity_.IntentBuilder(context);
    }

    public static SnkrsRegisterActivity_.IntentBuilder intent(Fragment fragment) {
        return new SnkrsRegisterActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ehi _registeredViewChangeListener = ehi.a(this.injectionHelper);
        // Extras are read before super.onCreate so title is set before initViews runs.
        this.injectExtras(savedInstanceState);
        // super.onCreate runs before setContentView. That way tipsShown is read from preferences
        // before onViewChanged calls initViews.
        super.onCreate(savedInstanceState);
        ehi.a(_registeredViewChangeListener);
        // Setting the layout triggers view binding and then initViews.
        this.setContentView(R.layout.activity_snkrs_register);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant rebinds the views and runs initViews again. That creates a
        // new presenter and resends the first-page request.
        this.injectionHelper.a((ehg) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.a((ehg) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.a((ehg) this);
    }

    @Override
    public void onViewChanged(ehg hasViews) {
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
        // Click handlers are attached only to views that exist in the current layout.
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

        // initViews runs last, after every field above is bound.
        this.initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    private void injectExtras(Bundle savedInstanceState) {
        ehi.a((ehh) this);
        this.readTitleExtra();
    }

    private void readTitleExtra() {
        Bundle args_ = this.getIntent().getExtras();
        if(args_ != null && args_.containsKey("title")) {
            this.title = args_.getString("title");
        }

    }

    /**
     * A new intent updates title. The center title text changes only when initViews runs again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readTitleExtra();
    }

    public static class IntentBuilder extends ehb<SnkrsRegisterActivity_.IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SnkrsRegisterActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SnkrsRegisterActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public ehf a(int requestCode) {
            // A fragment gets the result in its own onActivityResult. A context that is not an
            // Activity cannot receive one, so the request code is dropped and the activity is
            // simply started.
            if(this.fragment != null) {
                this.fragment.startActivityForResult(this.c, requestCode);
            } else if(this.b instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.b, this.c, requestCode, this.a);
            } else {
                this.b.startActivity(this.c);
            }

            return new ehf(this.b);
        }

        public SnkrsRegisterActivity_.IntentBuilder putTitle(String title) {
            return super.a("title", title);
        }
    }
}
