package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.TrendGoodsLogoLayout;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * A tap on a brand logo of a trend-goods logo row opens that brand's page.
 */
public final class BrandClickListener implements View.OnClickListener {

    private final Brand brand;
    private final Context context;

    public BrandClickListener(TrendGoodsLogoLayout owner, Brand brand, Context context) {
        this.brand = brand;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(context));
    }
}
