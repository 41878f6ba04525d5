package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts picked on the contacts picker (SelectContactsFragment), kept in pick order for the
 * one picker that is open at a time.
 */
public final class SelectedContactsManager {

    private static final SelectedContactsManager INSTANCE = new SelectedContactsManager();

    public final List<ContactItem> selectedContacts = new ArrayList<>();

    public static SelectedContactsManager getInstance() {
        return INSTANCE;
    }

    public void select(ContactItem contact, boolean selected) {
        selectedContacts.remove(contact);
        if (selected) {
            selectedContacts.add(contact);
        }
    }

    public int getSelectedCount() {
        return selectedContacts.size();
    }

    public void clear() {
        selectedContacts.clear();
    }
}
