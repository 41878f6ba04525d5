/*
 * Synchronous start for the RPC plugin. It sets the same three globals as the session plugin, in a
 * different order, since each setter is independent. It then registers the RpcClientService
 * singleton as RPCServiceClient with "$isv_scope$" set to "true".
 */
package com.alibaba.sdk.android.rpc.plugin;

import com.alibaba.sdk.android.ams.common.AmsPlatform;
import com.alibaba.sdk.android.ams.common.global.AmsGlobalSetter;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;
import com.alibaba.sdk.android.plugin.PluginSyncLifecycleAdapter;
import com.alibaba.sdk.android.rpc.RPCServiceClient;
import com.alibaba.sdk.android.rpc.impl.client.RpcClientService;

import java.util.Collections;

public class AliCloudRpcPlugin implements PluginSyncLifecycleAdapter{

	@Override
	public void syncStart(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException {
		
		AmsGlobalSetter.setEnvironment(appContext.getEnvironment().toString());
		AmsGlobalSetter.setAndroidAppContext(appContext.getAndroidContext());
		AmsGlobalSetter.setPlatform(AmsPlatform.ALIYUN);
		
		// No init call is made here, unlike the session plugin; the singleton is registered as it
		// is.
		RpcClientService service = RpcClientService.INSTANCE;
		appContext.registerService(new Class[]{RPCServiceClient.class}, service, Collections.singletonMap("$isv_scope$", "true"));
	}

}
