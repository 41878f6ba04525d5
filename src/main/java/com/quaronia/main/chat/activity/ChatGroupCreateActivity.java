/*
 * Form for creating a group chat, with a name, a description, an avatar and a privacy level. The
 * action button is enabled only while the name is non-empty. Pressing it starts a CreateGroupTask
 * in the background, but only once an avatar has been chosen. The avatar comes back from
 * ChatGroupChangeAvatarActivity under request code 1, and privacy is picked from a drop-down list
 * that starts at MODERATE. The static accessors give the listener and task classes access to
 * private state.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.data.ChatGroup;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.api.BackgroundExecutor;
import unnamed.CreateGroupTask;

@EActivity
@ActivityTitleRes(R.string.chat_group_create_activity_activity_title_res)
public class ChatGroupCreateActivity extends TitledActivity {

    @ViewById
    protected TextView photoHintView;

    @ViewById
    public NiceEmojiEditText nameEdit;

    @ViewById
    public NiceEmojiEditText descEdit;

    @ViewById
    protected SquareDraweeView avatarView;

    @ViewById
    protected TextView privacyView;

    public PopupWindow popupWindow;

    private ChatGroup.Privacy privacy = ChatGroup.Privacy.MODERATE;

    /**
     * Stays null until the avatar screen returns a result; while it is null, the action button
     * does nothing.
     */
    private Uri avatarUri = null;

    // Accessors for the listener and task classes
    public static PopupWindow getPopupWindow(ChatGroupCreateActivity activity) {
        return activity.popupWindow;
    }

    /**
     * Returns the value it just stored.
     */
    public static ChatGroup.Privacy setPrivacy(ChatGroupCreateActivity activity, ChatGroup.Privacy privacy) {
        activity.privacy = privacy;
        return privacy;
    }

    public static ChatGroup.Privacy getPrivacy(ChatGroupCreateActivity activity) {
        return activity.privacy;
    }

    public static void showPrivacy(ChatGroupCreateActivity activity, ChatGroup.Privacy privacy) {
        activity.updatePrivacyText(privacy);
    }

    public static Uri getAvatarUri(ChatGroupCreateActivity activity) {
        return activity.avatarUri;
    }

    @AfterViews
    protected final void initViews() {
        // The action button starts tied to the name field; onNameChanged then keeps it so.
        this.setActionText(getString(R.string.chat_group_create_activity_string));
        this.setActionEnabled(!TextUtils.isEmpty(this.nameEdit.getText().toString()));
        updatePrivacyText(privacy);
    }

    @TextChange({R.id.name_edit})
    public final void onNameChanged() {
        this.setActionEnabled(!TextUtils.isEmpty(this.nameEdit.getText().toString()));
    }

    @Override
    protected final void onActionButtonClick() {
        // With a name but no avatar, pressing the button does nothing at all. Loading is shown
        // before the task starts.
        if (avatarUri != null) {
            showLoading();
            BackgroundExecutor.execute(new CreateGroupTask(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                // A cancelled result, or one without data, keeps the current avatar.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                String uriText = data.getStringExtra("uri");
                StringBuilder sb = new StringBuilder();
                sb.append("onActivityResult ").append(uriText);
                // Turns the string the avatar screen put under "uri" back into a Uri, shows it and
                // hides the photo hint.
                avatarUri = Uri.parse(uriText);
                avatarView.setUri(avatarUri);
                photoHintView.setVisibility(View.GONE);
            }
            break;
        }
    }

    /** Opens the avatar screen; its result comes back to onActivityResult under request code 1. */
    public final void onAvatarClick() {
        ChatGroupChangeAvatarActivity_.createIntentBuilder(this).startForResult(1);
    }

    /** Drops a list of the three privacy levels under the privacy view; a pick shows and keeps it. */
    public final void onPrivacyClick() {
        // Tapping while the list is open only closes it.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (ChatGroup.Privacy option : ChatGroup.Privacy.values()) {
            // Each row takes the text the privacy view shows for that level.
            updatePrivacyText(option);
            TextView item = new TextView(this);
            // updatePrivacyText has just written this option's text into privacyView, and the row
            // copies it from there.
            item.setText(this.privacyView.getText());
            item.setPadding(this.privacyView.getPaddingLeft(), 24, this.privacyView.getPaddingRight(), 24);
            // Each lambda captures its own option. A tap stores that option, shows it and closes
            // the popup.
            item.setOnClickListener(v -> {
                setPrivacy(this, option);
                updatePrivacyText(option);
                this.popupWindow.dismiss();
            });
            list.addView(item);
        }
        // The loop left privacyView showing the last option's text. For example, with PRIVATE
        // chosen, this line puts PRIVATE's text back.
        updatePrivacyText(this.privacy);
        // The popup is as wide as privacyView and its height wraps the rows. Being focusable and
        // outside-touchable lets a tap elsewhere dismiss it.
        this.popupWindow = new PopupWindow(list, this.privacyView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.showAsDropDown(this.privacyView);
    }

    private void updatePrivacyText(ChatGroup.Privacy privacy) {
        int resId = 0;
        // Any privacy value other than these three leaves resId at 0.
        switch (privacy) {
            case PUBLIC:
                resId = R.string.chat_group_create_activity_3;
                break;
            case MODERATE:
                resId = R.string.chat_group_create_activity_2;
                break;
            case PRIVATE:
                resId = R.string.chat_group_create_activity;
                break;
            default:
                break;
        }
        privacyView.setText(resId);
    }
}
