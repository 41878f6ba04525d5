/*
 * Wraps two server searches as Observables that subscribe on the io scheduler and deliver on the
 * main thread. The brand search fires its request through ApiTaskFactory and turns the JSON answer
 * into a ListPage in the listener's onTransform. The sku search hands off to ShopSkuApi and adds
 * the brand id as an extra parameter.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The shop brand search's calls, answered on the main thread: brands by key (the goods brand search,
 * search/goodsBrand, paged by its "offset"), and a brand's skus by key (Product/search with the brand's id).
 */
public final class ShopApi {

    private ShopApi() {
    }

    public static Observable<ListPage<ShopBrand>> searchBrand(String key, String nextKey) {
        RxJsonTaskListener<ListPage<ShopBrand>> listener = new RxJsonTaskListener<ListPage<ShopBrand>>() {
            @Override
            public ListPage<ShopBrand> onTransform(JSONObject json) throws Throwable {
                // A missing "data" object or "brands" array yields an empty item list. A missing
                // "data" object also makes the returned offset an empty string.
                JSONObject data = json.optJSONObject("data");
                JSONArray brands = data == null ? null : data.optJSONArray("brands");
                List<ShopBrand> items = new ArrayList<>();
                for (int i = 0; brands != null && i < brands.length(); i++) {
                    items.add(ShopBrand.fromPojo(LoganSquare.parse(brands.getJSONObject(i).toString(), ShopBrand.Pojo.class)));
                }
                return new ListPage<>(items, nextKey, data == null ? "" : data.optString("offset"));
            }
        };
        JSONObject params = new JSONObject();
        try {
            // A null key or cursor is sent as an empty string, so null and empty values produce
            // the same request.
            params.put("key", key == null ? "" : key);
            params.put("offset", nextKey == null ? "" : nextKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request starts here, before the caller subscribes. The returned Observable comes
        // from the same listener that receives the answer.
        ApiTaskFactory.get("search/goodsBrand", params, listener).load();
        return listener.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable();
    }

    public static Observable<ListPage<SkuDetail>> searchBrandSku(long brandId, String key, String nextKey) {
        HashMap<String, String> params = new HashMap<>();
        params.put("brand_id", String.valueOf(brandId));
        return ShopSkuApi.searchSkuList("Product/search", key, nextKey, null, null, null, null, params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable();
    }
}
