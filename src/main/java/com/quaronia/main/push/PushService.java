/*
 * Final service subclass that adds no behavior to the JPush JCommonService it extends.
 */
package com.quaronia.main.push;

import cn.jpush.android.service.JCommonService;

public final class PushService extends JCommonService {
}
