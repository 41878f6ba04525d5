/*
 * Holds per-network send timeouts as a singleton and returns the one for the current network.
 * initial must run first: it creates the map, stores the defaults and marks the network
 * unavailable. resetNet then records the real network state.
 */
package com.quaronia.socket.message;

import android.content.Context;

import com.quaronia.socket.util.NetUtilHelper;

import java.util.EnumMap;
import java.util.Map;

/**
 * 5K -《=20K
 * 对相应的网络进行超时设定
 *
 */
public class TimeOutManager {
	
	private static TimeOutManager instance = null;
	
	private NetUtilHelper.NetworkStateInfo networkState = null;
	private Map<NetUtilHelper.NetworkStateInfo, Integer> timeOutMap = null;
	
	/**
	 * 获取唯一实例
	 * @return
	 */
	public static TimeOutManager getInstance() {
		if (instance == null) {
			synchronized (TimeOutManager.class) {
				if (instance == null) {
					instance = new TimeOutManager();
				}
			}
		}
		
		return instance;
	}
	
	public void initial() {
    	timeOutMap = new EnumMap<NetUtilHelper.NetworkStateInfo, Integer>(NetUtilHelper.NetworkStateInfo.class);
    	setTimeOut(new int[] {20000, 10000, 5000});     
    	networkState = NetUtilHelper.NetworkStateInfo.UNAVAIL;
    }
    
	public void setTimeOut(int[] times) {
		int twoG = 0;
		int threeG = 0;
		int wifi = 0;
		
		// Anything other than exactly three values (2G, 3G, WiFi) leaves all three at 0, which the
		// floor below turns into the defaults.
		if (times != null && times.length == 3) {
			twoG = times[0];
			threeG = times[1];
			wifi = times[2];
		}
		
		int defaultTime = 5000;
    	// Values under 5000 are replaced: {3000, 8000, 4000} becomes 20000 for 2G, 8000 for 3G and
    	// 5000 for WiFi.
    	if (twoG < defaultTime) {
    		twoG = 20000;
    	}
    	
    	if (threeG < defaultTime) {
    		threeG = 10000;
    	}
    	
    	if (wifi < defaultTime) {
    		wifi = defaultTime;
    	}
    	
		timeOutMap.put(NetUtilHelper.NetworkStateInfo.TwoG, twoG);
		timeOutMap.put(NetUtilHelper.NetworkStateInfo.ThreeG, threeG);
		timeOutMap.put(NetUtilHelper.NetworkStateInfo.WIFI, wifi);
	}
	
    public void resetNet(Context context) {
    	NetUtilHelper.NetworkStateInfo info 
    		= NetUtilHelper.getNetStatusInfo(context);
    	networkState = info;
    }
    
    public int getCurrentTimeOut() {
    	int value = 5000;
    	
    	// Falls back to 5000 ms for a state with no entry, such as UNAVAIL right after initial.
    	if (timeOutMap.containsKey(networkState)) {
    		value = timeOutMap.get(networkState);
    	}
    	
    	return value; 
    }
	
}
