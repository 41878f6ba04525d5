/*
 * Builds the Intent for the sale calendar screen from a URI query. year, month and id pass through
 * as strings, and showfilter and savefilter become booleans. filter_info carries a Base64-encoded
 * JSON array that parseFilterParam turns into a preselected SkuFilterParam. Any failure while
 * decoding or parsing the filter is logged and leaves the filter null, so the screen still opens,
 * just without a preselection.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.salecalendar.SkuSaleCalendarActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日发售.
 */
@Route("/sneaker_sale_calendar$")
public class RouteSneakerSaleCalendar extends BaseRouter {

    /**
     * 解析筛选参数（JSON数组，每项为一组键值对）
     */
    private SkuFilterParam parseFilterParam(String data) throws JSONException {
        SkuFilterParam filter = new SkuFilterParam();

        JSONArray arrayData = new JSONArray(data);

        List<SkuFilterData.SkuFilterCategoryItem> items = new ArrayList<>();
        // Each array element becomes one SkuFilterCategoryItem whose params map holds that
        // element's key/value pairs. For example, [{"a":"1"},{"b":"2","c":"3"}] gives two items
        // with maps of one and two entries, and an empty array gives an empty list.
        for (int i = 0; i < arrayData.length(); ++i) {
            // optJSONObject returns null for an element that is not an object. The keys() call
            // then throws, the exception reaches the catch in handle, and no preselected filter is
            // set.
            JSONObject itemObj = arrayData.optJSONObject(i);

            Iterator<String> keys = itemObj.keys();
            String key ;
            SkuFilterData.SkuFilterCategoryItem categoryItem = new SkuFilterData.SkuFilterCategoryItem();
            Map<String, String> params = new HashMap<>();
            while (keys.hasNext()) {
                key = keys.next();
                // getString returns numbers and booleans as text, so every value goes into the map
                // as a String, and the HashMap does not keep the keys in order.
                params.put(key, itemObj.getString(key));
            }
            categoryItem.params = params;
            items.add(categoryItem);
        }
        filter.selectedItemList = items;

        return filter;
    }

    @Override
    public Intent handle(Uri uri) {
        String year = "";
        try {
            year = uri.getQueryParameter("year");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String month = "";
        try {
            month = uri.getQueryParameter("month");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The "id" parameter goes to the builder's withSkuId().
        String day = "";
        try {
            day = uri.getQueryParameter("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        boolean showFilter = false;
        try {
            String showfilter = uri.getQueryParameter("showfilter");
            // Only "yes", in any letter case, turns this on; "1", "true" or a missing parameter
            // give false, and putting the constant first lets equalsIgnoreCase accept null.
            showFilter = "yes".equalsIgnoreCase(showfilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        boolean saveFilter = false;
        try {
            // 注意client传过来为字符串savefilter
            String filter = uri.getQueryParameter("savefilter");
            saveFilter = "yes".equalsIgnoreCase(filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SkuFilterParam preSelectedParam = null;
        try {
            String filterInfo = uri.getQueryParameter("filter_info");
            if (!TextUtils.isEmpty(filterInfo)) {
                // The text is decoded with Base64.DEFAULT and converted to a string with the
                // platform's default charset before it is parsed as JSON.
                byte[] decodedString = Base64.decode(filterInfo.getBytes(), Base64.DEFAULT);
                String decodedExtra = new String(decodedString);
                preSelectedParam = this.parseFilterParam(decodedExtra);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return SkuSaleCalendarActivity_.builderForContext(listener.getContext())
                                       .year(year)
                                       .month(month)
                                       .withSkuId(day)
                                       .withSkuFilterParam(preSelectedParam)
                // 是否保存筛选信息
                .withSaveFilter(saveFilter)
                // 是否在初始化时进入筛选页面
                .withShowFilter(showFilter).get();
    }
}
