/*
 * Opens the card classify list for a channel picked by the link's type, which defaults to "card".
 * Channel config JSON comes from CommonConfigStore, or from a bundled asset when the stored value
 * is empty. It is parsed with LoganSquare, and the first channel whose type matches
 * case-insensitively is sent with the title. With no config, no matching channel or any failure,
 * handle returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ResourceUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.card.activity.CardClassifyListActivity;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/sneaker_card_trend_list$")
public class RouteCardTrendList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String type = "card";
        try {
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getQueryParameter returns null for a missing type; without this reset,
        // type.equalsIgnoreCase below would throw and the link would resolve to null.
        if (TextUtils.isEmpty(type)) {
            type = "card";
        }
        // A missing card_list_title becomes null here and is passed on as a null extra.
        String cardListTitle = "";
        try {
            cardListTitle = uri.getQueryParameter("card_list_title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The stored config takes priority; the asset file is read only when it is empty.
            String config = CommonConfigStore.getValue("sku_discover_channel");
            if (TextUtils.isEmpty(config)) {
                config = ResourceUtils.readAssets2String("json/SkuDiscoverChannelConfig.json");
            }
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            SkuDiscoverChannel skuDiscoverChannel = null;
            skuDiscoverChannel = LoganSquare.parse(config, SkuDiscoverChannel.class);
            SkuDiscoverChannel.Channel channelData = null;
            if (skuDiscoverChannel != null
                    && skuDiscoverChannel.channels != null
                    && !skuDiscoverChannel.channels.isEmpty()) {
                for (SkuDiscoverChannel.Channel item : skuDiscoverChannel.channels) {
                    // The first match wins, and a channel with a null type never matches. For
                    // example, type=Card selects a channel whose type is "card".
                    if (item != null && type.equalsIgnoreCase(item.type)) {
                        channelData = item;
                        break;
                    }
                }
            }
            if (channelData != null) {
                Intent intent = new Intent(this.listener.getContext(), CardClassifyListActivity.class);
                intent.putExtra("channel", channelData);
                intent.putExtra("card_list_title", cardListTitle);
                return intent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
