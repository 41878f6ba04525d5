/*
 * Each click forwards the fragment held at construction to SelectContactsFragment's static
 * submitSelectedContacts, which does the submitting.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.fragments.SelectContactsFragment;

/**
 * The confirm button of SelectContactsFragment: invites the picked contacts.
 */
public final class SelectContactsConfirmListener implements View.OnClickListener {

    /**
     * Held as a strong reference, so the fragment stays reachable while a view keeps this
     * listener.
     */
    private final SelectContactsFragment fragment;

    public SelectContactsConfirmListener(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SelectContactsFragment.submitSelectedContacts(fragment);
    }
}
