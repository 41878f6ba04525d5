/*
 * Starts the session plugin. It sets the global environment, the ALIYUN platform and the Android
 * context, then initialises the shared session service instance and preloads the full mobile
 * config. Last, it publishes that instance as SessionService with the "$isv_scope$" property set
 * to "true". stop does nothing.
 */
package com.alibaba.sdk.android.mbase.session.plugin;

import com.alibaba.sdk.android.ams.common.AmsPlatform;
import com.alibaba.sdk.android.ams.common.global.AmsGlobalSetter;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.mbase.mconfig.MobileConfigManager;
import com.alibaba.sdk.android.mbase.mconfig.MobileConfigType;
import com.alibaba.sdk.android.mbase.session.SessionService;
import com.alibaba.sdk.android.mbase.session.impl.AliCloudSessionServiceImpl;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.PluginLifecycleException;

import java.util.Collections;

/**
 * 插件启动
 */
public class AliCloudSessionPlugin implements PluginLifecycleAdapter {

	@Override
	public void start(AppContext appContext, PluginContext pluginContext) throws PluginLifecycleException {
		AmsGlobalSetter.setEnvironment(appContext.getEnvironment().toString());
		AmsGlobalSetter.setPlatform(AmsPlatform.ALIYUN);
		AmsGlobalSetter.setAndroidAppContext(appContext.getAndroidContext());
		
		AliCloudSessionServiceImpl sessionService = AliCloudSessionServiceImpl.INSTANCE;
		sessionService.init();
		//预加载MobileConfig
		MobileConfigManager.MOBILE_CONFIG_MANAGER.loadConfig(MobileConfigType.all);
		
		// Registration comes after init and the config preload, so anyone resolving SessionService
		// gets an instance that is already initialised.
		appContext.registerService(new Class[]{SessionService.class}, sessionService, Collections.singletonMap("$isv_scope$", "true"));
	}

	/**
	 * Nothing set or registered in start is undone here.
	 */
	@Override
	public void stop(AppContext appContext, PluginContext context) throws PluginLifecycleException {
	}

}
