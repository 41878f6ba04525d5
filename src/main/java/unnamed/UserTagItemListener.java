/*
 * Resolves the fragment's context at tap time through its weak reference and opens the brand's
 * route with that context.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.fragments.UserTagFragment;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.lang.ref.WeakReference;

/**
 * UserTagFragment's row taps: a brand opens its page from the fragment's context.
 */
public class UserTagItemListener implements ItemListener {

    private final UserTagFragment fragment;

    public UserTagItemListener(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBrandClick(Brand brand) {
        // A missing reference or a cleared context drops the tap silently, so no page opens once
        // the fragment's context is gone.
        WeakReference ref = UserTagFragment.getContextRef(fragment);
        Context context = ref == null ? null : (Context) ref.get();
        if (context != null) {
            Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(context));
        }
    }
}
