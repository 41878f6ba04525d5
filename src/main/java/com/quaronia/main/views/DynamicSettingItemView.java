/*
 * Settings row that shows a title and a checkbox for one FeedDynamicSetting.DynamicSettingItem. A
 * user toggle sends the item's name with "yes" or "no" to AccountRepository.modifySetting. When
 * the network is down, or the request fails for the item still bound, the checkbox is flipped
 * back. Every programmatic setChecked is done with the listener detached, so only user toggles
 * reach the server.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FeedDynamicSetting;
import com.quaronia.utils.NetworkUtils;

import app.account.AccountRepository;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dynamic_setting_feed_item)
public class DynamicSettingItemView extends RelativeLayout implements ViewWrapper.ViewBinder<FeedDynamicSetting.DynamicSettingItem> {

    /**
     * The item currently bound; it stays null until the first non-null bindData, and toggles are
     * ignored until then.
     */
    private FeedDynamicSetting.DynamicSettingItem item;

    @ViewById(R.id.tv_content)
    protected TextView titleView;

    @ViewById(R.id.cb_value)
    protected CheckBox valueCheckBox;

    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (item == null) {
                return;
            }
            final String name = item.name;
            // An item with no name sends no request, and the checkbox keeps its new state.
            if (!TextUtils.isEmpty(name)) {
                updateSetting(name, isChecked, buttonView);
            }
        }
    };

    public DynamicSettingItemView(Context context) {
        super(context);
    }

    /**
     * 修改相应动态项的设置
     */
    private void updateSetting(String item, boolean on, final CompoundButton buttonView) {
        // Here item is the setting name and shadows the field. Offline example: checking the box
        // gives on = true, a toast is shown and the box is set back to unchecked; the listener is
        // detached so that revert does not call back into this method.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.network_error);
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!on);
            buttonView.setOnCheckedChangeListener(checkedListener);
            return;
        }
        // Captured before the request so the callbacks can tell whether the view has been rebound
        // in the meantime.
        final FeedDynamicSetting.DynamicSettingItem boundItem = this.item;
        AccountRepository.getInstance().modifySetting(item, on ? "yes" : "no").subscribe(new BaseObserver<EmptyData>() {
            @Override
            public void onSuccess(@Nullable EmptyData emptyData) {
                // The item bound when the toggle happened is updated, even if the view was
                // rebound before the reply.
                boundItem.value = on;
            }

            @Override
            public void onFailed(@NonNull ApiException e) {
                // If the view now shows another item, the failure is ignored, so the revert never
                // flips a different setting's checkbox.
                if (DynamicSettingItemView.this.item != boundItem) {
                    return;
                }
                buttonView.setOnCheckedChangeListener(null);
                buttonView.setChecked(!on);
                buttonView.setOnCheckedChangeListener(checkedListener);
            }
        });
    }

    @Override
    public void bindData(FeedDynamicSetting.DynamicSettingItem data) {
        // A null item is ignored, and the previous item and its UI stay in place.
        if (data == null) {
            return;
        }
        item = data;
        // An empty title leaves the text from any earlier bind in place.
        if (!TextUtils.isEmpty(data.title)) {
            titleView.setText(data.title);
        }
        // Without detaching here, setting the bound value would count as a toggle and send a
        // request.
        valueCheckBox.setOnCheckedChangeListener(null);
        valueCheckBox.setChecked(data.value);
        valueCheckBox.setOnCheckedChangeListener(checkedListener);
    }

    public DynamicSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicSettingItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
