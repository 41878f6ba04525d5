/*
 * Handles both outcomes of the invite request through a weak reference to the fragment. Each
 * outcome does nothing visible once the fragment has been collected or has no activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.fragments.SelectContactsFragment;

import java.lang.ref.WeakReference;

/**
 * The answer to SelectContactsFragment's invitations: sent closes the picker, a failure says so.
 */
public final class SelectContactsLoadCallback implements LiveInfoLoader.Callback {

    /**
     * Weak so that a pending callback does not keep the fragment alive, which means every use must
     * check get() for null.
     */
    private final WeakReference<SelectContactsFragment> fragmentRef;

    public SelectContactsLoadCallback(SelectContactsFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onInvitesSent() {
        SelectContactsFragment fragment = fragmentRef.get();
        // getActivity() is null once the fragment is detached; in that case the finish is skipped.
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed even when no toast can be shown.
        e.printStackTrace();
        SelectContactsFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
