/*
 * One row in the blocked-users list, built by AndroidAnnotations from blacklist_item_view. setData
 * stores the user and refreshes the name, the optional description and the avatar. Tapping the
 * delete icon checks the network and account limits, then asks UserInfoProvider to toggle the
 * block; on success, the weakly held BlacklistListener is told to remove the user. Tapping the row
 * or avatar reports a user action to the same listener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.NetworkUtils;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.blacklist_item_view)
public class BlacklistUserItemView extends LinearLayout {

    public interface BlacklistListener extends UserListener {

        void onBlacklistRemoved(User user);
    }

    protected @ViewById(R.id.avatar)
    Avatar40View avatarView;

    protected @ViewById(R.id.name)
    NiceEmojiTextView nameView;

    protected @ViewById(R.id.img_delete)
    ImageView deleteButton;

    protected @ViewById(R.id.description)
    NiceEmojiTextView descriptionView;

    /**
     * Held weakly, so the caller must keep the listener alive; a missing listener shows up as an
     * exception that the click handlers catch.
     */
    private WeakReference<BlacklistListener> listenerRef;
    private UserInfoProvider dataProvider;

    private User user;

    private void refreshUi() {
        // Views are injected after inflation, so calling setData before that only stores the user.
        if (user == null || nameView == null) {
            return;
        }

        try {
            nameView.setText(user.getName());

            resetDeleteButton();

            if (!TextUtils.isEmpty(user.description)) {
                descriptionView.setText(user.description);
            }

            // The description is hidden whenever it is null or empty.
            descriptionView.setVisibility(TextUtils.isEmpty(user.description) ? GONE : VISIBLE);

            avatarView.setData(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetDeleteButton() {
        deleteButton.setVisibility(VISIBLE);
        deleteButton.setSelected(false);
    }

    @Click(R.id.img_delete)
    protected void onDeleteClick(View item) {
        // The network check comes first, then the user-limit check; either one stops the request
        // before anything changes.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toaster.show(R.string.network_error);
            return;
        }
        if (UserLimitHelper.isUserLimited()) {
            UserLimitHelper.showUserLimitDialog(getContext());
            return;
        }

        user.userBlock = user.userBlock;
        resetDeleteButton();
        UserInfoProvider
                .toggleDefriend(user)
                .subscribe(ok -> {
                    try {
                        listenerRef.get().onBlacklistRemoved(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, e -> {
                    // Errors whose message equals either of two numeric codes get their own
                    // toasts; every error resets the button.
                    if (String.valueOf(100305).equalsIgnoreCase(e.getMessage())) {
                        Toaster.show(R.string.add_you_to_blacklist_tip);
                    }
                    if (String.valueOf(100304).equalsIgnoreCase(e.getMessage())) {
                        Toaster.show(R.string.you_add_him_to_blacklist_tip);
                    }
                    resetDeleteButton();
                });
    }

    @Click({R.id.layout, R.id.avatar})
    protected void onViewClick() {
        try {
            // A null reference, or a listener that was never set, throws here and the exception is
            // printed.
            listenerRef.get().onUserAction(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BlacklistUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public User getData() {
        return user;
    }

    public void setData(User data) {
        this.user = data;

        refreshUi();
    }

    public void setListener(BlacklistListener listener) {
        listenerRef = new WeakReference<>(listener);
    }
}
