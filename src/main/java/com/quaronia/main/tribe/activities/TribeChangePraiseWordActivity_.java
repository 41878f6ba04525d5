/*
 * Subclass that binds the praise editor's views and intent extras. onCreate makes its own notifier
 * current and registers itself with it, reads the extras, runs super.onCreate, restores the
 * previous notifier, and then inflates the layout. Setting the content view fires
 * notifyViewChanged, which calls onViewChanged: that finds the four views and calls updateViews.
 * The order matters because updateViews needs both the extras and the views in place.
 * IntentBuilder writes the extras under the same keys that readPraiseExtras reads.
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

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeChangePraiseWordActivity_ extends TribeChangePraiseWordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier that holds this activity as its listener; the setContentView overloads call it.
     */
    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        // updateViews calls methods on all four views, so the layout must contain each of these
        // ids.
        this.praiseIcon = ((NiceEmojiconTextView) finder.internalFindViewById(R.id.tv_tribe_praise_word_label));
        this.praiseNumber = ((EmojiconEditText) finder.internalFindViewById(R.id.et_tribe_praise_number));
        this.praiseWord = ((EmojiconEditText) finder.internalFindViewById(R.id.et_tribe_praise_word));
        this.praisePreview = ((NiceEmojiconTextView) finder.internalFindViewById(R.id.tv_tribe_praise_word_preview));
        // Called last, so every field it touches is assigned by then.
        updateViews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.delegate);
        // Registers with the notifier just made current, which is the delegate, so
        // delegate.notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate and before the layout is set, so praises, praisei and praisen
        // are ready when updateViews runs.
        readPraiseExtras();
        super.onCreate(savedInstanceState);
        // Restores the outer notifier before the layout is set. The delegate already holds this
        // activity as a listener, so notification still reaches it.
        OnViewChangedNotifier.replaceNotifier(previous);
        // Inflates the layout, then setContentView calls notifyViewChanged, which calls
        // onViewChanged and then updateViews.
        setContentView(R.layout.activity_tribe_change_praise_word);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AppUtils.getSdkInt() is below 5, key code 4 (KEYCODE_BACK) without repeat goes
        // to onBackPressed. super.onKeyDown always runs afterwards.
        if (AppUtils.getSdkInt() < 5)
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Only the fields are refreshed from the new intent; the views keep their text until
        // updateViews runs again.
        super.setIntent(newIntent);
        readPraiseExtras();
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view,
                                     ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.delegate.notifyViewChanged(this);
    }

    public static TribeChangePraiseWordActivity_.IntentBuilder intent(Context context) {
        return new TribeChangePraiseWordActivity_.IntentBuilder(context);
    }

    private void readPraiseExtras() {
        // A missing extra leaves its field as it was, null at first. TextView.setText(null) then
        // shows an empty field.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These input keys differ from the result keys "praises" and "praisen" that
            // saveAndFinish writes, so a result cannot be fed straight back in.
            if (extras.containsKey("praiseS")) {
                this.praises = extras.getString("praiseS");
            }
            if (extras.containsKey("praiseIconS")) {
                this.praisei = extras.getString("praiseIconS");
            }
            if (extras.containsKey("praiseN"))
                this.praisen = extras.getString("praiseN");
        }
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<TribeChangePraiseWordActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, TribeChangePraiseWordActivity_.class);
        }

        /**
         * Stored as "praiseS", read into praises, and shown in the word field.
         */
        public final TribeChangePraiseWordActivity_.IntentBuilder withPraiseWord(String value) {
            return super.extra("praiseS", value);
        }

        /**
         * Stored as "praiseIconS", read into praisei, and shown in both the icon and the preview.
         */
        public final TribeChangePraiseWordActivity_.IntentBuilder withPraiseIcon(String value) {
            return super.extra("praiseIconS", value);
        }

        /**
         * Stored as "praiseN", read into praisen, and shown in the number field.
         */
        public final TribeChangePraiseWordActivity_.IntentBuilder withPraiseNumber(String value) {
            return super.extra("praiseN", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code is used only when the context is an Activity; other contexts cannot
            // receive a result.
            if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, requestCode, null);
            } else {
                start(requestCode);
            }
            return new PostActivityStarter(context);
        }

        public final void start(int enterAnim) {
            // From an Activity, request code -1 means no result is expected. On API 16 and above,
            // the options-taking startActivity is used with null.
            if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
