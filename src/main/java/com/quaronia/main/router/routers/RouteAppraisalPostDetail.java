package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.appraiser.AppraisalPostDetailActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.ArrayList;

/**
 * 鉴定详情 (the appraiser's view of posts to examine)
 *           nice://identify_post_detail?examine_id=1,2,3
 */
@Route(value = "/identify_post_detail$")
public class RouteAppraisalPostDetail extends BaseRouter {


    @Override
    public Intent handle(Uri uri) {
        // examine_id holds one id or several, comma separated; the screen walks through them in order.
        ArrayList<String> examineIdList = new ArrayList<>();
        for (String id : getQueryParameterValue(uri, "examine_id").split(",")) {
            if (!TextUtils.isEmpty(id.trim())) {
                examineIdList.add(id.trim());
            }
        }
        return AppraisalPostDetailActivity_.intentBuilder(listener.getContext()).withExamineIdList(examineIdList).get();
    }

}
