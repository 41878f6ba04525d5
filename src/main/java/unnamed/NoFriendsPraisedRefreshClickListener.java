/*
 * Climbs from the placeholder's context to its FragmentActivity, then searches that activity's
 * fragments depth first for the deepest Reloadable fragment whose view contains the placeholder,
 * and reloads it. Nothing happens when no activity or no such fragment is found.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewParent;

import com.quaronia.main.fragments.Reloadable;
import com.quaronia.main.views.NoFriendsPraisedView;

import java.util.List;

/**
 * Refresh button of the "no friends praised" placeholder: reloads the list page that shows it.
 */
public final class NoFriendsPraisedRefreshClickListener implements View.OnClickListener {

    private final NoFriendsPraisedView view;

    public NoFriendsPraisedRefreshClickListener(NoFriendsPraisedView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        // A view may carry a wrapped context, such as a theme wrapper, so base contexts are
        // unwrapped until an activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        Reloadable page = findPage(((FragmentActivity) context).getSupportFragmentManager().getFragments());
        if (page != null) {
            page.reload();
        }
    }

    /** The innermost reloadable fragment whose view holds the placeholder. */
    private Reloadable findPage(List<Fragment> fragments) {
        if (fragments == null) {
            return null;
        }
        for (Fragment fragment : fragments) {
            if (fragment == null || fragment.getView() == null || !holds(fragment.getView())) {
                continue;
            }
            // Child fragments are searched before the fragment itself, so when a pager fragment
            // hosts a Reloadable list fragment, the list is reloaded even if the pager is
            // Reloadable too.
            Reloadable inner = findPage(fragment.getChildFragmentManager().getFragments());
            if (inner != null) {
                return inner;
            }
            if (fragment instanceof Reloadable) {
                return (Reloadable) fragment;
            }
        }
        return null;
    }

    private boolean holds(View root) {
        // Starts at the placeholder's parent and walks up the chain, returning true once the given
        // root view appears in it.
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == root) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
