/*
 * Opens the bid detail screen matching architectureVersion. It passes id as from and eventName as
 * the default index type to every screen except v3, which gets neither.
 */
package app.bid.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.main.shop.bid.BidDetailActivity_;
import com.quaronia.main.shop.bid.BidDetailV2Activity_;
import com.quaronia.main.shop.bid.v3.BidDetailV3Activity_;

public class BidDetailNavigator {

    public static void openBidDetail(Context context, String architectureVersion, String id, String eventName) {
        // Null or empty versions go to the first BidDetailActivity_ screen, as "v1" and any
        // unknown value do.
        if (TextUtils.isEmpty(architectureVersion)) {
            BidDetailActivity_.intent(context).from(id).defaultIndexType(eventName).start();
            return;
        }

        switch (architectureVersion) {
            case "v3":
                BidDetailV3Activity_.intent(context).start();
                break;
            case "v2":
                BidDetailV2Activity_.intentBuilder(context).setFrom(id).setDefaultIndexType(eventName).start();
                break;
            case "v1":
            default:
                BidDetailActivity_.intent(context).from(id).defaultIndexType(eventName).start();
        }
    }

}
