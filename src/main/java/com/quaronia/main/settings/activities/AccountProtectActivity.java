/*
 * Shows the account-protection screen in one of two states, chosen by bindStatus. When unbound, it
 * shows a button that opens SetPhoneNumberActivity in bind-account mode. When bound, it shows the
 * phone number partly masked and hides the button. Both values come from intent extras, and the
 * screen is first drawn once views are injected; a sticky BindPhoneNumberSucEvent later switches
 * it to the bound state. EventBus registration follows onResume and onPause, so the event is only
 * handled while the screen is in the foreground.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全中心--帐号保护页面
 *
 */
@EActivity(R.layout.activity_account_protect)
@ActivityCenterTitleRes(R.string.account_protect_title)
public class AccountProtectActivity extends TitledActivity {

    private static final String TAG = AccountProtectActivity.class.getSimpleName();

    @ViewById(R.id.phone_pic)
    protected ImageView phoneImage;

    @ViewById(R.id.txt_tip)
    protected TextView tipText;

    @ViewById(R.id.bind_phone)
    protected Button bindPhoneButton;

    /**
     * Holds the raw number from the intent or event until refreshBindView overwrites it with the
     * masked form.
     */
    @Extra
    protected String phoneNumber;

    /**
     * Defaults to false, so an intent without this extra shows the unbound state.
     */
    @Extra
    protected boolean bindStatus = false;

    /**
     * 画帐号保护页面
     */
    private void refreshBindView() {

        if (!bindStatus) {
            //没有绑定帐号
            phoneImage.setImageResource(R.drawable.new_phone_ecurity_code_image);
            tipText.setText(R.string.account_protect_not_bind);
            bindPhoneButton.setVisibility(View.VISIBLE);
            bindPhoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳转到绑定手机号界面
                    Intent intent = new Intent(AccountProtectActivity.this, SetPhoneNumberActivity.class);
                    intent.putExtra("pageType", VerifyCodeActivity.VerifyCodeType.BIND_ACCOUNT);
                    AccountProtectActivity.this.startActivity(intent);
                }
            });
        } else {
            //已经绑定帐号
            if(!TextUtils.isEmpty(phoneNumber)) {
                // Keeps the first three and last four characters, e.g. 13812345678 becomes
                // 138****5678; the number needs at least four characters or substring throws. When
                // bound but the number is empty, nothing on screen changes.
                phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
                phoneImage.setImageResource(R.drawable.setting_account_protect_image);
                tipText.setText(String.format(getResources().getString(R.string.account_protect_already_bind), phoneNumber));
                bindPhoneButton.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
    }

    /**
     * Being sticky, an event posted while this screen was paused is delivered at the next onResume
     * registration. It is removed afterwards even if handling threw, so it is not delivered again.
     */
    @Subscribe(sticky =  true, threadMode = ThreadMode.MAIN)
    public void onEvent(BindPhoneNumberSucEvent event) {

        try {
            if(event !=null && !TextUtils.isEmpty(event.getMobile())) {
                phoneNumber = event.getMobile();
                bindStatus = true;
                refreshBindView();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here, paired with unregister in onPause, is what delivers any pending sticky
        // event.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化帐号保护view
     */
    @AfterViews
    protected void initViews() {
        // Runs after view injection, so refreshBindView can safely use the three view fields.
        refreshBindView();
    }

}
