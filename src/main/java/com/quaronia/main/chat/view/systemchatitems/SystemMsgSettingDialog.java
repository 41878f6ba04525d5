/*
 * Bottom sheet holding a single checkbox for system messages. Callers set it up with chained
 * setters before showing it: setChecked gives the initial state, setConfig gives optional texts
 * and setCheckedChangeListener receives toggles. These values are applied once in initViews, after
 * the views are bound. Setter calls made after that point do not reach the visible views.
 */
package com.quaronia.main.chat.view.systemchatitems;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.SystemMessageData;
import com.quaronia.main.live.fragments.AbsBottomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_system_msg_setting_dialog)
public class SystemMsgSettingDialog extends AbsBottomDialog {
    public static final String FRAGMENT_TAG = "SystemMsgSettingDialog";

    private static final float DIM_AMOUNT = 0.6f;

    @ViewById(R.id.tv_setting_title)
    NiceEmojiTextView settingTitleView;

    @ViewById(R.id.cb_no_disturbing)
    CheckBox checkBox;

    @ViewById(R.id.tv_no_disturbing_title)
    TextView noDisturbTitleView;

    @ViewById(R.id.tv_no_disturbing_desc)
    TextView noDisturbDescView;

    private SystemMessageData.ConfigBean config;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    private boolean checked;

    @AfterViews
    void initViews() {
        // The listener is attached before setChecked, so the caller's listener fires during setup
        // whenever the stored state differs from the checkbox's inflated state.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> notifyCheckedChanged(button, isChecked));
        checkBox.setChecked(checked);
        if (config != null) {
            // Each text falls back to a built-in default when the config value is null or empty;
            // with no config at all, the layout's own texts stay.
            settingTitleView.setText(TextUtils.isEmpty(config.tip) ? "设置" : config.tip);
            noDisturbTitleView.setText(TextUtils.isEmpty(config.tipTitle) ? "消息免打扰" : config.tipTitle);
            noDisturbDescView.setText(TextUtils.isEmpty(config.tipSubTitle) ? "打开后不再收到推送以及消息数字提示" : config.tipSubTitle);
        }
    }

    private void notifyCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggles are dropped when no listener has been set.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(button, isChecked);
        }
    }

    public static SystemMsgSettingDialog newInstance() {
        // Instances come from the generated builder, which returns the subclass that binds the
        // views.
        return SystemMsgSettingDialog_.builder().build();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public String getDialogTag() {
        return FRAGMENT_TAG;
    }

    public SystemMsgSettingDialog setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public SystemMsgSettingDialog setConfig(SystemMessageData.ConfigBean config) {
        this.config = config;
        return this;
    }

    public SystemMsgSettingDialog setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        return this;
    }

    public void showIn(FragmentManager fm) {
        showDialog(fm);
    }
}
