/*
 * Lists phone contacts so the user can choose one for tag. It posts a TagContactEvent carrying the
 * tag, whose brand may now hold a phone number, or null when the user returns. Whenever the
 * fragment is added and becomes visible, it goes through PermissionHelper and then the permissions
 * dispatcher. The dispatcher loads contacts on a worker thread and passes them to the adapter on
 * the main thread. Selecting a row marks it in the adapter and switches the next button's label
 * between invite and skip.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ContactListAdapter;
import com.quaronia.main.helpers.events.TagContactEvent;
import com.quaronia.main.helpers.utils.PermissionHelper;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.enumerable.PhoneUser;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@EFragment
@RuntimePermissions
public class TagContactUserFragment extends BaseFragment {
    private static final String LOG_TAG = "TagContactUserFragment";

    @FragmentArg
    protected Tag tag;

    @ViewById(R.id.titlebar_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.titlebar_next_btn)
    protected TextView nextButton;

    @ViewById(R.id.list)
    protected ListView contactList;

    /**
     * Created in initViews and null before then, which is why showContacts and updateNextButton
     * check it.
     */
    private ContactListAdapter contactAdapter;

    private void showContacts(List<PhoneUser> users) {
        ContactListAdapter adapter = contactAdapter;
        // Contacts that arrive before initViews has created the adapter are dropped.
        if (adapter == null) {
            return;
        }

        adapter.setContacts(users);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void loadContactsWithPermission() {
        // Runs only after the dispatcher confirms READ_CONTACTS. The contact query itself runs on
        // a worker.
        Worker.postWorker(() -> loadContacts());
    }

    private void loadContacts() {
        final Activity activity = getActivity();
        // If the fragment was detached before the worker ran, nothing is loaded.
        if (activity == null) {
            return;
        }
        final List<PhoneUser> contacts = SysUtilsNew.getContactList(activity.getApplicationContext());
        Worker.postMain(() -> showContacts(contacts));
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionDenied() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        PermissionHelper.showNeverAskAgainDialog(getActivity(), permissions);
    }

    public void requestContactsPermission() {
        // This and proceedWithContacts both end at the dispatcher check, which calls
        // loadContactsWithPermission only when the permission is granted.
        proceedWithContacts();
    }

    private void proceedWithContacts() {
        TagContactUserFragmentPermissionsDispatcher.loadContactsWithPermissionWithPermissionCheck(this);
    }

    private void updateNextButton() {
        ContactListAdapter adapter = contactAdapter;
        PhoneUser user = adapter != null ? adapter.getSelectedUser() : null;
        if (user != null) {
            nextButton.setText(getString(R.string.invite));
        } else {
            nextButton.setText(getString(R.string.skip));
        }
    }

    @AfterViews
    protected void initViews() {
        // Runs before contactAdapter exists, so the button starts out labelled skip.
        updateNextButton();

        // tag and tag.brand must be non-null here.
        titleView.setText(tag.brand.name);


        contactAdapter = new ContactListAdapter(getActivity().getApplicationContext());
        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contactAdapter.select(position);
                updateNextButton();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_tag_contact_user, inflater, container, savedInstanceState);
    }

    @Click({R.id.titlebar_return, R.id.titlebar_next_btn})
    protected void onButtonClick(View view) {
        if (view.getId() == R.id.titlebar_return) {
            cancel();
        } else if (view.getId() == R.id.titlebar_next_btn) {
            PhoneUser user = contactAdapter.getSelectedUser();
            // With no selection, or an empty mobile number, the tag is posted unchanged.
            if (tag != null && tag.brand != null && user != null && !TextUtils.isEmpty(user.mobile)) {
                try {
                    // strip the country code before parsing the number
                    if (user.mobile.startsWith("+86")) {
                        // The selected PhoneUser's mobile is rewritten in place. Example: "+86 123
                        // 4567" loses "+86" to become " 123 4567", then the spaces are removed,
                        // giving "1234567" to parse.
                        user.mobile = user.mobile.substring(3, user.mobile.length());
                    }
                    if (user.mobile.startsWith("86")) {
                        user.mobile = user.mobile.substring(2, user.mobile.length());
                    }
                    user.mobile = user.mobile.replaceAll(" ", "");
                    // Other characters such as dashes make parseLong throw. The exception is
                    // caught, phoneNo keeps its earlier value, and the tag is still posted.
                    tag.brand.phoneNo = Long.parseLong(user.mobile.trim());
                    Log.d(LOG_TAG, "  tag.brand.phoneNo :" + tag.brand.phoneNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().post(new TagContactEvent(tag));
        }
    }

    public void cancel() {
        EventBus.getDefault().post(new TagContactEvent(null));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A visibility change that arrives before the fragment is added requests nothing.
        if (isAdded()) {
            if (isVisibleToUser) {
                if (PermissionHelper.hasPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    requestContactsPermission();
                } else {
                    // When the permission is not yet held, requestContactsPermission is passed to
                    // PermissionHelper as the callback.
                    PermissionHelper.requestWithExplanation(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, this::requestContactsPermission);
                }
            }
        }
    }
}
