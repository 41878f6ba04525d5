/*
 * Shows one second-hand SKU detail in a fragment container, with a full-screen image viewer
 * overlay laid on top when it is needed. `initViews` takes the detail from the shared
 * `SkuBuyNavigator` params rather than from the intent. It builds `SHDetailFragment` from that
 * detail and `fromSource`, puts it in the container and logs the entry. `showImageDetail` creates
 * the overlay once and shows it; while the overlay is visible, back presses and main-thread
 * EventBus events drive or hide it. Saving an image caches a watermark parsed from config, then
 * passes the image URI and the watermark to `SkuWatermarkSaver`, and a failure shows a toast.
 */
package com.quaronia.main.shop.secondhandbuy;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.helpers.events.HideDetailEvent;
import com.quaronia.main.helpers.events.ImageChangeEvent;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SHSkuWatermark;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.helper.SkuWatermarkSaver;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.feedview.MultiImgDetailView;
import text.TwoLineTextHelper;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_fragment_container)
public class SHDetailActivity extends TitledActivity {
    /**
     * Filled from the "from" intent extra by the subclass before `onCreate` runs, then handed to
     * the detail fragment.
     */
    @Extra
    String fromSource;

    private SHDetailFragment detailFragment;
    private MultiImgDetailView imageDetailView;
    private SHSkuDetail skuDetail;
    /**
     * Parsed lazily by `saveImage` and kept for later saves; stays null while the config value is
     * empty.
     */
    private SHSkuWatermark watermark;

    @AfterViews
    protected void initViews() {
        // When the shared params hold no detail, a toast is shown and the method returns, so no
        // fragment is added and no enter event is logged.
        skuDetail = SkuBuyNavigator.getInstance().getParams().getShDetail();
        if (skuDetail == null) {
            ToastUtils.show(this, R.string.operate_failed);
            return;
        }

        detailFragment = SHDetailFragment_.builder().skuDetail(skuDetail).from(fromSource).build();
        this.replaceFragment(
                R.id.fragment,
                detailFragment
        );

        logEnterEvent();
    }

    /**
     * Null or empty text leaves the current title unchanged.
     */
    public void shareText(String shareText) {
        if (!TextUtils.isEmpty(shareText)) {
            TwoLineTextHelper.setAdaptiveText(shareText, titleView);
        }
    }

    /**
     * Built on first use only, sized to fill its parent and hidden until `showImageDetail` makes
     * it visible.
     */
    private void createImageDetailView() {
        imageDetailView = new MultiImgDetailView(this, null);
        imageDetailView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageDetailView.setVisibility(View.GONE);
        ViewGroup viewParent = findViewById(R.id.main);
        viewParent.addView(imageDetailView);
    }

    //展示图片详情
    public void showImageDetail(int current, ArrayList<Image> imgs, ArrayList<String> shareImgs) {
        // Any exception while creating or binding is printed and swallowed, so the caller gets no
        // signal.
        try {
            if (imageDetailView == null) {
                createImageDetailView();
            }
            // The images are wrapped in a `Show` so the save callback can look an image up by its
            // index in `show.images`.
            Show show = new Show();
            show.images = imgs;

            imageDetailView.setVisibility(View.VISIBLE);
            // `current` is the index the viewer opens on, and `saveImage` is passed as the save
            // callback.
            imageDetailView.bindDetail(imgs, show, shareImgs, current, true, this::saveImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the viewer is visible, back goes to `showCurrent` and the press is consumed
        // instead of leaving the activity.
        if (isImageDetailShowing()) {
            imageDetailView.showCurrent();
            return;
        }

        super.onBackPressed();
    }

    private boolean isImageDetailShowing() {
        return imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true at once, before any saving happens; the lookup and the save run in the
     * subscribed `Single`.
     */
    private boolean saveImage(int index, Show show) {
        Single.create((SingleOnSubscribe<Uri>) emitter -> {
            try {
                // If the config value is empty the watermark stays null, and the config is read
                // again on the next save.
                if (watermark == null) {
                    String value = CommonConfigStore.getValue("key_sh_sku_save_watermark");
                    if (!TextUtils.isEmpty(value)) {
                        watermark = LoganSquare.parse(value, SHSkuWatermark.class);
                    }
                }

                // An index outside `show.images` throws here and ends in `onSaveError`, which
                // shows the save-error toast.
                Image image = show.images.get(index);
                emitter.onSuccess(Uri.parse(image.picUrl));
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        }).compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onImageUriReady, this::onSaveError);

        return true;
    }

    /**
     * The watermark can still be null here when no config value was set.
     */
    private void onImageUriReady(Uri imageUri) throws Exception {
        SkuWatermarkSaver.saveImage(imageUri, watermark);
    }

    private void onSaveError(Throwable t) throws Exception {
        ToastUtils.show(this, R.string.save_error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The direction is recorded only while the viewer is visible; otherwise the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageChangeEvent event) {
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.pendingDirection = event.direction;
        }
    }

    /**
     * Hides the viewer without the `showCurrent` step that the back press uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideDetailEvent event) {
        if (imageDetailView != null && imageDetailView.getVisibility() == View.VISIBLE) {
            imageDetailView.setVisibility(View.GONE);
        }
    }

    private void logEnterEvent() {
        NiceLogAgent.onXLogEnterEvent("enterGoodsProfile");
    }
}
