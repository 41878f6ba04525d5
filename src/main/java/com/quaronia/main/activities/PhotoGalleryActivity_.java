package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.Tag;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.PhotoGalleryCancelClickListener;
import unnamed.PhotoGalleryDimTouchListener;
import unnamed.PhotoGalleryTitleBarClickListener;
import unnamed.PhotoGalleryTitleLayoutClickListener;
import unnamed.iod;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

public final class PhotoGalleryActivity_
        extends PhotoGalleryActivity
        implements ioh, ioi {

    private final ioj helper;

    {
        helper = new ioj();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ioj previous = ioj.a(helper);

        // Extras are loaded before super.onCreate, and the layout is set only after the previous
        // value is restored.
        ioj.a((ioi) this);

        loadExtras();

        super.onCreate(savedInstanceState);

        ioj.a(previous);

        // Setting the layout leads to view binding through a(ioh).
        setContentView(R.layout.activity_photo_gallery);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        helper.a((ioh) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        helper.a((ioh) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);

        helper.a((ioh) this);
    }

    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (unnamed.a.B() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void a(ioh finder) {
        // Views missing from the layout stay null. Listeners are attached only to views that were
        // found.
        this.bucketsView = ((PopupPhotoBucketsView) finder.findViewById(R.id.photobuckets));
        this.titleView = ((NiceEmojiconTextView) finder.findViewById(R.id.title));
        this.titleBar = ((RelativeLayout) finder.findViewById(R.id.title_bar));
        this.dimView = finder.findViewById(R.id.dim_view);
        View title = finder.findViewById(R.id.title_bar_layout);
        if (title != null) {
            title.setOnClickListener(new PhotoGalleryTitleLayoutClickListener(this));
        }
        if (this.titleBar != null) {
            this.titleBar.setOnClickListener(new PhotoGalleryTitleBarClickListener(this));
        }
        View cancel = finder.findViewById(R.id.cancel);
        if (cancel != null) {
            cancel.setOnClickListener(new PhotoGalleryCancelClickListener(this));
        }
        if (this.dimView != null) {
            this.dimView.setOnTouchListener(new PhotoGalleryDimTouchListener(this));
        }

        // Must come last, because initPopup uses bucketsView and looks up the gallery fragment.
        initPopup();
    }

    /**
     * Reads the same keys as PhotoEditorJumperActivity_. Each key is independent, so their order
     * does not matter.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();

        if (extras_ == null) {
            return;
        }

        if (extras_.containsKey("type")) {
            this.editorType = ((PhotoEditorActivity.PhotoEditorType) extras_.getSerializable("type"));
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
            this.returnResultUri = extras_.getBoolean("isQrcodeScan");
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);

        loadExtras();
    }

    public static final class IntentBuilder extends iod<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, PhotoGalleryActivity_.class);
        }

        @Override
        public final void a(int requestCode) {
            // Activity contexts go through ActivityCompat. Other contexts use the two-argument
            // startActivity, which exists only from API 16.
            if (a instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) a, b, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                a.startActivity(b, null);
            } else {
                a.startActivity(b);
            }

        }

        /**
         * Stored under "type", the key loadExtras reads back as the editor type.
         */
        public final IntentBuilder setType(PhotoEditorActivity.PhotoEditorType type) {
            return super.a("type", type);
        }

        public final IntentBuilder setPrependTag(Tag tag) {
            return ((IntentBuilder) super.a("prependTag", (Parcelable) null));
        }

        /**
         * Stored under "tribe" and read back as a Parcelable.
         */
        public final IntentBuilder setTribe(Tribe tribe) {
            return super.a("tribe", tribe);
        }

        public final IntentBuilder setPrependSticker(Sticker sticker) {
            return ((IntentBuilder) super.a("prependSticker", (Parcelable) null));
        }

    }

}
