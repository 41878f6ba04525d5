/*
 * Callback for a token request made for one service type. A success is parsed into a
 * FederationToken, cached under the type the token reports, and followed by a timer reschedule. A
 * parse failure, an RPC failure or a network exception only logs. Every outcome sets a TokenMeta
 * requiredTime to 0.
 */
package com.alibaba.sdk.android.tds;

import com.alibaba.sdk.android.rpc.ServiceInvokeException;
import com.alibaba.sdk.android.rpc.ServiceRequestCallback;
import com.alibaba.sdk.android.rpc.ServiceResponse;
import com.alibaba.sdk.android.tds.util.TDSLog;

final class TDSClient$3
  implements ServiceRequestCallback
{
  /**
   * Type the request was made for; used as the TDSResource key in the paths where no token is
   * available.
   */
  final String serviceTypeContext;

  TDSClient$3(String serviceTypeContext)
  {
    this.serviceTypeContext = serviceTypeContext;
  }

  public final void onSuccess(ServiceResponse response)
  {
    FederationToken token = TDSClient.getTokenFromRPCResponse(response.asJSONString());
    if (token == null)
    {
      TDSLog.logW("[TDSClient.updateFederationToken] - getTokenFromRPCResponse failed.");
      ((TDSClient.TokenMeta)TDSClient.TDSResource.get(this.serviceTypeContext)).requiredTime.set(0L);
    }
    else
    {
      TDSClient.TDSCache.put(token.getServiceType(), token);
      ((TDSClient.TokenMeta)TDSClient.TDSResource.get(token.getServiceType())).requiredTime.set(0L);
      // Only a newly cached token reschedules the timer; the failure paths leave the schedule as
      // it is.
      TDSClient.updateTimer();
    }
  }

  public final void onFailed(ServiceInvokeException e)
  {
    TDSLog.logW("[TDSClient.updateFederationToken] - Get token failed: " + e.getMessage());
    ((TDSClient.TokenMeta)TDSClient.TDSResource.get(this.serviceTypeContext)).requiredTime.set(0L);
  }

  public final void networkException()
  {
    TDSLog.logW("[TDSClient.updateFederationToken] - Network Exception.");
    ((TDSClient.TokenMeta)TDSClient.TDSResource.get(this.serviceTypeContext)).requiredTime.set(0L);
  }
}
