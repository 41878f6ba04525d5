/*
 * Settings screen that keeps checkbox options as "yes"/"no" preference strings. initSettings sets
 * the title, sends a settings request, loads each checkbox from preferences, hides the custom
 * camera row when it is unsupported, fills the language label and starts a cache size calculation.
 * The change handlers write the preferences back; the watermark handler also checks the network
 * and asks for confirmation before turning the watermark off. The EventBus subscription lives only
 * between onResume and onPause, so locale change events are handled only while the screen is in
 * the foreground.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import unnamed.Analytics;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.CacheSizeRunnable;
import unnamed.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;
import unnamed.KeyboardUtils;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.SettingsRequestCallback;
import unnamed.TimeFormatter;
import unnamed.WatermarkCancelListener;
import unnamed.WatermarkConfirmListener;

public class GeneralSettingActivity extends TitledActivity {

    protected CheckBox saveToGalleryCheck;

    protected CheckBox watermarkCheck;

    protected CheckBox customCameraCheck;

    protected CheckBox watermarkNiceCheck;

    protected TextView languageText;

    /**
     * Public so code outside this class can write to it.
     */
    public TextView summaryText;

    protected RelativeLayout saveToGalleryRow;

    protected RelativeLayout watermarkRow;

    protected RelativeLayout customCameraRow;

    protected RelativeLayout languageRow;

    /**
     * Must be true before unchecking the watermark box can store "no"; setWatermarkConfirmed lets
     * outside classes set it.
     */
    private boolean watermarkConfirmed = false;

    public static void startCacheSizeCalculation(GeneralSettingActivity activity) {
        activity.calculateCacheSize();
    }

    public static boolean setWatermarkConfirmed(GeneralSettingActivity activity,
            boolean confirmed) {
        activity.watermarkConfirmed = confirmed;
        return confirmed;
    }

    /**
     * Matches the current locale against language_key_array and shows the name at the same index
     * in language_array, so the two arrays must stay the same length and order; with no match, the
     * label is empty. The language row is shown only for "zh".
     */
    private void updateLanguageText() {
        String locale = AppUtils.getLocale();
        String[] localeNames = this.getResources().getStringArray(
                R.array.language_array);

        String[] localeKeys = this.getResources().getStringArray(
                R.array.language_key_array);

        String localeText = "";
        for (int i = 0, size = localeKeys.length; i < size; i++) {
            if (locale.equals(localeKeys[i])) {
                localeText = localeNames[i];
                break;
            }
        }

        languageText.setText(localeText);

        if (locale != null) {
            if (!locale.equals("zh")) {
                languageRow.setVisibility(View.GONE);
            } else {
                languageRow.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final void initSettings() {
        initTitleBar();
        setTitle(R.string.setting_title_general);

        Me.getCurrentUser();
        ApiRequest request = new ApiRequest();
        request.listener = new SettingsRequestCallback(this);
        request.prepare();
        request.send();

        // If any read fails, the stack trace is printed and the rest of this block is skipped, but
        // the language label and cache calculation below still run.
        try {
            // Defaults differ by option: saving to the gallery and the watermark start as "yes",
            // while the custom camera and the alternate watermark start as "no".
            boolean isSaved = "yes"
                    .equals(PreferenceUtils.getInstance().getString(
                            "save_picture_to_gallery", "yes"));
            saveToGalleryCheck.setChecked(isSaved);
            isSaved = "yes"
                    .equals(PreferenceUtils.getInstance().getString(
                            "key_config_use_watermark", "yes"));
            watermarkCheck.setChecked(isSaved);

            isSaved = "yes"
                    .equals(PreferenceUtils.getInstance().getString(
                            "custom_camer", "no"));
            customCameraCheck.setChecked(isSaved);

            isSaved = "yes"
                    .equals(PreferenceUtils.getInstance().getString(
                            "change_watermark_to_nice", "no"));
            watermarkNiceCheck.setChecked(isSaved);

            customCameraRow
                    .setVisibility(KeyboardUtils.isSupported() ? View.VISIBLE
                            : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        updateLanguageText();

        calculateCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    public final void saveToGalleryOption() {
        String value = saveToGalleryCheck.isChecked() ? "yes" : "no";
        PreferenceUtils.getInstance().putString("save_picture_to_gallery", value);
    }

    public final void saveWatermarkNiceOption() {
        String value = watermarkNiceCheck.isChecked() ? "yes" : "no";
        PreferenceUtils.getInstance().putString("change_watermark_to_nice", value);
    }

    /**
     * With no network, the box is reset to the stored value and nothing is saved. Turning the
     * option on is stored at once. Turning it off is stored only after confirmation; otherwise a
     * dialog is shown and the box is re-checked, so it stays on unless the dialog listeners change
     * it.
     */
    public final void onWatermarkChanged() {
        boolean openFlg = watermarkCheck.isChecked();
        // 检测网络是否可用
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // 如果网络不可用，提示用户
            Toast.makeText(this, R.string.network_unavaliable_toast, Toast.LENGTH_LONG).show();
            watermarkCheck.setChecked("yes".equals(PreferenceUtils.getInstance().getString(
                    "key_config_use_watermark", "yes")));
            return;
        }

        if (openFlg) {
            PreferenceUtils.getInstance().putString(
                    "key_config_use_watermark", "yes");

        } else {
            if (watermarkConfirmed) {
                PreferenceUtils.getInstance().putString(
                        "key_config_use_watermark", "no");
            } else {
                DialogBuilder builder = new DialogBuilder(
                        getSupportFragmentManager());
                builder.title = this.getString(R.string.watermark_options_hint);
                builder.positiveListener = new WatermarkConfirmListener(this);
                builder.negativeListener = new WatermarkCancelListener(this);
                builder.show();
                watermarkCheck.setChecked(true);
            }
        }
    }

    public final void onCustomCameraChanged() {
        boolean openFlg = customCameraCheck.isChecked();

        PreferenceUtils.getInstance().putString(
                "custom_camer",
                openFlg ? "yes" : "no");

        // The event name follows the new state: "open" when checked; when unchecked, the
        // white-mode variant if TimeFormatter.isWhiteMode() is true, and the plain "close" name
        // otherwise.
        String clickContent = openFlg ? "2_4_1_SET_OPEN_CUSTOM_CAMERA"
                : TimeFormatter.isWhiteMode() ? "2_4_1_SET_(WHITE)_CLOSE_CUSTOM_CAMERA"
                        : "2_4_1_SET_CLOSE_CUSTOM_CAMERA";

        Analytics.track(clickContent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; skipping it would leave this activity
        // registered after pause, and the next onResume would register it a second time.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 计算当前缓存的大小
     */
    private void calculateCacheSize() {
        // Posted through HandlerUtils instead of run inline.
        Runnable command = new CacheSizeRunnable(this);
        HandlerUtils.post(command);
    }

    /**
     * POSTING delivers the event on the thread that posted it, so this handler's view updates
     * assume it was posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NotificationCenter event) {
        switch (event.getEventType()) {
        case "LocaleSettingChangedEvent": {
            // The locale is reapplied before ChangeLocaleConfigEvent is posted, so subscribers see
            // the new locale; the screen then refreshes its label and closes itself.
            AppUtils.setLocale(NiceApplication.getApplication());
            EventBus dispatcher = EventBus.getDefault();
            NotificationCenter changeEvent = NotificationCenter.create();
            changeEvent.type = "ChangeLocaleConfigEvent";
            dispatcher.post(changeEvent);
            updateLanguageText();
            finish();
            break;
        }
        default:
            break;
        }
    }
}
