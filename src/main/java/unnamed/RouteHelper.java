package unnamed;

import android.content.Context;
import android.content.Intent;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.router.routers.RouteBrand;

/**
 * Builds a page target and opens it through a PageNavigator. forBrand opens the brand page the
 * way the /brand route does (RouteBrand.openBrandDetailActivity).
 */
public class RouteHelper {

    public interface Target {
        Intent buildIntent(Context context);
    }

    public static Target forBrand(final Brand brand) {
        return context -> RouteBrand.openBrandDetailActivity(context, brand);
    }

    public static void route(Target target, PageNavigator navigator) {
        Context context = navigator.getContext();
        if (context != null) {
            navigator.start(target.buildIntent(context));
        }
    }
}
