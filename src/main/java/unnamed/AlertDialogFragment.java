package unnamed;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;

/**
 * A plain alert with a title and a message, shown in the given fragment manager through the app's alert dialog.
 */
public class AlertDialogFragment {

    private final FragmentManager fragmentManager;

    public String title;

    public String message;

    public AlertDialogFragment(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public boolean show() {
        return AlertDialogHelper.builderWithManager(fragmentManager)
                .setTitle(title)
                .setContent(message)
                .show();
    }
}
