/*
 * Subclass that binds the comment screen's views, click handlers and intent extras. onCreate
 * registers this activity with its own notifier, reads the extras, runs super.onCreate, restores
 * the outer notifier, and then inflates activity_tribe_detail. Inflating calls onViewChanged,
 * which assigns the input views, attaches the back and send listeners if those buttons exist, and
 * finally calls setupFragments. Because the extras are read first, the fragment gets the right
 * ids. IntentBuilder sets the same extra keys that readExtras reads.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.fragments.CommentMode;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnBackClickListener;
import unnamed.OnConfirmClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeDetailActivity_ extends TribeDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier delegate = new OnViewChangedNotifier();

    @Override
    public final void onViewChanged(HasViews finder) {
        // setupFragments hands inputBar to CommentInputHelper, so the layout is expected to
        // contain the sender id.
        this.inputEditText = ((EmojiconEditText) finder.internalFindViewById(R.id.et_input));
        this.sendButton = ((Button) finder.internalFindViewById(R.id.sendBtn));
        this.inputBar = ((RelativeLayout) finder.internalFindViewById(R.id.sender));
        this.emojiPanel = ((FrameLayout) finder.internalFindViewById(R.id.second_layout_content));
        this.emojiconContainer = ((LinearLayout) finder.internalFindViewById(R.id.emojicon_container));
        // The back button is optional: the listener is attached only when the layout contains it.
        View view = finder.internalFindViewById(R.id.toolbar_btn_back1);
        if (view != null) {
            view.setOnClickListener(new OnBackClickListener(this));
        }
        // The send button gets its listener only if it was found.
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new OnConfirmClickListener(this));
        }
        // Runs last, after every view field is assigned.
        setupFragments();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.delegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before the layout is set, so cid, sid, commentId and commentType are ready when
        // setupFragments builds the fragment.
        readExtras();
        super.onCreate(savedInstanceState);
        // Restores the outer notifier. This activity is already registered with the delegate, so
        // the coming setContentView still reaches it.
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_tribe_detail);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AppUtils.getSdkInt() is below 5, key code 4 (KEYCODE_BACK) without repeat goes
        // to onBackPressed. super.onKeyDown runs in every case.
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
        // Only the fields are refreshed; the fragment built earlier keeps the ids it was given.
        super.setIntent(newIntent);
        readExtras();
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

    public static TribeDetailActivity_.IntentBuilder intent(Context context) {
        return new TribeDetailActivity_.IntentBuilder(context);
    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, the ids stay 0 and commentType stays null, which setupFragments treats
        // as NORMAL.
        if (extras == null)
            return;
        // The single "cid" extra fills both cid and the inherited clubId.
        if (extras.containsKey("cid")) {
            this.cid = extras.getLong("cid");
        }
        if (extras.containsKey("commentId")) {
            this.commentId = extras.getLong("commentId");
        }
        if (extras.containsKey("commentType")) {
            // The extra must deserialize to a CommentMode, otherwise this cast throws.
            this.commentType =
                    ((CommentMode) extras.getSerializable("commentType"));
        }
        if (extras.containsKey("cid")) {
            this.clubId = extras.getLong("cid");
        }
        if (extras.containsKey("sid")) {
            this.sid = extras.getLong("sid");
        }
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<TribeDetailActivity_.IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, TribeDetailActivity_.class);
        }

        /**
         * Stored as "cid", which readExtras copies into both cid and clubId.
         */
        public final TribeDetailActivity_.IntentBuilder withCid(long value) {
            return super.extra("cid", value);
        }

        public final TribeDetailActivity_.IntentBuilder withCommentId(long value) {
            return super.extra("commentId", value);
        }

        /**
         * Goes in as a Serializable and is read back with getSerializable.
         */
        public final TribeDetailActivity_.IntentBuilder withCommentType(CommentMode value) {
            return super.extra("commentType", value);
        }

        public final TribeDetailActivity_.IntentBuilder withSid(long value) {
            return super.extra("sid", value);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive the result for requestCode; other contexts fall through
            // to start.
            if ((this.context instanceof Activity)) {
                ActivityCompat.startActivityForResult((Activity) this.context,
                        this.intent, requestCode, null);
            } else {
                start(requestCode);
            }
            return new PostActivityStarter(context);
        }

        public final void start(int enterAnim) {
            // From an Activity, -1 means no result is returned. On API 16 and above, the
            // two-argument startActivity is used with null options.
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
