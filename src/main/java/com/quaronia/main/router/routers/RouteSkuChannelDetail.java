/*
 * Resolves a channel detail link to SkuChannelDetailActivity_ for the channel whose type matches
 * the link's type parameter. The channel list comes from the stored common config, or from a
 * bundled asset when that value is empty, and is parsed with LoganSquare. If reading or parsing
 * throws, a minimal channel built from the type alone is opened instead. If no channel matches,
 * null is returned.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ResourceUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.main.shop.discover.SkuChannelDetailActivity_;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.HashMap;

/**
 * Sku客户端路由：发现-频道-子频道（见频道配置）
 */
@Route("/sneaker_detail_item$")
public class RouteSkuChannelDetail extends BaseRouter {

	@Override
	public Intent handle(Uri uri) {
		String channelType = "";
		try {
			// A missing type leaves channelType null, and then no configured channel can match.
			channelType = uri.getQueryParameter("type");
		} catch (Exception e){
			e.printStackTrace();
		}

		try{
			String channelConfigJson = CommonConfigStore.getValue("sku_discover_channel");
			// The bundled JSON asset is read only when the stored config value is empty or
			// missing.
			if(TextUtils.isEmpty(channelConfigJson)){
				channelConfigJson = ResourceUtils.readAssets2String("json/SkuDiscoverChannelConfig.json");
			}
			if (!TextUtils.isEmpty(channelConfigJson)) {
				SkuDiscoverChannel channelConfig =
						LoganSquare.parse(channelConfigJson, SkuDiscoverChannel.class);
				if (channelConfig != null) {
					if (channelConfig.channels != null && !channelConfig.channels.isEmpty()) {
						// The first channel whose type equals channelType, ignoring case, wins;
						// for example type=hot matches a channel of type "HOT".
						for (SkuDiscoverChannel.Channel channel : channelConfig.channels) {
							if (channel != null && channelType != null && channelType.equalsIgnoreCase(channel.type)) {
								return SkuChannelDetailActivity_.intent(listener
										.getContext()).channel(channel).get();
							}
						}
					}
				}
			}
		}catch(Exception e){
			// 配置读取失败时按type构造频道
			SkuDiscoverChannel.Channel channel = new SkuDiscoverChannel.Channel();
			// The fallback channel's params hold only the type, for example {"type": "hot"};
			// channelType may be null here.
			channel.type = channelType;
			HashMap<String, String> extraMap = new HashMap<>();
			extraMap.put("type", channelType);
			channel.params = extraMap;
			return SkuChannelDetailActivity_.intent(listener
					.getContext()).channel(channel).get();
		}
		return null;
	}

}
