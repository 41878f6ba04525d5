package unnamed;

import com.quaronia.main.fragments.SelectContactsFragment;

/**
 * Runs off the UI thread when SelectContactsFragment opens: where the contacts permission was
 * granted before, it is asked again on the UI thread, so the contacts are read and shown at once;
 * otherwise the picker waits for the "add from contacts" row.
 */
public final class SelectContactsStartTask implements Runnable {

    private final SelectContactsFragment fragment;

    public SelectContactsStartTask(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if ("yes".equals(PreferenceHelper.getString("key_read_contacts_permission_autho", ""))) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.isAdded()) {
                        SelectContactsFragment.requestContactsPermission(fragment);
                    }
                }
            });
        }
    }
}
