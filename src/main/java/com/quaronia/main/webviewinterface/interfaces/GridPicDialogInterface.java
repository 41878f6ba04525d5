/*
 * Handles the gridPicDialog web call by turning the urls array into picture beans and showing them
 * in a titled picture dialog on the hosting WebViewActivityV2.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.shop.sell.views.GoodsPicView;
import com.quaronia.main.shop.sell.views.LookSellPicDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GridPicDialogInterface extends BaseWebViewInterface {
    public GridPicDialogInterface() {
        this.action = "gridPicDialog";
    }


    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        try {
            JSONArray urls = params.optJSONArray("urls");
            String title = params.optString("title", "");
            // No dialog is shown for a missing or empty urls array.
            if (urls == null || urls.length() <= 0) {
                return;
            }
            ArrayList<GoodsPicView.GoodsPicBean> picBeans = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                JSONObject item = urls.optJSONObject(i);
                // Each entry is read as an object with url and title fields; a missing field
                // becomes an empty string.
                String url = item.optString("url");
                String subTitle = item.optString("title");
                picBeans.add(new GoodsPicView.GoodsPicBean(url, subTitle));
            }

            // The beans are built before this check, so a host that is not a WebViewActivityV2
            // does the parsing but shows nothing.
            if (activityRef != null && activityRef.get() instanceof WebViewActivityV2) {
                LookSellPicDialog.showWithTitle((WebViewActivityV2) activityRef.get(), picBeans, title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
