package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of SearchBrandActivity's goods brand calls: {code, data: {brands: [brand...],
 * offset}}. Code 0 hands the brands and the offset of the next page ("" when there is none) to
 * the callback; anything else is an error.
 */
public class HotBrandsResponseHandler extends AsyncHttpTaskJSONListener {

    /** Gets a page of goods brands, or the failure. */
    public interface Callback {
        void onBrands(List<Brand> brands, String offset);

        void onError(Throwable error);
    }

    private final Callback callback;

    public HotBrandsResponseHandler(CommentRequestParams api, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        try {
            if (json == null || json.getInt("code") != 0) {
                callback.onError(new Exception(url + " failed: " + json));
                return;
            }
            JSONObject data = json.optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("brands");
            List<Brand> brands = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    brands.add(Brand.valueOf(list.getJSONObject(i)));
                }
            }
            callback.onBrands(brands, data == null ? "" : data.optString("offset", ""));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        callback.onError(error);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
