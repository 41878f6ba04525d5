/*
 * Lets the user pick phone contacts and send them invites for a live session whose id comes from
 * the fragment arguments. On attach it reads that id, clears the selection held by
 * SelectedContactsManager and registers on the EventBus. On view creation it wires the list
 * adapter, the contacts entry row and a confirm button that starts disabled, then starts
 * SelectContactsStartTask in the background. A READ_CONTACTS result stores a yes or no preference
 * and, when granted, reads the contacts and posts ContactsLoadedTask to the UI thread. Each
 * SelectUserEvent enables or disables confirm by selection count, and confirming sends the
 * selected mobiles through LiveInfoLoader.sendInvites.
 */
package com.quaronia.main.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.live.event.SelectUserEvent;
import com.quaronia.main.views.listview.NiceListView;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInfo;
import unnamed.ContactItem;
import unnamed.ContactListAdapter;
import unnamed.ContactsEntryClickListener;
import unnamed.ContactsLoadedTask;
import unnamed.LiveInfoLoader;
import unnamed.PreferenceHelper;
import unnamed.SelectContactsConfirmListener;
import unnamed.SelectContactsLoadCallback;
import unnamed.SelectContactsStartTask;
import unnamed.SelectedContactsManager;
import unnamed.ThreadUtils;
import org.greenrobot.eventbus.EventBus;

@RequirePermissions(value = "android.permission.READ_CONTACTS")
public class SelectContactsFragment extends BaseFragment {
    /**
     * Argument key read in onAttach; when it is absent Bundle.getLong returns 0, the same value
     * liveId starts with.
     */
    public static final String KEY_LIVE_ID = "key_live_id";
    private ListView contactListView;
    private RelativeLayout emptyViewContainer;
    private Button confirmButton;
    private ContactListAdapter contactAdapter;
    private NiceEmojiTextView tipTextView;
    private LinearLayout contactLayout;
    private View noContactsView;
    /**
     * Stays 0 until onAttach finds arguments, and is passed unchanged to sendInvites on confirm.
     */
    private long liveId = 0;

    /**
     * Replaced by the readContacts result when permission is granted and set to null when it is
     * denied, so users of getContacts must allow for null.
     */
    private List<ContactItem> contacts = new ArrayList<>();

    public static SelectContactsFragment newInstance(Bundle args) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_contacts, container, false);
        this.emptyViewContainer = (RelativeLayout) view.findViewById(R.id.rl_empty_container);

        // Inflated with no parent so showNoContactsView can add it to emptyViewContainer later;
        // the match-parent params are set here because no parent supplies them at inflation.
        this.noContactsView = inflater.inflate(R.layout.null_show_view, null);
        TextView titleTextView = (TextView) this.noContactsView.findViewById(R.id.null_show_title);
        titleTextView.setText(R.string.emtpy_list);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.noContactsView.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contactListView = (ListView) view.findViewById(R.id.lv_contacts);
        ((NiceListView) this.contactListView).setFooterViewShow(false);
        this.contactAdapter = new ContactListAdapter(getActivity());
        this.contactListView.setAdapter(this.contactAdapter);

        tipTextView = (NiceEmojiTextView) view.findViewById(R.id.tv_buy_tip);
        this.contactLayout = (LinearLayout) view.findViewById(R.id.layout_buy_big_user);

        tipTextView.setText(getString(R.string.label_add_from_contacts));
        contactLayout.setOnClickListener(new ContactsEntryClickListener(this));

        this.confirmButton = (Button) view.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new SelectContactsConfirmListener(this));
        // Confirm starts inert, and only onEvent makes it clickable once at least one contact is
        // selected.
        confirmButton.setClickable(false);

        ThreadUtils.runInBackground(new SelectContactsStartTask(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            this.liveId = getArguments().getLong(KEY_LIVE_ID);
        }
        new LiveInfoLoader();
        // Clearing on every attach keeps picks made by an earlier instance from showing up as
        // selected here.
        SelectedContactsManager.getInstance().clear();

        // The check prevents double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread because it touches the button; with a count of 0 it switches to the
     * second colour and blocks clicks, with 1 or more it does the reverse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectUserEvent event) {
        if (SelectedContactsManager.getInstance().getSelectedCount() > 0) {
            confirmButton.setTextColor(0xFFFB8741);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setTextColor(0xFFC5C5C5);
            confirmButton.setClickable(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach so a detached fragment receives no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showNoContactsView() {
        // Does nothing before onCreateView has set the container; removeAllViews comes first
        // because adding noContactsView while it still has a parent would throw.
        if (this.emptyViewContainer != null) {
            this.emptyViewContainer.removeAllViews();
            this.noContactsView.setVisibility(View.VISIBLE);
            this.emptyViewContainer.addView(this.noContactsView);
            this.emptyViewContainer.setVisibility(View.VISIBLE);
        }
    }

    /** Asks for READ_CONTACTS, the permission this class names; the answer comes to onRequestPermissionsResult. */
    private void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
    }

    /**
     * Request code used to ignore permission results that belong to other requests.
     */
    private static final int REQUEST_CONTACTS = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CONTACTS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        // Bounded by the shorter array; when the request is cancelled both arrays are empty, so no
        // pair is built and no preference is written.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.add(new Pair<>(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /**
     * Handles only READ_CONTACTS pairs: a grant records "yes", loads the contacts and posts
     * ContactsLoadedTask; a denial records "no" and drops the list; other permissions fall to
     * default and are ignored.
     */
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            switch (result.first) {
                case Manifest.permission.READ_CONTACTS:
                    if (result.second) {
                        PreferenceHelper.putString("key_read_contacts_permission_autho", "yes");
                        // Assigned before the task is posted, so ContactsLoadedTask sees the new
                        // list when it runs.
                        this.contacts = AppInfo.readContacts(getActivity());
                        ThreadUtils.runOnUiThread(new ContactsLoadedTask(this));
                    } else {
                        PreferenceHelper.putString("key_read_contacts_permission_autho", "no");
                        this.contacts = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private LiveInfoLoader.Callback loadCallback = new SelectContactsLoadCallback(this);

    /**
     * Skips contacts with a null or empty mobile; for selected mobiles "a", "" and "b" the list
     * sent is ["a", "b"]. The selection is cleared before the request is made, so it is empty
     * whatever the request's outcome.
     */
    public static void submitSelectedContacts(SelectContactsFragment instance) {
        List<String> mobiles = new ArrayList<>();
        for (ContactItem contact : SelectedContactsManager.getInstance().selectedContacts) {
            if (!TextUtils.isEmpty(contact.mobile)) {
                mobiles.add(contact.mobile);
            }
        }
        SelectedContactsManager.getInstance().clear();
        LiveInfoLoader.sendInvites(mobiles, instance.liveId, instance.loadCallback);
    }

    public static void requestContactsPermission(SelectContactsFragment instance) {
        instance.requestPermissions();
    }

    /**
     * May return null after a denied permission.
     */
    public static List getContacts(SelectContactsFragment instance) {
        return instance.contacts;
    }

    public static ContactListAdapter getContactAdapter(SelectContactsFragment instance) {
        return instance.contactAdapter;
    }

}
