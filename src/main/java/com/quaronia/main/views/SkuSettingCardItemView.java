/*
 * A settings row bound to a SettingCardItem, showing a title and an optional subtitle. It also
 * shows an arrow when the item has a url, and a checkbox otherwise. Tapping the row either opens
 * the url through Router or toggles the checkbox. A checkbox change is sent to
 * AccountRepository.modifySettingsWithSource as "yes" or "no" with the item's source. For
 * chat_limit and only_friend_at the box shows the inverse of item.value, and the inversion is
 * undone before submitting. Changes made in code detach the listener first so they never submit.
 */
package com.quaronia.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountRepository;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuSetting;
import com.quaronia.main.router.Router;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_setting_card_item)
public class SkuSettingCardItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuSetting.SettingCardItem> {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.tv_sub_title)
    protected TextView subTitleView;

    @ViewById(R.id.cb_value)
    protected CheckBox checkBox;

    @ViewById(R.id.iv_arrow)
    protected ImageView arrowView;

    private SkuSetting.SettingCardItem item;
    /**
     * Only "setting_privacy" has an effect, changing the text sizes on the next bind, so setFrom
     * must come before bind.
     */
    private String fromPage;

    public SkuSettingCardItemView(Context context) {
        super(context);
    }

    public SkuSettingCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuSettingCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrom(String from) {
        this.fromPage = from;
    }

    @AfterViews
    protected void initViews() {
        // Runs after the views are injected.
        this.setMinimumHeight(ScreenUtils.dp2px(60));
        this.setBackgroundResource(R.drawable.btn_white_bg);
        this.setOnClickListener(v -> onCardClick(v));
    }

    /**
     * Without a bound item the tap is ignored. Toggling the box fires checkChangeListener, so a
     * tap on a checkbox row submits the change.
     */
    private void onCardClick(View view) {
        if (this.item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.url)) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            Router.handleUrlWithContext(Uri.parse(item.url), getContext());
        }
    }

    private void updateViews() {
        if (this.item == null) {
            return;
        }
        if(TextUtils.equals(fromPage,"setting_privacy")){
            titleView.setTextSize(16);
            subTitleView.setTextSize(12);
        }
        boolean hasUrl = !TextUtils.isEmpty(item.url);
        // INVISIBLE rather than GONE keeps both slots' space, so the title layout does not shift
        // between row kinds.
        arrowView.setVisibility(hasUrl ? View.VISIBLE : View.INVISIBLE);
        checkBox.setVisibility(hasUrl ? View.INVISIBLE : View.VISIBLE);

        titleView.setText(item.title);

        subTitleView.setText(item.subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE);

        // The listener is detached so that binding a value does not count as a user change and
        // send a request.
        checkBox.setOnCheckedChangeListener(null);
        // Example: chat_limit with value true shows an unchecked box.
        if ("chat_limit".equals(item.key) || "only_friend_at".equals(item.key)) {
            checkBox.setChecked(!item.value);
        } else {
            checkBox.setChecked(item.value);
        }
        checkBox.setOnCheckedChangeListener(checkChangeListener);
    }

    private final CheckBox.OnCheckedChangeListener checkChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (item == null) {
                return;
            }
            String key = item.key;
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // Example: checking the chat_limit box gives isChecked true, which is flipped to false
            // and sent as "no".
            if ("chat_limit".equals(key) || "only_friend_at".equals(key)) {
                isChecked = !isChecked;
            }

            submitSetting(key, isChecked, buttonView);
        }
    };

    @SuppressLint("CheckResult")
    private void submitSetting(String key, boolean changed, CompoundButton button) {
        // shown already holds the user's new state, so reverting means setting !shown.
        final boolean shown = button.isChecked();
        // Captured so a success updates the item that was changed, even if the view is bound to
        // another item before the reply arrives.
        final SkuSetting.SettingCardItem target = item;
        // When offline, the box is reverted at once and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.network_error);
            button.setOnCheckedChangeListener(null);
            button.setChecked(!shown);
            button.setOnCheckedChangeListener(checkChangeListener);
            return;
        }

        // The checkbox already shows the new state. Only a failure reverts it, and success stores
        // the sent value in the item.
        AccountRepository.getInstance()
                .modifySettingsWithSource(key, changed ? "yes" : "no", item.source)
                .subscribe(new BaseObserver<EmptyData>() {
                    @Override public void onFailed(@NonNull ApiException e) {
                        button.setOnCheckedChangeListener(null);
                        button.setChecked(!shown);
                        button.setOnCheckedChangeListener(checkChangeListener);
                    }
                    @Override public void onSuccess(@Nullable EmptyData data) {
                        target.value = changed;
                    }
                });
    }

    @Override
    public void bind(SkuSetting.SettingCardItem item) {
        this.item = item;
        updateViews();
    }
}
