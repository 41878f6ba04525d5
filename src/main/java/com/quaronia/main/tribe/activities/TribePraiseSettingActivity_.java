/*
 * Launches and sets up the praise-setting screen as a subclass of TribePraiseSettingActivity.
 * onCreate installs its own view-change notifier, reads launch extras into fields, runs the
 * parent's onCreate, restores the previous notifier, then sets the layout. Setting any content
 * view notifies the injector, which calls onViewChanged to look up eight views and run initViews.
 * IntentBuilder writes the same four extra keys that confirmExit reads.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribePraiseSettingActivity_
        extends TribePraiseSettingActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // keeps this injector current only while the parent creates, so listeners registered
        // during that time attach here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read first so that the parent's onCreate already sees praiseWord,
        // praiseWords, clubId and praiseIcon.
        confirmExit();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // This comes after the restore. The overridden setContentView then fires onViewChanged,
        // which binds the views and calls initViews.
        setContentView(R.layout.tribe_praise_setting_activity);
    }


    @Override
    public final void setContentView(int n) {
        super.setContentView(n);
        // This runs after every layout change, so setting content again re-binds all view fields
        // and runs initViews again.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }


    public static TribePraiseSettingActivity_.IntentBuilder intentBuilder(Context context) {
        return new TribePraiseSettingActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int n, KeyEvent keyEvent) {
        // Below platform level 5 the framework has no onBackPressed dispatch, so a first,
        // non-repeated back press is routed to it here. The key still goes on to super.
        if (AppUtils.getSdkInt() < 5 && n == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(n, keyEvent);
    }


    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // A missing id leaves its field null, and an id bound to another view type fails the cast.
        // initViews runs only after all eight fields are assigned.
        this.praiseWordView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.praise_word_view);
        this.zanedWordView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.zaned_word_view);
        this.zanWordView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.zan_word_view);
        this.iconPreviewView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.emoji_text);
        this.wordLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.word_layout);
        this.iconLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.icon_layout_2);
        this.iconTextView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.icon_text_view);
        this.iconDetailView = (NiceEmojiconTextView) viewFinder.internalFindViewById(R.id.icon_detail_view);
        this.initViews();
    }


    /**
     * Each field is overwritten only when its key is present, so absent keys keep earlier values
     * and null extras change nothing. For example, an intent holding only cid=42 sets clubId to 42
     * and leaves the three strings untouched.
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
        // A new intent is read by the same rules, so keys it lacks keep their old values.
        confirmExit();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {


        public IntentBuilder(Context context) {
            super(context, TribePraiseSettingActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int n) {
            // Only an Activity context starts for result with request code n. Any other context
            // starts a plain activity and n is dropped. From platform level 16 a null options
            // bundle is passed.
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, n, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseWordN(String s) {
            return super.extra("praiseWordN", s);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseWordS(String s) {
            return super.extra("praiseWordS", s);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withCid(long l) {
            return super.extra("cid", l);
        }

        public final TribePraiseSettingActivity_.IntentBuilder withPraiseIcon(String s) {
            return super.extra("praiseIcon", s);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
