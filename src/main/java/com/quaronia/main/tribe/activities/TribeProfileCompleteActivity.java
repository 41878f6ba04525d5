/*
 * Lets a user finish a tribe's profile by renaming it and replacing its cover. onCreate registers
 * with EventBus and starts loading the tribe by tid, so tribe must already be set; onDestroy
 * unregisters. setupViews fills the hint and cover and attaches a text watcher, while the action
 * button validates the typed name and sends it through ProfileApi.updateField. A
 * ChangeTribeSettingEvent uploads a new cover image. Static helpers let other classes read and set
 * submitted and switch the action button between its two looks.
 */
package com.quaronia.main.tribe.activities;

import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.quaronia.common.events.ChangeTribeSettingEvent;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DialogOptions;
import unnamed.DialogStyle;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;
import unnamed.ProfileApi;
import unnamed.TribeCoverUploadCallback;
import unnamed.TribeLoadCallback;
import unnamed.TribeNameTextWatcher;
import unnamed.TribeNameUpdateCallback;

public class TribeProfileCompleteActivity extends TitledActivity {


    public SquareDraweeView coverView;
    public EditText nameEdit;
    public Tribe tribe;
    /**
     * The field is private, so markSubmitted is its only writer. Once true, it never returns to
     * false.
     */
    private boolean submitted = false;

    static {
        TribeProfileCompleteActivity.class.getSimpleName();
    }

    public static boolean isSubmitted(TribeProfileCompleteActivity activity) {
        return activity.submitted;
    }

    // Always marks the activity as submitted, whatever value is passed.
    public static boolean markSubmitted(TribeProfileCompleteActivity activity, boolean submitted) {
        activity.submitted = true;
        return true;
    }

    public static void resetRightButton(TribeProfileCompleteActivity activity) {
        activity.applyDefaultHint();
    }

    public static void highlightRightButton(TribeProfileCompleteActivity activity) {
        // This switches the action button to its highlighted color and text. resetRightButton
        // restores the default look through applyDefaultHint.
        activity.actionButton.setTextColor(activity.getResources().getColor(R.color.report_activity_color));
        activity.setActionText(activity.getString(R.string.tribe_profile_complete_activity_string_2));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
        ProfileApi profileApi = new ProfileApi();
        showLoading();
        // This reads tribe.tid, so the tribe extra must be loaded before this base onCreate runs.
        // The load result goes to TribeLoadCallback.
        profileApi.loadTribe(tribe.tid, new TribeLoadCallback(this));
    }

    public final void setupViews() {
        initTitleBar();
        super.setTitle(getString(R.string.tribe_profile_complete_activity_string_3));
        // The hint is the current tribe name followed by a string resource, so an empty field
        // shows that name.
        nameEdit.setHint(tribe.name + getString(R.string.tribe_profile_complete_activity_string));
        coverView.setUri(Uri.parse(tribe.coverUrl));
        applyDefaultHint();
        nameEdit.addTextChangedListener(new TribeNameTextWatcher(this));
    }

    @Override
    public final void onActionButtonClick() {
        KeyboardUtils.hideKeyboard(this, nameEdit);
        String content = nameEdit.getText().toString();
        // An empty field skips validation and submits tribe.name unchanged. Otherwise the
        // getTextLength result must lie in 3..20. For example, a measured length of 2 shows
        // toast_2 and returns, 21 shows the other toast and returns, and 3 or 20 go on to the
        // update.
        if (content.length() != 0) {
            final int stringLenth = AppUtils.getTextLength(content);
            if (stringLenth < 3) {
                showToast(R.string.tribe_profile_complete_activity_toast_2);
                return;
            } else if (stringLenth > 20) {
                showToast(R.string.tribe_profile_complete_activity_toast);
                return;
            }
        }

        showLoading();
        // The callback gets the raw typed text, which is empty when tribe.name was sent instead.
        new ProfileApi().updateField(tribe.tid, "name", content.length() != 0 ? content : tribe.name, new TribeNameUpdateCallback(this, content));
    }

    private void applyDefaultHint() {
        actionButton.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color));
        setActionText(getString(R.string.bind_phone_activity_string_2));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeTribeSettingEvent event) {
        final Uri uri = event.settingUri;
        Bitmap bitmap = event.settingBitmap;
        ProfileApi profileApi = new ProfileApi();
        profileApi.uploadImage(uri, bitmap, this, tribe.tid, "cover_url", new TribeCoverUploadCallback(this, uri));
    }

    private void showToast(final int messageId) {
        // This clears this activity's shown messages before showing a new one with duration 3000
        // in container_2. Any exception is printed and swallowed, so the caller always continues.
        try {
            DialogHelper.clearFor(this);
            DialogOptions.DialogOptionsBuilder dialogOptionsBuilder = new DialogOptions.DialogOptionsBuilder();
            dialogOptionsBuilder.duration = 3000;
            DialogOptions dialogOptions = dialogOptionsBuilder.build();
            DialogHelper.show(this, getString(messageId), DialogStyle.DEFAULT, R.id.container_2, dialogOptions);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so events stop reaching the activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
