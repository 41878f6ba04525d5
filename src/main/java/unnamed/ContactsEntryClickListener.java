package unnamed;

import android.view.View;

import com.quaronia.main.fragments.SelectContactsFragment;

/**
 * The "add from contacts" row of SelectContactsFragment: asks for the contacts permission, whose
 * grant reads and shows the contacts.
 */
public final class ContactsEntryClickListener implements View.OnClickListener {

    private final SelectContactsFragment fragment;

    public ContactsEntryClickListener(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SelectContactsFragment.requestContactsPermission(fragment);
    }
}
