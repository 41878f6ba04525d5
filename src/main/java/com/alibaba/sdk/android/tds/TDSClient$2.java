/*
 * Timer task that scans every cached FederationToken and passes the service type of each token
 * near expiry to TDSClient.access$400. After the scan it reschedules through updateTimer.
 */
package com.alibaba.sdk.android.tds;

import com.alibaba.sdk.android.tds.util.TDSLog;

import java.util.Iterator;

final class TDSClient$2 implements Runnable
{
  public final void run()
  {
    TDSLog.logV("[TDSClient.TDSTimerTask] - fire.");
    Iterator iterator = TDSClient.TDSCache.keySet().iterator();
    while (true)
      if (iterator.hasNext())
      {
        // Expiration is compared in seconds: at now = 1000 s, a token expiring at 1250 triggers
        // (1300 >= 1250), while one at 1400 does not.
        FederationToken token = (FederationToken)TDSClient.TDSCache.get(iterator.next());
        // refresh tokens that expire within the next 300 seconds
        if (System.currentTimeMillis() / 1000L + 300L >= token.getLocalExpiration())
          TDSClient.access$400(token.getServiceType());
      }
      else
      {
        // Runs once, only after every key has been checked.
        TDSClient.updateTimer();
        return;
      }
  }
}
