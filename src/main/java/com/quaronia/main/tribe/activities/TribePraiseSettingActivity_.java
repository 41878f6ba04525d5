package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated subclass that binds this screen's views and reads its launch extras. Launch it through
 * intentBuilder so the extras use the keys confirmExit reads.
 */
public final class TribePraiseSettingActivity_
        extends TribePraiseSettingActivity
        implements ViewFinder, InjectionTarget {


    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this activity's injector current while the superclass creates, then restore the
        // previous one afterwards, so nested injection is not disturbed.
        ViewInjector previous = ViewInjector.replaceCurrent(this.injector);
        ViewInjector.registerTarget((InjectionTarget) this);
        // Extras are read before super.onCreate so the fields already hold launch values when the
        // superclass runs.
        confirmExit();
        super.onCreate(bundle);
        ViewInjector.replaceCurrent(previous);
        // Inflating the layout triggers view binding through the setContentView overrides below.
        setContentView(2130903629);
    }


    @Override
    public final void setContentView(int n) {
        super.setContentView(n);
        // Every setContentView variant notifies the injector, so views are bound however the
        // content is set.
        this.injector.notifyViewsFound((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewsFound((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewsFound((ViewFinder) this);
    }


    public static TribePraiseSettingActivity_.IntentBuilder intentBuilder(Context context) {
        return new TribePraiseSettingActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int n, KeyEvent keyEvent) {
        // Below platform level 5 the framework has no onBackPressed dispatch, so a first,
        // non-repeated press of key 4 is routed to it here. The key still goes on to super.
        if (AppUtils.getSdkInt() < 5 && n == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(n, keyEvent);
    }


    @Override
    public final void findViews(ViewFinder viewFinder) {
        this.praiseWordView = (NiceEmojiconTextView) viewFinder.findViewById(2131625582);
        this.zanedWordView = (NiceEmojiconTextView) viewFinder.findViewById(2131625578);
        this.zanWordView = (NiceEmojiconTextView) viewFinder.findViewById(2131625577);
        this.iconPreviewView = (NiceEmojiconTextView) viewFinder.findViewById(2131625572);
        this.wordLayout = (RelativeLayout) viewFinder.findViewById(2131625581);
        this.iconLayout = (RelativeLayout) viewFinder.findViewById(2131625579);
        this.iconTextView = (NiceEmojiconTextView) viewFinder.findViewById(2131625574);
        this.iconDetailView = (NiceEmojiconTextView) viewFinder.findViewById(2131625580);
        // Runs only after all view fields are assigned.
        this.initViews();
    }


    /**
     * A key missing from the extras leaves its field unchanged, so clubId keeps its default when
     * no "cid" is passed.
     */
    private void confirmExit() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("praiseWordN")) {
                this.praiseWord = bundle.getString("praiseWordN");
            }
            if (bundle.containsKey("praiseWordS")) {
                this.praiseWords = bundle.getString("praiseWordS");
            }
            if (bundle.containsKey("cid")) {
                this.clubId = bundle.getLong("cid");
            }
            if (bundle.containsKey("praiseIcon")) {
                this.praiseIcon = bundle.getString("praiseIcon");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-read extras so the fields follow the new intent. Keys the new intent lacks keep their
        // earlier values.
        confirmExit();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {


        public IntentBuilder(Context context) {
            super(context, TribePraiseSettingActivity_.class);
        }


        @Override
        public final void start(int n) {
            // The request code is always -1, so no result is delivered back, whatever n is.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseWordN(String s) {
            return super.stringExtra("praiseWordN", s);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseWordS(String s) {
            return super.stringExtra("praiseWordS", s);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withCid(long l) {
            return super.longExtra("cid", l);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseIcon(String s) {
            return super.stringExtra("praiseIcon", s);
        }

    }

}
