/*
 * Adds start-up wiring to the goods comment screen. onCreate reads commentId, imageUri and gid
 * from the launch extras, runs the base onCreate with this activity registered on a private
 * notifier, restores the previous notifier, then sets the comment_list_ugc layout. Each
 * setContentView overload fires that notifier. The callback binds the input view, edit text and
 * root layout, wires the send button, and calls initCommentFragment, so the fragment gets the
 * launch ids and a bound root layout.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TrendGoodsCommentSendClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TrendGoodsCommentActivity_ extends TrendGoodsCommentActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered during the base onCreate and calls them once a content view is
     * set.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras come first, so goodsId and commentId are set before the fragment is built.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // Fires binder, which binds views and creates the comment fragment.
        setContentView(R.layout.comment_list_ugc);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        inputView = ((com.quaronia.main.views.CommentInputView) finder.internalFindViewById(R.id.input_view));
        finder.internalFindViewById(R.id.iv_image);
        editText = ((com.rockerhieu.emojicon.EmojiconEditText) finder.internalFindViewById(R.id.et_message));
        rootLayout = ((RelativeLayout) finder.internalFindViewById(R.id.rl_root_layout));
        // If the layout has no send button, no click listener is attached.
        View send = finder.internalFindViewById(R.id.text_send);
        if (send != null) {
            send.setOnClickListener(new TrendGoodsCommentSendClickListener(this));
        }
        // Runs last, because it adds a layout listener to rootLayout.
        initCommentFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Below platform level 5 the first back press goes to onBackPressed by hand; the event
        // still reaches the base handler.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && e.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, TrendGoodsCommentActivity_.class);
        }

        public IntentBuilder setCommentId(long commentId) {
            // readIntentExtras reads this same key at creation.
            return super.extra("commentId", commentId);
        }

        public IntentBuilder setImageUri(Uri imageUri) {
            return super.extra("imageUri", imageUri);
        }

        public IntentBuilder setGoodsId(long goodsId) {
            return super.extra("gid", goodsId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result; other contexts start the screen without
            // the request code.
            if ((context instanceof Activity))
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            else if (Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, null);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }

    /**
     * Each field changes only when its key is present; with no extras all three keep their values.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }

        if (extras.containsKey("commentId"))
            commentId = extras.getLong("commentId");
        if (extras.containsKey("imageUri"))
            imageUri = ((Uri) extras.getParcelable("imageUri"));
        if (extras.containsKey("gid"))
            goodsId = extras.getLong("gid");
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the fields, but the fragment already built keeps its arguments.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the wrong view type fails with ClassCastException at the caller.
        return (T) findViewById(id);
    }
}
