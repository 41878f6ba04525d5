/*
 * Appraiser home screen: once the views are bound, it applies the white status bar and places a
 * new AppraiserHomeFragment_ into fl_container.
 */
package com.quaronia.main.shop.appraiser;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.shop.appraiser.fragment.AppraiserHomeFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 鉴定师首页
 */
@EActivity(R.layout.activity_appraiser_home)
public class AppraiserHomeActivity extends BaseActivity {

    @AfterViews
    void initView(){
        applyWhiteStatusBar(this);
        replaceFragment(R.id.fl_container, AppraiserHomeFragment_.builder().build());
    }


}
