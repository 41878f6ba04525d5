package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.SearchBrandActivity;

import java.util.List;

/**
 * The hot goods brands SearchBrandActivity opens on: shown while the screen still lists them
 * (no keyword was typed since).
 */
public class HotBrandsCallback implements HotBrandsResponseHandler.Callback {

    private final SearchBrandActivity activity;

    public HotBrandsCallback(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrands(List<Brand> brands, String offset) {
        if (SearchBrandActivity.getMode(activity) == 0) {
            SearchBrandActivity.getAdapter(activity).setData(brands);
        }
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
