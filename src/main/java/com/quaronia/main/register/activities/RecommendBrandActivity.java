/*
 * Registration step that lists recommended brands for the user to check, then follows the checked
 * ones and moves on. initView, run once views are bound, sets up the list and starts the load;
 * showBrands records three server flags that later decide whether at least one brand is required
 * and whether the user-recommendation screen follows. The action button calls
 * followSelectedBrands, which collects the checked items, logs each one, posts the follows and
 * saves the returned friends to the local database before finishing. Back presses are ignored, so
 * the action button is the only way forward.
 */
package com.quaronia.main.register.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.RecommendBrand;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.RecommendBrandsResponse;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.helpers.events.ClearEvent;
import com.quaronia.main.helpers.events.RefreshEvent;
import com.quaronia.main.register.adapters.RecommendBrandAdapter;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import db.DbQuery;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.register_recommend_brand_layout)
public class RecommendBrandActivity extends TitledActivity{

    private static final String TAG = "RegisterRecommendBrandAccountActivity";

    /**
     * fromRegister is filled from the "regist" extra; needUsers is not an extra and is set only by
     * showBrands.
     */
    @Extra
    boolean fromRegister = false;
    boolean needUsers = false;

    @ViewById(R.id.recyclerview_for_recommend_brand)
    protected RecyclerView recyclerView;

    /**
     * Set from the response's required flag; together with fromRegister it makes choosing at least
     * one brand mandatory.
     */
    private boolean hasBrandUsers;
    /**
     * Set from the recommendMobileFriend flag and read only when choosing the action text.
     */
    private boolean hasMoreBrands;
    private RecommendBrandsResponse brandsResponse;
    private RecommendBrandAdapter adapter;

    /**
     * Never reassigned in this class, so every load queries with an empty keyword.
     */
    private String keyword = "";

    /**
     * The flags are only ever set to true and never cleared, so a later response cannot turn one
     * off. A string other than "yes", empty or null, leaves its flag as it was.
     */
    private void showBrands(RecommendBrandsResponse recommendResponse) throws Exception {
        this.brandsResponse = recommendResponse;

        if (!TextUtils.isEmpty(recommendResponse.required) && "yes".equals(recommendResponse.required)) {
            this.hasBrandUsers = true;
        }

        if (!TextUtils.isEmpty(recommendResponse.recommendExpert) && "yes".equals(recommendResponse.recommendExpert)) {
            needUsers = true;
        }
        if (!TextUtils.isEmpty(recommendResponse.recommendMobileFriend) && "yes".equals(recommendResponse.recommendMobileFriend)) {
            this.hasMoreBrands = true;
        }

        // When a brand is required on registration and no further screen follows, the action
        // button reads complete instead of next.
        if (hasBrandUsers && !needUsers && !hasMoreBrands && fromRegister) {
            setActionText(getResources().getString(R.string.complete));
        }

        List<Object> data = new ArrayList<>();
        // The header item sits at index 0, followed by one RecommendBrand per brand in server
        // order.
        data.add(0, new RecommendForRegisterHeaderItem());
        for (Brand brand : recommendResponse.brands) {
            data.add(new RecommendBrand(brand));
        }
        this.adapter.updateData(data);

        this.dismissProgressDialogOnUi();
    }

    /**
     * Saves the friends returned by the follow call, then either opens the user-recommendation
     * screen, passing the required flag, or posts a sticky RefreshEvent so a subscriber that
     * registers later still receives it; the activity finishes in both cases.
     */
    private void onFriendsFollowed(final ListPage<RecommendFriend> recommendBrandUsersResponse) throws Exception {
        final DbQuery<RecommendFriend> userDbQuery = DbQuery.create("RecommendBrandUsersActi", RecommendFriend.class);
        userDbQuery.saveAll(recommendBrandUsersResponse.items);
        this.dismissProgressDialogOnUi();
        if (needUsers) {
            RecommendBrandUsersActivity_.intentBuilder(activityRef.get()).required(hasBrandUsers).fromRegister(true).start();
        } else {
            EventBus.getDefault().postSticky(new RefreshEvent());
        }
        finish();
    }

    private void loadBrands() {
        // A failed load only dismisses the dialog, leaving the list with its empty initial data.
        addDisposable(TagDataProvider.getRecommendTags(keyword).subscribe(recommendBrandsResponse -> showBrands(recommendBrandsResponse), throwable ->onLoadError(throwable)));
    }

