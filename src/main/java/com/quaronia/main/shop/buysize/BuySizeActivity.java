/*
 * Screen that hosts a size-picking fragment for a product and sets its title. Once its views
 * exist, it chooses between two fragment versions using a locally stored flag and passes its
 * extras through. It then shows the product name as the title, or a fixed fallback. It stays
 * subscribed to the default EventBus from onCreate to onDestroy: logout and bid-result events
 * close it, and a sticky buy request replaces the product detail and size data.
 */
package com.quaronia.main.shop.buysize;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.BidResultEvent;
import app.events.BuyRequest;
import app.events.LogoutEvent;
import text.TwoLineTextHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_fragment_container)
@ActivityCenterTitleRes(R.string.title_buy_select_size)
public class BuySizeActivity extends TitledActivity {

    @Extra
    public SkuBuySize skuSize;

    @Extra
    public SkuDetail skuDetail;

    @Extra
    public String huabeiId;

    @Extra
    public String buttonType;

    @Extra
    public String defaultSizeId;

    @Extra
    public String scene;


    /**
     * Uses the two-line helper when a product name exists. With no detail or an empty name, it
     * falls back to the literal title. It reads skuDetail as it stands when the fragment is shown.
     */
    private void chooseSize() {
        if (skuDetail != null && !TextUtils.isEmpty(skuDetail.name)) {
            TwoLineTextHelper.setAdaptiveText(skuDetail.name, titleView);
        } else {
            setCenterTitle("选择尺码");
        }
    }


    @AfterViews
    protected void showSizeFragment() {
        Fragment fragment;
        // The flag defaults to false, so the original fragment is used unless the stored key is
        // true. Only the V2 fragment receives defaultSizeId and buttonType.
        boolean isBuySizeV2 = LocalDataPrvdr.getBoolean("KEY_IS_BUY_SIZE_V2", false);
        if (isBuySizeV2) {
            fragment = BuySizeFragmentV2_.builder()
                    .defaultSizeId(defaultSizeId)
                    .setSkuBuySize(skuSize)
                    .skuDetail(skuDetail)
                    .huabeiId(huabeiId)
                    .buttonType(buttonType)
                    .scene(scene)
                    .build();
        } else {
            fragment = BuySizeFragment_.builder()
                    .setSkuBuySize(skuSize)
                    .skuDetail(skuDetail)
                    .huabeiId(huabeiId)
                    .scene(scene)
                    .build();
        }
        // Replaces whatever currently fills the fragment container. Calling this method again
        // builds and swaps in a fresh fragment.
        replaceFragment(R.id.fragment, fragment);
        chooseSize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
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

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // State is intentionally not saved.
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // State is intentionally not saved.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Skips finish when the activity is already on its way out, as both close events can
        // arrive.
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidResultEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BuyRequest buyRequest) {
        // Because the subscription is sticky, the latest posted BuyRequest is delivered during
        // registration in onCreate, before the fragment is built. Its values win over the extras,
        // and null values from the event overwrite them as well.
        skuDetail = buyRequest.getSkuDetail();
        skuSize = buyRequest.getBuySize();
    }
}
