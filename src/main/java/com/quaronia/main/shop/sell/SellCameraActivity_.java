/*
 * Opens the sell camera screen and fills in the base activity's fields. onCreate reads the "index"
 * and "info" intent extras into initialPosition and sellInfo. Setting the layout then fires
 * onViewChanged, which looks up each view, attaches the click handlers and finally calls
 * initViews. The nested builder writes the same two extras, so a caller chains
 * intentBuilder(...).setIndex(...).setInfo(...) with a start method to launch the screen.
 */
package com.quaronia.main.shop.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SellCameraActivity_
        extends SellCameraActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by setIndex and loadExtras; changing it on one side only would silently drop the
     * value.
     */
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_INFO = "info";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * onCreate has just swapped in onViewChangedNotifier_, so this registration lands on this
     * activity's own notifier rather than an outer one.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Only keys that are present overwrite a field, so a missing key keeps the current value; a
     * null extras bundle changes nothing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_INDEX)) {
                initialPosition = extras_.getInt(EXTRA_INDEX);
            }
            if (extras_.containsKey(EXTRA_INFO)) {
                // The extra must have been stored as a SkuSecSellInfo parcelable, as setInfo does;
                // any other type fails this cast.
                sellInfo = ((SkuSecSellInfo) extras_.getParcelable(EXTRA_INFO));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout has no view with that id, which is why the
        // listener hookups below check for null.
        previewView = hasViews.internalFindViewById(R.id.preview);
        aboveImage = hasViews.internalFindViewById(R.id.pic_above);
        resultImage = hasViews.internalFindViewById(R.id.pic_result);
        cameraGuideImage = hasViews.internalFindViewById(R.id.img_camera_guide);
        takePhotoText = hasViews.internalFindViewById(R.id.tv_take_photo);
        topTipsText = hasViews.internalFindViewById(R.id.tv_top_tips);
        bottomTipsText = hasViews.internalFindViewById(R.id.tv_bottom_tips);
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        galleryImage = hasViews.internalFindViewById(R.id.img_gallery);
        flashLightImage = hasViews.internalFindViewById(R.id.iv_flash_light);
        retakeText = hasViews.internalFindViewById(R.id.tv_retake);
        nextText = hasViews.internalFindViewById(R.id.tv_next);
        imageActionLayout = hasViews.internalFindViewById(R.id.ll_image_action);
        galleryLayout = hasViews.internalFindViewById(R.id.ll_gallery);
        // The complete button only needs a click handler, so it is held in a local rather than a
        // field.
        View view_iv_complete = hasViews.internalFindViewById(R.id.iv_complete);
        if (galleryImage != null) {
            galleryImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SellCameraActivity_.this.onViewClick(view);
                }

            });
        }
        if (view_iv_complete != null) {
            view_iv_complete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SellCameraActivity_.this.onViewClick(view);
                }

            });
        }
        if (flashLightImage != null) {
            flashLightImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SellCameraActivity_.this.onFlashLightClick(view);
                }

            });
        }
        if (cameraGuideImage != null) {
            cameraGuideImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SellCameraActivity_.this.imgCameraGuide(view);
                }

            });
        }
        // Runs last so that initViews sees every field above already bound.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ attach to this activity's notifier; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so initialPosition and sellInfo are already set
        // when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies the listener and so triggers
        // onViewChanged.
        setContentView(R.layout.activity_sell_camera);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means the view tree exists when onViewChanged
        // looks views up; the other two variants do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent re-reads its extras, so the fields follow the newest intent for the
        // keys it carries.
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SellCameraActivityBuilder intentBuilder(Context context) {
        return new SellCameraActivityBuilder(context);
    }

    public static SellCameraActivityBuilder intentBuilder(Fragment fragment) {
        return new SellCameraActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class SellCameraActivityBuilder
            extends ActivityIntentBuilder<SellCameraActivityBuilder> {

        private Fragment fragment;

        public SellCameraActivityBuilder(Context context) {
            super(context, SellCameraActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SellCameraActivityBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so
            // startForResult routes the result to it.
            super(fragment.getActivity(), SellCameraActivity_.class);
            this.fragment = fragment;
        }

        public SellCameraActivityBuilder setIndex(int index) {
            return super.extra(EXTRA_INDEX, index);
        }

        public SellCameraActivityBuilder setInfo(SkuSecSellInfo info) {
            return super.extra(EXTRA_INFO, info);
        }

    }

}