    /**
     * Records which brand was tapped as a brand_guide_tapped event, with the brand id passed as a
     * decimal string.
     */
    public static void logBrandTapped(Context context, long brandId) {
        Map<String, String> agentParams = new HashMap<>();
        try {
            agentParams.put("function_tapped", "i_have_brand");
            agentParams.put("tag_id", String.valueOf(brandId));

        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "brand_guide_tapped", agentParams);
    }

    private void followSelectedBrands() {
        showLoading();
        // The guide flag is stored before any request, so it stays set even if following fails.
        LocalDataPrvdr.set("key_new_session_follow_brands_guide", "yes");
        // getData may return null; an empty list then yields no params.
        final List<?> recommendBrands = adapter.getData() == null ? new ArrayList<>() : adapter.getData();
        // Only checked RecommendBrand items pass the filter, so the header is dropped; each
        // becomes a (brand, "have") pair. fromIterable over an in-memory list emits everything on
        // subscription, so blockingGet returns at once.
        final List<Pair<Brand, String>> params = Observable.fromIterable(recommendBrands)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object item) {
                        return item instanceof RecommendBrand && ((RecommendBrand) item).isChecked;
                    }
                })
                .map(new Function<Object, Pair<Brand, String>>() {
                    @Override
                    public Pair<Brand, String> apply(Object item) {
                        // The tap log is posted to a worker once per checked brand, before the
                        // follow request, so it is logged even if that request fails.
                        Worker.postWorker(new Runnable() {
                            @Override
                            public void run() {
                                RecommendBrandActivity.logBrandTapped(RecommendBrandActivity.this, ((RecommendBrand) item).brand.id);

                            }
                        });
                        return new Pair<>(((RecommendBrand) item).brand, "have");
                    }
                })
                .toList()
                .blockingGet();
        // On registration with a required brand, an empty selection is stopped with a toast; in
        // the other branch an empty selection is still sent.
        if (fromRegister && hasBrandUsers) {
            if (params == null || params.isEmpty()) {
                this.dismissProgressDialogOnUi();
                Toaster.show(getString(R.string.limit_one_brand_own));
                return;
            }

            addDisposable(TagDataProvider.followMultipleTags(params).subscribe(new Consumer<ListPage<RecommendFriend>>() {
                @Override
                public void accept(ListPage<RecommendFriend> recommendBrandUsersResponse) throws Exception {
                    onFriendsFollowed(recommendBrandUsersResponse);
                }
            }, throwable -> onLoadError(throwable)));
        } else {
            addDisposable(TagDataProvider.followMultipleTags(params)
                    .subscribe(new Consumer<ListPage<RecommendFriend>>() {
                        @Override
                        public void accept(ListPage<RecommendFriend> recommendBrandUsersResponse) {
                            // Mirrors onFriendsFollowed, except the next screen gets no extras and
                            // no sticky refresh is posted when it is skipped.
                            final DbQuery<RecommendFriend> userDbQuery = DbQuery.create("RecommendBrandUsersActi", RecommendFriend.class);
                            userDbQuery.saveAll(recommendBrandUsersResponse.items);
                            dismissProgressDialogOnUi();
                            if (needUsers) {
                                RecommendBrandUsersActivity_.intentBuilder(RecommendBrandActivity.this).start();
                            }
                            finish();
                        }
                    }, throwable -> onLoadError(throwable)));
        }
    }

    @AfterViews
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendBrandAdapter(this);
        adapter.updateData(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new LandingAnimator(new OvershootInterpolator(1)));
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(16)));
        this.showLoading();
        loadBrands();
        setActionText(getString(R.string.next));
        setActionTextBold(true);
        // A static counter shared with RecommendBrandUsersActivity: ClearEvent is posted only
        // while the count is zero, and every run of initView then raises it by one.
        if (RecommendBrandUsersActivity.getRecommendActivityCount() == 0) {
            EventBus.getDefault().post(new ClearEvent());
        }
        RecommendBrandUsersActivity.incrementRecommendActivityCount();
    }

    /**
     * Failures are swallowed apart from dismissing the dialog; no message is shown.
     */
    private void onLoadError(Throwable error) throws Exception {
        this.dismissProgressDialogOnUi();
    }

    // back navigation is disabled on this step
    @Override
    public void onBackPressed() {

    }

    /**
     * The only route to the next step, since back presses are ignored.
     */
    @Override
    protected void onActionButtonClick() {
        followSelectedBrands();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
