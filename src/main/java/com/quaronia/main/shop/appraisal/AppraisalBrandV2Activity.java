/*
 * Second brand-picking screen. It switches between a brand list fragment and a brand search
 * fragment in one container and records which one is shown in viewMode. Both fragments, and the
 * screens opened next, receive category and checkNeedPay from the intent extras. navigateToBrand
 * opens series selection when the brand has series and the publish screen otherwise. Back from
 * search returns to the list, while back from the list or an AppraisalPublishedEvent finishes the
 * activity.
 */
package com.quaronia.main.shop.appraisal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.shop.appraisal.fragment.AppraisalBrandSearchFragment_;
import com.quaronia.main.shop.appraisal.fragment.AppraisalBrandV2Fragment;
import com.quaronia.main.shop.appraisal.fragment.AppraisalBrandV2Fragment_;

import events.AppraisalPublishedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_appraisal_brand_v2)
public class AppraisalBrandV2Activity extends TitledActivity {
    public static final String LIST_TAG = "AppraisalBrandList_Tag";
    public static final String SEARCH_TAG = "AppraisalBrandSearch_Tag";
    /**
     * These are the viewMode values restoreFragment acts on. Any other value leaves the container
     * unchanged.
     */
    public static final int STATE_LIST = 0x0a;
    public static final int STATE_SEARCH = 0x0b;

    @Extra
    String category;

    @Extra
    String checkNeedPay;

    /**
     * Starts at STATE_LIST, so the first initView shows the list. showBrandList and
     * showBrandSearch each set it after committing their fragment.
     */
    public int viewMode = STATE_LIST;

    private AppraisalBrandV2Fragment brandListFragment;

    private void createBrandListFragment() {
        brandListFragment = AppraisalBrandV2Fragment_.builder()
                .setCategory(category)
                .setCheckNeedPay(checkNeedPay)
                .build();
    }

    /**
     * Reuses brandListFragment when it exists, so coming back from search shows the same list
     * instance. The null check builds one if initView has not.
     */
    private void showBrandList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (brandListFragment == null) {
            brandListFragment = AppraisalBrandV2Fragment_.builder()
                    .setCategory(category)
                    .setCheckNeedPay(checkNeedPay)
                    .build();
        }
        transaction.replace(R.id.fl_container, brandListFragment).commit();
        setCenterTitle("选择鉴别品牌");
        viewMode = STATE_LIST;
    }

    private void restoreFragment() {
        switch (viewMode) {
            case STATE_LIST:
                showBrandList();
                break;
            case STATE_SEARCH:
                showBrandSearch();
                break;
        }
    }

    public static void launch(Activity context, String category, String checkNeedPay) {
        //跳转至品牌选择页面
        AppraisalBrandV2Activity_.intentFor(context)
                .setCategory(category)
                .setCheckNeedPay(checkNeedPay)
                .start();

        context.overridePendingTransition(R.anim.pull_right_in, R.anim.activity_stay_alpha1_1);
    }

    public static void navigateToBrand(AppraisalBrandBean.BrandItemBean item, Context context, String category, String checkNeedPay) {
        // For example, an item with hasSeries true opens the series screen with category, brandId
        // and checkNeedPay. With hasSeries false it goes straight to publishing with the same
        // three values and no series.
        if (item.hasSeries) {
            AppraisalSeriesActivity_.intentBuilder(context)
                    .setCategory(category)
                    .setBrandId(item.brandId)
                    .setCheckNeedPay(checkNeedPay)
                    .start();
        } else {
            AppraisalPublishActivity_.intentFor(context)
                    .setBrandId(item.brandId)
                    .setCategory(category)
                    .setCheckNeedPay(checkNeedPay)
                    .start();
        }
    }

    /**
     * A new search fragment is built on every call, while the list fragment is kept and reused.
     */
    public void showBrandSearch() {
        getSupportFragmentManager().beginTransaction()
                .replace(
                        R.id.fl_container,
                        AppraisalBrandSearchFragment_.builder()
                                .setCategory(category)
                                .setCheckNeedPay(checkNeedPay)
                                .build()
                )
                .commit();
        setCenterTitle("搜索鉴别品牌");
        viewMode = STATE_SEARCH;

    }

    @AfterViews
    void initView() {
        // The list fragment is built first so that restoreFragment, which shows the list on a new
        // instance, reuses it.
        createBrandListFragment();
        restoreFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Any mode other than STATE_SEARCH closes the screen. From search, showBrandList swaps the
        // list back in and resets viewMode instead of finishing.
        if (viewMode != STATE_SEARCH) {
            finish();
        } else {
            showBrandList();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppraisalPublishedEvent event) {
        finish();
    }

}
