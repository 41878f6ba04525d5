/*
 * Lets the user pick phone contacts and send them invite SMS, in register mode or limit mode. The
 * contact list lives in PhoneFriendsFragment, which reports selection changes to onFriendsChanged.
 * That method keeps selectedFriends, the select-all state, the count and, in limit mode, the
 * confirm button and title in step. Confirm sends the kept list through InviteApi and closes the
 * screen on success. In register mode confirm is enabled from the start and an empty pick just
 * closes; in limit mode confirm stays disabled until 20 contacts are picked.
 */
package com.quaronia.main.register.activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.register.data.InviteApi;
import com.quaronia.main.register.fragments.PhoneFriendsFragment;
import com.quaronia.main.register.fragments.PhoneFriendsFragment_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_invite_phone_friends)
public class InvitePhoneFriendsActivity extends BaseActivity implements PhoneFriendsFragment.SelectFriendListener {
    @ViewById(R.id.titlebar_center_title)
    protected TextView titleView;
    @ViewById(R.id.titlebar_action_btn)
    protected Button actionButton;
    @ViewById(R.id.select_all_checkbox)
    protected ImageView selectAllCheckbox;
    @ViewById(R.id.select_friends_count)
    protected TextView selectedCountView;

    /**
     * Holds a Mode value read from the "mode" extra before initView runs; without the extra it
     * stays 0, which is MODE_REGISTER.
     */
    @Mode
    @Extra
    public int mode;

    /**
     * Starts true and is shown on the checkbox; the select-all click flips it, and each selection
     * change sets it again.
     */
    private boolean allSelected = true;
    private PhoneFriendsFragment phoneFriendsFragment;
    /**
     * Holds only the friends with isInvited set, rebuilt on each non-empty change; this is the
     * list confirm sends.
     */
    private List<UserWithRelation> selectedFriends = new ArrayList<>();

    @AfterViews
    protected void initView() {
        try {
            setupWhiteStatusBar(findViewById(R.id.fragment));

            if (mode == Mode.MODE_REGISTER) {
                this.setConfirmButtonEnabled(true);
                titleView.setText(R.string.register_invite_phone_friends_title);
            } else {
                this.setConfirmButtonEnabled(false);
            }

            // The fragment replaces R.id.fragment and is added to the back stack; this activity
            // becomes its selection listener.
            phoneFriendsFragment = PhoneFriendsFragment_.builder().build();

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.replace(R.id.fragment, phoneFriendsFragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.addToBackStack(null);
            transaction.commit();

            phoneFriendsFragment.setSelectFriendListener(this);
            selectAllCheckbox.setSelected(allSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click({R.id.select_all_text, R.id.select_all_checkbox})
    protected void onSelectAllClicked() {
        // The flag is flipped and passed to the fragment; the checkbox is not set here but in
        // onFriendsChanged.
        allSelected = !allSelected;
        phoneFriendsFragment.selectAll(allSelected);
    }

    @Click(R.id.titlebar_action_btn)
    protected void onConfirmClicked() {
        // In register mode an empty pick closes the screen without sending a request.
        if (mode == Mode.MODE_REGISTER && selectedFriends.size() == 0) {
            this.finish();
            return;
        }

        this.showLoading();

        // The first argument tells the API whether this is limit mode. On success, register mode
        // closes and logs the SMS share, while limit mode only closes.
        InviteApi.sendInviteSms(mode == Mode.MODE_LIMIT, selectedFriends).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                dismissProgressDialogOnUi();

                if (mode == Mode.MODE_REGISTER) {
                    finish();
                    trackSmsShare();
                } else if (mode == Mode.MODE_LIMIT) {
                    finish();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // On error only the loading indicator is dismissed, so the screen stays open.
                dismissProgressDialogOnUi();
            }
        });
    }

    @Click(R.id.titlebar_cancel)
    protected void onCloseClicked() {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mode == Mode.MODE_REGISTER || mode == Mode.MODE_LIMIT) {
            finish();
        }

        super.onBackPressed();
    }

    @Override
    public void onFriendsChanged(List<UserWithRelation> selectedFriends) {
        // A null or empty report unchecks select-all and, in limit mode, restores the limit title
        // and disables confirm.
        if (selectedFriends == null || selectedFriends.size() == 0) {
            this.allSelected = false;
            selectAllCheckbox.setSelected(false);
            if (mode == Mode.MODE_LIMIT) {
                titleView.setText(R.string.invite_friends_limit_title);
                setConfirmButtonEnabled(false);
            }
            return;
        }

        this.selectedFriends.clear();
        int selectedCount = 0;
        // Only friends with isInvited set count as picked. Example: 25 reported with 22 invited
        // gives a count of 22, turns select-all off, and in limit mode enables confirm.
        for (UserWithRelation user : selectedFriends) {
            if (user.isInvited) {
                selectedCount++;
                this.selectedFriends.add(user);
            }
        }
        selectedCountView.setText(String.format(getString(R.string.invite_friends_count), selectedCount));
        if (selectedCount == selectedFriends.size()) {
            this.allSelected = true;
            selectAllCheckbox.setSelected(true);
        } else {
            this.allSelected = false;
            selectAllCheckbox.setSelected(false);
        }

        if (mode == Mode.MODE_LIMIT) {
            // The limit threshold is 20 picks: 19 keeps confirm off with the limit title, and 20
            // turns it on with the rewards title.
            if (selectedCount < 20) {
                setConfirmButtonEnabled(false);
                titleView.setText(R.string.invite_friends_limit_title);
            } else {
                setConfirmButtonEnabled(true);
                titleView.setText(R.string.invite_get_rewards_title);
            }
        }
    }

    /**
     * Values carried in the mode extra; 0 is also the value left when the extra is absent.
     */
    public @interface Mode {
        int MODE_REGISTER = 0;
        int MODE_LIMIT = 1;
    }

    private void trackSmsShare() {
        try {
            // Delayed event logged after a register-mode send; any failure building or sending it
            // is only printed.
            Map<String, String> props = new HashMap<>(1, 1.0f);
            props.put("function_tapped", "sms");
            NiceLogAgent.onActionDelayEventByWorker(this, "register_share_success", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enabled state, selected state and text color change together; while disabled, the button
     * passes no clicks to onConfirmClicked.
     */
    private void setConfirmButtonEnabled(boolean enabled) {
        if (enabled) {
            actionButton.setTextColor(
                    getResources().getColor(R.color.main_color)
            );
            actionButton.setSelected(true);
            actionButton.setEnabled(true);
        } else {

            actionButton.setTextColor(
                    getResources().getColor(R.color.secondary_color_02)
            );
            actionButton.setSelected(false);
            actionButton.setEnabled(false);
        }
    }

}
