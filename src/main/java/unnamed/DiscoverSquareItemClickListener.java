package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.router.Router;
import com.quaronia.main.views.DiscoverSquareView;

/**
 * Tap on a row of DiscoverSquareView: opens the link of the DiscoverSquareItem the row carries as
 * its tag.
 */
public class DiscoverSquareItemClickListener implements View.OnClickListener {
    private final DiscoverSquareView view;

    public DiscoverSquareItemClickListener(DiscoverSquareView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof DiscoverSquareItem && !TextUtils.isEmpty(((DiscoverSquareItem) tag).url)) {
            Router.handleUrlWithContext(Uri.parse(((DiscoverSquareItem) tag).url), view.getContext());
        }
    }
}
