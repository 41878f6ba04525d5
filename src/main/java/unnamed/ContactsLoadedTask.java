package unnamed;

import com.quaronia.main.fragments.SelectContactsFragment;

import java.util.List;

/**
 * Runs on the UI thread once SelectContactsFragment has read the contacts: shows them, or the
 * empty view when there are none.
 */
public final class ContactsLoadedTask implements Runnable {

    private final SelectContactsFragment fragment;

    public ContactsLoadedTask(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<ContactItem> contacts = SelectContactsFragment.getContacts(fragment);
        if (contacts == null || contacts.isEmpty()) {
            fragment.showNoContactsView();
            return;
        }
        ContactListAdapter adapter = SelectContactsFragment.getContactAdapter(fragment);
        if (adapter != null) {
            adapter.setContacts(contacts);
        }
    }
}
