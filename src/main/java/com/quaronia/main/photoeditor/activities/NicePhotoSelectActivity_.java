/*
 * Launches as the concrete NicePhotoSelectActivity: it copies launch extras into the parent's
 * fields, sets activity_nice_photo_select_layout, binds the view fields and tab click handlers,
 * and then calls initViewsAndPager. onCreate installs a private view-change notifier around
 * super.onCreate so that this activity registers with it. The setContentView call afterwards
 * triggers onViewChanged, which does the binding. Callers start it through the nested builder,
 * whose setters write extras under the key constants declared here; loadExtras reads them back
 * under the same keys, and setIntent reloads them.
 */
package com.quaronia.main.photoeditor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.MediaSourceType;
import com.quaronia.main.photoeditor.data.model.PasterVisibility;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public final class NicePhotoSelectActivity_
        extends NicePhotoSelectActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Several keys fill fields with different names; loadExtras shows the exact pairing.
     */
    public static final String EXTRA_LIVE_COVER_URL = "liveCoverUrl";

    public static final String EXTRA_LIVE_CONTENT = "liveContent";

    public static final String EXTRA_ALREADY_ADD_NUMBER = "alreadyAddNumber";

    public static final String EXTRA_AUTO_ADD_TAG_LIST = "autoAddTagList";

    public static final String EXTRA_AUTO_ADD_STICKER_LIST = "autoAddStickerList";

    public static final String EXTRA_AUTO_ADD_SKU_LIST = "autoAddSkuList";

    public static final String EXTRA_AUTO_ADD_HASH_TAG_LIST = "autoAddHashTagList";

    public static final String EXTRA_IS_HAS_AUTO_SG_STICKER = "isHasAutoSgSticker";

    public static final String EXTRA_TAB_TYPE = "tabType";

    public static final String EXTRA_LIVE_TYPE = "liveType";

    public static final String EXTRA_SOURCE = "source";

    /**
     * Holds this activity as a listener after initInjections runs, and tells it each time a
     * content view is set.
     */
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        // Here the listener is registered before the extras are read. Both steps still finish
        // before any notification, because the layout is only set later in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Pairs keys with fields: liveCoverUrl goes to sourcePage, liveContent to sourceId,
     * alreadyAddNumber to initialIndex, isHasAutoSgSticker to singleMode, tabType to entryType,
     * liveType to publishVisibility, and source to sourceType. A missing key, or a missing bundle,
     * leaves the field unchanged.
     */
    private void loadExtras() {
        final Bundle _extras = getIntent().getExtras();
        if (_extras != null) {
            if (_extras.containsKey(EXTRA_LIVE_COVER_URL)) {
                sourcePage = _extras.getString(EXTRA_LIVE_COVER_URL);
            }
            if (_extras.containsKey(EXTRA_LIVE_CONTENT)) {
                sourceId = _extras.getString(EXTRA_LIVE_CONTENT);
            }
            if (_extras.containsKey(EXTRA_ALREADY_ADD_NUMBER)) {
                initialIndex = _extras.getInt(EXTRA_ALREADY_ADD_NUMBER);
            }
            if (_extras.containsKey(EXTRA_AUTO_ADD_TAG_LIST)) {
                // The three parcelable lists are read as they were put by the builder's list
                // setters.
                selectedTags = _extras.getParcelableArrayList(EXTRA_AUTO_ADD_TAG_LIST);
            }
            if (_extras.containsKey(EXTRA_AUTO_ADD_STICKER_LIST)) {
                selectedStickers = _extras.getParcelableArrayList(EXTRA_AUTO_ADD_STICKER_LIST);
            }
            if (_extras.containsKey(EXTRA_AUTO_ADD_SKU_LIST)) {
                selectedSkus = _extras.getParcelableArrayList(EXTRA_AUTO_ADD_SKU_LIST);
            }
            if (_extras.containsKey(EXTRA_AUTO_ADD_HASH_TAG_LIST)) {
                selectedKeywords = _extras.getStringArrayList(EXTRA_AUTO_ADD_HASH_TAG_LIST);
            }
            if (_extras.containsKey(EXTRA_IS_HAS_AUTO_SG_STICKER)) {
                singleMode = _extras.getBoolean(EXTRA_IS_HAS_AUTO_SG_STICKER);
            }
            if (_extras.containsKey(EXTRA_TAB_TYPE)) {
                // The serializable value is cast directly; a value of any other type fails here
                // with ClassCastException, while a null value passes through as null.
                entryType = (MediaSourceType) _extras.getSerializable(EXTRA_TAB_TYPE);
            }
            if (_extras.containsKey(EXTRA_LIVE_TYPE)) {
                publishVisibility = (PasterVisibility) _extras.getSerializable(EXTRA_LIVE_TYPE);
            }
            if (_extras.containsKey(EXTRA_SOURCE)) {
                sourceType = _extras.getString(EXTRA_SOURCE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can return null when the layout lacks that id. Click listeners are only
        // attached to tabs that were found.
        mainView = hasViews.internalFindViewById(R.id.main_view);
        galleryTab = hasViews.internalFindViewById(R.id.gallery_tv);
        cameraTab = hasViews.internalFindViewById(R.id.camera_tv);
        createLiveTab = hasViews.internalFindViewById(R.id.create_live_tv);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        tabIndicator = hasViews.internalFindViewById(R.id.tab_pager_indicator);
        tabWrap = hasViews.internalFindViewById(R.id.tab_wrap);
        loadingProgressBar = hasViews.internalFindViewById(R.id.content_loading_progressbar);
        viewPagerIndicatorContainer = hasViews.internalFindViewById(R.id.viewpager_indicator_container);
        if (galleryTab != null) {
            galleryTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NicePhotoSelectActivity_.this.onGalleryTabClick();
                }
            });
        }
        if (createLiveTab != null) {
            createLiveTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NicePhotoSelectActivity_.this.onLiveTabClick();
                }
            });
        }
        if (cameraTab != null) {
            cameraTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NicePhotoSelectActivity_.this.onCameraTabClick();
                }
            });
        }
        // Runs after every field is bound so that it sees the views. Each later setContentView
        // rebinds the views and calls it again.
        initViewsAndPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped only for the length of super.onCreate and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here sends the notification that runs onViewChanged.
        setContentView(R.layout.activity_nice_photo_select_layout);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed; views and pager set up earlier are not rebuilt.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static NicePhotoSelectActivityBuilder createIntentBuilder(Context context) {
        return new NicePhotoSelectActivityBuilder(context);
    }

    public static NicePhotoSelectActivityBuilder createIntentBuilder(Fragment fragment) {
        return new NicePhotoSelectActivityBuilder(fragment);
    }

    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public final <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; the cast is unchecked, so a view of the wrong
        // type fails where it is assigned.
        return (T) findViewById(id);
    }

    /**
     * Fluent builder that stores one extra per setter and launches NicePhotoSelectActivity_.
     */
    public static class NicePhotoSelectActivityBuilder
            extends ActivityIntentBuilder<NicePhotoSelectActivityBuilder> {

        private Fragment fragment;

        public NicePhotoSelectActivityBuilder(Context context) {
            super(context, NicePhotoSelectActivity_.class);
        }

        public NicePhotoSelectActivityBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment should be attached when
            // the builder is created.
            super(fragment.getActivity(), NicePhotoSelectActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the result returns to that fragment. With an activity context, it goes
         * through ActivityCompat with any stored options. With any other context, the activity is
         * started without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, this.lastOptions);
                } else {
                    context.startActivity(this.intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public NicePhotoSelectActivityBuilder setLiveCoverUrl(String liveCoverUrl) {
            return extra(EXTRA_LIVE_COVER_URL, liveCoverUrl);
        }

        public NicePhotoSelectActivityBuilder setLiveContent(String liveContent) {
            return extra(EXTRA_LIVE_CONTENT, liveContent);
        }

        /**
         * Stored as an int and read back with getInt into initialIndex.
         */
        public NicePhotoSelectActivityBuilder setAlreadyAddNumber(int alreadyAddNumber) {
            return extra(EXTRA_ALREADY_ADD_NUMBER, alreadyAddNumber);
        }

        public NicePhotoSelectActivityBuilder setAutoAddTagList(ArrayList<Tag> autoAddTagList) {
            return extra(EXTRA_AUTO_ADD_TAG_LIST, autoAddTagList);
        }

        public NicePhotoSelectActivityBuilder setAutoAddStickerList(ArrayList<Sticker> autoAddStickerList) {
            return extra(EXTRA_AUTO_ADD_STICKER_LIST, autoAddStickerList);
        }

        public NicePhotoSelectActivityBuilder setAutoAddSkuList(ArrayList<Sku> autoAddSkuList) {
            return extra(EXTRA_AUTO_ADD_SKU_LIST, autoAddSkuList);
        }

        /**
         * Read back with getStringArrayList into selectedKeywords.
         */
        public NicePhotoSelectActivityBuilder setAutoAddHashTagList(ArrayList<String> autoAddHashTagList) {
            return extra(EXTRA_AUTO_ADD_HASH_TAG_LIST, autoAddHashTagList);
        }

        public NicePhotoSelectActivityBuilder setHasAutoSgSticker(boolean hasAutoSgSticker) {
            return extra(EXTRA_IS_HAS_AUTO_SG_STICKER, hasAutoSgSticker);
        }

        /**
         * Stored as a serializable and cast back to MediaSourceType in loadExtras; setLiveType
         * does the same with PasterVisibility.
         */
        public NicePhotoSelectActivityBuilder setTabType(MediaSourceType tabType) {
            return extra(EXTRA_TAB_TYPE, tabType);
        }

        public NicePhotoSelectActivityBuilder setLiveType(PasterVisibility liveType) {
            return extra(EXTRA_LIVE_TYPE, liveType);
        }

        /**
         * Read back as a string into sourceType.
         */
        public NicePhotoSelectActivityBuilder source(String source) {
            return extra(EXTRA_SOURCE, source);
        }

    }

}
