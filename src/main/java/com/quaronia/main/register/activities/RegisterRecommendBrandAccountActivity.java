/*
 * Shows a list of recommended accounts during sign-up and, when the action button is pressed,
 * sends one follow request built from the user's choices and closes. initView sets up the list and
 * adapter, shows a loading dialog and calls loadRecommendData, whose callback dismisses the dialog
 * and fills the adapter. followSelected later reads the same adapter's items back, splitting them
 * by their checked flag. Back presses are ignored, so the action button is the way out.
 */
package com.quaronia.main.register.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.register.adapters.RecommendBrandAccountAdapter;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import app.api.callback.UserCallback;

/**
 * Description:注册时推荐官方账号
 */
@EActivity(R.layout.register_recommend_brand_layout)
public class RegisterRecommendBrandAccountActivity extends TitledActivity {

    private static final String TAG = "RegisterRecommendBrandAccountActivity";


    private RecommendBrandAccountAdapter adapter;



    @ViewById(R.id.recyclerview_for_recommend_brand)
    protected RecyclerView recyclerView;


    /**
     * Paging cursor passed to loadNiceBrands; it starts empty and each successful load replaces it
     * with the cursor returned, so a later call would continue from there.
     */
    private String cursor = "";


    private void showRecommendData(List<Object> users) {
        // Null or empty results return early, leaving whatever the adapter already shows.
        if (users == null || users.size() == 0) {
            return;
        }
        adapter.updateData(users);
    }


    private void loadRecommendData() {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new UserCallback() {
            @Override
            public void onObjectsLoaded(List<Object> datas, String cursor,
                                        boolean hasMore) {
                // Both callbacks dismiss the dialog that initView opened with showLoading, so a
                // failed load does not leave it on screen.
                RegisterRecommendBrandAccountActivity.this.dismissProgressDialogOnUi();
                showRecommendData(datas);
                RegisterRecommendBrandAccountActivity.this.cursor = cursor;
            }

            @Override
            public void onError(Throwable e) {
                RegisterRecommendBrandAccountActivity.this.dismissProgressDialogOnUi();
            }
        });
        provider.loadNiceBrands(cursor);
    }


    @Override
    protected void onActionButtonClick() {
        // The follow request is started and not awaited, so finish runs right away.
        followSelected();
        finish();
    }

    public void followSelected() {

        try {
            List<Object> datas = adapter.getData();
            if (datas == null || datas.size() == 0) {
                return;
            }
            // Checked entries go to the first list and unchecked ones to the second. For uids 5
            // checked, 7 unchecked and 9 checked the loop builds "5,9," and "7,", and the trims
            // below make them "5,9" and "7". Items that are not RecommendFriend are skipped.
            String familiarIds = "";
            String unFamiliarIds = "";
            RecommendFriend userInstance = null;
            for (Object obj : datas) {
                if (obj instanceof RecommendFriend) {
                    userInstance = (RecommendFriend) obj;
                    if (userInstance.isChecked) {
                        familiarIds += userInstance.user.uid + ",";
                    } else {
                        unFamiliarIds += userInstance.user.uid + ",";
                    }
                }


            }

            if (familiarIds.length() > 0) {
                familiarIds = familiarIds.substring(0, familiarIds.length() - 1);
            }

            if (unFamiliarIds.length() > 0) {
                unFamiliarIds = unFamiliarIds.substring(0, unFamiliarIds.length() - 1);
            }

            if (!TextUtils.isEmpty(familiarIds) || !TextUtils.isEmpty(unFamiliarIds)) {
                // Subscribed with no handlers, so the result and any error of the request are not
                // observed here; exceptions thrown while building the lists are caught and logged
                // below.
                UserInfoProvider.followMultiUsers(familiarIds, unFamiliarIds).subscribe();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugUtils.log("follow more followers fail");
            DebugUtils.log(ex);
        }
    }

    @AfterViews
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadRecommendData, whose callback writes into it.
        adapter = new RecommendBrandAccountAdapter(this);
        recyclerView.setAdapter(adapter);
        //添加动画
        recyclerView.setItemAnimator(new LandingAnimator(new OvershootInterpolator(1f)));
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this, 1, ScreenUtils.dp2px(16)));
        showLoading();
        loadRecommendData();
        this.setTitleAndHideReturn(getString(R.string.follow_official_accounts));
        this.setActionText(getString(R.string.complete));
    }

    /**
     * Left empty, so a back press does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
