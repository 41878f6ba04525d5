/*
 * Binds the layout's views and copies launch extras into the fields of `PhotoGalleryActivity`.
 * `onCreate` makes `helper` current and registers this activity as its listener, loads extras,
 * runs the parent `onCreate`, and restores the previous notifier. It then sets the content to
 * `activity_photo_gallery`. That `setContentView` notifies `helper`, whose callback
 * `onViewChanged` finds the views, attaches listeners and calls `initPopup`. `IntentBuilder`
 * builds launch intents using the extra keys `loadExtras` reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.BackClickListener;
import unnamed.PhotoGalleryDimTouchListener;
import unnamed.PhotoGalleryTitleBarClickListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PhotoGalleryActivity_
        extends PhotoGalleryActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier helper;

    {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);

        // The listener joins `helper` while it is current, so later `helper.notifyViewChanged`
        // calls reach `onViewChanged` even after the notifier is restored.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // Loaded before `super.onCreate` so the parent's setup sees the extras.
        loadExtras();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previous);

        // Views are bound here, after the parent's `onCreate` has finished, so that `onCreate`
        // runs before any view field is set.
        setContentView(R.layout.activity_photo_gallery);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Each content change rebinds all view fields and runs `initPopup` again, which posts
        // another bucket loader.
        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        helper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);

        helper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first back press goes to `onBackPressed`, which finishes with result code
        // 5; `super` still gets the key.
        if (unnamed.AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Fields are assigned even when a lookup returns null; listeners are attached only to
        // views that were found.
        this.bucketsView = ((PopupPhotoBucketsView) finder.internalFindViewById(R.id.photobuckets));
        this.titleView = ((NiceEmojiconTextView) finder.internalFindViewById(R.id.title));
        this.titleBar = ((RelativeLayout) finder.internalFindViewById(R.id.title_bar));
        this.dimView = finder.internalFindViewById(R.id.dim_view);
        // The title bar layout and `titleBar` each get their own
        // `PhotoGalleryTitleBarClickListener` for this activity.
        View title = finder.internalFindViewById(R.id.title_bar_layout);
        if (title != null) {
            title.setOnClickListener(new PhotoGalleryTitleBarClickListener(this));
        }
        if (this.titleBar != null) {
            this.titleBar.setOnClickListener(new PhotoGalleryTitleBarClickListener(this));
        }
        View cancel = finder.internalFindViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new BackClickListener(this));
        }
        if (this.dimView != null) {
            this.dimView.setOnTouchListener(new PhotoGalleryDimTouchListener(this));
        }

        // Called last, so `bucketsView` and `dimView` are assigned before it positions the popup.
        initPopup();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();

        if (extras_ == null) {
            return;
        }

        if (extras_.containsKey("type")) {
            // The `PhotoEditorType` is converted by constant name through `PublishType.valueOf`. A
            // name not found there throws `IllegalArgumentException`, and a null value throws
            // `NullPointerException`.
            this.publishType = unnamed.PublishType.valueOf(((PhotoEditorActivity.PhotoEditorType) extras_.getSerializable("type")).name());
        }

        if (extras_.containsKey("prependTag")) {
            this.prependTag = ((Tag) extras_.getParcelable("prependTag"));
        }

        if (extras_.containsKey("tribe")) {
            this.tribe = ((Tribe) extras_.getParcelable("tribe"));
        }

        if (extras_.containsKey("prependSticker")) {
            this.prependSticker = ((Sticker) extras_.getParcelable("prependSticker"));
        }

        if (extras_.containsKey("isQrcodeScan")) {
            // With the flag set, a picked photo's uri is returned as the result instead of opening
            // the editor.
            this.isQrcodeScan = extras_.getBoolean("isQrcodeScan");
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);

        // Rereads the extras so the fields follow the new intent.
        loadExtras();
    }

    /**
     * The setters store values under the keys that `loadExtras` reads, so a built intent fills the
     * matching fields on launch.
     */
    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, PhotoGalleryActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launches through `a` and returns a starter bound to the same context.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int requestCode) {
            // Only an `Activity` context can return a result, so `requestCode` is used only there.
            // Other contexts start the activity plainly, using the options-bundle overload on SDK
            // 16 and above.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }

        }

        public final IntentBuilder setType(PhotoEditorActivity.PhotoEditorType type) {
            // `PhotoEditorType` travels as a `Serializable`; `loadExtras` reads it back and
            // converts it by name.
            return super.extra("type", type);
        }

        public final IntentBuilder setPrependTag(Tag tag) {
            return super.extra("prependTag", (Parcelable) tag);
        }

        public final IntentBuilder setTribe(Tribe tribe) {
            return super.extra("tribe", tribe);
        }

        public final IntentBuilder setPrependSticker(Sticker sticker) {
            return super.extra("prependSticker", (Parcelable) sticker);
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a type mismatch appears only where the result is assigned.
        return (T) findViewById(id);
    }
}
