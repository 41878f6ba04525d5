/*
 * Welcome page whose find-friends button opens BindFacebookAccountActivity and closes this page,
 * so going back from the bind flow skips it.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Facebook头部欢迎页（引导授权）
 *
 */
@EActivity
@ActivityTitleRes(value = R.string.facebook)
public class SearchFacebookFriendsActivity extends TitledActivity {

    @Click
    protected void onFindFriendsClick() {
        Intent intent = new Intent(this, BindFacebookAccountActivity.class);
        startActivity(intent);
        this.finish();
    }
}
